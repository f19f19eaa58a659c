/*
 * Handles biometric prompt outcomes for the login screen. On success it records that fingerprint
 * login is in use and, when a password is stored, fills the password field and starts login.
 * Unexpected errors are shown to the user and logged.
 */
package core.platform.app.login.ui;

import androidx.biometric.BiometricPrompt;

import com.peldato.pplus2.login.activity.LoginActivity;

import app.ui.AppUtilsKt;

public class BiometricLoginCallback extends BiometricPrompt.AuthenticationCallback {
    public final LoginActivity activity;

    public BiometricLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // User cancellation, the negative button and system cancellation end silently; any other
        // error code shows a toast and is logged.
        if (errorCode != BiometricPrompt.ERROR_USER_CANCELED
                && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON
                && errorCode != BiometricPrompt.ERROR_CANCELED) {
            AppUtilsKt.showShortToast(activity,"Something went wrong. Please enter your password to login");
            timber.log.Timber.e(errString.toString(), new Object[0]);
        }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // The flag is saved even when no password is stored, in which case login is not attempted.
        activity.prefs.put("USE_FINGERPRINT", Boolean.TRUE);
        if(activity.prefs.getString("PASSWORD")!=null) {
            activity.passwordField.setText(activity.prefs.getString("PASSWORD"));
            // The password field is filled first, so attemptLogin reads the stored password from
            // it.
            activity.attemptLogin();
        }
    }

    /**
     * A rejected biometric attempt triggers no action here.
     */
    @Override
    public void onAuthenticationFailed() {

    }
}
