/*
 * Cancels the held connection-check task, passing true to its cancel call, whenever the dialog
 * this listener is attached to gets cancelled.
 */
package app.database.listeners;

import android.content.DialogInterface;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;

public final class CancelTaskListener implements DialogInterface.OnCancelListener {
   public final ManageDatabaseActivity.ConnectionCheckTask task;

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.task.cancel(true);
   }

   public CancelTaskListener(ManageDatabaseActivity.ConnectionCheckTask task) {
      this.task = task;
   }
}
