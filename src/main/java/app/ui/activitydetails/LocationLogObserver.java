/*
 * A shared, stateless observer that writes a debug log line on each location change and ignores
 * the value itself.
 */
package app.ui.activitydetails;

import androidx.lifecycle.Observer;

public final class LocationLogObserver implements Observer {
    public static final LocationLogObserver INSTANCE = new LocationLogObserver();

    @Override
    public final void onChanged(Object o) {
        timber.log.Timber.d("Location updated", new Object[0]);
    }
}
