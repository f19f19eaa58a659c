/*
 * Holds the root of the item_match_data layout and its two child views, so a row's name text and
 * spinner are reached without looking them up again. The private constructor means inflate is the
 * only way to build one.
 */
package com.peldato.pplus2.migrated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.peldato.pplus2.migrated.R;

/**
 * View binding of one OCR cell row: its recognised name and the spinner of match data.
 */
public final class ItemMatchDataBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvName;
    public final Spinner sValue;

    private ItemMatchDataBinding(View rootView, TextView tvName, Spinner sValue) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.sValue = sValue;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemMatchDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent but never attached here; it is added only when
        // attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.item_match_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The ids are not checked, so a layout without tvName or sValue leaves that field null.
        return new ItemMatchDataBinding(root, root.findViewById(R.id.tvName), root.findViewById(R.id.sValue));
    }
}
