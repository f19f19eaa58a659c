package com.peldato.pplus2.store_gps_tagging.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.StoreGpsTagging;
import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.utils.EntryPoints;

/**
 * A store picked on the GPS tagging screen is saved with the device's location.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreGpsTaggingFragmentTest {

    @Test
    public void savesTheTagWithTheCurrentLocation() {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = EntryPoints.getDb(app);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(14.55);
        fix.setLongitude(121.02);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StoreGpsTaggingFragment fragment = new StoreGpsTaggingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("store", 5L));
        fragment.mBinding.remarks.setText("front door");
        fragment.mBinding.save.performClick();
        ShadowLooper.idleMainLooper();

        List<StoreGpsTagging> saved = db.gpsTaggingDao().getByWeek(10);
        assertEquals(1, saved.size());
        assertEquals(5L, saved.get(0).getStoreId());
        assertEquals(14.55, saved.get(0).getLatitude(), 1e-9);
        assertEquals("front door", saved.get(0).getRemarks());
        // The screen is ready for the next store.
        assertEquals(-1L, fragment.mSelectedStoreId);
    }
}
