/*
 * Dialog button handler that only dismisses its dialog. It is stateless, and
 * FinalizeValidationCallback uses the shared INSTANCE as its OK button.
 */
package activitylist.callbacks;

import android.content.DialogInterface;

public final class DismissOnOkListener implements DialogInterface.OnClickListener {
   public static final DismissOnOkListener INSTANCE = new DismissOnOkListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
