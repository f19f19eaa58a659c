/*
 * Retry button for the reference error dialog: it dismisses the dialog, clears the error and opens
 * reference number entry.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmRefNumberRetryListener implements DialogInterface.OnClickListener {
    public final InventoryPsmActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clearing the error to null means a later delivery of the value does not show the same
        // error again.
        activity.viewModel.errorLiveData.setValue(null);
        activity.openReferenceNumbers();
    }

    public PsmRefNumberRetryListener(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}
