package app.inventory.count;

import r1.v.h0;

public final class ModeRefreshObserver implements h0<Integer> {
    public final TransactionItemsViewModel viewModel;

    public ModeRefreshObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Integer newValue) {
        // The new mode is ignored; loadItems reads the current state itself.
        this.viewModel.loadItems();
    }
}
