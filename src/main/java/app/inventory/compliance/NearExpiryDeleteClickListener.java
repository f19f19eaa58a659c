/*
 * Handles a tap on a near-expiry row's delete action. It reads the fragment's transactions and the
 * store's lock status, and ignores positions past the end of the list. Otherwise it shows either
 * an alert that a posted transaction cannot be deleted, or a yes/cancel confirmation whose yes
 * button runs TransactionDeleteListener for that row.
 */
package app.inventory.compliance;

import androidx.appcompat.app.AlertDialog;

import app.cache.model2.InventoryRecord;
import app.inventory.adapter.ItemClickCallback;
import app.inventory.adapter.ItemViewHolder;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

public final class NearExpiryDeleteClickListener implements ItemClickCallback {
   public final NearExpiryListFragment fragment;

   public NearExpiryDeleteClickListener(NearExpiryListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(ItemViewHolder holder, int position) {
      NearExpiryListFragment fragment = this.fragment;
      List<InventoryRecord> transactions = fragment.getTransactions();
      // Only a lock status of exactly 1 counts as locked; every other value is treated as
      // unlocked.
      boolean locked = InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao()
            .getLockStatus(fragment.storeId) == 1;
      // A position at or beyond the list size shows no dialog at all.
      if (position < transactions.size()) {
         InventoryRecord record = transactions.get(position);
         int status = record.status;
         // Status 1, 15 or 4 always reaches the confirmation. Any other status is refused unless
         // the store is locked and canDeleteLocked() is true. For example, status 5 with lock
         // status 0 gets the refusal, and status 5 when locked with permission gets the
         // confirmation.
         if (status != 1 && status != 15 && status != 4 && (!locked || !fragment.canDeleteLocked())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.contextWrapper);
            builder.setMessage(R.string.cannot_delete_posted_transaction);
            builder.setPositiveButton(fragment.getString(R.string.ok), null);
            AppUtilsKt.showDialogSafely(fragment, builder.create());
         } else {
            // The header id is captured now, not the position, so the delete targets this
            // transaction even if the list changes before yes is pressed.
            long transactionId = record.headerId;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.contextWrapper);
            builder.setTitle(R.string.delete_confirmation_title);
            builder.setMessage(R.string.delete_confirmation_body);
            builder.setPositiveButton(fragment.getString(R.string.yes), new TransactionDeleteListener(fragment, transactionId));
            builder.setNegativeButton(fragment.getString(R.string.cancel), null);
            AppUtilsKt.showDialogSafely(fragment, builder.create());
         }
      }
   }
}
