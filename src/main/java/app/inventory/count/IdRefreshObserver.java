/*
 * Calls loadItems on the TransactionItemsViewModel whenever the watched Long changes, ignoring the
 * new value.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class IdRefreshObserver implements Observer<Long> {
    public final TransactionItemsViewModel viewModel;

    public IdRefreshObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Long newValue) {
        this.viewModel.loadItems();
    }
}
