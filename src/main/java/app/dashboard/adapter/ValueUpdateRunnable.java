/*
 * Deferred step of a PSM quantity edit: when run, it writes the captured value into the record and
 * then reports the changed record to an optional callback.
 */
package app.dashboard.adapter;

import app.cache.model2.StockRecord;

public final class ValueUpdateRunnable implements Runnable {
    public final StockRecord detail;
    public final Double value;
    public final PsmAdapter.PsmQuantityListener callback;


    @Override
    public final void run() {
        final StockRecord detail = this.detail;
        final Double value = this.value;
        final PsmAdapter.PsmQuantityListener callback = this.callback;
        // The record is updated even with no callback, and a null value is stored as null.
        detail.quantity = value;
        if (callback != null) {
            callback.onQuantityChanged(detail);
        }
    }

    public ValueUpdateRunnable(StockRecord vDetail, Double vValue, PsmAdapter.PsmQuantityListener vCallback) {
        this.detail = vDetail;
        this.value = vValue;
        this.callback = vCallback;
    }
}
