package core.platform.app.login.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.login.activity.LoginActivity;

/** OK on a refusal only a supervisor can lift: the app closes. */
public final class NoDeviceAccessListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public NoDeviceAccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
