package com.peldato.pplus2.attendance.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.sync.SyncServiceV2;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import backend.BackendServer;

/**
 * A time in that the sync posted comes back in the next sync's download onto its own row (matched by its
 * server id) and is not posted again: after two syncs the stand-in and the app each hold it once.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeInResyncTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static long value(PplusDb db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private static void sync(Application app) throws Exception {
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
    }

    @Test
    public void aPostedTimeInIsHeldOnceAfterTheNextSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        PplusDb db = LeaveScreensTest.signIn(app);
        AttendanceLogActivityTest.scheduleToday(db);
        sync(app);
        int held = BackendServer.rows("txn_attendance_in").size();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(14.5547);
        here.setLongitude(121.0244);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);

        AttendanceLogActivity timeIn = Robolectric.buildActivity(AttendanceLogActivity.class).setup().get();
        settle();
        timeIn.buttonLogAttendance.performClick();
        Intent picker = shadowOf(timeIn).getNextStartedActivity();
        shadowOf(timeIn).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("store", 101L));
        settle();
        timeIn.buttonLogAttendance.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        long in = value(db, "SELECT MAX(id) FROM txn_attendance_in");

        sync(app);
        sync(app);

        assertEquals(held + 1, BackendServer.rows("txn_attendance_in").size());
        JsonObject posted = BackendServer.rows("txn_attendance_in").get(held);
        assertEquals(in, posted.get("local_id").getAsLong());
        assertEquals(held + 1, value(db, "SELECT COUNT(*) FROM txn_attendance_in"));
        assertEquals(posted.get("id").getAsLong(), value(db, "SELECT host_id FROM txn_attendance_in WHERE id = " + in));
        assertEquals(0, value(db, "SELECT COUNT(*) FROM txn_attendance_in WHERE new_entry = 1"));
    }
}
