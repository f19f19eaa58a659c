/*
 * Starts the database export when the dialog button is pressed. Any exception is printed and shown
 * as a short toast instead of leaving the click handler.
 */
package app.database.listeners;

import android.content.DialogInterface;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;

import app.ui.AppUtilsKt;

public final class ExportClickListener implements DialogInterface.OnClickListener {
   public final ManageDatabaseActivity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ManageDatabaseActivity activity = this.activity;

      try {
         activity.exportDatabase();
      } catch (Exception e) {
         e.printStackTrace();
         AppUtilsKt.showShortToast(activity.context, "Unable to export Database");
      }

   }

   public ExportClickListener(ManageDatabaseActivity activity) {
      this.activity = activity;
   }
}
