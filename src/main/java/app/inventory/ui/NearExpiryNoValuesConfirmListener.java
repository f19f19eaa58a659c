/*
 * Dialog button listener that dismisses the dialog and then calls the activity's onConfirmed, so
 * the confirmation runs after the dialog is gone.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

public final class NearExpiryNoValuesConfirmListener implements DialogInterface.OnClickListener {
    public final NearExpiryTransactionActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onConfirmed();
    }

    public NearExpiryNoValuesConfirmListener(NearExpiryTransactionActivity activity) {
        this.activity = activity;
    }
}
