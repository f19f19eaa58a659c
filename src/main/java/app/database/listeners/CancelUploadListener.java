/*
 * Handles the cancel button of the upload dialog. It stops the coroutine job behind the upload,
 * cancels the matching S3 transfer when the view model holds one, and then clears the view model's
 * upload state.
 */
package app.database.listeners;

import android.content.DialogInterface;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseViewModel;

public final class CancelUploadListener implements DialogInterface.OnClickListener {
   public final ManageDatabaseActivity activity;
   public final kotlinx.coroutines.Job callback;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ManageDatabaseActivity activity = this.activity;
      kotlinx.coroutines.Job callback = this.callback;
      // The job is cancelled first so no further upload work follows it; null means no
      // cancellation cause is given.
      callback.cancel(null);
      ManageDatabaseViewModel vm = activity.viewModel;
      TransferObserver observer = vm.transferObserver;
      // Either field may be null, and then the S3 cancel is skipped; resetUploadState still runs
      // in every case.
      if(observer != null) {
         TransferUtility transferUtility = vm.transferUtility;
         if(transferUtility != null) {
            transferUtility.cancel(observer.getId());
         }
      }
      vm.resetUploadState();
   }

   public CancelUploadListener(ManageDatabaseActivity activity, kotlinx.coroutines.Job callback) {
      this.activity = activity;
      this.callback = callback;
   }
}
