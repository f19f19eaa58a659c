/*
 * Copies each list emitted by a watched source into the count view model's mergedItems, unchanged;
 * the raw List type means no element type is checked.
 */
package app.inventory.count;

import java.util.List;

import androidx.lifecycle.Observer;

public final class ListForwardObserver implements Observer<List> {
    public final InventoryCountViewModel viewModel;

    public ListForwardObserver(InventoryCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(List newList) {
        this.viewModel.mergedItems.setValue(newList);
    }
}
