/*
 * Binds each Order into a recycled row. An order with a timestamp shows its reason and an optional
 * days-out-of-stock count. Any other order shows one end-aligned TransactionQuantityView per
 * PeriodAnswer, and each of these inputs starts a StockWarningTask on the holder that looks up, in
 * the background, which ComputedArea lines the order affects and shows a warning on the row.
 * Adapter-level flags set number handling and the starting edit state, while the order's dirty and
 * pending flags can turn editing off. Focus, value, error-text and row clicks reach the listeners
 * through wrapper classes.
 */
package app.dashboard.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import app.cache.model2.Order;
import app.cache.model2.PeriodAnswer;
import app.db.util.CommonHelpers;
import app.ui.listener.EditActions;
import app.inventory.model.ComputedArea;
import app.inventory.model2.Campaign;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.TransactionQuantityView;

import java.util.List;

public class TransactionDetailAdapter extends ListAdapter<Order, TransactionDetailViewHolder> {

    /**
     * Applied to every quantity input the adapter creates, together with allowDecimal.
     */
    public boolean allowNegative;
    public boolean allowDecimal;
    /**
     * Handed to every warning task and value-change listener; the task checks each line's id
     * against the affected item ids.
     */
    public List<ComputedArea> items;
    public Campaign session;
    /**
     * Passed to each warning task as its lastTimestamp argument.
     */
    public long transactionId;
    public boolean editable;

    public EditActions focusHandler;

    public TransactionDetailAdapter.ResolveListener resolveListener;
    public TransactionDetailAdapter.RowClickListener rowClickListener;
    public TransactionDetailAdapter.ItemClickListener itemClickListener;

    /**
     * Together with isReturn, decides whether a pending order becomes read-only.
     */
    public boolean checkAutoFill;
    /**
     * Decimal places given to each quantity input.
     */
    public int precision;

    public boolean isReturn;

    public interface ItemClickListener {

    }

    public interface RowClickListener {

    }

    /**
     * Declares no methods; the warning task casts the instance to TransactionDataListener to reach
     * its view model.
     */
    public interface ResolveListener {

    }

    public TransactionDetailAdapter(boolean allowNegative,
                                    boolean allowDecimal,
                                    boolean editable,
                                    List<ComputedArea> items,
                                    Campaign session,
                                    long transactionId,
                                    int precision,
                                    boolean checkAutoFill,
                                    boolean isReturn,
                                    TransactionDetailAdapter.ResolveListener resolveListener,
                                    TransactionDetailAdapter.RowClickListener rowClickListener,
                                    EditActions focusHandler,
                                    TransactionDetailAdapter.ItemClickListener itemClickListener) {
        super(Order.ORDER_CALLBACK);

        this.allowNegative = allowNegative;
        this.allowDecimal = allowDecimal;
        this.editable = editable;
        this.items = items;
        this.session = session;
        this.transactionId = transactionId;
        this.precision = precision;
        this.checkAutoFill = checkAutoFill;
        this.isReturn = isReturn;
        this.resolveListener = resolveListener;
        this.rowClickListener = rowClickListener;
        this.focusHandler = focusHandler;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionDetailViewHolder holder, int position) {
        Order item = getItem(position);
        // once switched off for a row, editing stays off for the rest of this bind
        boolean editable = this.editable;
        if (item != null) {
            // Removes the inputs left from the order this recycled row showed before.
            holder.uomQuantityLayout.removeAllViews();
            // A task still running for the previous order is cancelled, so its result cannot be
            // posted onto this order's row.
            if (holder.warningTask != null) {
                holder.warningTask.cancel(true);
                holder.warningTask = null;
            }
            // Hidden until the warning task finds affected lines and shows it again.
            holder.errorText.setVisibility(View.GONE);
            holder.errorText.setOnClickListener(new ItemQuantityClickListener(rowClickListener, position, item));
            holder.label.setText(item.ownerCode);
            // Orders with a timestamp show the reason view instead of quantity inputs.
            if (item.hasTimestamp()) {
                holder.reasonLayout.setVisibility(View.VISIBLE);
                holder.uomQuantityLayout.setVisibility(View.GONE);
                holder.reasonText.setText(item.ownerName);
                // serverId is shown as the days-out-of-stock count; null, zero or negative values
                // hide the count.
                Long daysOutOfStock = item.serverId;
                if (daysOutOfStock != null && daysOutOfStock > 0L) {
                    holder.daysOosLayout.setVisibility(View.VISIBLE);
                    holder.daysOosText.setText(item.serverId.toString());
                } else {
                    holder.daysOosLayout.setVisibility(View.GONE);
                    holder.daysOosText.setText(null);
                }
            } else {
                holder.reasonLayout.setVisibility(View.GONE);
                holder.uomQuantityLayout.setVisibility(View.VISIBLE);
                for (PeriodAnswer quantity : item.items) {
                    TransactionQuantityView view = new TransactionQuantityView(holder.itemView.getContext(),
                            quantity.id, quantity.entryId, quantity.value, quantity.note, precision);
                    view.setOnFocusChangeListener(new QuantityFocusListener(holder, view, focusHandler));
                    view.setAllowNegative(allowNegative);
                    view.setAllowDecimal(allowDecimal);
                    view.setQuantity(quantity.value);
                    // WRAP_CONTENT with Gravity.END aligns each input to the end of the row.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.END;
                    view.setLayoutParams(params);
                    // For example, with checkAutoFill true, isReturn false and pending true,
                    // editable becomes false before the first input is set up.
                    if (editable && (item.dirty || checkAutoFill && !isReturn && item.pending)) {
                        editable = false;
                    }
                    // only the task started for the last quantity of the row keeps running
                    if (holder.warningTask != null) {
                        holder.warningTask.cancel(true);
                    }
                    // holder.new ties the task to this holder, whose error text it updates later;
                    // false is the resolveFlag, and the current editable value becomes
                    // notifyEnabled.
                    holder.warningTask = holder.new StockWarningTask(holder.itemView.getContext(), item.localId,
                            items, session, transactionId, resolveListener, item, quantity, false, editable);
                    holder.warningTask.execute();
                    view.setOnValueChangedListener(new QuantityChangeListener(holder, quantity, item,
                            resolveListener, view, items, session, transactionId, editable));
                    // Only editable inputs validate their text on bind.
                    if (editable) {
                        view.validateInput(view.getText());
                        view.setEditable(true);
                    } else {
                        view.setEditable(false);
                    }
                    holder.uomQuantityLayout.addView(view);
                }
            }
            // Dirty orders get the freshness icon and a row click handler; other rows drop any
            // handler left on the recycled holder.
            if (item.dirty) {
                holder.icon.setImageResource(R.drawable.ic_freshness);
                holder.itemView.setOnClickListener(new StartFreshnessClickListener(itemClickListener, item));
            } else {
                holder.icon.setImageResource(R.drawable.ic_item);
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @NonNull
    @Override
    public TransactionDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionDetailViewHolder(
                CommonHelpers.inflateLayout(parent, R.layout.item_layout_transaction_detail, parent, false)
        );
    }

}
