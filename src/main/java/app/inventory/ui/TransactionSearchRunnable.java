/*
 * Copies the activity's searchQuery into the session store's searchKeyword when run. The query is
 * read at run time, not at construction, so a delayed post uses the latest text.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;

public final class TransactionSearchRunnable implements Runnable {
    public final InventoryTransactionActivity activity;

    public TransactionSearchRunnable(final InventoryTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final InventoryTransactionActivity activity = this.activity;
        final InventoryTransactionViewModel viewModel = activity.viewModel;
        final String searchQuery = activity.searchQuery;

        viewModel.sessionStore.searchKeyword.setValue(searchQuery);
    }
}
