/*
 * Concrete FragmentDashboardBinding for a layout without variables. The inherited constructor does
 * all the card lookups, while this class only tags the root and leaves every hook empty.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldato.pplus2.migrated.R;

/** The binding of fragment_dashboard: its root view, with no variables. */
public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {

    public FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // This runs after super, so the nine card bindings already exist when the root is tagged
        // with this binding.
        root.setTag(null);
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
