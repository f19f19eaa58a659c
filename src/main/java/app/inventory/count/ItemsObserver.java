/*
 * Forwards each list emitted by the query that ItemSummaryViewModel.loadItems registers into that
 * view model's items, with an unchecked cast to List.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ItemsObserver implements Observer {
    public final ItemSummaryViewModel viewModel;

    public ItemsObserver(ItemSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.items.setValue((List) obj);
    }
}
