/*
 * Dialog button handler that makes the NotCarriedAdapter rebind every row, so each switch is
 * redrawn from its item's stored carried quantity.
 */
package app.dashboard.adapter;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final NotCarriedAdapter holder;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.holder.notifyDataSetChanged();
    }

    public CancelDialogListener(NotCarriedAdapter holder) {
        this.holder = holder;
    }
}
