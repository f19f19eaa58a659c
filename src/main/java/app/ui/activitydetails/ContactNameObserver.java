package app.ui.activitydetails;

import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;

import app.model.Location2;
import r1.v.h0;

public final class ContactNameObserver implements h0 {
    public final SetActivityDetailsActivity activity;

    public ContactNameObserver(SetActivityDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * A null value leaves locationName unchanged.
     */
    @Override
    public final void a(Object o) {
        Location2 location = (Location2) o;
        // Falls back to the coordinates when no address is known
        if (location != null && (activity.locationName = location.address) == null) {
            // Latitude and longitude joined by one space.
            activity.locationName = location.latitude + " " + location.longitude;
        }
    }
}
