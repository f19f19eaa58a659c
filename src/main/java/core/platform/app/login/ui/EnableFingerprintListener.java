/*
 * On the dialog's OK, builds a BiometricPrompt that reports to BiometricLoginCallback on the main
 * thread, keeps it and its PromptInfo on the activity and shows it at once.
 */
package core.platform.app.login.ui;

import android.content.DialogInterface;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.peldato.pplus2.login.activity.LoginActivity;


/** "Yes" to fingerprint login: a passed prompt turns it on and logs in. */
public final class EnableFingerprintListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public EnableFingerprintListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.biometricPrompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), new BiometricLoginCallback(activity));
        // A negative button text is needed when device credentials are not allowed; with
        // confirmation off, a passive biometric such as a face passes without another tap.
        activity.promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login")
                .setSubtitle("Log in using your biometric credential")
                .setNegativeButtonText("Use password instead")
                .setConfirmationRequired(false)
                .build();
        activity.biometricPrompt.authenticate(activity.promptInfo);
    }
}
