/*
 * Handles the change-request button. Instead of opening the change screen directly, it disables
 * the button, records the fragment's sync trigger and starts a sync, with a toast explaining the
 * wait.
 */
package app.dayoff.main;

import android.view.View;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.dayoff.fragment.DayoffMainFragment;
import com.peldato.pplus2.sync.SyncServiceV2;

public final class ChangeRequestClickListener implements View.OnClickListener {

    public final DayoffMainFragment fragment;

    public ChangeRequestClickListener(DayoffMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The button is disabled first, so repeated taps cannot start further syncs until it is
        // enabled again.
        fragment.changeButton.setEnabled(false);
        // The sync is the change request's (trigger 4): once it completes, the change screen opens.
        fragment.syncTrigger = 4;
        SyncServiceV2.Companion.startSync(fragment.componentContext, false);
        AppUtilsKt.showShortToast(fragment.getContext(), "Sync is required before requesting dayoff change");
    }
}
