/*
 * Click handler that passes its bound ItemLocation to a HeaderAdapter.HeaderClickListener; the
 * callback must be non-null or a click throws.
 */
package app.dashboard.adapter;

import android.view.View;

import app.cache.model2.ItemLocation;

public final class ItemClickListener implements View.OnClickListener {
    public final HeaderAdapter.HeaderClickListener callback;
    public final ItemLocation item;


    @Override
    public final void onClick(View view) {
        final HeaderAdapter.HeaderClickListener callback = this.callback;
        final ItemLocation item = this.item;
        callback.onHeaderClick(item);
    }

    public ItemClickListener(HeaderAdapter.HeaderClickListener vCallback, ItemLocation vItem) {
        this.callback = vCallback;
        this.item = vItem;
    }
}
