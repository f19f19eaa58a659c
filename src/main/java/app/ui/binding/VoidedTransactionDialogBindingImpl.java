/*
 * Concrete binding for voided_transaction_dialog. It finds the two views by id, passes them to the
 * base, and tags the root with itself. With no variables or observed fields, every rebinding hook
 * is a no-op.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

/** The binding of voided_transaction_dialog: its root view, with no variables. */
public class VoidedTransactionDialogBindingImpl extends VoidedTransactionDialogBinding {

    public VoidedTransactionDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The lookups are arguments to super, so they run before the root is tagged. A missing id
        // reaches the base as null.
        super(bindingComponent, root, 0, root.findViewById(R.id.doneButton), root.findViewById(R.id.voidedTransactionList));
        root.setTag(null);
        // Stored under R.id.dataBinding after the old tag is cleared, so the view maps back to
        // this binding.
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so there is no queued work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
