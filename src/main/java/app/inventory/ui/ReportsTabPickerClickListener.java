/*
 * Opens a dialog for choosing an inventory tab on the reports screen, listing the name of each tab
 * in tabTransactions.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import android.view.View;


import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity;

import app.ui.AppUtilsKt;

public final class ReportsTabPickerClickListener implements View.OnClickListener {
    public final InventoryReportsActivity activity;

    @Override
    public final void onClick(View view) {
        // With zero or one tab there is nothing to choose, so the click is ignored.
        if (activity.tabTransactions.isEmpty() || activity.tabTransactions.size() == 1) {
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        b.setTitle("Select Inventory Tab");
        int i = 0;
        String[] tabNames = new String[activity.tabTransactions.size()];
        // Names are filled in keySet iteration order. The same array goes to
        // ReportTabClickListener, so a clicked index maps back to its name.
        for (InventoryTabEntity t : activity.tabTransactions.keySet()) {
            tabNames[i++] = t.getName();
        }
        // The cancel button uses the shared dismiss listener.
        b.setNegativeButton("cancel", ReportsDialogDismissListener.INSTANCE);
        b.setItems(tabNames, new ReportTabClickListener(activity, tabNames));
        AppUtilsKt.showDialogSafely(activity, b.create());
    }

    public ReportsTabPickerClickListener(InventoryReportsActivity activity) {
        this.activity = activity;
    }
}
