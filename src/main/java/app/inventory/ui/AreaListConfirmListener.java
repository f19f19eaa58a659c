/*
 * Handles a confirm-dialog button on the inventory area list. It dismisses the dialog, applies the
 * database step picked by the action code, and then closes the activity.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

public final class AreaListConfirmListener implements DialogInterface.OnClickListener {
    public final InventoryAreaListActivity activity;
    public final int action;

    public AreaListConfirmListener(InventoryAreaListActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (action != 1) {
            // Action 1 rolls back the entry. Action 5 removes item data only while the activity
            // reports its transaction as locked. Any other code only finishes the activity.
            if (action == 5 && activity.isTransactionLocked()) {
                activity.inventoryDb.getTransactionHeaderDao()
                        .removeItemData(activity, activity.getCycleId(), activity.getOwnerId());
                activity.invalidateOptionsMenu();
            }
        } else {
            activity.inventoryDb.getTransactionHeaderDao().rollbackEntry(activity.getCycleId(), activity.getOwnerId());
        }
        activity.finish();
    }
}
