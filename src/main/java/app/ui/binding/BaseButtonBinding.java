/*
 * Abstract data-binding base for a layout with an action button and a message text, each kept as a
 * public final field that is set once when a subclass constructs it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class BaseButtonBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final TextView messageView;

    public BaseButtonBinding(
            Object object,
            View view,
            int value,
            MaterialButton actionButton,
            TextView emptyStatusTextView,
            TextView messageView) {
        // The int argument is ViewDataBinding's count of observable local fields that this binding
        // tracks.
        super(object, view, value);

        this.actionButton = actionButton;
        this.messageView = messageView;
    }
}
