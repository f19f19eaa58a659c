package app.location.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.UserMatrix;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cloud.LocationProvider;
import app.cloud.location.LocationPresenter;
import AppPreferences.PreferenceStore;
import app.model.Location2;
import app.utils.EntryPoints;
import app.attendance.state.AppVersion;

/**
 * The fused-location updates: a screen that starts the location updates (near expiry, from
 * MainActivity's drawer) starts LocationTracker; without Google Play services its connection fails
 * and the tracker reports it, and a fix the fused provider delivers reaches the app's location.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    @Before
    @After
    public void reset() throws Exception {
        AttendanceLogActivityTest.closeHolders();
        // LocationProvider keeps one instance per process: each test starts from none.
        java.lang.reflect.Field field = LocationProvider.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nearExpiryStartsTheTrackerWhoseFixesReachTheAppsLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        prefs.put("USER_ID", "7");
        prefs.put("USERNAME", "juan.store");
        prefs.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", AppVersion.V_6_13_1_2.getCode());
        EntryPoints.getDb(app).userMatrixDao().insertAll(Collections.singletonList(new UserMatrix(0, "device_near_expiry", "Near expiry", 1, 1, 1)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_near_expiry));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity) instanceof NearExpiryListFragment);

        // The screen started the updates: the tracker connects to Google Play services, which this
        // host lacks, so the connection fails and the tracker reports it.
        LocationPresenter updates = LocationProvider.getInstance(app).getLocationUpdates();
        await(() -> updates.tracker != null && updates.error != null);
        assertNotNull(updates.tracker);
        // It listens for the GPS setting changes.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION)));
        assertEquals(LocationTracker.LocationError.RETRIEVAL, updates.error);
        assertEquals("Could not connect to Google API.", updates.errorData.getValue());
        assertNull(updates.tracker.lastLocation);

        // A fix of the fused provider (the tracker's LocationListener): published, the error
        // cleared, and handed to the app's location client, which the screens read.
        Location fix = new Location("fused");
        fix.setLatitude(14.5547);
        fix.setLongitude(121.0244);
        fix.setTime(System.currentTimeMillis());
        fix.setMock(true);
        updates.tracker.onLocationChanged(fix);
        await(() -> LocationProvider.getLocation(app) != null && updates.locationData.getValue() != null);
        assertNull(updates.errorData.getValue());
        assertEquals(14.5547, updates.locationData.getValue().latitude, 1e-9);
        assertTrue(updates.tracker.fixWithinTimeout);
        Location2 location = LocationProvider.getLocation(app);
        assertEquals(14.5547, location.latitude, 1e-9);
        assertEquals(121.0244, location.longitude, 1e-9);
        assertTrue(location.isMocked);

        // The settings check answers that the location settings can't be changed here: the
        // tracker reports it, and the check counts as done.
        updates.tracker.locationCallback.onResult(new LocationSettingsResult(new Status(8502), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocationTracker.LocationError.GPSACCESSDENIEDSETTINGS, updates.error);
        assertEquals("Change location settings unavailable.", updates.errorData.getValue());
        assertFalse(updates.tracker.settingsEnabled);
        assertTrue(updates.tracker.settingsResolved);
    }
}
