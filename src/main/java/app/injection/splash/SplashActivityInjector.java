/*
 * Declares one void method taking a SplashActivity, the hook for injecting it.
 */
package app.injection.splash;

import com.peldato.pplus2.main.splash.SplashActivity;

public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity activity);
}
