/*
 * Calls loadItems on the TransactionItemsViewModel on every change of the watched String; the new
 * value itself is not read.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class TextRefreshObserver implements Observer<String> {
    public final TransactionItemsViewModel viewModel;

    public TextRefreshObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(String newValue) {
        this.viewModel.loadItems();
    }
}
