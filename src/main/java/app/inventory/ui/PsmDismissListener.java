/*
 * Stateless dialog button handler that only dismisses the dialog, so the single INSTANCE can be
 * shared by any number of dialogs.
 */
package app.inventory.ui;

import android.content.DialogInterface;

public final class PsmDismissListener implements DialogInterface.OnClickListener {
    public static final PsmDismissListener INSTANCE = new PsmDismissListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
    }
}
