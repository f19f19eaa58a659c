/*
 * Reacts to each change of the watched Long by calling loadItems on the TransactionItemsViewModel,
 * without reading the new value.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class BrandIdRefreshObserver implements Observer<Long> {
    public final TransactionItemsViewModel viewModel;

    public BrandIdRefreshObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Long newValue) {
        this.viewModel.loadItems();
    }
}
