/*
 * Declares one injection entry point that takes a DashboardInventoryDetailActivity, for a
 * generated component to implement.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.DashboardInventoryDetailActivity;

public interface DashboardDetailCallback {

    /**
     * Injects the DashboardInventoryDetailActivity
     */
    void onDashboardDetail(DashboardInventoryDetailActivity instance);
}
