/*
 * Passes each view click straight to the near-expiry activity's submit method, and keeps no state
 * besides the activity reference.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

public final class NearExpiryClickListener implements View.OnClickListener {
    public final NearExpiryTransactionActivity activity;

    public NearExpiryClickListener(NearExpiryTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submit();
    }
}
