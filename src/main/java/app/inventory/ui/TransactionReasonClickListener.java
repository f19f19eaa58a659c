/*
 * Dialog item handler that closes the reason dialog and confirms the transaction for one row with
 * the tapped reason, passing true and null as the last two arguments.
 */
package app.inventory.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

import app.inventory.model2.Reason;

public final class TransactionReasonClickListener implements DialogInterface.OnClickListener {
    public final InventoryTransactionActivity activity;
    /**
     * Its items must be Reason objects, since getItem results are cast to Reason.
     */
    public final ArrayAdapter reasonAdapter;
    public final int itemPosition;

    public TransactionReasonClickListener(InventoryTransactionActivity inventoryTransactionActivity, ArrayAdapter arrayAdapter, int position) {
        this.activity = inventoryTransactionActivity;
        this.reasonAdapter = arrayAdapter;
        this.itemPosition = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        InventoryTransactionActivity inventoryTransactionActivity = this.activity;
        ArrayAdapter arrayAdapter = this.reasonAdapter;
        int position = this.itemPosition;
        // The dialog is dismissed before confirmTransaction is called.
        dialogInterface.dismiss();
        // i is the tapped row in the reason dialog and indexes reasonAdapter. itemPosition is
        // fixed at construction and indexes adapter.getCurrentList().
        inventoryTransactionActivity.confirmTransaction((Reason) arrayAdapter.getItem(i), inventoryTransactionActivity.adapter.getCurrentList().get(position), true, null);
    }
}
