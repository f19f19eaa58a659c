/*
 * Value-change handler for one answer in a detail row. It stores the new value, saves a
 * TransactionLine through the activity's view model, and restarts the holder's negative-stock
 * check. The listener, if present, must be a NearExpiryTransactionActivity, since both uses cast
 * it.
 */
package app.dashboard.adapter;

import android.widget.LinearLayout;

import app.cache.model2.ExpiryPeriod;
import app.cache.model2.PeriodAnswer;
import app.inventory.model2.Campaign;
import app.inventory.model2.TransactionLine;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.NearExpiryTransactionViewModel;
import com.peldato.pplus2.view.TransactionQuantityView;

public final class NearExpiryQuantityChangeListener implements TransactionQuantityView.OnValueChangedListener {
    public final DetailViewHolder holder;
    public final PeriodAnswer quantity;
    public final ExpiryPeriod detail;
    public final DetailAdapter.DetailListener listener;
    public final TransactionQuantityView quantityView;
    public final long[] ids;
    public final Campaign config;
    public final long rowId;


    @Override
    public final void onValueChanged(Double value) {
        final DetailViewHolder holder = this.holder;
        final PeriodAnswer quantity = this.quantity;
        final ExpiryPeriod detail = this.detail;
        final DetailAdapter.DetailListener listener = this.listener;
        final LinearLayout quantityView = this.quantityView;
        final long[] ids = this.ids;
        final Campaign config = this.config;
        final long rowId = this.rowId;

        // The answer object is shared with the bound ExpiryPeriod, so the item itself sees the new
        // value; a null value is stored as null.
        quantity.value = value;
        // Built after the assignment so the line carries the new value.
        final TransactionLine line = TransactionLine.create(detail, quantity);
        // With a null listener the value is changed in memory only; no line is saved and dirty
        // stays unset.
        if (listener != null) {
            ((NearExpiryTransactionActivity) listener).invalidateOptionsMenu();
            NearExpiryTransactionViewModel viewModel = ((NearExpiryTransactionActivity) listener).viewModel;
            // The insert runs on the calling thread; marking dirty afterwards records that unsaved
            // changes exist.
            viewModel.database.transactionLineDao().insert(line);
            viewModel.dirty = true;
        }
        // Cancels any check still running for this holder so only the latest edit's result reaches
        // showError.
        if (holder.task != null) {
            holder.task.cancel(true);
        }
        // detail.timestamp is passed as the owner id, matching what DetailAdapter passes at bind
        // time.
        holder.task = holder.new NegativeStockTask(quantityView.getContext(), detail.timestamp, ids, config, rowId);
        holder.task.execute();
    }

    public NearExpiryQuantityChangeListener(DetailViewHolder holder, PeriodAnswer quantity, ExpiryPeriod detail, DetailAdapter.DetailListener listener, TransactionQuantityView quantityView, long[] ids, Campaign config, long rowId) {
        this.holder = holder;
        this.quantity = quantity;
        this.detail = detail;
        this.listener = listener;
        this.quantityView = quantityView;
        this.ids = ids;
        this.config = config;
        this.rowId = rowId;
    }
}
