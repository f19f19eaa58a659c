/*
 * Contract for an object that receives a reference to the login activity.
 */
package core.platform.app.login.ui;

import com.peldato.pplus2.login.activity.LoginActivity;

public interface LoginActivityAttacher {
    void attach(LoginActivity loginActivity);
}
