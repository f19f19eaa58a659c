/*
 * Calls loadFilteredItems on the FilteredItemsViewModel each time the watched String changes; the
 * new value itself is ignored.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class TextTabReloadObserver implements Observer<String> {
    public final FilteredItemsViewModel viewModel;

    public TextTabReloadObserver(FilteredItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(String newValue) {
        this.viewModel.loadFilteredItems();
    }
}
