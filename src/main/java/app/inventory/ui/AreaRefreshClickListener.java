/*
 * Dialog button handler that dismisses the dialog, shows the activity's progress indicator and
 * schedules AreaListRefreshRunnable 100 ms later.
 */
package app.inventory.ui;

import android.content.DialogInterface;
import android.os.Handler;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

public final class AreaRefreshClickListener implements DialogInterface.OnClickListener {
    public final InventoryAreaListActivity activity;

    public AreaRefreshClickListener(InventoryAreaListActivity inventoryAreaListActivity) {
        this.activity = inventoryAreaListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        InventoryAreaListActivity inventoryAreaListActivity = this.activity;
        dialogInterface.dismiss();
        inventoryAreaListActivity.setProgressVisible(true);
        // new Handler() binds to the clicking thread's looper, so the refresh runs on that thread
        // after this handler returns.
        new Handler().postDelayed(new AreaListRefreshRunnable(inventoryAreaListActivity), 100);
    }
}
