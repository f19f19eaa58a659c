/*
 * Declares one inject method that receives an UnsentDataActivity.
 */
package app.dashboard;

import com.peldato.pplus2.dashboard.activity.UnsentDataActivity;

public interface UnsentDataInjector {
    void inject(UnsentDataActivity activity);
}
