/*
 * Stateless dialog listener that only closes the dialog; one shared INSTANCE is reused wherever it
 * is needed.
 */
package app.inventory.ui;

import android.content.DialogInterface;

public final class PsmNewItemsDismissListener implements DialogInterface.OnClickListener {
    public static final PsmNewItemsDismissListener INSTANCE = new PsmNewItemsDismissListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
