/*
 * Stateless handler for the sync notice's button: a click only dismisses the dialog, so the shared
 * INSTANCE can serve every such dialog.
 */
package app.inventory.ui;

import android.content.DialogInterface;

public final class PsmSyncNoticeDismissListener implements DialogInterface.OnClickListener {
    public static final PsmSyncNoticeDismissListener INSTANCE = new PsmSyncNoticeDismissListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
    }
}
