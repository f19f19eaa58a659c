/*
 * Keeps the details screen's filePrefix in step with observed location updates, using the address
 * or, when there is none, the coordinates.
 */
package app.ui.activitydetails;

import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;

import app.model.Location2;
import androidx.lifecycle.Observer;

public final class ContactNameObserver implements Observer {
    public final SetActivityDetailsActivity activity;

    public ContactNameObserver(SetActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Location2 location = (Location2) o;
        // Falls back to the coordinates when no address is known
        if (location != null && (activity.filePrefix = location.address) == null) {
            activity.filePrefix = location.latitude + " " + location.longitude;
        }
    }
}
