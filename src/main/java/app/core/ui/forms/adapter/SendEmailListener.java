/*
 * Lists are handed in through differ, and once a list is committed the constructor's listener
 * copies it into transactions, which every count and position lookup reads. The selection is held
 * as row ids in selectionTracker, and selectedItems is rebuilt from those ids after each list
 * change, checkbox change, mode change or select-all. Every user action goes back to the Listener
 * as one of the ACTION_ codes.
 */
package app.core.ui.forms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.attendance.model.FormTransaction;
import app.core.ui.model.Mode;
import app.util.AppUtilsKt;

/**
 * The entries of one form (txn_form_transaction rows). A tap opens an entry, the details button and
 * the delete icon report their own codes, and in a selection mode each row gets a checkbox.
 */
public class SendEmailListener extends RecyclerView.Adapter<SendEmailListener.TransactionViewHolder> {

    /** Codes passed to onFormItemAction. */
    public static final int ACTION_OPEN = 0;
    public static final int ACTION_DETAILS = 1;
    public static final int ACTION_DELETE = 2;
    /**
     * Sent after a checkbox change: ACTION_ALL_SELECTED when the checked count equals the listed
     * count, this code otherwise.
     */
    public static final int ACTION_NOT_ALL_SELECTED = 3;
    public static final int ACTION_ALL_SELECTED = 4;

    /** The screen that shows the entries. */
    public interface Listener {
        /**
         * itemName carries one of the ACTION_ codes above.
         */
        void onFormItemAction(FormTransaction item, int itemName);
    }

    /**
     * Entries match by row id and count as changed only when status, code or modified date differ,
     * so the created date shown in a row does not by itself trigger a rebind.
     */
    public static final DiffUtil.ItemCallback<FormTransaction> DIFF = new DiffUtil.ItemCallback<FormTransaction>() {
        @Override
        public boolean areItemsTheSame(@NonNull FormTransaction oldItem, @NonNull FormTransaction newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull FormTransaction oldItem, @NonNull FormTransaction newItem) {
            // equal keeps null codes and dates from throwing; two nulls count as the same.
            return oldItem.getStatus() == newItem.getStatus()
                    && equal(oldItem.getTransactionCode(), newItem.getTransactionCode())
                    && equal(oldItem.getModifiedDate(), newItem.getModifiedDate());
        }
    };

    public final PplusDb db;
    public final Listener listener;
    /**
     * Diffs each submitted list against the last off the main thread with DIFF.
     */
    public final AsyncListDiffer<FormTransaction> differ = new AsyncListDiffer<>(this, DIFF);
    /** The entries as listed now. */
    public List<FormTransaction> transactions = new ArrayList<>();
    /** The entries checked in the current selection mode, in the order of the list. */
    public List<FormTransaction> selectedItems = new ArrayList<>();
    /** Row ids of the checked entries. */
    public final Set<Long> selectionTracker = new HashSet<>();
    public boolean selectable;
    /**
     * Only stored: nothing in this adapter branches on the mode.
     */
    public Mode mode = Mode.NONE;

    public SendEmailListener(PplusDb db, Listener listener) {
        this.db = db;
        this.listener = listener;
        // Runs on each committed list, so a checked entry missing from the new list leaves
        // selectedItems while its id stays tracked.
        differ.addListListener((previousList, currentList) -> {
            transactions = currentList;
            updateSelectedItems();
        });
    }

    /** Shows or hides the checkboxes; leaving a selection mode clears the selection. */
    public void setMode(boolean selectable, Mode mode) {
        this.selectable = selectable;
        this.mode = mode;
        // Turning selection off empties the tracker; turning it on keeps whatever was already
        // checked.
        if (!selectable) {
            selectionTracker.clear();
        }
        updateSelectedItems();
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectable, Mode mode) {
        setMode(selectable, mode);
    }

    /**
     * Starts from an empty selection whichever way selectable is set.
     */
    public void clearSelection(boolean selectable, Mode mode) {
        selectionTracker.clear();
        setMode(selectable, mode);
    }

    /**
     * Checks every listed entry, or none when false, and repaints all rows; it does not report
     * through the Listener.
     */
    public void setAllSelected(boolean selected) {
        selectionTracker.clear();
        if (selected) {
            for (FormTransaction item : transactions) {
                selectionTracker.add(item.getId());
            }
        }
        updateSelectedItems();
        notifyDataSetChanged();
    }

    /**
     * Walks transactions rather than the id set, so selectedItems follows list order and skips ids
     * not listed.
     */
    public void updateSelectedItems() {
        List<FormTransaction> selected = new ArrayList<>();
        for (FormTransaction item : transactions) {
            if (selectionTracker.contains(item.getId())) {
                selected.add(item);
            }
        }
        selectedItems = selected;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        final FormTransaction item = transactions.get(position);
        holder.codeView.setText(item.getTransactionCode());
        holder.dateView.setText(AppUtilsKt.convertTimestampFormat(item.getCreatedDate(), "MMM dd, yyyy hh:mm aa"));
        // Detaching first keeps setChecked on a recycled row from firing the previous entry's
        // callback and reporting a change.
        holder.selectBox.setOnCheckedChangeListener(null);
        holder.selectBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        holder.selectBox.setChecked(selectionTracker.contains(item.getId()));
        holder.selectBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selectionTracker.add(item.getId());
            } else {
                selectionTracker.remove(item.getId());
            }
            updateSelectedItems();
            // With 5 listed and 4 checked, checking the fifth gives 5 == 5 and sends
            // ACTION_ALL_SELECTED; unchecking any then sends ACTION_NOT_ALL_SELECTED.
            listener.onFormItemAction(item, selectedItems.size() == transactions.size()
                    ? ACTION_ALL_SELECTED : ACTION_NOT_ALL_SELECTED);
        });
        holder.itemView.setOnClickListener(v -> {
            if (selectable) {
                // The toggle runs the checked listener above, so a tap in selection mode reports
                // the selection instead of opening.
                holder.selectBox.toggle();
            } else {
                listener.onFormItemAction(item, ACTION_OPEN);
            }
        });
        // Details and delete report even while rows are selectable.
        holder.detailsButton.setOnClickListener(v -> listener.onFormItemAction(item, ACTION_DETAILS));
        holder.deleteView.setOnClickListener(v -> listener.onFormItemAction(item, ACTION_DELETE));
    }

    @Override
    public int getItemCount() {
        // Counts transactions, which only changes when the differ commits a list.
        return transactions.size();
    }

    /**
     * Two nulls are equal; a null and a value are not.
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Looks the row's views up once per inflated row so binding does not search the layout again.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox selectBox;
        public final TextView codeView;
        public final TextView dateView;
        public final Button detailsButton;
        public final ImageView deleteView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            selectBox = itemView.findViewById(R.id.cbSelectForm);
            codeView = itemView.findViewById(R.id.tvFormCode);
            dateView = itemView.findViewById(R.id.tvFormDate);
            detailsButton = itemView.findViewById(R.id.bFormDetails);
            deleteView = itemView.findViewById(R.id.ivDeleteForm);
        }
    }
}
