/*
 * Hands a TransactionRefreshTask for the transaction activity to AsyncTask's shared serial
 * executor, so the refresh runs off the calling thread.
 */
package app.inventory.ui;

import android.os.AsyncTask;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

public final class TransactionLoadTask implements Runnable {
    public final InventoryTransactionActivity activity;

    public TransactionLoadTask(InventoryTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AsyncTask.execute(new TransactionRefreshTask(this.activity));
    }
}
