/*
 * Plain holder, not a data binding, for a form row's root layout, button, two icons and a Material
 * text field with its layout; all views are passed in once and never replaced.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding {
    public final LinearLayout root;

    public final Button button;

    public final ImageView icon;
    public final ImageView clearIcon;

    public final TextInputEditText userText;

    public final TextInputLayout userTextLayout;


    public InputFormBinding(LinearLayout rootView, Button button, ImageView icon, ImageView clearIcon, TextInputEditText userText, TextInputLayout layout) {
        this.root = rootView;
        this.button = button;
        this.icon = icon;
        this.clearIcon = clearIcon;
        this.userText = userText;
        this.userTextLayout = layout;
    }

    /** The photo grid's names for the remarks field and its layout. */
    public TextInputEditText getInput() {
        return userText;
    }

    /**
     * Returns the same TextInputLayout the constructor stored as userTextLayout.
     */
    public TextInputLayout getInputLayout() {
        return userTextLayout;
    }

}
