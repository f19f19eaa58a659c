package com.peldato.pplus2.sync;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.ui.AppUtilsKt;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sync now: the pipeline runs against the backend stand-in and fills the database from its data file. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceV2Test {

    private static long count(SyncServiceV2 service, String table) {
        try (Cursor cursor = service.db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void syncDownloadsTheBackendsTablesAndPostsTheSyncDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).commit();
        AppUtilsKt.getPreferences(app).put("USERNAME", "juan.store").put("PASSWORD", "Store#2024");

        SyncServiceV2 service = Robolectric.buildService(SyncServiceV2.class).create().get();
        service.onStartCommand(null, 0, 1);
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60);
        while (SyncServiceV2.isRunning() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        assertFalse(SyncServiceV2.isRunning());
        assertEquals(2, count(service, "app_store"));
        assertEquals(3, count(service, "app_reason"));
        assertTrue(BackendServer.received().stream().anyMatch(r -> r.path.equals("v2/last-sync-date")));
        assertEquals(1L, service.preferences.getLong("app_store", 0L));
    }
}
