/*
 * Calls loadItems on the ItemSummaryViewModel whenever the watched Integer changes, without
 * reading the new value.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class ItemIntObserver implements Observer<Integer> {
    public final ItemSummaryViewModel viewModel;

    public ItemIntObserver(ItemSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Integer newValue) {
        viewModel.loadItems();
    }
}
