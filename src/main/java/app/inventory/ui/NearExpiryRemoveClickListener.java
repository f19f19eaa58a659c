/*
 * Handles the no-items button. It removes the row for the item at the activity's current index
 * from the transaction, saves, and shows that index again.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.viewmodel.NearExpiryTransactionViewModel;

public final class NearExpiryRemoveClickListener implements View.OnClickListener {
    public final NearExpiryStartRunnable holder;

    public NearExpiryRemoveClickListener(final NearExpiryStartRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        final NearExpiryStartRunnable holder = this.holder;

        final NearExpiryTransactionViewModel viewModel = holder.activity.viewModel;
        // currentIndex must be a valid position in the view model's item list, or get throws.
        final long itemId = viewModel.items.get(holder.activity.currentIndex).localId;

        viewModel.database.getInventoryDao().removeRow(viewModel.transactionId, itemId);

        holder.activity.saveItem();

        // showItem gets the same index as before the removal.
        holder.activity.showItem(holder.activity.currentIndex);
    }
}
