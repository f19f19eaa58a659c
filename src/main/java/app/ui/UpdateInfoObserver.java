/*
 * Receives update info from a successful update check. It caches the info on the main activity for
 * UpdateCheckClickListener and shows the update banner only when an update is available.
 */
package app.ui;

import android.view.View;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.peldato.pplus2.main.MainActivity;

public final class UpdateInfoObserver implements com.google.android.gms.tasks.OnSuccessListener<Object> {
    public final MainActivity activity;

    public UpdateInfoObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity mainActivity = this.activity;
        com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
        // The info is cached before the check, so later clicks use it whatever the availability.
        mainActivity.updateManager = updateInfo;
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            mainActivity.updateBanner.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the banner's layout space, unlike INVISIBLE.
            mainActivity.updateBanner.setVisibility(View.GONE);
        }
    }
}
