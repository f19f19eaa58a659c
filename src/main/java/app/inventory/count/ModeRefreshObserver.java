/*
 * Calls loadItems on the TransactionItemsViewModel on every change of the watched Integer; the new
 * value itself is not read.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class ModeRefreshObserver implements Observer<Integer> {
    public final TransactionItemsViewModel viewModel;

    public ModeRefreshObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Integer newValue) {
        this.viewModel.loadItems();
    }
}
