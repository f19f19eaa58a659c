/*
 * Runs the full time-in path with face recognition switched on by a setting row. The test signs in
 * and syncs, inserts the setting and places the device at fixed coordinates through the location
 * shadow. It registers a face through the activity that the main screen starts, then times in at
 * store 101 and expects the face check instead of the confirmation. A differently coloured face is
 * left unanswered, while the registered one is accepted and the time-in row is written. Both the
 * recognizer singleton and open databases are reset before and after the test.
 */
package com.peldato.pplus2.face_recognition.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.camera.core.StandInScene;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.SettingEntity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.face.recognition.FaceRecognizer;

/**
 * Face recognition required by the synced user's settings: the main screen asks for the face, it is
 * registered, and at time in the camera's face is checked against it (live and close enough) before
 * the time in is written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceRecognitionTimeInTest {

    /** The recognizer is a process-wide singleton: each test starts without one. */
    @Before
    @After
    public void forgetRecognizer() throws Exception {
        Field instance = FaceRecognizer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The scene is cleared with the recognizer so that neither a registered face nor a camera
        // picture carries into the next test.
        StandInScene.set(null);
    }

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** A light oval (the face) of the given colour on a dark background. */
    private static Bitmap face(int red, int green, int blue) {
        int[] pixels = new int[320 * 240];
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 320; x++) {
                double dx = (x - 160) / 50.0, dy = (y - 120) / 70.0;
                // Same oval as in the other face tests, centred at (160, 120) with half-axes 50
                // and 70; only the oval's colour changes, with blue reduced by y / 4.
                pixels[y * 320 + x] = dx * dx + dy * dy <= 1 ? Color.rgb(red, green, blue - y / 4) : Color.rgb(40, 40, 40);
            }
        return Bitmap.createBitmap(pixels, 320, 240, Bitmap.Config.ARGB_8888);
    }

    private static void idle(int millis) throws InterruptedException {
        // Each step sleeps 20 ms of real time and advances the main looper by 100 ms, so
        // idle(2000) is 20 steps; values under 100 do nothing.
        for (int i = 0; i < millis / 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static long value(PplusDb db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            // Returns the first column of the first row, or -1 when the query gives no row.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    @Test
    public void aRegisteredFaceIsCheckedAtTimeIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so the location and camera permission
        // checks pass without a prompt.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // The setting is inserted after the sync, so MainActivity, which is built next, reads it
        // when it starts.
        db.settingDao().insertSettings(Collections.singletonList(new SettingEntity(90L, "FACE_RECOGNITION_REQUIRED",
                "Face recognition at attendance", "1", "INT", 1, "2026-12-01 08:00:00", "2026-12-01 08:00:00")));
        // The device stands at the synced store (101, Makati Central).
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(14.5547);
        here.setLongitude(121.0244);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime stamp are set to now, so code that
        // measures how old the fix is sees a fresh one.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);

        // The main screen asks for the face first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent prompt;
        // Skips any other activities the main screen started until the face registration one is
        // found; the loop body is empty on purpose.
        while ((prompt = shadowOf(main).getNextStartedActivity()) != null
                && !prompt.getComponent().getClassName().equals(FaceRecognitionSetupRegisterActivity.class.getName())) { }
        // The scene is set before the register activity is built, so its first camera frames
        // already show the face.
        StandInScene.set(face(230, 190, 160));
        FaceRecognitionSetupRegisterActivity register = Robolectric.buildActivity(FaceRecognitionSetupRegisterActivity.class, prompt).setup().get();
        register.findViewById(R.id.cbAgree).performClick();
        register.findViewById(R.id.btnProceed).performClick();
        for (int pose = 0; pose < 5; pose++) {
            idle(500);
            register.findViewById(R.id.btnCapture).performClick();
            idle(1500);
        }
        register.findViewById(R.id.btnFinalize).performClick();
        idle(200);
        assertTrue(FaceRecognizer.InstanceHolder.getInstance(app).hasRegisteredFace());

        // Time in at store 101: the face check opens instead of the confirmation.
        AttendanceLogActivity timeIn = Robolectric.buildActivity(AttendanceLogActivity.class).setup().get();
        // Two seconds of looper time let the location and the screen's loads arrive before the
        // button is used.
        idle(2000);
        // The first press opens the store picker; after the picker returns store 101, the second
        // press starts the face check.
        timeIn.buttonLogAttendance.performClick();
        Intent picker = shadowOf(timeIn).getNextStartedActivity();
        shadowOf(timeIn).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("store", 101L));
        idle(2000);
        timeIn.buttonLogAttendance.performClick();
        idle(1000);
        ShadowActivity.IntentForResult check = shadowOf(timeIn).getNextStartedActivityForResult();
        assertEquals(FaceRecognitionDetectorActivity.class.getName(), check.intent.getComponent().getClassName());
        // The face check must be started for a result with request code 300, and that same intent
        // is used below to hand its result back.
        assertEquals(300, check.requestCode);

        // Someone else's face in front of the camera is not taken.
        StandInScene.set(face(120, 70, 255));
        FaceRecognitionDetectorActivity stranger = Robolectric.buildActivity(FaceRecognitionDetectorActivity.class, check.intent).setup().get();
        // After 3 s of looper time with the unregistered face, the detector must still be running,
        // because it only finishes on a match.
        idle(3000);
        assertFalse(stranger.isFinishing());
        // Finishing it here stops the stranger's detector before a second one is built on the same
        // intent.
        stranger.finish();

        // The registered face is, and its picture goes back to the time in, which is written.
        StandInScene.set(face(230, 190, 160));
        FaceRecognitionDetectorActivity detector = Robolectric.buildActivity(FaceRecognitionDetectorActivity.class, check.intent).setup().get();
        // Up to 40 idle(100) steps wait for the match and stop as soon as the detector finishes.
        for (int i = 0; i < 40 && !detector.isFinishing(); i++) idle(100);
        assertEquals(Activity.RESULT_OK, shadowOf(detector).getResultCode());
        // Hands the detector's result intent, which holds the picture, back to the time-in screen
        // as its activity result.
        shadowOf(timeIn).receiveResult(check.intent, Activity.RESULT_OK, shadowOf(detector).getResultIntent());
        for (int i = 0; i < 50 && !timeIn.isFinishing(); i++) idle(100);
        // Formats today in the device's default time zone, so the query matches the attendance
        // date written for this time in.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // value returns -1 when no row matches, so a positive id proves the time-in row for store
        // 101 and today exists.
        assertTrue(value(db, "SELECT id FROM txn_attendance_in WHERE store_id = 101 AND attendance_date = '" + today + "'") > 0);
    }
}
