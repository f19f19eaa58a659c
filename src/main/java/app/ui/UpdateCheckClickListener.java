/*
 * Click handler that starts an in-app update flow with the update info cached on the main
 * activity. It does nothing when UpdateInfoObserver has not stored the info yet, or when the
 * cached availability does not match the code checked here.
 */
package app.ui;

import android.content.IntentSender;
import android.view.View;

import com.peldato.pplus2.main.MainActivity;

public final class UpdateCheckClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateCheckClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = mainActivity.updateManager;
        // A null value means no update info has arrived yet, and the click is ignored.
        if (updateInfo != null && updateInfo.updateAvailability() == 2) {
            try {
                com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(mainActivity).startUpdateFlowForResult(mainActivity.updateManager, 1, mainActivity, 3);
            } catch (IntentSender.SendIntentException e) {
                // If the update intent cannot be sent, the error is logged and the click ends
                // without further action.
                timber.log.Timber.e(e, "Unable to check for updates", new Object[0]);
            }
        }
    }
}
