package app.inventory.ui;

import android.content.DialogInterface;

public final class PsmDismissListener2 implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance; any button click only dismisses the dialog.
     */
    public static final PsmDismissListener2 INSTANCE = new PsmDismissListener2();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
