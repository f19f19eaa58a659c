package app.attendance.details;

import static app.attendance.details.BreakThenTimeOutTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;
import app.attendance.model.AttendanceIn;
import app.attendance.model.AttendanceOut;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.attendance.activity.LogOvertimeActivity;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An overtime open at the selected store: the tab's time out runs the overtime checks, which open
 * the overtime screen; saving there writes the overtime's time out with the typed remarks.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOvertimeTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void theTabsTimeOutOfAnOvertimeOpensTheOvertimeScreenWhichSavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        PplusDb db = tab.viewModel().getDb();
        // The day's regular time in and out at store 101, then the overtime's time in there (as the
        // overtime screen writes it), the selected store.
        String today = tab.viewModel().getWorkScheduleProvider().formatCurrentTime("yyyy-MM-dd");
        String now = tab.viewModel().getClock().now().format2("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String midnight = today + "T00:00:00.000Z";
        long regular = db.attendanceDao().insertAttendanceIn(new AttendanceIn(101L, 0, 0, "", 1L, "Ayala Ave, Makati", 14.5547, 121.0244,
                0, 0, today, midnight, midnight, midnight, 1, 0.0, 0, 1));
        db.attendanceDao().insertAttendanceOut(new AttendanceOut(101L, regular, 0, "", "Ayala Ave, Makati", 14.5547, 121.0244,
                0, 1, midnight, midnight, midnight, 1, 0.0, 0));
        long in = db.attendanceDao().insertAttendanceIn(new AttendanceIn(101L, 0, "", "Ayala Ave, Makati", 14.5547, 121.0244,
                0, 0, 1, 4, today, now, null, now, 1, 0.0, 1));
        tab.viewModel().getPreferences().put("SELECTED_STORE_ID", 101L);
        tab.refresh();
        Button log = tab.getView().findViewById(R.id.bLogAttendance);
        assertEquals(app.getString(R.string.time_out), log.getText().toString());

        log.performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(LogOvertimeActivity.class.getName(), started[0].getComponent().getClassName());

        LogOvertimeActivity overtime = Robolectric.buildActivity(LogOvertimeActivity.class, started[0]).setup().get();
        await(() -> "Makati Central".contentEquals(overtime.binding.tvStore.getText()));
        assertEquals("Makati Central", overtime.binding.tvStore.getText().toString());
        overtime.binding.etComments.setText("stock delivery");
        overtime.binding.bLogOvertime.performClick();
        await(overtime::isFinishing);
        assertTrue(overtime.isFinishing());
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(
                "SELECT comments, store_id FROM txn_attendance_out WHERE attendance_in_id = " + in)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("stock delivery", cursor.getString(0));
            assertEquals(101, cursor.getLong(1));
        }
    }
}
