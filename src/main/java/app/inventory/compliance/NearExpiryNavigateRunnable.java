/*
 * Main-thread follow-up that TransactionDetailCheckRunnable posts. It first clears the fragment's
 * loading state. It then either shows the given message as a snackbar, or opens
 * NearExpiryTransactionActivity with the transaction id, the fragment's store id and its username.
 */
package app.inventory.compliance;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;
import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;

import app.ui.AppUtilsKt;

public final class NearExpiryNavigateRunnable implements Runnable {
   public final NearExpiryListFragment fragment;
   public final String message;
   public final long transactionId;

   public NearExpiryNavigateRunnable(NearExpiryListFragment fragment, String message, long transactionId) {
      this.fragment = fragment;
      this.message = message;
      this.transactionId = transactionId;
   }

   @Override
   public final void run() {
      NearExpiryListFragment fragment = this.fragment;
      String message = this.message;
      long transactionId = this.transactionId;
      fragment.setLoading(false);
      // A non-null message means the detail check refused navigation, so the activity is not
      // started.
      if (message != null) {
         AppUtilsKt.showSnackbar(fragment.addButton, message);
      } else {
         fragment.startActivity(NearExpiryTransactionActivity.createIntent(fragment.contextWrapper, transactionId,
               fragment.storeId, fragment.username, false));
      }
   }
}
