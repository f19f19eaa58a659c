package core.platform.app.login.ui;

import android.view.View;

import com.peldato.pplus2.login.activity.LoginActivity;

/** The login button: checks the fields and signs in. */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.attemptLogin();
    }
}
