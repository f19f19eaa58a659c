/*
 * A single-method callback that is handed the details screen so it can apply changes to it.
 */
package app.ui.activitydetails;

import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;

public interface ActivityDetailsCallback {
    void applyTo(SetActivityDetailsActivity activity);
}
