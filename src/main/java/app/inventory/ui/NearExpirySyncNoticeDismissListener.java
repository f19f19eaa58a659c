/*
 * Shared, stateless button listener for the sync notice dialog; clicking only dismisses the
 * dialog.
 */
package app.inventory.ui;

import android.content.DialogInterface;

public final class NearExpirySyncNoticeDismissListener implements DialogInterface.OnClickListener {
    public static final NearExpirySyncNoticeDismissListener INSTANCE = new NearExpirySyncNoticeDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
