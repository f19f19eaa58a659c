package app.cloud.location;

import android.location.Location;
import android.os.Build;

import app.cloud.LocationProvider;

/**
 * Hands the presenter's newest fix to the app's location client (LocationProvider), which the
 * attendance, inventory and forms screens read. LocationTracker runs it off the main thread.
 */
public class LocationUpdateTask implements Runnable {
    public final LocationPresenter presenter;

    public LocationUpdateTask(LocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        LocationFix fix = presenter.location;
        if (fix == null) {
            return;
        }
        Location location = new Location("fused");
        location.setLatitude(fix.latitude);
        location.setLongitude(fix.longitude);
        location.setTime(fix.date.getTime());
        if (Build.VERSION.SDK_INT >= 31) {
            location.setMock(fix.mocked);
        }
        LocationProvider.getInstance(presenter.context).getClient().onLocationChanged(location);
    }
}
