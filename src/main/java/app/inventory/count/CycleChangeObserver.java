package app.inventory.count;

/**
 * Attached to regionId in ItemSummaryViewModel; ignores the value and reloads.
 */
public final class CycleChangeObserver implements r1.v.h0 {
    public final ItemSummaryViewModel viewModel;

    public CycleChangeObserver(ItemSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object obj) {
        this.viewModel.loadItems();
    }
}
