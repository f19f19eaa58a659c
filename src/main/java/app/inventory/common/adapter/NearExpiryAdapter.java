package app.inventory.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.model2.InventoryRecord;
import app.inventory.adapter.ItemViewHolder;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The near-expiry transactions of a store, one row per cycle: the cycle, how many of its items have
 * a near-expiry quantity, and who last changed it. A tap opens the transaction.
 */
public class NearExpiryAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /** Opens a transaction by its header id. */
    public interface Listener {
        void openTransactionActivity(long transactionId);
    }

    public final Context context;
    public final Listener listener;
    public final String userFullName;
    public List<InventoryRecord> items = new ArrayList<>();

    public NearExpiryAdapter(Context context, Listener listener, String userFullName) {
        this.context = context;
        this.listener = listener;
        this.userFullName = userFullName;
    }

    public void submitList(List<InventoryRecord> list) {
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_near_expiry_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        InventoryRecord record = items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tvCycle)).setText(record.cycle);
        ((TextView) row.findViewById(R.id.tvSummary)).setText(context.getString(R.string.near_expiry_items_answered, record.count, record.total));
        // A header nobody has changed yet shows the signed-in user.
        String by = record.modifiedBy == null || record.modifiedBy.isEmpty() ? userFullName : record.modifiedBy;
        ((TextView) row.findViewById(R.id.tvModified)).setText(record.modifiedDate == null ? by : record.modifiedDate + " · " + by);
        // The lock line ItemLockCheckTask sets: a locked cycle, or when the cycle locks.
        if (record.editable) ((TextView) row.findViewById(R.id.tvModified)).append("\n" + context.getString(R.string.transaction_locked));
        else if (record.lockMessage != null) ((TextView) row.findViewById(R.id.tvModified)).append("\n" + String.format(context.getString(R.string.transaction_lock_label), record.lockMessage));
        row.setOnClickListener(v -> listener.openTransactionActivity(record.headerId));
    }
}
