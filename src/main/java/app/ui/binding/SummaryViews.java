/*
 * Immutable holder grouping a root layout with title, value, subtitle and footer TextViews, all
 * assigned once in the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SummaryViews {
    public final LinearLayout root;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView subtitleView;
    public final TextView footerView;

    /**
     * The arguments are positional and the last four share the type TextView, so they must come in
     * the order title, value, subtitle, footer.
     */
    public SummaryViews(
            LinearLayout root,
            LinearLayout container,
            TextView titleView,
            TextView valueView,
            TextView subtitleView,
            TextView footerView) {
        this.root = root;
        this.titleView = titleView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }
}
