package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;

public final class TransactionSearchRunnable implements Runnable {
    public final InventoryTransactionActivity.SearchHolder holder;

    public TransactionSearchRunnable(final InventoryTransactionActivity.SearchHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final InventoryTransactionActivity activity = this.holder.activity;
        final InventoryTransactionViewModel viewModel = activity.viewModel;
        // The query is read when the runnable runs, not when it is posted, so the latest text is
        // used.
        final String searchQuery = activity.searchQuery;

        viewModel.searchFilter.query.j(searchQuery);
    }
}
