/*
 * Holds the arguments for one commitTransaction call on the transaction activity, and makes that
 * call after dismissing the dialog when its button is clicked.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import app.cache.model2.Order;
import app.inventory.model2.Reason;

import java.util.List;

public final class TransactionSaveListener implements DialogInterface.OnClickListener {
    public final InventoryTransactionActivity activity;
    public final Reason item;

    public final Order location;

    public final boolean flag;

    public final List items;

    public final Long quantity;

    public TransactionSaveListener(InventoryTransactionActivity activity, Reason item, Order location, boolean flag, List items, Long quantity) {
        this.activity = activity;
        this.item = item;
        this.location = location;
        this.flag = flag;
        this.items = items;
        this.quantity = quantity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The stored values are passed on exactly as the constructor received them, with no checks
        // here.
        this.activity.commitTransaction(this.item, this.location, this.flag, this.items, this.quantity);
    }
}
