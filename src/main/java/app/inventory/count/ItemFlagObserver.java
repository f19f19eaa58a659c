/*
 * Calls loadItems on the ItemSummaryViewModel whenever the watched Long changes, without reading
 * the new value.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class ItemFlagObserver implements Observer<Long> {
    public final ItemSummaryViewModel viewModel;

    public ItemFlagObserver(ItemSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Long newValue) {
        viewModel.loadItems();
    }
}
