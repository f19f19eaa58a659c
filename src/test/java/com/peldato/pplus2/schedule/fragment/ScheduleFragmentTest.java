/*
 * A Robolectric test of the schedule month grid after sign-in and sync. The test waits for the
 * fragment's calendar holder, measures and lays out the grid at a fixed size so its cells are
 * bound, and finds today's cell by its date text. It checks the start time shown in that cell,
 * taps the cell, and looks up the dialog that opens by its fragment tag.
 */
package com.peldato.pplus2.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.schedule.changetime.ScheduleChangeDialog;

/**
 * The schedule module, opened from the main screen's drawer for the signed-in, synced user with a
 * work schedule: the month grid shows each working day's start time, and tapping a day shows that
 * day's schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void monthShowsTheWorkScheduleAndATappedDayOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sign-in and sync run before MainActivity is built, so the schedule opens on synced data.
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_schedule));
        ScheduleFragment schedule = (ScheduleFragment) activity.currentFragment;
        // The holder is set asynchronously. This polls for up to 2400 rounds of 50 ms, and the
        // assertion that follows reports a timeout.
        for (int i = 0; i < 2400 && schedule.calendarHolder == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(schedule.calendarHolder);
        // The month label is compared with the full month name in the default locale.
        assertEquals(new SimpleDateFormat("MMMM", Locale.getDefault()).format(new Date()), schedule.monthText.getText().toString());

        // today, a working day (the synced rest day is tomorrow's weekday)
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        RecyclerView grid = schedule.calendarRecyclerView;
        // A RecyclerView that has never been measured binds no children. Measuring at exactly 700
        // by 1400 px and laying it out gives the month's cells room to bind.
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 1400);
        View day = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView date = cell.findViewById(R.id.tvCalendarViewDate);
            // If several cells show the same day number, the last one in child order is kept.
            if (date != null && String.valueOf(today).equals(date.getText().toString())) day = cell;
        }
        assertNotNull(day);
        // The time is uppercased so that the letter case the locale uses for AM and PM does not
        // matter.
        assertEquals("08:00 AM", ((TextView) day.findViewById(R.id.tvStartSchedule)).getText().toString().toUpperCase());
        day.performClick();
        // Idling runs the click's posted work, which shows the dialog under the tag
        // "ViewScheduleDialog".
        shadowOf(Looper.getMainLooper()).idle();

        ScheduleChangeDialog dialog = (ScheduleChangeDialog) activity.getSupportFragmentManager().findFragmentByTag("ViewScheduleDialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(activity.getString(R.string.regular), dialog.typeView.getText());
    }
}
