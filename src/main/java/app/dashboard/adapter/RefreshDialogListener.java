/*
 * Dialog button handler that rebinds every row of the NotCarriedAdapter, redrawing each switch
 * from its item's stored state.
 */
package app.dashboard.adapter;

import android.content.DialogInterface;

public final class RefreshDialogListener implements DialogInterface.OnClickListener {

   public final NotCarriedAdapter holder;


   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      this.holder.notifyDataSetChanged();
   }

   public RefreshDialogListener(NotCarriedAdapter holder) {
      this.holder = holder;
   }
}
