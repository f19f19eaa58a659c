/*
 * Reacts to each new quantity in a transaction row. It writes the value into the row's
 * PeriodAnswer, builds a TransactionDetail from it, and asks the activity's view model to insert
 * it. It then restarts the row's stock warning background task. All inputs are captured at bind
 * time, and the view holder's warningTask field is the shared state that holds the latest task
 * started here.
 */
package app.dashboard.adapter;

import android.os.AsyncTask;

import app.inventory.ui.TransactionDataListener;
import app.inventory.model2.Campaign;
import app.inventory.model2.TransactionDetail;
import app.cache.model2.Order;
import app.cache.model2.PeriodAnswer;

import com.peldato.pplus2.view.TransactionQuantityView;

import java.util.List;
import java.util.Objects;

public final class QuantityChangeListener implements TransactionQuantityView.OnQuantityChangeListener {
    public final TransactionDetailViewHolder viewHolder;
    public final PeriodAnswer params;
    public final Order item;
    public final TransactionDetailAdapter.ResolveListener holder;
    public final TransactionQuantityView quantityView;
    public final List items;
    public final Campaign reportInfo;
    public final long ownerId;
    /**
     * Passed through to StockWarningTask as its last argument.
     */
    public final boolean isEditable;

    public QuantityChangeListener(TransactionDetailViewHolder viewHolder, PeriodAnswer params, Order item, TransactionDetailAdapter.ResolveListener holder, TransactionQuantityView quantityView, List items, Campaign reportInfo, long ownerId, boolean z) {
        this.viewHolder = viewHolder;
        this.params = params;
        this.item = item;
        this.holder = holder;
        this.quantityView = quantityView;
        this.items = items;
        this.reportInfo = reportInfo;
        this.ownerId = ownerId;
        this.isEditable = z;
    }

    @Override
    public final void onQuantityChanged(Double d) {
        TransactionDetailViewHolder detailViewHolder = this.viewHolder;
        PeriodAnswer taskInfo = this.params;
        Order order = this.item;
        TransactionDetailAdapter.ResolveListener resolveListener = this.holder;
        TransactionQuantityView transactionQuantityView = this.quantityView;
        List list = this.items;
        Campaign campaign = this.reportInfo;
        long j = this.ownerId;
        boolean z = this.isEditable;
        // Throws NullPointerException if no holder was captured.
        Objects.requireNonNull(detailViewHolder);
        // This mutates the shared PeriodAnswer, so the same object later passed to the task
        // already holds the new value d, which may be null.
        taskInfo.value = d;
        TransactionDetail detail = TransactionDetail.fromTaskInfo(order, taskInfo);
        // The database write is skipped when no listener was given, but the warning task still
        // runs. A non-null listener must be a TransactionDataListener.
        if (resolveListener != null) {
            ((TransactionDataListener) resolveListener).activity.viewModel.insertTransactionLine(detail, true);
        }
        // Only the latest quantity change keeps its background task
        AsyncTask asyncTask = detailViewHolder.warningTask;
        if (asyncTask != null) {
            // cancel(true) may interrupt a task that is still running; a finished task is
            // unaffected.
            asyncTask.cancel(true);
        }
        // Created as an inner instance tied to this holder, using the quantity view's context, the
        // row's local id, and the captured list, campaign and owner id.
        TransactionDetailViewHolder.StockWarningTask detailTaskVar = detailViewHolder.new StockWarningTask(transactionQuantityView.getContext(), order.localId, list, campaign, j, resolveListener, order, taskInfo, true, z);
        detailViewHolder.warningTask = detailTaskVar;
        // An AsyncTask instance can execute only once, so each change needs a new task.
        detailTaskVar.execute(new Void[0]);
    }
}
