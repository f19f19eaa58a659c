package core.platform.app.login.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.login.activity.LoginActivity;

/** OK on a dialog that asks for an online login: the next login goes online. */
public final class OfflineLoginDisabledListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public OfflineLoginDisabledListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onlineCheckBox.setChecked(true);
    }
}
