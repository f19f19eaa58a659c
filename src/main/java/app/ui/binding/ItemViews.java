/*
 * Immutable holder grouping a row's root layout, icon and three text views so they can be passed
 * around as one value, all set in the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViews {
    public final RelativeLayout root;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView subtitleView;

    /**
     * The title is the second TextView argument, not the first, so callers must match this exact
     * order.
     */
    public ItemViews(
            RelativeLayout root,
            ImageView iconView,
            TextView contentView,
            TextView titleView,
            TextView valueView,
            TextView subtitleView) {

        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
    }
}
