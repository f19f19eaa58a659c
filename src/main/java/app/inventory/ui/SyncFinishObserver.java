/*
 * Observes a Boolean and reacts only to true: it starts a sync through SyncServiceV2 with false as
 * the second argument, then finishes the activity.
 */
package app.inventory.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.sync.SyncServiceV2;

public final class SyncFinishObserver implements Observer<Boolean> {
    public final InventoryPsmActivity activity;

    public SyncFinishObserver(final InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean o) {
        final Activity activity = this.activity;
        final Boolean flag = o;

        // Checking for null first avoids a NullPointerException when the Boolean is unboxed; null
        // and false do nothing.
        if (flag != null && flag) {
            SyncServiceV2.Companion.startSync(activity, false);
            activity.finish();
        }
    }
}
