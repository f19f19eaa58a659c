/*
 * A RecyclerView adapter that shows one row per ExpiryPeriod, with one TransactionQuantityView per
 * answer. Binding a row rebuilds its quantity views, wires their focus and value-change listeners,
 * and starts the holder's negative-stock check. Edits flow through
 * NearExpiryQuantityChangeListener, which writes the value and restarts that check. The flags,
 * ids, config and rowId given to the constructor are handed unchanged to every view and task.
 */
package app.dashboard.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.model2.ExpiryPeriod;
import app.cache.model2.PeriodAnswer;
import app.inventory.model2.Campaign;
import app.ui.listener.EditActions;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.TransactionQuantityView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailViewHolder> {

    /**
     * Passed to every quantity view at bind time.
     */
    public boolean allowNegative;
    public boolean allowDecimal;
    public boolean editable;
    /**
     * Item ids checked by each NegativeStockTask; an empty array makes the task report no error.
     */
    public long[] ids;
    public Campaign config;
    public long rowId;
    /**
     * Passed as the last argument of every TransactionQuantityView constructor.
     */
    public int mode;

    /**
     * Replaced or filled from outside; getItemCount and binding read it directly.
     */
    public List<ExpiryPeriod> items = new ArrayList<>();

    public DetailListener listener;
    public EditActions focusCallback;

    /**
     * This has no methods. NearExpiryQuantityChangeListener casts a non-null listener to
     * NearExpiryTransactionActivity, so only that type works.
     */
    public interface DetailListener {
    }

    public DetailAdapter(boolean allowNegative, boolean allowDecimal, boolean editable,
                         long[] ids, Campaign config, long rowId, int mode, DetailListener listener, EditActions callback) {
        this.allowNegative = allowNegative;
        this.allowDecimal = allowDecimal;
        this.editable = editable;
        this.ids = ids;
        this.config = config;
        this.rowId = rowId;
        this.mode = mode;
        this.listener = listener;
        this.focusCallback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_layout_transaction_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        ExpiryPeriod item = null;

        // Out-of-range positions leave item null, so the row is left as it was last bound.
        if (position > -1 && position < items.size()) {
            item = items.get(position);
        }
        if (item != null) {
            // Holders are recycled, so views and errors from the previous item are removed before
            // new ones are added.
            holder.uomLayout.removeAllViews();
            holder.showError(null);
            holder.label.setText(item.label);
            // The click listener is only set in read-only mode, where a tap on the row shows a
            // snackbar.
            if (!editable) {
                holder.itemView.setOnClickListener(new ReadOnlyClickListener(holder));
            }
            holder.reasonLayout.setVisibility(View.GONE);
            holder.uomLayout.setVisibility(View.VISIBLE);

            // A stable sort by sort order: 3, 2, 1 give [1, 2, 3], and equal ones keep their order.
            List<PeriodAnswer> sorted = new ArrayList<>(item.answers);
            sorted.sort(Comparator.comparingLong(quantity -> quantity.entryId));

            // Ensures that at most one quantity view per bind asks for input focus.
            boolean focused = false;
            for (PeriodAnswer quantity : sorted) {
                TransactionQuantityView view = new TransactionQuantityView(holder.itemView.getContext(), quantity.id,
                        quantity.entryId, quantity.value, quantity.note, mode);
                view.setOnFocusChangeListener(new FocusListener(holder, focusCallback));
                view.setAllowNegative(allowNegative);
                view.setAllowDecimal(allowDecimal);
                view.setQuantity(quantity.value);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.END;
                view.setLayoutParams(params);
                // Each answer with a non-null quantity cancels the holder's running task and
                // starts a new one, so after binding at most one check from this bind is still
                // live.
                if (view.getQuantity() != null) {
                    if (holder.task != null) {
                        holder.task.cancel(true);
                    }
                    // `holder.new` ties the task to this holder, whose showError displays the
                    // result; item.timestamp is passed as the task's owner id.
                    holder.task = holder.new NegativeStockTask(holder.itemView.getContext(), item.timestamp, ids, config, rowId);
                    holder.task.execute();
                }
                // The listener holds this answer and item, so edits update that answer's value and
                // restart the check.
                view.setOnValueChangedListener(new NearExpiryQuantityChangeListener(holder, quantity, item, listener, view, ids, config, rowId));
                if (!editable) {
                    view.setEditable(false);
                } else {
                    view.enableEditing();
                }
                // Only the first quantity view of the row at adapter position 0 gets focus, and
                // only when editable.
                if (editable && !focused && holder.getAdapterPosition() == 0) {
                    view.focusInput();
                    focused = true;
                }
                holder.uomLayout.addView(view);
            }
        }
    }
}
