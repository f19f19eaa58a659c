/*
 * Applies a loaded near-expiry list to the fragment and then decides which dialogs follow. It
 * submits the list to the adapter and refreshes the empty view. If the DAO reports voided
 * transactions for the fragment's store and user, it shows a VoidedTransactionDialog. Finally,
 * when a message was passed, it opens the rollback dialog.
 */
package app.inventory.compliance;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.hilt.dialog.VoidedTransactionDialog;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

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
      fragment.adapter.submitList(list);
      fragment.updateEmptyView();
      // The voided check runs on the thread executing run(), after the list has been submitted.
      if (InventoryModuleDatabase.getInstance(fragment.contextWrapper).nearExpiryTransactionDao()
            .hasVoidedTransactions(fragment.storeId, fragment.userId)) {
         FragmentManager fragmentManager = fragment.getParentFragmentManager();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         // replace a voided-transaction dialog that is already showing
         Fragment previous = fragmentManager.findFragmentByTag("VOIDED_TRANSACTION_DIALOG_TAG");
         // The old dialog is removed in the same transaction that shows the new one, so at most
         // one dialog stays under this tag.
         if (previous != null) {
            transaction.remove(previous);
         }
         VoidedTransactionDialog dialog = new VoidedTransactionDialog();
         Bundle bundle = new Bundle();
         bundle.putLong("OWNER_ID", fragment.storeId);
         bundle.putString("MODULE", "NEAR_EXPIRY_MODULE");
         dialog.setArguments(bundle);
         dialog.show(transaction, "VOIDED_TRANSACTION_DIALOG_TAG");
      }
      if (message != null) {
         // false is passed here, while NearExpiryResultRunnable passes true for a rollback message
         // raised during validation.
         fragment.showRollbackDialog(message, false);
      }
   }
}
