/*
 * Holds the views of one detail row and runs a background check of stock totals. NegativeStockTask
 * queries each id's total quantity off the main thread and shows the names of any negative items
 * through the holder's error text. Only one task is kept in task; callers cancel it before
 * replacing it.
 */
package app.dashboard.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.inventory.model2.Campaign;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.Locale;

public class DetailViewHolder extends RecyclerView.ViewHolder {

    public TextView label;
    public TextView errorText;
    public LinearLayout uomLayout;
    public LinearLayout reasonLayout;

    /**
     * Callers cancel this before assigning a new task, so a stale check cannot overwrite a newer
     * result.
     */
    public NegativeStockTask task = null;

    public DetailViewHolder(View view) {
        super(view);
        ImageView icon = view.findViewById(R.id.ivIcon);
        label = view.findViewById(R.id.tvItemLabel);
        errorText = view.findViewById(R.id.tvDetailError);
        TextView reason = view.findViewById(R.id.tvReason);
        reasonLayout = view.findViewById(R.id.llReason);
        uomLayout = view.findViewById(R.id.llUomQuantity);

    }

    /**
     * A null text hides the error line; any other text shows it and redraws the row.
     */
    public final void showError(String text) {
        if (text == null) {
            errorText.setVisibility(View.GONE);
        } else {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(text);
            itemView.invalidate();
        }
    }

    // Collects the names of items whose computed quantity would become negative.
    public class NegativeStockTask extends AsyncTask<Void, Void, String> {
        public Context context;
        public long ownerId;
        public long[] ids;
        public Campaign config;
        public long rowId;

        public NegativeStockTask(Context context, long ownerId, long[] ids, Campaign config, long rowId) {
            this.context = context;
            this.ownerId = ownerId;
            this.ids = ids;
            this.config = config;
            this.rowId = rowId;
        }

        @Override
        public String doInBackground(Void... voids) {
            Context c = context;
            long rowOwnerId = ownerId;
            long[] localIds = ids;
            Campaign cfg = config;
            long localRowId = rowId;

            StringBuilder negItems = new StringBuilder();
            for (long id: localIds) {
                if (InventoryModuleDatabase.getInstance(c).inventoryDao().getTotalQuantity(rowOwnerId, id, cfg, localRowId) < 0) {
                    String itemName = InventoryModuleDatabase.getInstance(c).inventoryDao().getNameById(id);
                    // An item with no stored name is skipped, so if every negative item lacks a
                    // name the result is null and no error is shown.
                    if (itemName != null) {
                        negItems.append(itemName).append(", ");
                    }
                }
            }
            if (negItems.length() == 0) {
                return null;
            } else {
                // Removes the trailing ", ": names A and B build "A, B, " (6 chars), and trimming
                // 2 leaves "A, B".
                negItems.setLength(negItems.length() - 2);
                return negItems.toString();
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread; null clears any earlier error, and otherwise the names are
            // formatted into the string resource.
            if (result == null) {
                showError(null);
            } else {
                String negText = String.format(Locale.getDefault(),
                        itemView.getContext().getString(R.string.negative_computed_on_), result);
                showError(negText);
            }
        }
    }
}
