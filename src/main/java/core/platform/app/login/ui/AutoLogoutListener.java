package core.platform.app.login.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.login.activity.LoginActivity;

/** OK after the password was reset: the saved password no longer holds, so the next login goes online. */
public final class AutoLogoutListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public AutoLogoutListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.prefs.remove("PASSWORD");
        activity.onlineCheckBox.setChecked(true);
    }
}
