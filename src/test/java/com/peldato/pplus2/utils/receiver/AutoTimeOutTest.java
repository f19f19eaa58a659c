package com.peldato.pplus2.utils.receiver;

import static app.attendance.details.BreakThenTimeOutTest.await;
import static app.attendance.details.BreakThenTimeOutTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import app.attendance.details.AttendanceFragment;
import app.attendance.details.BreakThenTimeOutTest;
import app.attendance.model.Schedule;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.SettingEntity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.attendance.activity.AutoTimeOutActivity;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Auto time-out on: a time in from the attendance tab arms the alarm for the end of the day's
 * shift; when it goes off after the shift, AutoTimeOutReceiver finds the time in past its end and
 * opens AutoTimeOutActivity, which writes the automatic time out (status 3).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoTimeOutTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static void saveSchedule(PplusDb db, String workHours) throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> db.attendanceDao().updateTimeEntries(Collections.singletonList(
                new Schedule(1, "2020-01-01", "00:00:00", workHours, 7, 1, "2020-01-01 00:00:00", "2020-01-01 00:00:00", "admin", 1)))).get();
    }

    @Test
    public void theTimeInArmsTheAlarmWhoseReceiverOpensTheAutoTimeOutScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        PplusDb db = tab.viewModel().getDb();
        db.settingDao().insertSettings(Collections.singletonList(new SettingEntity(91L, "AUTO_TIME_OUT", "Auto time-out", "1", "int", 1,
                "2026-01-01 00:00:00", "2026-01-01 00:00:00")));
        // A shift all day long (00:00:00, 23:59:59 hours): the time in falls inside it.
        saveSchedule(db, "23:59:59");

        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        BreakThenTimeOutTest.settle();
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity());
        long in = value(db, "SELECT MAX(id) FROM txn_attendance_in WHERE store_id = 101");
        assertTrue(in > 0);

        // The alarm is set for the shift's end today, and goes to AutoTimeOutReceiver.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // (the day's time-in and time-out reminders are set beside it)
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().stream().filter(a ->
                AutoTimeOutReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())).findFirst().orElse(null);
        assertNotNull(alarm);
        String today = tab.viewModel().getWorkScheduleProvider().formatCurrentTime("yyyy-MM-dd");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(today + " 23:59:59").getTime(),
                alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AutoTimeOutReceiver.class.getName(), fired.getComponent().getClassName());

        // The shift is then changed (as a schedule sync would) to one that is already over, and the alarm goes off.
        saveSchedule(db, "00:00:01");
        while (shadowOf(app).getNextStartedActivity() != null) { }
        alarm.operation.send();
        Intent[] opened = new Intent[1];
        // (the attendance tab may open its own screens meanwhile: the first AutoTimeOutActivity is taken)
        await(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (AutoTimeOutActivity.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            }
            return opened[0] != null;
        });
        assertNotNull(opened[0]);
        assertEquals(AutoTimeOutActivity.class.getName(), opened[0].getComponent().getClassName());

        AutoTimeOutActivity screen = Robolectric.buildActivity(AutoTimeOutActivity.class, opened[0]).setup().get();
        await(() -> value(db, "SELECT COUNT(*) FROM txn_attendance_out WHERE attendance_in_id = " + in) > 0);
        assertEquals(3, value(db, "SELECT status FROM txn_attendance_out WHERE attendance_in_id = " + in));
        assertEquals(app.getString(R.string.you_have_been_automatically_timed_out),
                ((TextView) screen.findViewById(R.id.tvMessage)).getText().toString());
    }
}
