package app.inventory.count;

import r1.v.h0;

public final class LongReloadObserver implements h0<Long> {
    public final FilteredItemsViewModel viewModel;

    public LongReloadObserver(FilteredItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Long newValue) {
        // The value is ignored; loadFilteredItems reads the current filters itself.
        this.viewModel.loadFilteredItems();
    }
}
