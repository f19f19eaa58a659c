/*
 * Background check run before a near-expiry transaction is opened. It asks whether the transaction
 * is submitted and whether it has detail rows, then posts NearExpiryNavigateRunnable to the main
 * looper. Only a submitted transaction with no details gets the transaction_has_no_details
 * message, which blocks navigation.
 */
package app.inventory.compliance;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public final class TransactionDetailCheckRunnable implements Runnable {
    public final NearExpiryListFragment fragment;
    public final long transactionId;

    public TransactionDetailCheckRunnable(NearExpiryListFragment fragment, long transactionId) {
        this.fragment = fragment;
        this.transactionId = transactionId;
    }

    @Override
    public final void run() {
        NearExpiryListFragment fragment = this.fragment;
        long transactionId = this.transactionId;
        boolean submitted = InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao()
                .isSubmitted(transactionId);
        boolean hasDetails = InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryDetailDao()
                .hasDetails(transactionId);
        // For example, submitted with no details gives the message, while unsubmitted with no
        // details still opens the transaction.
        String message = submitted && !hasDetails ? fragment.getString(R.string.transaction_has_no_details) : null;
        new Handler(Looper.getMainLooper()).post(new NearExpiryNavigateRunnable(fragment, message, transactionId));
    }
}
