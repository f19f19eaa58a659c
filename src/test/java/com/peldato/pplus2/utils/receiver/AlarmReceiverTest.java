package com.peldato.pplus2.utils.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.peldato.data.cache.PplusDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import app.attendance.model.AttendanceIn;
import dagger.hilt.android.EntryPointAccessors;

/**
 * The time-in/out reminders: a time-out reminder shows only while timed in at the selected store,
 * and Snooze clears it and sets the alarm again.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void timeOutReminderShowsWhileTimedInAndSnoozeReArmsIt() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmReceiver.Dependencies graph = EntryPointAccessors.fromApplication(app, AlarmReceiver.Dependencies.class);
        graph.getPreferences().put(PplusDb.PASSWORD_KEY, "key");
        PplusDb db = graph.getDatabase();
        long storeId = 7L;
        graph.getPreferences().put("SELECTED_STORE_ID", storeId);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = Shadows.shadowOf(manager);

        // Not timed in: no time-out reminder.
        new AlarmReceiver().onReceive(app, new Intent().putExtra("paramType", 2));
        assertNull(notifications.getNotification(7));

        AttendanceIn in = new AttendanceIn(storeId, 0, "", "here", 14.5, 121.0, 0, 0, 0, 1,
                "2026-12-17", "2026-12-17T01:00:00.000Z", "2026-12-17T01:00:00.000Z", "2026-12-17T01:00:00.000Z", 1, 0.0, 1);
        db.attendanceDao().insertAttendanceIn(in);

        new AlarmReceiver().onReceive(app, new Intent().putExtra("paramType", 2));
        Notification reminder = notifications.getNotification(7);
        assertNotNull(reminder);
        assertEquals(app.getString(com.peldato.pplus2.migrated.R.string.you_havent_timed_out_of_store),
                reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        new AlarmSnoozeReceiver().onReceive(app, new Intent().putExtra("paramType", 2));
        assertNull(notifications.getNotification(7));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(Shadows.shadowOf(alarms).getNextScheduledAlarm());
    }
}
