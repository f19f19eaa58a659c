/*
 * Observer that ItemSummaryViewModel registers on searchText; any change, whatever the value,
 * reruns loadItems to rebuild the item query.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class SearchTextObserver implements Observer {
    public final ItemSummaryViewModel viewModel;

    public SearchTextObserver(ItemSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.loadItems();
    }
}
