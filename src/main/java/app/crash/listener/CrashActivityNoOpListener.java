/*
 * Click listener tied to a CrashActivity whose click handler only checks that the stored activity
 * reference is non-null and takes no other action.
 */
package app.crash.listener;

import android.view.View;

import com.peldato.pplus2.common.activity.CrashActivity;

import java.util.Objects;

public final class CrashActivityNoOpListener implements View.OnClickListener {
    public final CrashActivity crashActivity;

    public CrashActivityNoOpListener(CrashActivity crashActivity) {
        this.crashActivity = crashActivity;
    }

    @Override
    public final void onClick(View v) {
        CrashActivity crashActivity = this.crashActivity;
        // With a null activity passed to the constructor, every click throws NullPointerException
        // here.
        Objects.requireNonNull(crashActivity);
    }
}
