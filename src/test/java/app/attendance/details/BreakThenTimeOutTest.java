/*
 * Holds the break-and-time-out flow plus static helpers that AttendanceFragmentTest reuses. value
 * reads one number from the database, and settle and await pump the main looper with real sleeps
 * so background work can finish. openTab prepares a signed-in main screen at a simulated location.
 * logAt runs the time in / time out screen to its end and hands its result back by hand.
 */
package app.attendance.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.attendance.breakdialog.BreakDialogFragment;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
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

/**
 * The attendance tab after a time in at a synced store: a break is started and ended in the break
 * dialog, then the tab's time out (its checks, the end-of-day question) opens the time out screen,
 * which closes the time in.
 */
@RunWith(RobolectricTestRunner.class)
public class BreakThenTimeOutTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        // Closing holders on both sides of every test keeps database state from leaking between
        // tests.
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Reads the first column of the first row as a long, returning -1 when there is no row or the
     * value is NULL. For example, MAX(id) over no matching rows yields one NULL row, so the result
     * is -1. try-with-resources closes the cursor.
     */
    public static long value(PplusDb db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : -1;
        }
    }

    public static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms on the looper clock plus 30 ms of real sleep give 2 s of looper
        // time and about 0.6 s of wall time for other threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Waits (idling the main looper) until the condition holds, up to 30 s. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Six hundred rounds of 50 ms looper time and 50 ms sleep make the 30 s. The condition is
        // checked before each round; on timeout the method returns quietly and leaves the caller's
        // assertions to fail.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Signs in, syncs, stands the device at store 101 (Makati Central) and opens the main screen's attendance tab. */
    public static MainActivity openTab(Application app) throws Exception {
        // Grants every permission the app's manifest requests, so no permission prompt interrupts
        // the flow.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(14.5547);
        here.setLongitude(121.0244);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        // Stamping the fix with the current wall time and elapsed-realtime clock makes it read as
        // fresh rather than stale.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The provider is enabled before the fix is simulated, so the fix reaches the provider's
        // listeners.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
        // MainActivity is built only after the location is in place, so the tab sees it from the
        // start.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the start opened, if any
        }
        return activity;
    }

    public static AttendanceFragment tab(MainActivity activity) {
        return (AttendanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
    }

    /** Runs the time in / time out screen the tab started: a store is picked when it asks for one, then Yes; its result goes back to the tab. */
    public static void logAt(MainActivity main, Intent started) throws InterruptedException {
        logAt(main, started, 101L);
    }

    /** The same, picking the store of that id. */
    public static void logAt(MainActivity main, Intent started, long store) throws InterruptedException {
        // Fails at once if the tab started some other screen.
        assertEquals(AttendanceLogActivity.class.getName(), started.getComponent().getClassName());
        AttendanceLogActivity log = Robolectric.buildActivity(AttendanceLogActivity.class, started).setup().get();
        settle();
        // The first click may open the store picker instead of logging.
        log.buttonLogAttendance.performClick();
        Intent picker = shadowOf(log).getNextStartedActivity();
        if (picker != null && SelectStoreActivity.class.getName().equals(picker.getComponent().getClassName())) {
            // The picker's result carries the store id under "store"; the button is then clicked
            // again to continue.
            shadowOf(log).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("store", store));
            settle();
            log.buttonLogAttendance.performClick();
        }
        // The newest dialog is the confirmation, and its positive button (Yes) logs the
        // attendance.
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // A finishing log screen shows that the log went through.
        assertTrue(log.isFinishing());
        // Robolectric does not pass a finished screen's result back on its own, so RESULT_OK is
        // delivered to MainActivity by hand, matched through the original intent.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        settle();
    }

    @Test
    public void aBreakIsTakenThenTheTabTimesOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openTab(app);
        AttendanceFragment tab = tab(main);
        PplusDb db = tab.viewModel().getDb();

        // Time in at store 101 from the tab.
        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        settle();
        logAt(main, shadowOf(main).getNextStartedActivity());
        // value returns -1 when there is no row, so in > 0 confirms the time in was saved.
        long in = value(db, "SELECT MAX(id) FROM txn_attendance_in WHERE store_id = 101");
        assertTrue(in > 0);
        assertEquals(app.getString(R.string.time_out), ((Button) tab.getView().findViewById(R.id.bLogAttendance)).getText().toString());
        // The time-in label shows 12-hour time such as 08:05 AM.
        assertTrue(((TextView) tab.getView().findViewById(R.id.tvTimeInLog)).getText().toString().matches("\\d\\d:\\d\\d [AP]M"));

        // Start Break opens the break dialog; its button starts the break (after Yes), then ends it.
        tab.getView().findViewById(R.id.bLogBreak).performClick();
        settle();
        // The break dialog is a child fragment of the tab, found under the tag "break".
        BreakDialogFragment dialog = (BreakDialogFragment) tab.getChildFragmentManager().findFragmentByTag("break");
        assertNotNull(dialog);
        dialog.binding.commentsInput.setText("lunch");
        dialog.binding.actionButton.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After Yes, one open break (end_time NULL) exists for this time in.
        assertEquals(1, value(db, "SELECT COUNT(*) FROM txn_break WHERE attendance_id = " + in + " AND end_time IS NULL"));
        // The same button now reads End Break.
        assertEquals(app.getString(R.string.end_break), dialog.binding.actionButton.getText().toString());

        dialog.binding.actionButton.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The second click and Yes fill end_time, closing that break.
        assertEquals(1, value(db, "SELECT COUNT(*) FROM txn_break WHERE attendance_id = " + in + " AND end_time IS NOT NULL"));
        // The tab lists the break as start - end, for example 12:00 PM - 12:30 PM.
        assertTrue(((TextView) tab.getView().findViewById(R.id.tvBreaks)).getText().toString().matches("\\d\\d:\\d\\d [AP]M - \\d\\d:\\d\\d [AP]M"));
        // Drains the queue so the next pop is the time out screen.
        while (shadowOf(main).getNextStartedActivity() != null) { }

        // Time out: the tab's checks pass, the end-of-day question is answered Yes, the time out screen closes the time in.
        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        // Waits until an AlertDialog is showing and the tab holds its dialog, because the
        // end-of-day question appears only after the tab's time-out checks run.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && tab.getDialog() != null);
        ((AlertDialog) tab.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Yes starts the log screen again, and logAt runs it to close the time in.
        logAt(main, shadowOf(main).getNextStartedActivity());
        // A txn_attendance_out row that points at the time-in id shows it is closed.
        assertTrue(value(db, "SELECT id FROM txn_attendance_out WHERE attendance_in_id = " + in) > 0);
        assertEquals(app.getString(R.string.time_in), ((Button) tab.getView().findViewById(R.id.bLogAttendance)).getText().toString());
    }
}
