/*
 * Stateless dialog button handler, shared through INSTANCE, that only dismisses the dialog,
 * whichever button was pressed.
 */
package app.inventory.ui;

import android.content.DialogInterface;

public final class ReportsDialogDismissListener implements DialogInterface.OnClickListener {
    public static final ReportsDialogDismissListener INSTANCE = new ReportsDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
