/*
 * Component contract that injects dependencies into a CrashActivity instance.
 */
package app.crash.listener;

import com.peldato.pplus2.common.activity.CrashActivity;

public interface CrashActivityInjector {

     void inject(CrashActivity crashActivity);
}
