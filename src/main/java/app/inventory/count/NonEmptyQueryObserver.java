package app.inventory.count;

import r1.v.h0;

public final class NonEmptyQueryObserver implements h0<String> {
    public final TransactionItemsViewModel viewModel;

    public NonEmptyQueryObserver(TransactionItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(String newValue) {
        // Reloads only while the serial code text is non-empty; the incoming value itself is not
        // checked.
        if(viewModel.getSerialCodeText()!=null && !viewModel.getSerialCodeText().isEmpty())
            viewModel.loadItems();
    }
}
