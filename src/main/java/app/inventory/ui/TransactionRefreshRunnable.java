/*
 * Starts the transaction data loader on AsyncTask's shared serial background executor, so loading
 * runs off the thread that runs this runnable.
 */
package app.inventory.ui;

import android.os.AsyncTask;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

public final class TransactionRefreshRunnable implements Runnable {
    public final InventoryTransactionActivity activity;

    public TransactionRefreshRunnable(InventoryTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AsyncTask.execute(new TransactionDataLoader(activity));
    }
}
