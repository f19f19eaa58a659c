package app.dashboard.adapter;

import com.peldato.pplus2.view.TransactionQuantityView;

import app.cache.model2.StockRecord;

/**
 * The value is not applied here. It is handed to this quantity view's own debouncer inside a
 * ValueUpdateRunnable, and the record and callback change only when that runnable runs. The
 * debouncer is not the holder's: a recycled holder bound to the next item (or a row's next UOM)
 * would otherwise cancel the value still pending for the previous one.
 */
public final class ValueChangeListener implements TransactionQuantityView.OnValueChangedListener {
    public final PsmViewHolder holder;
    public final StockRecord detail;
    public final PsmAdapter.PsmQuantityListener callback;
    public final app.cloud.Debouncer debouncer = new app.cloud.Debouncer(600L, kotlinx.coroutines.GlobalScope.INSTANCE);

    @Override
    public final void onValueChanged(Double val) {
        final StockRecord detail = this.detail;
        final PsmAdapter.PsmQuantityListener callback = this.callback;
        debouncer.debounce(new ValueUpdateRunnable(detail, val, callback));
    }

    public ValueChangeListener(PsmViewHolder vHolder, StockRecord vDetail, PsmAdapter.PsmQuantityListener vCallback) {
        this.holder = vHolder;
        this.detail = vDetail;
        this.callback = vCallback;
    }
}
