/*
 * Observer that ItemSummaryViewModel attaches to categoryId; any emitted value, whatever it is,
 * reruns loadItems to rebuild the item query.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class CycleChangeObserver implements Observer {
    public final ItemSummaryViewModel viewModel;

    public CycleChangeObserver(ItemSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.loadItems();
    }
}
