package app.inventory.count;

import r1.v.h0;

public final class ItemFlagObserver implements h0<Long> {
    public final ItemSummaryViewModel viewModel;

    public ItemFlagObserver(ItemSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Long newValue) {
        // The value is ignored; any change reruns loadItems from the current state.
        viewModel.loadItems();
    }
}
