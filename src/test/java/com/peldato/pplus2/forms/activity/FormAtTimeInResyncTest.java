/*
 * Checks that a form sent after a time in reaches the backend exactly once, even though later
 * syncs bring its entry back down. The test times in at store 101 with a simulated GPS fix and
 * confirms the dialog, then fills and sends the store's form against that time-in id. It then
 * syncs three times and counts the backend rows carrying the entry's transaction code. settle,
 * sync, value and posted are the helpers used for waiting, syncing and reading the local and
 * backend tables.
 */
package com.peldato.pplus2.forms.activity;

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
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import app.form.ui.ChoiceViewFactory;
import backend.BackendServer;

/**
 * A form filled and sent at a store after the time in (so its entry carries the time in) is posted once: the
 * next syncs download it back (the forms download marks an entry with a time in as new) and do not post it again.
 */
@RunWith(RobolectricTestRunner.class)
public class FormAtTimeInResyncTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static long value(PplusDb db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            // Returns the first column of the first row, or -1 when the query gives no row.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    private static void settle() throws InterruptedException {
        // Twenty steps of 100 ms of looper time with 30 ms of real sleep each give 2 s of looper
        // time and about 0.6 s of real time for background work to post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private static void sync(Application app) throws Exception {
        // startSync is called before LeaveScreensTest.sync on every pass.
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
    }

    private static long posted(String code) {
        // Counts the backend's form transactions carrying this code; the test needs exactly one
        // after every sync.
        return BackendServer.rows("txn_form_transaction").stream().filter(row -> code.equals(row.get("transactionCode").getAsString())).count();
    }

    @Test
    public void aFormSentAfterTimeInIsPostedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // syncedForms signs in and syncs the forms, and only its database is used here.
        PplusDb db = FormsFromSyncTest.syncedForms(app).db;
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(14.5547);
        here.setLongitude(121.0244);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        // Both clocks of the fix are stamped with now, so it is taken as current.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);

        // time in at store 101
        AttendanceLogActivity timeIn = Robolectric.buildActivity(AttendanceLogActivity.class).setup().get();
        settle();
        // The first press opens the store picker, the result selects store 101, and the second
        // press leads to the confirmation dialog accepted below.
        timeIn.buttonLogAttendance.performClick();
        Intent picker = shadowOf(timeIn).getNextStartedActivity();
        shadowOf(timeIn).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("store", 101L));
        settle();
        timeIn.buttonLogAttendance.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The highest time-in id is taken as the time in just written, and the form is filed
        // against it.
        long in = value(db, "SELECT MAX(id) FROM txn_attendance_in");

        // the store's form, filled and sent on that time in
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FormsActivity form = Robolectric.buildActivity(FormsActivity.class,
                FormsActivity.createSelectIntent(app, FormsFromSyncTest.FORM_ID, false, in, false)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) ChoiceViewFactory.checkViews.get(FormsFromSyncTest.NAME_ITEM)).setText("Ana Cruz");
        ((EditText) ChoiceViewFactory.checkViews.get(FormsFromSyncTest.COUNT_ITEM)).setText("12");
        form.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String code = form.transactionCode;
        // The saved entry must carry the time-in id, which is the condition under which the forms
        // download marks the entry as new.
        assertEquals(in, value(db, "SELECT attendance_in_id FROM txn_form_transaction WHERE transaction_code = '" + code + "'"));
        sync(app);
        // The first sync posts the entry once.
        assertEquals(1, posted(code));

        sync(app);
        sync(app);

        // Two more syncs have downloaded the entry back and still posted nothing new for this
        // code.
        assertEquals(1, posted(code));
        // No local entry is left both marked new and queued for sending, which is what would make
        // a later sync post it again.
        assertEquals(0, value(db, "SELECT COUNT(*) FROM txn_form_transaction WHERE new_entry = 1 AND for_sending = 1"));
    }
}
