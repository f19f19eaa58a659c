/*
 * Base for a form field row. The constructor forwards the component, root and includeNumber to
 * ViewDataBinding, then sets the final fields once: a required-marker icon, the row's root layout,
 * a subtitle row with its text, and a title text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FieldRowBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageView requiredIcon;
    public final LinearLayout rootLayout;
    public final LinearLayout subtitleRow;
    public final TextView subtitleText;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * rootLayout is the row's top view. RequiredFieldRowBinding passes its root slot 0 here.
     * DEFAULT_VALUE stays fixed at 0.
     */
    public FieldRowBinding(Object component, View root, int includeNumber, ImageView requiredIcon, LinearLayout rootLayout, LinearLayout subtitleRow, TextView subtitleText, TextView titleText) {
        super(component, root, includeNumber);
        this.requiredIcon = requiredIcon;
        this.rootLayout = rootLayout;
        this.subtitleRow = subtitleRow;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
