package app.inventory.compliance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.hilt.dialog.VoidedTransactionDialog;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

/**
 * Main-thread step after loading: it refreshes the list, then may show the voided dialog and a
 * rollback message.
 */
public final class NearExpiryDataLoadedRunnable implements Runnable {
   public final NearExpiryListFragment fragment;
   public final List list;
   public final String message;

   public NearExpiryDataLoadedRunnable(NearExpiryListFragment fragment, List list, String message) {
      this.fragment = fragment;
      this.list = list;
      this.message = message;
   }

   @Override
   public final void run() {
      NearExpiryListFragment fragment = this.fragment;
      List list = this.list;
      String message = this.message;
      // The adapter gets the list before updateEmptyView, so the empty state matches the new data.
      fragment.adapter.k_2.b(list, null);
      fragment.updateEmptyView();
      if (InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao()
            .hasVoidedTransactions(fragment.storeId, fragment.userId)) {
         r1.r.b.z fragmentManager = fragment.A();
         r1.r.b.a transaction = new r1.r.b.a(fragmentManager);
         // replace a voided-transaction dialog that is already showing
         Fragment previous = fragment.A().J("VOIDED_TRANSACTION_DIALOG_TAG");
         if (previous != null) {
            transaction.h(previous);
         }
         VoidedTransactionDialog dialog = new VoidedTransactionDialog();
         Bundle bundle = new Bundle();
         // The store id travels as OWNER_ID and the module name as MODULE.
         bundle.putLong("OWNER_ID", fragment.storeId);
         bundle.putString("MODULE", "NEAR_EXPIRY_MODULE");
         dialog.setArguments(bundle);
         dialog.show(transaction, "VOIDED_TRANSACTION_DIALOG_TAG");
      }
      // The rollback dialog comes after the voided dialog and is opened with false, unlike the
      // result path, which passes true.
      if (message != null) {
         fragment.showRollbackDialog(message, false);
      }
   }
}
