package app.inventory.count;

import app.cache.model2.ItemGroup;

import java.util.List;

import r1.v.h0;

public final class BrandListObserver implements h0<List<ItemGroup>> {
    public final BrowseViewModel viewModel;

    public BrandListObserver(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(List<ItemGroup> newList) {
        // Forwards each result of the current searchResults to itemList; reloadItems attaches this
        // observer.
        this.viewModel.itemList.j(newList);
    }
}
