package app.cloud.location;

import java.util.Date;

/**
 * A fix as LocationPresenter publishes it: position, mock flag and the time it arrived.
 */
public class LocationFix {
    public final double latitude;
    public final double longitude;
    public final boolean mocked;
    public final Date date;

    public LocationFix(double latitude, double longitude, boolean mocked, Date date) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.mocked = mocked;
        this.date = date;
    }
}
