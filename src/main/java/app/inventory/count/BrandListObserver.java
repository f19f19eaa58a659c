/*
 * Forwards each list emitted by a BrowseViewModel query into that view model's itemList mediator,
 * unchanged, so observers of itemList see the latest query results.
 */
package app.inventory.count;

import app.cache.model2.ItemGroup;

import java.util.List;

import androidx.lifecycle.Observer;

public final class BrandListObserver implements Observer<List<ItemGroup>> {
    public final BrowseViewModel viewModel;

    public BrandListObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(List<ItemGroup> newList) {
        this.viewModel.itemList.setValue(newList);
    }
}
