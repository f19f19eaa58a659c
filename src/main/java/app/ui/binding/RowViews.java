/*
 * Plain holder of a list row's views, set once by the constructor: the row and details containers
 * and the title, subtitle and value texts.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowViews {

    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;
    public final LinearLayout detailsContainer;
    public final LinearLayout rowContainer;

    /**
     * The image view and second layout arguments sit between the kept ones, so callers pass all
     * seven in this order.
     */
    public RowViews(final LinearLayout rowContainer, final ImageView imageView, final LinearLayout detailsContainer, final TextView titleText, final LinearLayout linearLayout, final TextView subtitleText, final TextView valueText) {
        this.rowContainer = rowContainer;
        this.detailsContainer = detailsContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

}
