/*
 * Stateless button handler that only dismisses its dialog; one static instance is shared, for
 * example by NearExpiryResultRunnable's cancel button.
 */
package app.inventory.compliance;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
