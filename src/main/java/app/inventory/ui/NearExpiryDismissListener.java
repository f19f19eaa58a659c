/*
 * Shared stateless dialog handler whose only effect is to dismiss the dialog that was clicked.
 */
package app.inventory.ui;

import android.content.DialogInterface;

public final class NearExpiryDismissListener implements DialogInterface.OnClickListener {
    public static final NearExpiryDismissListener INSTANCE = new NearExpiryDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
