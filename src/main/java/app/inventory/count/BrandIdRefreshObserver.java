package app.inventory.count;

import r1.v.h0;

public final class BrandIdRefreshObserver implements h0<Long> {
    public final TransactionItemsViewModel viewModel;

    public BrandIdRefreshObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Long newValue) {
        // The new value is ignored; loadItems reads the current filters itself.
        this.viewModel.loadItems();
    }
}
