package app.inventory.count;

import r1.v.h0;

public final class TextTabReloadObserver implements h0<String> {
    public final FilteredItemsViewModel viewModel;

    public TextTabReloadObserver(FilteredItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(String newValue) {
        // The value is ignored; loadFilteredItems reads the current filters itself.
        this.viewModel.loadFilteredItems();
    }
}
