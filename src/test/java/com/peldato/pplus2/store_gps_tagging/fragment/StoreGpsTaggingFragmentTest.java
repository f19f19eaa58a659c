/*
 * A Robolectric test of tagging a store's location end to end. It seeds an untagged and a tagged
 * store and a user matrix row, grants fine location and fakes a last-known GPS fix. It then drives
 * the fragment through the store picker, a camera result and save. The checks cover the saved tag,
 * the store's new latitude, the photo attachment, the started sync service and the cleared form.
 * Finally it runs the poster on its own thread against the local backend, whose URL comes from
 * BackendServer.start().
 */
package com.peldato.pplus2.store_gps_tagging.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.StoreGpsTagging;
import com.peldato.data.cache.room.model.UserMatrix;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.store_gps_tagging.activity.SelectStoreTaggingActivity;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import app.attendance.model.AttendanceAttachment;
import app.attendance.model.Store;
import app.cache.upload.GpsTaggingPoster;
import app.sync.task.locator.ApiClientFactory;
import app.utils.EntryPoints;
import backend.BackendServer;

/**
 * Store GPS tagging from its screen: the picker lists only untagged stores for a user who may not
 * re-tag, the picked store is saved with the device's location and its photo's attachment, and a sync starts; the sync's poster
 * then hands the tag to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreGpsTaggingFragmentTest {

    /**
     * Uses the one latitude argument for both latitude and longitude. A null gives a store with no
     * location, which is the kind the picker offers to a user who may not re-tag.
     */
    private static Store store(long id, String name, Double latitude) {
        Store store = new Store();
        store.setId(id);
        store.setName(name);
        store.setLocation("Main St");
        store.setLatitude(latitude);
        store.setLongitude(latitude);
        store.setStatus(1);
        store.setStoreStatus(1);
        return store;
    }

    @Test
    public void picksAnUntaggedStoreSavesItsLocationAndPostsTheTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest.forgetFormsDatabase();
        // Both URL preferences point at the local backend. The factory's cached instance is
        // cleared so a client is not taken over from an earlier test.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        ApiClientFactory.setInstance(null);
        EntryPoints.getPrefs(app).put(PplusDb.PASSWORD_KEY, "key");
        // User 7 is later expected as the saved tag's user id.
        EntryPoints.getPrefs(app).put("USER_ID", "7");
        PplusDb db = EntryPoints.getDb(app);
        db.storeDao().insertStore(store(5L, "Corner Mart", null));
        db.storeDao().insertStore(store(6L, "Tagged Mart", 10.0));
        // May view the module, may not update: only stores without a location are offered.
        db.userMatrixDao().insertAll(Collections.singletonList(new UserMatrix(0, "device_store_gps_tagging", "Store Gps Tagging", 1, 0, 1)));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix's latitude 14.55 must show up both in the saved tag and on store 5 afterwards.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(14.55);
        fix.setLongitude(121.02);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StoreGpsTaggingFragment fragment = new StoreGpsTaggingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.mBinding.storeName.performClick();

        ShadowActivity.IntentForResult pick = Shadows.shadowOf(host).getNextStartedActivityForResult();
        // The picker is built from the very intent the fragment sent, so it sees the same extras.
        ActivityController<SelectStoreTaggingActivity> picker = Robolectric.buildActivity(SelectStoreTaggingActivity.class, pick.intent).setup();
        RecyclerView list = picker.get().findViewById(R.id.recyclerSelectItem);
        // Up to 2400 rounds of 20 ms. Each round idles the main looper and measures and lays out
        // the list at 480×800, because RecyclerView only creates view holders during layout. The
        // loop stops once the adapter has items and the first holder exists.
        for (int i = 0; i < 2400 && (list.getAdapter().getItemCount() == 0 || list.findViewHolderForAdapterPosition(0) == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        // Only Corner Mart: Tagged Mart has latitude 10.0 and is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker's own result intent goes back through the host to the fragment's pending
        // request.
        Shadows.shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(picker.get()).getResultIntent());
        assertEquals("Corner Mart", fragment.mBinding.storeName.getText().toString());

        // A photo from the camera goes with the tag.
        fragment.mBinding.photo.performClick();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(host).getNextStartedActivityForResult();
        // The test plays the camera. It writes a 4×4 JPEG into the cache's storeTagging/files and
        // answers with just its filename. The fragment loads the image from there, which the width
        // check of 4 confirms.
        File shot = new File(new File(app.getCacheDir(), "storeTagging/files"), "gps_1.jpg");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("resultFilename", "gps_1.jpg"));
        assertEquals(4, ((BitmapDrawable) fragment.mBinding.photo.getDrawable()).getBitmap().getWidth());

        fragment.mBinding.remarks.setText("front door");
        fragment.mBinding.save.performClick();
        // Lets work the save posted to the main thread run before the database checks.
        ShadowLooper.idleMainLooper();

        List<StoreGpsTagging> saved = db.gpsTaggingDao().getByWeek(10);
        assertEquals(1, saved.size());
        assertEquals(5L, saved.get(0).getStoreId());
        assertEquals(7L, saved.get(0).getUserId());
        assertEquals(14.55, saved.get(0).getLatitude(), 1e-9);
        assertEquals("front door", saved.get(0).getRemarks());
        assertEquals(14.55, db.storeDao().getStoreById(5L).getLatitude(), 1e-9);
        AttendanceAttachment photo = null;
        // The attachment is found by matching its entry id to the saved tag's id. If none matches,
        // photo stays null and the next assertion throws.
        for (AttendanceAttachment attachment : db.transactionDao().getAllTransactions()) {
            if (attachment.getEntryId() == saved.get(0).getId()) photo = attachment;
        }
        assertEquals("gps_1.jpg", photo.getFilename());
        // The photo must now also exist under the files directory, not only the cache directory
        // the test wrote it to.
        assertTrue(new File(new File(app.getFilesDir(), "storeTagging/files"), "gps_1.jpg").exists());
        assertEquals(SyncServiceV2.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The screen is ready for the next store.
        assertEquals(-1L, fragment.mSelectedStoreId);
        assertEquals("", fragment.mBinding.storeName.getText().toString());

        // Counting first keeps rows left by other tests from affecting the +1 check.
        int before = BackendServer.rows("txn_gps_tagging").size();
        // The poster runs on a separate single thread and get() blocks until refresh returns. True
        // means the tag was posted.
        boolean posted = Executors.newSingleThreadExecutor().submit(() -> new GpsTaggingPoster(app, db, "token", 0, saved).refresh(app)).get();
        assertEquals(true, posted);
        List<JsonObject> held = BackendServer.rows("txn_gps_tagging");
        assertEquals(before + 1, held.size());
        assertEquals(5L, held.get(held.size() - 1).get("store_id").getAsLong());
        // Once posted, the tag no longer appears in the local query.
        assertEquals(0, db.gpsTaggingDao().getByWeek(10).size());
    }
}
