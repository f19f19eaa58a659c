/*
 * Dialog button handler that only dismisses its dialog. It holds no state, so the single INSTANCE
 * can be shared by every dialog.
 */
package activitylist.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
   public static final DismissClickListener INSTANCE = new DismissClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
