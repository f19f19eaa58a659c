/*
 * Applies a brand picked from a dialog on the transaction screen. It marks the data as changed,
 * stores the chosen pair's id as the session brand, rebuilds the menu and closes the dialog.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

import java.util.List;

import app.cache.model2.IdNamePair;

public final class TransactionItemPickListener implements DialogInterface.OnClickListener {
    public final InventoryTransactionActivity activity;
    public final List items;

    public TransactionItemPickListener(InventoryTransactionActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dataChanged = true;
        // which indexes items directly, so the list must hold IdNamePair objects in the dialog's
        // row order.
        activity.viewModel.sessionStore.brandId.setValue(((IdNamePair) items.get(which)).id);
        activity.invalidateOptionsMenu();
        dialog.dismiss();
    }
}
