package app.dashboard.adapter;

import android.view.View;

import app.cache.model2.ItemLocation;

/**
 * Hands a tap on a header row to the header listener with the row's item.
 */
public final class HeaderClickHandler implements View.OnClickListener {
    public final HeaderAdapter.HeaderClickListener listener;
    public final ItemLocation item;

    public HeaderClickHandler(HeaderAdapter.HeaderClickListener listener2, ItemLocation itemLocation) {
        this.listener = listener2;
        this.item = itemLocation;
    }

    @Override
    public final void onClick(View view) {
        // With no listener the click does nothing.
        if (listener != null) {
            listener.onHeaderClick(item);
        }
    }
}
