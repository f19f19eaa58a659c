/*
 * Calls loadFilteredItems on the FilteredItemsViewModel each time the watched Long changes; the
 * value itself is ignored.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class IdReloadObserver implements Observer<Long> {
    public final FilteredItemsViewModel viewModel;

    public IdReloadObserver(FilteredItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Long newValue) {
        this.viewModel.loadFilteredItems();
    }
}
