/*
 * Yes-button handler for the delete confirmation that NearExpiryDeleteClickListener shows. It
 * deletes the near-expiry transaction header by id, then the detail rows for that transaction id.
 * Both deletes go through the module database on the thread that handles the click.
 */
package app.inventory.compliance;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.fragment.Hilt_NearExpiryListFragment;
import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public final class TransactionDeleteListener implements DialogInterface.OnClickListener {
   public final NearExpiryListFragment fragment;
   public final long transactionId;

   public TransactionDeleteListener(NearExpiryListFragment fragment, long transactionId) {
      this.fragment = fragment;
      this.transactionId = transactionId;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Hilt_NearExpiryListFragment fragment = this.fragment;
      long transactionId = this.transactionId;
      // The header is removed first, then its details; neither call uses the other's result.
      InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao().delete(transactionId);
      InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryDetailDao()
            .deleteByTransactionId(transactionId);
   }
}
