package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldato.pplus2.migrated.R;

import app.inventory.model.DashboardInventoryPercentageItem;

/** The binding of card_dashboard_inventory_compliance_widget: its root view, with no variables. */
public class CardDashboardInventoryComplianceWidgetBinding extends ComplianceWidgetBinding {

    public CardDashboardInventoryComplianceWidgetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    /** Shows the stores done against the stores due, with the percentage, and the cycle on the cut-off button. */
    @Override
    public void setItem(DashboardInventoryPercentageItem item) {
        int percent = item.getTotalStore() > 0 ? item.getCurrent() * 100 / item.getTotalStore() : 0;
        tvComplianceValue.setText(item.getCurrent() + " / " + item.getTotalStore() + " (" + percent + "%)");
        bCutoff.setText(item.getCutoff());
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
