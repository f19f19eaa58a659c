/*
 * Calls loadItems when the watched String changes, but only while the view model's serial code
 * text is non-empty; the emitted value itself is not checked.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class NonEmptyQueryObserver implements Observer<String> {
    public final TransactionItemsViewModel viewModel;

    public NonEmptyQueryObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(String newValue) {
        if(viewModel.getSerialCodeText()!=null && !viewModel.getSerialCodeText().isEmpty())
            viewModel.loadItems();
    }
}
