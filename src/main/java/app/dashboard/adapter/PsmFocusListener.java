/*
 * Focus handler for one PSM quantity view. On focus gain it moves the cursor to the end of the
 * text. Every focus change, gained or lost, is reported with the record's detail id and the
 * holder's adapter position.
 */
package app.dashboard.adapter;

import android.view.View;

import app.cache.model2.StockRecord;

import com.peldato.pplus2.view.TransactionQuantityView;

public final class PsmFocusListener implements View.OnFocusChangeListener {
    public final PsmViewHolder holder;
    public final TransactionQuantityView view;
    public final PsmAdapter.PsmFocusListener callback;
    public final StockRecord detail;


    @Override
    public final void onFocusChange(View focusedView, boolean hasFocus) {
        final PsmViewHolder holder = this.holder;
        final TransactionQuantityView view = this.view;
        final PsmAdapter.PsmFocusListener callback = this.callback;
        final StockRecord detail = this.detail;
        // A selection at the text length puts the cursor after the last character: for "125" that
        // is index 3.
        if (hasFocus) {
            view.setSelection(view.getText().length());
        }

        // Without a callback only the cursor is moved; the detail is read only here, so it may be
        // null when there is no callback.
        if (callback != null) {
            long detailId = detail.detailId;
            callback.onFocusChanged(detailId, holder.getAdapterPosition(), hasFocus);
        }

    }

    public PsmFocusListener(PsmViewHolder vHolder, TransactionQuantityView vView, PsmAdapter.PsmFocusListener vCallback, StockRecord vDetail) {
        this.holder = vHolder;
        this.view = vView;
        this.callback = vCallback;
        this.detail = vDetail;
    }
}
