package app.inventory.count;

import r1.v.h0;

public final class CategoryReloadObserver implements h0<Long> {
    public final InventoryCountViewModel viewModel;

    public CategoryReloadObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Long newValue) {
        // The value is ignored; refresh reads the current view model state.
        viewModel.refresh();
    }
}
