package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.AutoTimeOutActivity;

/**
 * Injection entry point for AutoTimeOutActivity.
 */
public interface AutoTimeOutInjector {
    void inject(AutoTimeOutActivity autoTimeOutActivity);
}
