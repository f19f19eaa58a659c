package app.inventory.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity;

import app.ui.AppUtilsKt;

public final class ReportsTabPickerClickListener implements View.OnClickListener {
    public final InventoryReportsActivity activity;

    @Override
    public final void onClick(View view) {
        // With zero or one tab there is nothing to pick, so no dialog opens.
        if (activity.tabTransactions.isEmpty() || activity.tabTransactions.size() == 1) {
            return;
        }
        r1.b.c.h.a b = new r1.b.c.h.a(activity);
        b.a.e = "Select Inventory Tab";
        int i = 0;
        // Names follow keySet() iteration order. ReportTabClickListener gets this same array, so a
        // clicked index maps back to the shown name.
        String[] tabNames = new String[activity.tabTransactions.size()];
        for (InventoryTabEntity t : activity.tabTransactions.keySet()) {
            tabNames[i++] = t.getName();
        }
        AlertController.b params = b.a;
        params.j = "cancel";
        params.k = ReportsDialogDismissListener.INSTANCE;
        params.r = tabNames;
        params.t = new ReportTabClickListener(activity, tabNames);
        AppUtilsKt.showDialogSafely(activity, b.a());
    }

    public ReportsTabPickerClickListener(InventoryReportsActivity activity) {
        this.activity = activity;
    }
}
