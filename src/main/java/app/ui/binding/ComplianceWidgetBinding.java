/*
 * Finds the card's five views by id inside its own constructor instead of receiving them from a
 * subclass. A subclass therefore only passes the root and implements setItem. The title, progress
 * bar, detail block, value text and cut-off button are then reachable as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.inventory.model.DashboardInventoryPercentageItem;

/**
 * The binding of card_dashboard_inventory_compliance_widget, as the dashboard layouts include it:
 * the card's title, its progress bar until the item arrives, then the item's detail and cut-off.
 */
public abstract class ComplianceWidgetBinding extends ViewDataBinding {
    public final TextView tvComplianceTitle;
    public final ProgressBar progress;
    public final LinearLayout llDetail;
    public final TextView tvComplianceValue;
    public final Button bCutoff;

    protected ComplianceWidgetBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // findViewById searches the root and its descendants. An id missing from the layout leaves
        // the field null, and because the field is final that cannot be corrected later.
        tvComplianceTitle = root.findViewById(com.peldato.pplus2.migrated.R.id.tvComplianceTitle);
        progress = root.findViewById(com.peldato.pplus2.migrated.R.id.progress);
        llDetail = root.findViewById(com.peldato.pplus2.migrated.R.id.llDetail);
        tvComplianceValue = root.findViewById(com.peldato.pplus2.migrated.R.id.tvComplianceValue);
        bCutoff = root.findViewById(com.peldato.pplus2.migrated.R.id.bCutoff);
    }

    /**
     * CardDashboardInventoryComplianceWidgetBinding computes the percent with integer division, so
     * 3 of 8 stores gives 300 / 8 = 37%. A total of zero shows 0% instead of dividing.
     */
    public abstract void setItem(DashboardInventoryPercentageItem item);
}
