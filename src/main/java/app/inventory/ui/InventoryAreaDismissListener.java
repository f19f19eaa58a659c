/*
 * Shared, stateless dialog button listener that only dismisses the dialog it was clicked in; every
 * caller reuses INSTANCE.
 */
package app.inventory.ui;

import android.content.DialogInterface;

public final class InventoryAreaDismissListener implements DialogInterface.OnClickListener {
    public static final InventoryAreaDismissListener INSTANCE = new InventoryAreaDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
