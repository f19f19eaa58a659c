package app.inventory.count;

import r1.v.h0;

public final class IndexRefreshObserver implements h0<Integer> {
    public final TransactionItemsViewModel viewModel;

    public IndexRefreshObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Integer newValue) {
        // The new index is ignored; loadItems reads the current state itself.
        this.viewModel.loadItems();
    }
}
