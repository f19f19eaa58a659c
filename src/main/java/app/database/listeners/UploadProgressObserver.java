/*
 * Mirrors the view model's current upload job in a dialog. A non-null job opens a non-cancellable
 * loading dialog whose cancel button stops that job through CancelUploadListener, and null
 * dismisses the dialog stored on the activity.
 */
package app.database.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.Job;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;

public final class UploadProgressObserver implements Observer<Job> {
   public final ManageDatabaseActivity activity;

   @Override
   public final void onChanged(Job value) {
      ManageDatabaseActivity activity = this.activity;
      Job upload = value;
      if(upload == null) {
         AlertDialog dialog = activity.dialog;
         if(dialog != null) {
            dialog.dismiss();
         }
      } else {
         View inflatedView = activity.getLayoutInflater().inflate(R.layout.fragment_loading_dialog, null);
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setTitle(R.string.uploading);
         builder.setView(inflatedView);
         builder.setCancelable(false);
         builder.setPositiveButton(R.string.cancel, new CancelUploadListener(activity, upload));
         // The dialog is stored in activity.dialog before it is shown, so a later null value can
         // find and dismiss it.
         AppUtilsKt.showDialogSafely(activity, activity.dialog = builder.create());
      }

   }

   public UploadProgressObserver(ManageDatabaseActivity activity) {
      this.activity = activity;
   }
}
