/*
 * Click handler that does nothing; its single static instance can be shared by any dialog button.
 */
package app.itinerary.listener;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
