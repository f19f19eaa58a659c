/*
 * Click handler that lists the selected tab's campaigns as periods in a dialog. Choosing a row
 * goes to ReportItemClickListener, and cancel only dismisses the dialog.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import android.view.View;


import app.ui.AppUtilsKt;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

import app.inventory.model2.Campaign;

import java.util.List;

public final class ReportsPeriodClickListener implements View.OnClickListener {
    public final InventoryReportsActivity activity;

    public ReportsPeriodClickListener(InventoryReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InventoryReportsActivity inventoryReportsActivity = this.activity;
        // tabTransactions must give a non-null list for selectedTab, since isEmpty is called on
        // the result.
        List<Campaign> list = inventoryReportsActivity.tabTransactions.get(inventoryReportsActivity.selectedTab);
        // The dialog appears only when there are two or more periods; with zero or one, the click
        // does nothing. For example, a tab with three campaigns shows three rows.
        if (!list.isEmpty() && list.size() != 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(inventoryReportsActivity);
            builder.setTitle("Select Period");
            String[] periodNames = new String[list.size()];
            // Row i gets the description of campaign i, so the item listener's index maps back to
            // the same list.
            for (int i = 0; list.size() > i; i++) {
                periodNames[i] = list.get(i).getDescription();
            }
            ReportsDismissListener reportsDismissListener = ReportsDismissListener.INSTANCE;

            builder.setNegativeButton("cancel", reportsDismissListener);
            ReportItemClickListener itemClick = new ReportItemClickListener(inventoryReportsActivity, list);

            builder.setItems(periodNames, itemClick);
            AppUtilsKt.showDialogSafely(inventoryReportsActivity, builder.create());
        }
    }
}
