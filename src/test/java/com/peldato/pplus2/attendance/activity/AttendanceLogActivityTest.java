package com.peldato.pplus2.attendance.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.camera.CameraActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.peldato.data.cache.room.model.SettingEntity;
import app.attendance.model.AttendanceIn;
import app.attendance.model.AttendanceOut;
import app.attendance.model.Schedule;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.robolectric.shadows.ShadowToast;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import app.cloud.SignInUserCoroutineKt;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import app.sync.task.locator.ApiClientFactory;
import backend.BackendServer;

/**
 * Time in and time out at a store the app's sync brought from the backend stand-in: each writes its
 * row with the store and the location, the time in with the camera's photo shown on the screen, and
 * the next sync posts them to the stand-in and uploads the photo to the S3 stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceLogActivityTest {

    private static long value(PplusDb db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    private static void sync(Application app) throws InterruptedException {
        while (shadowOf(app).getNextStartedService() != null) { }
        for (int i = 0; i < 2400 && SyncServiceV2.isRunning(); i++) {
            Thread.sleep(50);
        }
        SyncServiceV2.startSync(app);
        Robolectric.buildService(SyncServiceV2.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 2400 && SyncServiceV2.isRunning(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Taps the screen's log button and answers Yes to its confirmation. */
    private static void logAndConfirm(AttendanceLogActivity activity) throws InterruptedException {
        activity.buttonLogAttendance.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }

    /** The signed-in user's databases stay open in their holders: closed, so the next test starts empty. */
    @Before
    @After
    public void closeDatabases() throws Exception {
        closeHolders();
    }

    /**
     * Closes PplusDb's and InventoryModuleDatabase's held instances and empties their holders, and puts the backend
     * stand-in back to its data file (rows posted by one test would otherwise come back on every later test's sync).
     */
    public static void closeHolders() throws Exception {
        BackendServer.reset();
        for (Class<?> type : new Class<?>[]{PplusDb.class, InventoryModuleDatabase.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            Object db = field.get(null);
            if (db != null) ((androidx.room.RoomDatabase) db).close();
            field.set(null, null);
        }
        // The location client is one per application (it reads that application's LocationManager): the next test's gets its own.
        java.lang.reflect.Field location = app.cloud.LocationProvider.class.getDeclaredField("instance");
        location.setAccessible(true);
        location.set(null, null);
        // The file provider keeps the folders of the first application it served: the next test's are its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        forgetFormsDatabase();
    }

    /** The forms database, its tables and the preferences it reads are one per process: the next test's application opens its own. */
    public static void forgetFormsDatabase() throws Exception {
        for (Class<?> type : new Class<?>[]{app.pdf.AppPreferences.class, app.database.AppDatabase.class, app.database.DatabaseHelper.class,
                app.core.forms.data.source.DataLayer.class}) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !java.lang.reflect.Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * Today's schedule, all day (until the sync brings the user's app_schedule down from the
     * stand-in): the time in's checks ask for one.
     */
    public static void scheduleToday(PplusDb db) {
        db.attendanceDao().updateTimeEntries(Collections.singletonList(new Schedule(1, "2020-01-01", "00:00:00", "23:59:59",
                7, 1, "2020-01-01 00:00:00", "2020-01-01 00:00:00", "admin", 1)));
    }

    /** Signs in, syncs and stands the device at the synced store 101 (Makati Central). */
    private static void signInAtTheStore(Application app) throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        ApiClientFactory.setInstance(null);
        SignInUserCoroutineKt.signInUser(app, "juan.store", "Store#2024", new AuthenticationHandler() {
            @Override public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) { }
            @Override public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) { }
            @Override public void getMFACode(MultiFactorAuthenticationContinuation continuation) { }
            @Override public void authenticationChallenge(ChallengeContinuation continuation) { }
            @Override public void onFailure(Exception exception) { throw new AssertionError(exception); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        sync(app);
        // The device stands at the synced store (101, Makati Central).
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(14.5547);
        here.setLongitude(121.0244);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
    }

    @Test
    public void timeInThenTimeOutAtASyncedStoreArePostedToTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInAtTheStore(app);

        // Time in: the button first asks for a store, then confirms.
        AttendanceLogActivity timeIn = Robolectric.buildActivity(AttendanceLogActivity.class).setup().get();
        settle();
        timeIn.buttonLogAttendance.performClick();
        Intent picker = shadowOf(timeIn).getNextStartedActivity();
        assertEquals(SelectStoreActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(timeIn).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("store", 101L));
        settle();
        // A photo from the camera: it shows on the screen and goes with the time in.
        timeIn.llAddPhotoPlaceHolder.performClick();
        Intent shot = shadowOf(timeIn).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shot).setup().get();
        settle();
        camera.findViewById(R.id.ivTakePhoto).performClick();
        settle();
        shadowOf(timeIn).receiveResult(shot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        settle();
        assertEquals(View.VISIBLE, timeIn.ivPhotoResult.getVisibility());
        assertTrue(timeIn.ivPhotoResult.getDrawable() != null);
        String photo = timeIn.getPhotoFile();
        logAndConfirm(timeIn);
        PplusDb db = timeIn.db;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        long in = value(db, "SELECT id FROM txn_attendance_in WHERE store_id = 101 AND attendance_date = '" + today
                + "' AND latitude = 14.5547 AND longitude = 121.0244");
        assertTrue(in > 0);

        // Time out at the same store closes that time in.
        AttendanceLogActivity timeOut = Robolectric.buildActivity(AttendanceLogActivity.class,
                new Intent(app, AttendanceLogActivity.class).putExtra("storeId", 101L)).setup().get();
        settle();
        logAndConfirm(timeOut);
        long out = value(db, "SELECT id FROM txn_attendance_out WHERE attendance_in_id = " + in);
        assertTrue(out > 0);

        sync(app);
        List<JsonObject> ins = BackendServer.rows("txn_attendance_in");
        JsonObject postedIn = ins.get(ins.size() - 1);
        assertEquals(in, postedIn.get("local_id").getAsLong());
        assertEquals(101, postedIn.get("store_id").getAsLong());
        JsonObject postedPhoto = null;
        for (JsonObject row : BackendServer.rows("txn_attachment")) {
            if (photo.equals(row.get("filename").getAsString())) postedPhoto = row;
        }
        assertEquals(9, postedPhoto.get("table_id").getAsLong());
        // The photo itself went up to the S3 stand-in, as it was taken.
        File uploaded = new AmazonS3Client(null, null, null).objectFile("pplus2-prod-attendance-attachment", photo);
        assertArrayEquals(Files.readAllBytes(new File(new File(app.getFilesDir(), "attendance"), photo).toPath()),
                Files.readAllBytes(uploaded.toPath()));
        List<JsonObject> outs = BackendServer.rows("txn_attendance_out");
        JsonObject postedOut = outs.get(outs.size() - 1);
        assertEquals(out, postedOut.get("local_id").getAsLong());
    }

    /** Taps the log button and Yes: the time in is refused with the message, and nothing is written. */
    private static void refused(AttendanceLogActivity timeIn, String message) throws InterruptedException {
        timeIn.buttonLogAttendance.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(timeIn.isFinishing());
        assertEquals(-1, value(timeIn.db, "SELECT id FROM txn_attendance_in WHERE store_id = 101 AND new_entry = 1"));
    }

    /**
     * The time in's own checks: with no schedule, after the schedule's end while the auto time-out is
     * on, and after the store's time in of today was timed out (automatically), Yes says why and writes
     * no time in.
     */
    @Test
    public void timeInIsRefusedWithoutAScheduleAfterItsEndAndAfterAnAutoTimeOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInAtTheStore(app);
        AttendanceLogActivity timeIn = Robolectric.buildActivity(AttendanceLogActivity.class).setup().get();
        settle();
        timeIn.buttonLogAttendance.performClick();
        Intent picker = shadowOf(timeIn).getNextStartedActivity();
        shadowOf(timeIn).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("store", 101L));
        settle();
        PplusDb db = timeIn.db;
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM app_schedule");
        refused(timeIn, app.getString(R.string.no_schedule));

        // a schedule that ended at midnight, with the auto time-out on
        db.attendanceDao().updateTimeEntries(Collections.singletonList(new Schedule(1, "2020-01-01", "00:00:00", "00:00:00",
                7, 1, "2020-01-01 00:00:00", "2020-01-01 00:00:00", "admin", 1)));
        db.settingDao().insertSettings(Collections.singletonList(new SettingEntity(91L, "AUTO_TIME_OUT",
                "Auto time-out", "1", "INT", 1, "2026-12-01 08:00:00", "2026-12-01 08:00:00")));
        refused(timeIn, app.getString(R.string.error_time_in_after_schedule));

        // today's time in at the store, timed out automatically (status 3)
        scheduleToday(db);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String now = timeIn.clock.now().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        long in = db.attendanceDao().insertAttendanceIn(new AttendanceIn(101L, 0, 0, "", 1L, "Ayala Ave, Makati", 14.5547, 121.0244,
                0, 0, today, now, now, now, 1, 0.0, 0, 1));
        db.attendanceDao().insertAttendanceOut(new AttendanceOut(101L, in, 0, "", "Ayala Ave, Makati", 14.5547, 121.0244,
                0, 3, now, now, now, 1, 0.0, 0));
        refused(timeIn, app.getString(R.string.error_time_in_not_allowed));
    }
}
