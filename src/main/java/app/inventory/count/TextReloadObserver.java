package app.inventory.count;

import r1.v.h0;

public final class TextReloadObserver implements h0<String> {
    public final InventoryCountViewModel viewModel;

    public TextReloadObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(String newValue) {
        // The value is ignored; refresh reads the current view model state.
        viewModel.refresh();
    }
}
