/*
 * Abstract data-binding base that holds a dialog's negative and positive buttons, their layout,
 * and title and message text views, all set once by a subclass constructor. DEFAULT_VALUE is the
 * constant 0, assigned in the static block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final Button negativeButton;

    public final Button positiveButton;

    public final LinearLayout buttonsLayout;
    public final TextView titleView;
    public final TextView messageView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The dialog parameter fills titleView and message fills messageView.
     */
    public DialogButtonsBindingBase(Object bindingComponent, View root, int reuseBindingIndex, Button negativeButton,
                                    Button positiveButton, LinearLayout buttonsLayout, final
                                    TextView dialog, final TextView message) {
        super(bindingComponent, root, reuseBindingIndex);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.buttonsLayout = buttonsLayout;
        this.titleView = dialog;
        this.messageView = message;
    }

}
