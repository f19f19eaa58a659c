/*
 * Stateless dialog button listener that only dismisses the dialog; the shared INSTANCE serves
 * every caller.
 */
package app.inventory.ui;

import android.content.DialogInterface;

public final class AreaListDismissListener implements DialogInterface.OnClickListener {
    public static final AreaListDismissListener INSTANCE = new AreaListDismissListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
