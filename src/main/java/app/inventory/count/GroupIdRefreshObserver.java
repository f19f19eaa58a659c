package app.inventory.count;

import r1.v.h0;

public final class GroupIdRefreshObserver implements h0<Long> {
    public final TransactionItemsViewModel viewModel;

    public GroupIdRefreshObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Long newValue) {
        // The value is ignored; any change reruns loadItems with the current state.
        this.viewModel.loadItems();
    }
}
