package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.SelectStoreActivity;

public final class StoreListObserver implements r1.v.h0 {

	public final SelectStoreActivity activity;

	public StoreListObserver(SelectStoreActivity selectStoreActivity) {
		this.activity = selectStoreActivity;
	}

	@Override // r1.v.h0
	public final void a(Object obj) {
		SelectStoreActivity activity = this.activity;
		r1.z.h stores = (r1.z.h) obj;
		// The adapter gets the list before the views switch. An empty list shows the empty view
		// instead of the list (0 is VISIBLE, 8 is GONE).
		activity.storeAdapter.p(stores);
		if (stores.size() == 0) {
			activity.emptyView.setVisibility(0);
			activity.storeListView.setVisibility(8);
		} else {
			activity.emptyView.setVisibility(8);
			activity.storeListView.setVisibility(0);
		}
	}
}
