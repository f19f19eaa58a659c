/*
 * Holds one survey row's root, item container and two text views exactly as supplied, with no
 * inflation or lookup of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_survey, one survey row: SurveyAdapter finds them by id and hands them in.
 */
public final class ItemSurveyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llItemParent;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvName;

    public ItemSurveyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemParent, @NonNull TextView tvDescription, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.llItemParent = llItemParent;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    /**
     * Returns the root passed to the constructor, which may differ from llItemParent because the
     * two are supplied separately.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
