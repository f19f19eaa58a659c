/*
 * On a dialog click, closes the dialog, asks SyncServiceV2 to start a sync with the activity as
 * context, then finishes the near-expiry activity.
 */
package app.inventory.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;
import com.peldato.pplus2.sync.SyncServiceV2;

public final class NearExpirySyncListener implements DialogInterface.OnClickListener {
    public final NearExpiryTransactionActivity activity;

    public NearExpirySyncListener(NearExpiryTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        dialogInterface.dismiss();
        SyncServiceV2.Companion.startSync(activity, false);
        // Runs after startSync returns, and no result is set before the activity finishes.
        activity.finish();
    }
}
