package app.attendance.details;

import static app.attendance.details.BreakThenTimeOutTest.await;
import static app.attendance.details.BreakThenTimeOutTest.logAt;
import static app.attendance.details.BreakThenTimeOutTest.settle;
import static app.attendance.details.BreakThenTimeOutTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import app.attendance.notify.OvertimeValidator;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.attendance.activity.LogOvertimeActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * An overtime from the attendance tab: after the day's time in and time out, the tab's time in
 * within the overtime period opens the overtime screen, which logs the overtime's time in; the
 * tab's time out runs the overtime checks and opens it again for the time out. Both reach the
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOvertimeTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** Taps the tab's button, which opens the overtime screen, saves the remarks there and hands its result back. */
    private static void logOvertime(MainActivity main, Button log, String remarks) throws InterruptedException {
        log.performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LogOvertimeActivity.class.getName(), started[0].getComponent().getClassName());
        LogOvertimeActivity overtime = Robolectric.buildActivity(LogOvertimeActivity.class, started[0]).setup().get();
        await(() -> "Makati Central".contentEquals(overtime.binding.tvStore.getText()));
        overtime.binding.etComments.setText(remarks);
        overtime.binding.bLogOvertime.performClick();
        await(overtime::isFinishing);
        assertTrue(overtime.isFinishing());
        shadowOf(main).receiveResult(started[0], Activity.RESULT_OK, null);
        settle();
    }

    private static boolean posted(String table, long id, String remarks) {
        for (JsonObject row : BackendServer.rows(table)) {
            if (row.has("local_id") && row.get("local_id").getAsLong() == id && remarks.equals(row.get("comments").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void afterTheDaysTimeOutTheTabLogsAnOvertimesTimeInAndTimeOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        PplusDb db = tab.viewModel().getDb();
        // The start-up checks take the server's time, which the device's uptime then carries on.
        tab.viewModel().getClock().reset();
        Button log = tab.getView().findViewById(R.id.bLogAttendance);

        // The day's time in and time out at store 101.
        log.performClick();
        settle();
        logAt(main, shadowOf(main).getNextStartedActivity());
        log.performClick();
        await(() -> tab.getDialog() != null && tab.getDialog().isShowing());
        ((AlertDialog) tab.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        logAt(main, shadowOf(main).getNextStartedActivity());

        // Past the schedule's end (08:00 and 9 hours), within the synced OVERTIME_PERIOD.
        OvertimeValidator validator = (OvertimeValidator) tab.viewModel().getTimeOutSessionSource();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long toEnd = format.parse(validator.getScheduleEndTime()).getTime() - format.parse(validator.getCurrentDateTime()).getTime();
        if (toEnd >= 0) ShadowSystemClock.advanceBy(Duration.ofMillis(toEnd + 60_000));

        logOvertime(main, log, "stock delivery");
        long in = value(db, "SELECT id FROM txn_attendance_in WHERE is_overtime = 1");
        assertEquals(app.getString(R.string.time_out), log.getText().toString());
        logOvertime(main, log, "delivery done");
        long out = value(db, "SELECT id FROM txn_attendance_out WHERE attendance_in_id = " + in);
        assertEquals(app.getString(R.string.time_in), log.getText().toString());
        // The time out keeps the shift start as a date, as its time in does.
        assertEquals(1, value(db, "SELECT o.device_server_created_date = i.device_server_created_date FROM txn_attendance_out o"
                + " JOIN txn_attendance_in i ON i.id = o.attendance_in_id WHERE i.is_overtime = 1"));

        LeaveScreensTest.sync(app);
        assertTrue(posted("txn_attendance_in", in, "stock delivery"));
        assertTrue(posted("txn_attendance_out", out, "delivery done"));
    }
}
