/*
 * Plain holder of a row's container, spinner and label, each set once by the constructor and
 * exposed as a public final field.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public final class SpinnerRowViews {

    public final TextView labelText;
    public final LinearLayout rowContainer;
    public final Spinner spinner;

    public SpinnerRowViews(final LinearLayout rowContainer, final Spinner spinner, final TextView labelText) {
        this.rowContainer = rowContainer;
        this.spinner = spinner;
        this.labelText = labelText;
    }

}
