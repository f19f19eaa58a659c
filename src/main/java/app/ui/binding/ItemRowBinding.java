/*
 * Plain holder for a row's views: a root LinearLayout, an inner content LinearLayout, and title
 * and subtitle TextViews, all fixed at construction and not tied to ViewDataBinding.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemRowBinding {

    public final LinearLayout rootView;
    public final LinearLayout llContent;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    public ItemRowBinding(LinearLayout rootView, LinearLayout llContent, TextView tvTitle, TextView tvSubtitle) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
