package app.inventory.count;

import r1.v.h0;

public final class ItemIntObserver implements h0<Integer> {
    public final ItemSummaryViewModel viewModel;

    public ItemIntObserver(ItemSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Integer newValue) {
        // The value is ignored; any change reruns loadItems from the current state.
        viewModel.loadItems();
    }
}
