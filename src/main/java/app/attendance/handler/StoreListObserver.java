/*
 * Observes the paged store list. Each new list goes to the adapter, and an empty list swaps the
 * recycler view for the empty-state layout.
 */
package app.attendance.handler;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.cache.model.BasicListItem;

import com.peldato.pplus2.attendance.activity.SelectStoreActivity;

public final class StoreListObserver implements Observer<PagedList<BasicListItem>> {

	public final SelectStoreActivity activity;

	public StoreListObserver(SelectStoreActivity selectStoreActivity) {
		this.activity = selectStoreActivity;
	}

	@Override
	public final void onChanged(PagedList<BasicListItem> obj) {
		SelectStoreActivity activity = this.activity;
		PagedList<BasicListItem> stores = obj;
		activity.storeAdapter.submitList(stores);
		// The size is read from the list just submitted, so a list of 0 items shows the empty
		// layout and any other size shows the recycler view.
		if (stores.size() == 0) {
			activity.emptyStateLayout.setVisibility(View.VISIBLE);
			activity.recyclerView.setVisibility(View.GONE);
		} else {
			activity.emptyStateLayout.setVisibility(View.GONE);
			activity.recyclerView.setVisibility(View.VISIBLE);
		}
	}
}
