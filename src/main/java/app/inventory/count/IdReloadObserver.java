package app.inventory.count;

import r1.v.h0;

public final class IdReloadObserver implements h0<Long> {
    public final FilteredItemsViewModel viewModel;

    public IdReloadObserver(FilteredItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Long newValue) {
        // The value is ignored; loadFilteredItems reads the current filters itself.
        this.viewModel.loadFilteredItems();
    }
}
