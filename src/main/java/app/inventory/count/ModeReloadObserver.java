package app.inventory.count;

import r1.v.h0;

public final class ModeReloadObserver implements h0<Integer> {
    public final FilteredItemsViewModel viewModel;

    public ModeReloadObserver(FilteredItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Integer newValue) {
        // The new mode is ignored; loadFilteredItems reads the current filters itself.
        this.viewModel.loadFilteredItems();
    }
}
