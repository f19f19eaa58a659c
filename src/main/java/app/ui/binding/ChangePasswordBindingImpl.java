/*
 * Binds the change-password layout. The static VIEW_IDS table gives each view id a slot,
 * mapBindings fills an 11-slot array from the inflated root, and the private constructor hands the
 * slots to ChangePasswordBinding. No variables or observed fields are declared, so the binding
 * cycle only moves the dirty flag: invalidateAll sets a bit, requestRebind schedules a pass, and
 * executeBindings clears it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordBindingImpl extends ChangePasswordBinding {

    /**
     * Starts at -1 with every bit set, so the binding reports pending work until the first
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    public static final SparseIntArray VIEW_IDS;

    static {
        // The ten ids take slots 1 to 10. Slot 0 is read as the root LinearLayout, which is why 11
        // is passed to mapBindings as the slot count.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.tilCurrentPassword, 2);
        VIEW_IDS.put(R.id.etCurrentPassword, 3);
        VIEW_IDS.put(R.id.tilNewPassword, 4);
        VIEW_IDS.put(R.id.etNewPassword, 5);
        VIEW_IDS.put(R.id.tilConfirmPassword, 6);
        VIEW_IDS.put(R.id.etConfirmPassword, 7);
        VIEW_IDS.put(R.id.tvInstructions, 8);
        VIEW_IDS.put(R.id.bClear, 9);
        VIEW_IDS.put(R.id.bConfirm, 10);
    }

    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the view ids in alphabetical order, not slot order. For example, bClear
        // from slot 9 comes first and the toolbar from slot 1 comes ninth, so a new view needs a
        // VIEW_IDS entry, a larger slot count and an argument at its sorted place.
        super(bindingComponent, root, 0, (Button) bindings[9], (Button) bindings[10], (TextInputEditText) bindings[7], (TextInputEditText) bindings[3], (TextInputEditText) bindings[5], (TextInputLayout) bindings[6], (TextInputLayout) bindings[2], (TextInputLayout) bindings[4], (Toolbar) bindings[1], (TextView) bindings[8]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets the data binding library find the binding again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int fieldId) {
        return false;
    }

    /**
     * No variables are declared, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
