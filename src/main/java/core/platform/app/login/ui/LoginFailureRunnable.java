/*
 * Clears the loading state before the error shows, then picks the text by the exception's type
 * alone.
 */
package core.platform.app.login.ui;

import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.peldato.pplus2.login.activity.LoginActivity;
import com.peldato.pplus2.migrated.R;

/** A failed online login, on the UI thread: the form comes back with the reason. */
public final class LoginFailureRunnable implements Runnable {
    public final LoginActivity activity;
    public final Exception exception;

    public LoginFailureRunnable(LoginActivity activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public void run() {
        activity.setLoading(false);
        // Only a NotAuthorizedException means wrong credentials; any other exception, or null,
        // falls to the unreachable-server text.
        if (exception instanceof NotAuthorizedException) {
            activity.showError(activity.getString(R.string.invalid_username_or_password));
        } else {
            activity.showError(activity.getString(R.string.cannot_connect_to_server));
        }
    }
}
