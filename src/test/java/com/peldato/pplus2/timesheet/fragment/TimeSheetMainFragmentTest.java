package com.peldato.pplus2.timesheet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.model.DaySegment;
import app.timesheet.dialogs.OtReasonFragment;
import app.timesheet.rows.TimeSheetAdapter;

/**
 * The timesheet, from the drawer, for the signed-in user with a work schedule: one row a day of the
 * shown month, the synced day of attendance (time in 08:01, out 17:02, three days ago) with its hours; its overtime opens the reason dialog;
 * the synced holiday is marked H.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeSheetMainFragmentTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void monthRowsShowTheHoursOfTheSyncedAttendance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_timesheet));
        shadowOf(Looper.getMainLooper()).idle();
        TimeSheetMainFragment timesheet = (TimeSheetMainFragment) activity.currentFragment;
        LocalDate day = LocalDate.now().minusDays(3);
        timesheet.month.set(day.getYear(), day.getMonthValue() - 1, 1);
        timesheet.loadRows();
        for (int i = 0; i < 2400 && timesheet.adapter.getItemCount() != day.lengthOfMonth(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(day.lengthOfMonth(), timesheet.adapter.getItemCount());
        assertEquals(day.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)), timesheet.periodView.getText().toString());
        DaySegment worked = timesheet.adapter.getCurrentList().get(day.getDayOfMonth() - 1);
        assertEquals(day.toString(), worked.getDate());
        assertTrue(worked.getRegularHours() > 0);
        // the day beside it (the day before, or the day after the first of a month) has none
        assertEquals(0, timesheet.adapter.getCurrentList().get(day.getDayOfMonth() == 1 ? 1 : day.getDayOfMonth() - 2).getRegularHours());

        // Out at 17:02 after a nine-hour shift from 08:00: two minutes of overtime, whose row opens the reason dialog.
        assertEquals(120, worked.getOvertimeHours());
        timesheet.rowList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        timesheet.rowList.layout(0, 0, 480, 4000);
        timesheet.rowList.findViewHolderForAdapterPosition(day.getDayOfMonth() - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OtReasonFragment reason = (OtReasonFragment) activity.getSupportFragmentManager().findFragmentByTag("TimeSheetColourLegend");
        assertEquals(day.toString(), reason.requireArguments().getString("paramDate"));

        // The synced holiday (yesterday) is marked H in its month.
        LocalDate holiday = LocalDate.now().minusDays(1);
        int row = holiday.getDayOfMonth() - 1;
        timesheet.month.set(holiday.getYear(), holiday.getMonthValue() - 1, 1);
        timesheet.loadRows();
        for (int i = 0; i < 2400 && !(timesheet.adapter.getItemCount() > row && timesheet.adapter.getCurrentList().get(row).getDate().equals(holiday.toString())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        timesheet.rowList.layout(0, 0, 480, 20000);
        timesheet.rowList.scrollToPosition(row);
        timesheet.rowList.layout(0, 0, 480, 20000);
        assertEquals("H", ((TimeSheetAdapter.TimeSheetViewHolder) timesheet.rowList.findViewHolderForAdapterPosition(row)).type.getText().toString());
    }
}
