/*
 * Click handler for one adapter row that stores, at construction, the row position, the
 * SelloutFieldAdapter and the SelloutItem. On click, ids 0 and 1 do the same thing: unless the
 * stored position is -1, they pass the item and position to the listener the adapter returns at
 * click time.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.sellout.transactions.SelloutFieldAdapter;
import app.sellout.transactions.SelloutItem;

/**
 * Forwards a click on an adapter item to the adapter's listener, unless the position is -1.
 */
public final class ItemClickListener implements android.view.View.OnClickListener {
    public final int id;
    /**
     * Fixed when the handler is created, so the click reports this value even if the row has since
     * moved; -1 blocks the click.
     */
    public final int position;
    public final Object adapter;
    public final Object item;

    public ItemClickListener(int id, int position, Object adapter, Object item) {
        this.id = id;
        this.position = position;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // With a position of -1, the click ends without reaching the listener.
                if (this.position != -1) {
                    SelloutFieldAdapter.SelloutFieldListener listener = ((SelloutFieldAdapter) this.adapter).getListener();
                    SelloutItem selloutItem = (SelloutItem) this.item;
                    // A null item throws here before the listener is called.
                    Intrinsics.checkNotNullExpressionValue(selloutItem, "item");
                    listener.onFieldClick(selloutItem, this.position);
                    return;
                }
                return;
            case 1:
                if (this.position != -1) {
                    SelloutFieldAdapter.SelloutFieldListener listener2 = ((SelloutFieldAdapter) this.adapter).getListener();
                    SelloutItem selloutItem2 = (SelloutItem) this.item;
                    Intrinsics.checkNotNullExpressionValue(selloutItem2, "item");
                    listener2.onFieldClick(selloutItem2, this.position);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
