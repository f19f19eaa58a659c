package core.platform.app.login.ui;

import android.view.View;

import com.peldato.pplus2.login.activity.LoginActivity;

/** The fingerprint icon: logs in with the saved password once the biometric prompt passes. */
public final class FingerprintClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public FingerprintClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showBiometricPrompt();
    }
}
