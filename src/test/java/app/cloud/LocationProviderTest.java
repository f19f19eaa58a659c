/*
 * Grants location permission, starts LocationProvider's updates and feeds fixes through the shadow
 * LocationManager. A fix 20 minutes old must leave getLocation null while getLastLocation still
 * returns it. A fix stamped now must be returned by getLocation with its own coordinates.
 */
package app.cloud;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location the app stamps on its records: the device's newest fix, fresh within the validity. */
@RunWith(RobolectricTestRunner.class)
public class LocationProviderTest {

    /** The provider is one per process; an earlier test's instance holds that test's application. */
    @Before
    public void forgetEarlierInstance() throws Exception {
        // Without this reset, a later test would get the earlier test's instance, bound to an
        // application that is no longer current.
        java.lang.reflect.Field instance = LocationProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aStaleFixIsOnlyTheLastLocationAFreshOneIsServed() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before starting, so the provider can register for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        LocationProvider.startLocationUpdates(app);
        assertTrue(LocationProvider.getInstance(app).getClient().getRunning());

        Location old = new Location(LocationManager.GPS_PROVIDER);
        old.setLatitude(14.0);
        old.setLongitude(121.0);
        // Twenty minutes in milliseconds (20 × 60,000), old enough that getLocation rejects the
        // fix.
        old.setTime(System.currentTimeMillis() - 20 * 60_000L);
        shadowOf(manager).simulateLocation(old);
        // Running the main looper's queue delivers the simulated fix to the provider's listener
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The stale fix is not served as current, but it still becomes the last known location.
        assertNull(LocationProvider.getLocation(app));
        assertEquals(14.0, LocationProvider.getLastLocation(app).latitude, 1e-9);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(14.5547);
        fix.setLongitude(121.0244);
        // Stamped with the current time, so this fix falls within the validity window.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        Location2 current = LocationProvider.getLocation(app);
        assertNotNull(current);
        assertEquals(14.5547, current.latitude, 1e-9);
        assertEquals(121.0244, current.longitude, 1e-9);
    }
}
