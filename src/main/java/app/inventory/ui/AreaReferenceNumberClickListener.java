/*
 * Dialog button handler that dismisses the dialog and opens ReferenceNumberActivity for the list
 * activity's date, cycle and owner.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.inventory.activity.ReferenceNumberActivity;

public final class AreaReferenceNumberClickListener implements DialogInterface.OnClickListener {
    public final InventoryAreaListActivity activity;

    public AreaReferenceNumberClickListener(InventoryAreaListActivity inventoryAreaListActivity) {
        this.activity = inventoryAreaListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        InventoryAreaListActivity inventoryAreaListActivity = this.activity;
        dialogInterface.dismiss();
        // The cycle id is boxed with Long.valueOf for newIntent, and all three values are read at
        // click time, not when the listener is built.
        inventoryAreaListActivity.startActivity(ReferenceNumberActivity.newIntent(inventoryAreaListActivity, inventoryAreaListActivity.getDate(), Long.valueOf(inventoryAreaListActivity.getCycleId()), inventoryAreaListActivity.getOwnerId()));
    }
}
