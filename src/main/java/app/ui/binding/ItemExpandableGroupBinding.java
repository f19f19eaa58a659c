/*
 * inflate builds the group row, optionally attaches it, and requires the title view before handing
 * both to the constructor; callers then set tvExpandableTitle directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peldato.pplus2.migrated.R;

/**
 * A view holder class for custom expandable list group item.
 * 
 * This class is responsible for binding UI element in the expandable groupItem.
 */
public final class ItemExpandableGroupBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvExpandableTitle;

    public ItemExpandableGroupBinding(@NonNull LinearLayout root, @NonNull TextView tvExpandableTitle) {
        this.root = root;
        this.tvExpandableTitle = tvExpandableTitle;
    }

    public static ItemExpandableGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean isAddToParent) {
        View root = layoutInflater.inflate(R.layout.item_expandable_group, parent, false);
        if (isAddToParent) {
            parent.addView(root);
        }
        // A missing title fails here with a NullPointerException whose message carries the full
        // resource name, of the form package:id/tvExpandableTitle, rather than failing later when
        // the title is first used.
        final TextView title = root.findViewById(R.id.tvExpandableTitle);
        if (null == title) {
            final String fieldName = root.getResources().getResourceName(R.id.tvExpandableTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(fieldName));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemExpandableGroupBinding((LinearLayout) root, title);

    }
}
