/*
 * Click handler that passes the bound entry's headerId, not the entry itself, to the PSM item
 * callback.
 */
package app.dashboard.adapter;

import android.view.View;

import app.cache.model2.InventoryEntry;

public final class SelectClickListener implements View.OnClickListener {
    public final PsmAdapter.PsmItemClickListener callback;
    public final InventoryEntry item;

    @Override
    public final void onClick(View view) {
        this.callback.onItemClicked(this.item.headerId);
    }

    public SelectClickListener(PsmAdapter.PsmItemClickListener vCallback, InventoryEntry vItem) {
        this.callback = vCallback;
        this.item = vItem;
    }
}
