/*
 * Switches the reports activity to the tab picked in a dialog. The clicked name is matched against
 * the keys of tabTransactions. The matching entity becomes selectedTab and, in upper case, the tab
 * button's label. Its first campaign is then shown before setupAdapters is called.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import app.inventory.model2.Campaign;
import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ReportTabClickListener implements DialogInterface.OnClickListener {
    public final InventoryReportsActivity activity;
    public final String[] tabNames;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InventoryReportsActivity activity = this.activity;
        String[] tabNames = this.tabNames;
        String tabName = tabNames[which];
        Iterator<Map.Entry<InventoryTabEntity, List<Campaign>>> iterator = activity.tabTransactions.entrySet().iterator();
        InventoryTabEntity entity;
        // find the tab whose name matches the chosen entry
        do {
            if (!iterator.hasNext()) {
                entity = null;
                break;
            }
            entity = iterator.next().getKey();
        } while (!entity.getName().toLowerCase().equalsIgnoreCase(tabName.toLowerCase()));
        activity.tabButton.setText(entity.getName().toUpperCase());
        activity.selectedTab = entity;
        // The selected tab's campaign list must not be empty, since its first entry is the one
        // shown.
        activity.showTransaction(activity.tabTransactions.get(entity).get(0));
        activity.setupAdapters();
    }
    public ReportTabClickListener(InventoryReportsActivity activity, String[] tabNames) {
        this.activity = activity;
        this.tabNames = tabNames;
    }
}
