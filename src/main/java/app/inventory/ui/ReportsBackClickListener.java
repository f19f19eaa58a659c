/*
 * Dialog button handler for the reports screen that runs the activity's own back handling,
 * whichever button was pressed. It does not dismiss the dialog itself.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

public final class ReportsBackClickListener implements DialogInterface.OnClickListener {
    public final InventoryReportsActivity activity;

    public ReportsBackClickListener(InventoryReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
