package app.dashboard.adapter;

import android.view.View;

import app.cache.model2.InventoryEntry;

/**
 * Opens a detail row: hands the row's area id to the adapter's item click listener.
 */
public final class PsmItemClickHandler implements View.OnClickListener {
    public final PsmAdapter.PsmItemClickListener listener;
    public final InventoryEntry entry;

    public PsmItemClickHandler(PsmAdapter.PsmItemClickListener listener, InventoryEntry entry) {
        this.listener = listener;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClicked(entry.areaId);
    }
}
