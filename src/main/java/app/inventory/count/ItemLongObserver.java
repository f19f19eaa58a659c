package app.inventory.count;

import r1.v.h0;

public final class ItemLongObserver implements h0<Long> {
    public final ItemSummaryViewModel viewModel;

    public ItemLongObserver(ItemSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Long newValue) {
        // The value is ignored; any change reruns loadItems from the current state.
        viewModel.loadItems();
    }
}
