/*
 * Exercises the time-in and time-out reminders through AlarmReceiver and AlarmSnoozeReceiver,
 * reading the results from Robolectric's notification and alarm shadows. The first test calls the
 * receivers directly with paramType 2 and checks notification id 7 before and after a time in is
 * saved. The second test signs in and syncs, fires every scheduled alarm, snoozes notification 8
 * and fires the one alarm left. Held databases are closed before and after each test.
 */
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
import android.os.Looper;

import com.peldato.data.cache.PplusDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import app.attendance.model.AttendanceIn;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.migrated.R;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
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
        // Takes the preferences and database from the Hilt graph, so the test writes to the
        // objects that graph hands out.
        AlarmReceiver.Dependencies graph = EntryPointAccessors.fromApplication(app, AlarmReceiver.Dependencies.class);
        // The password key is stored before getDatabase is called on the next line.
        graph.getPreferences().put(PplusDb.PASSWORD_KEY, "key");
        PplusDb db = graph.getDatabase();
        long storeId = 7L;
        graph.getPreferences().put("SELECTED_STORE_ID", storeId);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = Shadows.shadowOf(manager);

        // Not timed in: no time-out reminder.
        new AlarmReceiver().onReceive(app, new Intent().putExtra("paramType", 2));
        // Id 7 is where the time-out reminder is expected. With no time in saved, it is absent.
        assertNull(notifications.getNotification(7));

        // The time in uses storeId 7, the store selected above, so the reminder condition holds.
        AttendanceIn in = new AttendanceIn(storeId, 0, "", "here", 14.5, 121.0, 0, 0, 0, 1,
                "2026-12-17", "2026-12-17T01:00:00.000Z", "2026-12-17T01:00:00.000Z", "2026-12-17T01:00:00.000Z", 1, 0.0, 1);
        db.attendanceDao().insertAttendanceIn(in);

        new AlarmReceiver().onReceive(app, new Intent().putExtra("paramType", 2));
        Notification reminder = notifications.getNotification(7);
        assertNotNull(reminder);
        assertEquals(app.getString(com.peldato.pplus2.migrated.R.string.you_havent_timed_out_of_store),
                reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Lets the alarm shadow report that exact alarms may be scheduled before the snooze sets
        // its alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        new AlarmSnoozeReceiver().onReceive(app, new Intent().putExtra("paramType", 2));
        assertNull(notifications.getNotification(7));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Snooze must both remove notification 7 and leave a scheduled alarm.
        assertNotNull(Shadows.shadowOf(alarms).getNextScheduledAlarm());
    }

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * The synced reminders on: the main screen sets the day's two time-in reminders; once both
     * show, Snooze on the "still haven't timed in" one (type 3) clears only it, and its alarm
     * brings it back as itself.
     */
    @Test
    public void aSnoozedReminderComesBackAsItselfAndTheOtherStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        InventorySteps.signInAndSync(app);
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // After the sign-in and sync, exactly two alarms are scheduled.
        assertEquals(2, alarms.getScheduledAlarms().size());
        // The list is copied before firing, because firing can change the scheduled list while it
        // is being iterated.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarms.fireAlarm(alarm);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(notifications.getNotification(6));

        // The first action of notification 8 is sent as the Snooze. Afterwards only 8 is gone, 6
        // stays, and one alarm remains.
        notifications.getNotification(8).actions[0].actionIntent.send();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(8));
        assertNotNull(notifications.getNotification(6));
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Firing that remaining alarm brings notification 8 back with the "still haven't timed in"
        // text.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.you_still_havent_timed_in_to_store),
                notifications.getNotification(8).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
