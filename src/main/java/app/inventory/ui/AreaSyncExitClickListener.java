/*
 * Dialog button handler that dismisses the dialog, starts a sync through SyncServiceV2 with false
 * as its second argument, and closes the list activity.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.sync.SyncServiceV2;

public final class AreaSyncExitClickListener implements DialogInterface.OnClickListener {
    public final InventoryAreaListActivity activity;

    public AreaSyncExitClickListener(InventoryAreaListActivity inventoryAreaListActivity) {
        this.activity = inventoryAreaListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        InventoryAreaListActivity inventoryAreaListActivity = this.activity;
        dialogInterface.dismiss();
        // startSync is called before finish, so the activity is still a live context when the sync
        // is requested.
        SyncServiceV2.Companion.startSync(inventoryAreaListActivity, false);
        inventoryAreaListActivity.finish();
    }
}
