package app.inventory.count;

import r1.v.h0;

public final class QueryRefreshObserver implements h0<String> {
    public final TransactionItemsViewModel viewModel;

    public QueryRefreshObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(String newValue) {
        // The value is ignored; any change reruns loadItems with the current state.
        this.viewModel.loadItems();
    }
}
