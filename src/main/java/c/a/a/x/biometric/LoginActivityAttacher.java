package c.a.a.x.biometric;

import com.peldato.pplus2.login.activity.LoginActivity;

public interface LoginActivityAttacher {
    void attach(LoginActivity loginActivity);
}
