/*
 * Click listener that restarts the whole application from a CrashActivity, passing its stored
 * CustomActivityOnCrash config to the library's restart call.
 */
package app.crash.listener;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import android.view.View;

import com.peldato.pplus2.common.activity.CrashActivity;

import java.util.Objects;

public final class CrashActivityRestartListener implements View.OnClickListener {
    public final CrashActivity crashActivity;
    public final CaocConfig settings;

    public CrashActivityRestartListener(CrashActivity crashActivity, CaocConfig settings) {
        this.crashActivity = crashActivity;
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
        CrashActivity crashActivity = this.crashActivity;
        CaocConfig settings = this.settings;
        // The null check runs first, so a missing activity fails with NullPointerException before
        // the library is asked to relaunch the app with these settings.
        Objects.requireNonNull(crashActivity);
        CustomActivityOnCrash.restartApplication(crashActivity, settings);
    }
}
