/*
 * Holder for one row's views: three column LinearLayouts and four TextView labels. Each is set
 * once by the constructor and read directly through its public final field, with no logic of its
 * own.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowViews2 {

    public final LinearLayout column1;

    public final LinearLayout column2;

    public final LinearLayout column3;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public RowViews2(final LinearLayout column1, final LinearLayout column2, final LinearLayout column3, final LinearLayout rowLayout, final TextView label1, final TextView label2, final TextView label3, final TextView label4) {
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }
}
