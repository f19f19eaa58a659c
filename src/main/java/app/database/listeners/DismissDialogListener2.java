/*
 * Stateless button handler that closes whichever dialog it is attached to, so the one shared
 * instance can serve any number of dialogs.
 */
package app.database.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener{
    public static final DismissDialogListener2 instance = new DismissDialogListener2();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
