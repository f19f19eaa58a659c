/*
 * Handles splash-screen dialog buttons: id 0 starts the login activity from
 * LoginActivity.createIntent, and id 1 runs the activity's permission check again. The which
 * argument is ignored, and any other id throws NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldato.pplus2.login.activity.LoginActivity;
import com.peldato.pplus2.main.splash.SplashActivity;

import java.util.Objects;

/**
 * Dialog button handler for the splash screen; {@code id} selects the action.
 */
public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public SplashDialogClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.id;
        Object owner = this.target;
        if (i2 == 0) {
            SplashActivity splashActivity = (SplashActivity) owner;
            String[] permissions = SplashActivity.PERMISSIONS;
            Objects.requireNonNull(splashActivity);
            // Only starts login; this handler neither finishes the splash activity nor dismisses
            // the dialog itself.
            splashActivity.startActivity(LoginActivity.createIntent(splashActivity));
        } else if (i2 == 1) {
            SplashActivity splashActivity2 = (SplashActivity) owner;
            String[] permissions2 = SplashActivity.PERMISSIONS;
            // Runs the check again, and the dialog is not dismissed by this handler.
            splashActivity2.checkPermissions();
        } else {
            throw null;
        }
    }
}
