/*
 * Abstract binding that holds three header TextViews, three row LinearLayouts and three more
 * TextViews, each stored once in the constructor after ViewDataBinding receives the component,
 * root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StockSummaryBinding extends ViewDataBinding {

    public static final int NO_STATE = 0;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvValue;
    public final LinearLayout llRow1;
    public final LinearLayout llRow2;
    public final LinearLayout llRow3;
    public final TextView tvCount;
    public final TextView tvLabel;
    public final TextView tvExtra;

    public StockSummaryBinding(Object obj, View view, int i, TextView tvTitle, TextView tvSubtitle, TextView tvValue, LinearLayout llRow1, LinearLayout llRow2, LinearLayout llRow3, TextView tvCount, TextView tvLabel, TextView tvExtra) {
        // Each argument maps one-to-one onto the field of the same name.
        super(obj, view, i);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
        this.llRow1 = llRow1;
        this.llRow2 = llRow2;
        this.llRow3 = llRow3;
        this.tvCount = tvCount;
        this.tvLabel = tvLabel;
        this.tvExtra = tvExtra;
    }

}
