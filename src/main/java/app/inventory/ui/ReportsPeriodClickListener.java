package app.inventory.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

import inventorymodule.entity.InventoryPeriod;

import java.util.List;

/**
 * Shows a period picker for the periods of the selected tab.
 */
public final class ReportsPeriodClickListener implements View.OnClickListener {
    public final InventoryReportsActivity activity;

    public ReportsPeriodClickListener(InventoryReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InventoryReportsActivity inventoryReportsActivity = this.activity;
        List<InventoryPeriod> list = inventoryReportsActivity.tabTransactions.get(inventoryReportsActivity.selectedTab);
        // With zero or one period there is nothing to choose, so no dialog is shown.
        if (!list.isEmpty() && list.size() != 1) {
            r1.b.c.h.a builder = new r1.b.c.h.a(inventoryReportsActivity);
            builder.a.e = "Select Period";
            // Names are built in list order, and the item click handler gets the same list, so
            // index i refers to the same period.
            String[] periodNames = new String[list.size()];
            for (int i = 0; list.size() > i; i++) {
                periodNames[i] = list.get(i).getName();
            }
            ReportsDismissListener reportsDismissListener = ReportsDismissListener.INSTANCE;

            AlertController.b bVar = builder.a;
            bVar.j = "cancel";
            bVar.k = reportsDismissListener;
            ReportItemClickListener itemClick = new ReportItemClickListener(inventoryReportsActivity, list);

            bVar.r = periodNames;
            bVar.t = itemClick;
            AppUtilsKt.showDialog(inventoryReportsActivity, builder.a());
        }
    }
}
