/*
 * Stateless button handler that only closes the dialog it was clicked in, so one shared INSTANCE
 * can serve any dialog.
 */
package app.database.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

   public static final DismissDialogListener INSTANCE = new DismissDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
