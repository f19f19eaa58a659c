package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of card_dashboard_inventory_compliance_widget, as the dashboard layouts include it;
 * its callers read no views of it.
 */
public abstract class ComplianceWidgetBinding extends ViewDataBinding {

    protected ComplianceWidgetBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
