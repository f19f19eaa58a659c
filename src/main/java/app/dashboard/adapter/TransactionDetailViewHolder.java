/*
 * Holds the views of one transaction detail row and runs the stock warning shown on it.
 * StockWarningTask is an inner class so that it can reach the holder's views. In the background it
 * asks the database which item ids are affected for a session, timestamp and item, then joins the
 * descriptions of the matching ComputedArea lines with commas. Back on the main thread it shows
 * the result through setErrorText. When there is a message, it also builds a TransactionDetail
 * and, if a listener is set and notification is enabled, inserts it through that listener's view
 * model.
 */
package app.dashboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.model2.Order;
import app.cache.model2.PeriodAnswer;
import app.inventory.model.ComputedArea;
import app.inventory.model2.Campaign;
import app.inventory.model2.TransactionDetail;
import app.inventory.ui.TransactionDataListener;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;
import java.util.Locale;

public class TransactionDetailViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView label;
    public TextView errorText;
    public TextView reasonText;
    public LinearLayout reasonLayout;
    public LinearLayout uomQuantityLayout;

    public LinearLayout daysOosLayout;
    public TextView daysOosText;

    /**
     * The task most recently started for this row; the adapter cancels it before starting another
     * and when the row is bound again.
     */
    public TransactionDetailViewHolder.StockWarningTask warningTask = null;

    public TransactionDetailViewHolder(@NonNull View itemView) {
        super(itemView);

        this.icon = itemView.findViewById(R.id.ivIcon);
        this.label = itemView.findViewById(R.id.tvItemLabel);
        this.errorText = itemView.findViewById(R.id.tvDetailError);
        this.reasonText = itemView.findViewById(R.id.tvReason);
        this.reasonLayout = itemView.findViewById(R.id.llReason);
        this.uomQuantityLayout = itemView.findViewById(R.id.llUomQuantity);
        this.daysOosLayout = itemView.findViewById(R.id.llDaysOOS);
        this.daysOosText = itemView.findViewById(R.id.tvDaysOutOfStock);
    }

    /**
     * Null hides the error text; otherwise resolve picks red with an error icon, and false picks
     * orange with a warning icon.
     */
    public static void setErrorText(TransactionDetailViewHolder holder, String errorText, boolean resolve) {
        if (errorText == null) {
            holder.errorText.setVisibility(View.GONE);
        } else {
            holder.errorText.setVisibility(View.VISIBLE);
            holder.errorText.setText(errorText);
            if (resolve) {
                holder.errorText.setTextColor(holder.itemView.getContext().getColor(R.color.colorRed));
                holder.errorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_outline_red, 0, 0, 0);
            } else {
                holder.errorText.setTextColor(holder.itemView.getContext().getColor(R.color.colorOrange));
                holder.errorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.outline_warning_amber_24, 0, 0, 0);
            }
        }


        // Requests a redraw of the row after the error view changes.
        holder.itemView.invalidate();
    }

    @SuppressLint("StaticFieldLeak")
    public class StockWarningTask extends AsyncTask<Void, Void, String> {
        public Context context;
        public long itemId;
        public List<ComputedArea> lines;
        public Campaign session;
        /**
         * Holds the adapter's transactionId, which is passed to the affected-item query.
         */
        public long lastTimestamp;
        public TransactionDetailAdapter.ResolveListener resolveListener;
        public Order item;
        public PeriodAnswer quantity;
        /**
         * resolveFlag is passed on to insertTransactionLine; notifyEnabled decides whether the
         * insert happens at all.
         */
        public boolean resolveFlag;
        public boolean notifyEnabled;

        public StockWarningTask(Context context,
                                long itemId,
                                List<ComputedArea> lines,
                                Campaign session,
                                long lastTimestamp,
                                TransactionDetailAdapter.ResolveListener resolveListener,
                                Order item,
                                PeriodAnswer quantity,
                                boolean resolveFlag,
                                boolean notifyEnabled) {
            this.context = context;
            this.itemId = itemId;
            this.lines = lines;
            this.session = session;
            this.lastTimestamp = lastTimestamp;
            this.resolveListener = resolveListener;
            this.quantity = quantity;
            this.item = item;
            this.resolveFlag = resolveFlag;
            this.notifyEnabled = notifyEnabled;
        }

        @Override
        public String doInBackground(Void... voids) {
            // Runs off the main thread, so the database query does not block the UI.
            InventoryModuleDatabase database = InventoryModuleDatabase.getDatabase(context);

            long[] affectedItemIds = database.getDao09().getAffectedItemIds(session.getId(), lastTimestamp, itemId);
            StringBuilder message = new StringBuilder();
            boolean resolveMessage = false;
            // A line counts as affected when its id appears in affectedItemIds.
            for (ComputedArea line : lines) {
                boolean affected = false;
                for (long affectedItemId : affectedItemIds) {
                    if (affectedItemId == line.getId()) {
                        affected = true;
                        break;
                    }
                }
                if (affected) {
                    // For example, line A that forbids negative values and line B that allows them
                    // but alerts give "A, B, ", which ends as "A, B. Tap to resolve". Lines
                    // without a description add no text but can still set resolveMessage.
                    if (line.getAllowNegativeComputed() == false || line.getAlertNegativeComputed() == true) {
                        if (line.getDescription() != null) {
                            message.append(line.getDescription());
                            message.append(", ");
                        }
                    }
                    if (line.getAllowNegativeComputed() == false) {
                        resolveMessage = true;
                    }
                }
            }

            // When no description was added, null is returned, and the error text is hidden even
            // if resolveMessage was set.
            if (message.length() == 0) {
                return null;
            } else {
                // drop the trailing ", "
                message.setLength(message.length() - 2);
                if (resolveMessage) {
                    message.append(". Tap to resolve");
                }

                return message.toString();
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            if (s == null) {
                setErrorText(TransactionDetailViewHolder.this, null, false);
            } else {
                // The red style depends on the formatted string still containing "Tap to resolve".
                final String errorMessage = String.format(Locale.getDefault(),
                        itemView.getContext().getString(R.string.negative_computed_on_), s);
                setErrorText(TransactionDetailViewHolder.this, errorMessage, errorMessage.contains("Tap to resolve"));
                // Built from the quantity and its order; the last argument is always 1.
                TransactionDetail detail = new TransactionDetail(
                        quantity.id,
                        item.key,
                        item.localId,
                        quantity.value,
                        quantity.entryId,
                        item.timestamp,
                        item.retryCount,
                        1
                );

                // Expects resolveListener to be a TransactionDataListener and inserts the line
                // through its activity's view model.
                if (resolveListener != null && notifyEnabled) {
                    ((TransactionDataListener) resolveListener).activity.viewModel.insertTransactionLine(detail, resolveFlag);
                }
            }
        }
    }

}
