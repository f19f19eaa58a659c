/*
 * Puts an observed DashboardInventoryPercentageItem into the inventory compliance widget. It shows
 * the detail row, removes the progress bar, tags both the widget root and the cutoff button with
 * the item, and sets the item on the binding. id 0 works on a ComplianceWidgetBinding passed
 * directly as target. id 1 reaches the same kind of widget through an InventoryDashboardFragment
 * and fetches the card binding again for each step. The tags let code holding either view read the
 * item back with getTag.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ComplianceWidgetBinding;
import app.inventory.compliance.InventoryDashboardFragment;
import app.inventory.model.DashboardInventoryPercentageItem;

/**
 * Shows the loaded inventory compliance item in the compliance card and hides its progress bar.
 */
public final class InventoryComplianceObserver<T> implements Observer {
    /**
     * 0 when target is the widget binding itself, 1 when it is the dashboard fragment; any other
     * value throws.
     */
    public final int id;
    public final Object target;

    public InventoryComplianceObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                // A null value is not rejected; it is stored as the tag on both views just like an
                // item would be.
                DashboardInventoryPercentageItem dashboardInventoryPercentageItem = (DashboardInventoryPercentageItem) obj;
                LinearLayout linearLayout = ((ComplianceWidgetBinding) this.target).llDetail;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "inventoryBinding.llDetail");
                // Once a value arrives, the details show and the progress bar leaves the layout.
                linearLayout.setVisibility(View.VISIBLE);
                ProgressBar progressBar = ((ComplianceWidgetBinding) this.target).progress;
                Intrinsics.checkNotNullExpressionValue(progressBar, "inventoryBinding.progress");
                progressBar.setVisibility(View.GONE);
                View view = ((ComplianceWidgetBinding) this.target).getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "inventoryBinding.root");
                // The same item goes on the root and the cutoff button, so a handler on either
                // view gets it from getTag.
                view.setTag(dashboardInventoryPercentageItem);
                Button button = ((ComplianceWidgetBinding) this.target).bCutoff;
                Intrinsics.checkNotNullExpressionValue(button, "inventoryBinding.bCutoff");
                button.setTag(dashboardInventoryPercentageItem);
                ((ComplianceWidgetBinding) this.target).setItem(dashboardInventoryPercentageItem);
                return;
            case 1:
                DashboardInventoryPercentageItem dashboardInventoryPercentageItem2 = (DashboardInventoryPercentageItem) obj;
                // Each step calls getBinding().getCardInventoryCompliance() again instead of
                // keeping a local, so every step works on whatever card binding the fragment
                // returns at that moment.
                LinearLayout linearLayout2 = ((InventoryDashboardFragment) this.target).getBinding().getCardInventoryCompliance().llDetail;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.cardInventoryCompliance.llDetail");
                linearLayout2.setVisibility(View.VISIBLE);
                ProgressBar progressBar2 = ((InventoryDashboardFragment) this.target).getBinding().getCardInventoryCompliance().progress;
                Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.cardInventoryCompliance.progress");
                progressBar2.setVisibility(View.GONE);
                // Typed as ViewDataBinding only to reach its root; the card is fetched again below
                // as ComplianceWidgetBinding for setItem.
                ViewDataBinding viewDataBinding = ((InventoryDashboardFragment) this.target).getBinding().getCardInventoryCompliance();
                Intrinsics.checkNotNullExpressionValue(viewDataBinding, "binding.cardInventoryCompliance");
                View view2 = viewDataBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(view2, "binding.cardInventoryCompliance.root");
                view2.setTag(dashboardInventoryPercentageItem2);
                Button button2 = ((InventoryDashboardFragment) this.target).getBinding().getCardInventoryCompliance().bCutoff;
                Intrinsics.checkNotNullExpressionValue(button2, "binding.cardInventoryCompliance.bCutoff");
                button2.setTag(dashboardInventoryPercentageItem2);
                ComplianceWidgetBinding complianceWidgetBinding = ((InventoryDashboardFragment) this.target).getBinding().getCardInventoryCompliance();
                Intrinsics.checkNotNullExpressionValue(complianceWidgetBinding, "binding.cardInventoryCompliance");
                // As in id 0, the item is bound last, after the visibility and tag changes.
                complianceWidgetBinding.setItem(dashboardInventoryPercentageItem2);
                return;
            default:
                throw null;
        }
    }
}
