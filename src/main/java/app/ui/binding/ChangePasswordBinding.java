/*
 * Exposes the views of a password change screen in final public fields: two buttons, three
 * TextInputEditText fields, three TextInputLayout containers, a toolbar and an instruction text. A
 * subclass passes all ten views to the protected constructor once. Callers then read the entered
 * text and set errors through these fields. Nothing here checks input or binds data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of activity_change_password that ChangePasswordBindingImpl passes up. */
public abstract class ChangePasswordBinding extends ViewDataBinding {
    public final Button bClear;
    public final Button bConfirm;
    public final TextInputEditText etConfirmPassword;
    public final TextInputEditText etCurrentPassword;
    public final TextInputEditText etNewPassword;
    public final TextInputLayout tilConfirmPassword;
    public final TextInputLayout tilCurrentPassword;
    public final TextInputLayout tilNewPassword;
    public final Toolbar toolbar;
    public final TextView tvInstructions;

    protected ChangePasswordBinding(Object bindingComponent, View root, int localFieldCount,
            Button bClear,
            Button bConfirm,
            TextInputEditText etConfirmPassword,
            TextInputEditText etCurrentPassword,
            TextInputEditText etNewPassword,
            TextInputLayout tilConfirmPassword,
            TextInputLayout tilCurrentPassword,
            TextInputLayout tilNewPassword,
            Toolbar toolbar,
            TextView tvInstructions) {
        // The ViewDataBinding constructor must come first. Each later assignment is independent,
        // so their order does not matter.
        super(bindingComponent, root, localFieldCount);
        this.bClear = bClear;
        this.bConfirm = bConfirm;
        this.etConfirmPassword = etConfirmPassword;
        this.etCurrentPassword = etCurrentPassword;
        this.etNewPassword = etNewPassword;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilCurrentPassword = tilCurrentPassword;
        this.tilNewPassword = tilNewPassword;
        this.toolbar = toolbar;
        this.tvInstructions = tvInstructions;
    }
}

