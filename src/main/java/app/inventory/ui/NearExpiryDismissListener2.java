package app.inventory.ui;

import android.content.DialogInterface;

public final class NearExpiryDismissListener2 implements DialogInterface.OnClickListener {
    /**
     * Stateless singleton whose button only closes its dialog.
     */
    public static final NearExpiryDismissListener2 INSTANCE = new NearExpiryDismissListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
