/*
 * Dialog button handler that starts a sync through SyncServiceV2, with the main activity as
 * context, whichever button index it receives.
 */
package app.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.sync.SyncServiceV2;

import java.util.Objects;

public final class SyncDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public SyncDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // The false argument is fixed here, so every click starts the sync the same way.
        SyncServiceV2.Companion.startSync(mainActivity, false);
    }
}
