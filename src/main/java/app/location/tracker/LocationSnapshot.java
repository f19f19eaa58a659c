package app.location.tracker;

import java.util.Date;

/**
 * The newest fix LocationTracker received: position, whether a mock provider gave it, and when it
 * arrived.
 */
public class LocationSnapshot {
    public final double latitude;
    public final double longitude;
    public final boolean mocked;
    public final Date date;

    public LocationSnapshot(double latitude, double longitude, boolean mocked, Date date) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.mocked = mocked;
        this.date = date;
    }
}
