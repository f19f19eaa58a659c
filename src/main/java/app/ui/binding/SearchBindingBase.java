/*
 * Abstract data-binding base for an input row. It holds an icon, a text input layout and its edit
 * text, plus a mutable SelloutItem model that subclasses fill through setModel. NO_VALUE is the
 * constant 0, assigned in the static block.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.sellout.transactions.SelloutItem;

public abstract class SearchBindingBase extends ViewDataBinding {
    public static final int NO_VALUE;
    public final AppCompatImageView iconView;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public SelloutItem model;

    public SearchBindingBase(final Object o, final View view, final int n, final AppCompatImageView iconView, final TextInputLayout inputLayout, final TextInputEditText inputField) {
        super(o, view, n);
        this.iconView = iconView;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }
    public abstract void setModel(final SelloutItem p0);

    static {
        NO_VALUE = 0;
    }
}
