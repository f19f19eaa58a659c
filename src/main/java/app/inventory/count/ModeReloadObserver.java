/*
 * Calls loadFilteredItems on the FilteredItemsViewModel each time the watched Integer changes; the
 * new value itself is ignored.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class ModeReloadObserver implements Observer<Integer> {
    public final FilteredItemsViewModel viewModel;

    public ModeReloadObserver(FilteredItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Integer newValue) {
        this.viewModel.loadFilteredItems();
    }
}
