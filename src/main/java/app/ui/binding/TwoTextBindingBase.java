/*
 * Abstract data-binding base for a layout with two text views; its constructor passes its first
 * three arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBindingBase extends ViewDataBinding {
    public TwoTextBindingBase(final Object o, final View view, final int n, final TextView textView, final TextView textView2) {
        super(o, view, n);
    }
}
