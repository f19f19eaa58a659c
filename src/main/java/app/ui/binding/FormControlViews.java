/*
 * Plain holder of one form's views, filled once by its constructor. Three fields hold the very
 * same objects as others: reasonSpinner is spinner, commentsInput is inputField and rootView is
 * rootLayout. Reading a value or setting a listener through either name acts on one view.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

public final class FormControlViews {
    public final Button actionButton;
    public final ImageView iconView;
    public final TextInputEditText inputField;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final Spinner spinner;
    public final TextView subtitleText;
    /** The same views under the names the break dialog's listeners use. */
    public final Spinner reasonSpinner;
    public final TextInputEditText commentsInput;
    public final ConstraintLayout rootView;

    /**
     * Argument order is root, button, input, icon, spinner, title, subtitle, which differs from
     * the field order, so callers go by position.
     */
    public FormControlViews(final ConstraintLayout rootLayout, final Button actionButton, final TextInputEditText inputField, final ImageView iconView, final Spinner spinner, final TextView titleText, final TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.iconView = iconView;
        this.spinner = spinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.reasonSpinner = spinner;
        this.commentsInput = inputField;
        this.rootView = rootLayout;
    }

}
