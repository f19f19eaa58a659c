/*
 * Declares one inject method that receives a DraftDataActivity.
 */
package app.dashboard;

import com.peldato.pplus2.dashboard.activity.DraftDataActivity;

public interface DraftDataInjector {
    void inject(DraftDataActivity activity);
}
