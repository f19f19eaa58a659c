/*
 * Robolectric tests of schedule requests, built on shared helpers. settle waits until the schedule
 * fragment has finished loading. tap lays out the calendar grid and clicks one day. workingDay
 * moves a chosen date past the synced rest day, and confirm accepts the latest dialog. The first
 * test requests a time change and a swap in next month, syncs, then checks the newest backend rows
 * and the requests list. The second opens each synced request's details and compares every visible
 * line, label and value, in screen order, using the open and lines helpers.
 */
package com.peldato.pplus2.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.dayoff.activity.ViewDayoffActivity;
import com.peldato.pplus2.dayoff.fragment.DayoffScreensTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.schedule.activity.ViewChangeScheduleRequest;
import com.peldato.pplus2.schedule.activity.ViewScheduleRequest;
import com.peldato.pplus2.schedule.activity.ViewSwapScheduleRequest;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.schedule.changetime.ChangeTimeDialogFragment;
import app.schedule.changetime.SwapScheduleRequestDialog;
import backend.BackendServer;

/**
 * The schedule module opened from the main screen's drawer, on next month's days (always ahead of
 * today): a time change on one date and a swap of two dates are requested, listed among the
 * schedule requests with their details, and posted to the backend stand-in on sync; the synced
 * request approved on the server is listed as approved.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRequestsTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Keeps idling while the holder is null or loadingPending is set, and always for at least five
     * rounds (about 250 ms), so a load queued by the last action can set loadingPending before it
     * is checked. It gives up after 2400 rounds without failing.
     */
    private static void settle(ScheduleFragment schedule) throws InterruptedException {
        for (int i = 0; i < 2400 && (schedule.calendarHolder == null || schedule.loadingPending || i < 5); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the given day of the shown month in the calendar grid. */
    private static void tap(ScheduleFragment schedule, int dayOfMonth) throws InterruptedException {
        // Settling first makes sure the month being shown, including one just switched to, is the
        // one whose cells are searched.
        settle(schedule);
        RecyclerView grid = schedule.calendarRecyclerView;
        // A grid that has never been measured binds no cells. A fixed 700 by 1400 px layout makes
        // the month's cells children that can be searched.
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 1400);
        View day = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView date = grid.getChildAt(i).findViewById(R.id.tvCalendarViewDate);
            if (date != null && String.valueOf(dayOfMonth).equals(date.getText().toString())) day = grid.getChildAt(i);
        }
        // The message names the day, so a failure shows which tap found no cell.
        assertNotNull("day " + dayOfMonth, day);
        day.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The given day of the calendar's month, or the day after when the given one is the synced rest day. */
    private static int workingDay(Calendar month, int day) {
        // Works on a clone, so the caller's calendar keeps its day.
        Calendar date = (Calendar) month.clone();
        date.set(Calendar.DAY_OF_MONTH, day);
        // The weekday is formatted in English to compare with restDay(), and at most one day is
        // skipped. If the 14th falls on the rest day, for example, the result is 15.
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()).equals(DayoffScreensTest.restDay()) ? day + 1 : day;
    }

    /**
     * The first idle lets the confirmation dialog show before its positive button is clicked. The
     * second idle runs the work the click posts.
     */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The newest row of a backend table. rows.get throws if the table has no rows.
     */
    private static JsonObject last(String table) {
        List<JsonObject> rows = BackendServer.rows(table);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void timeChangeAndSwapAreRequestedListedAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        Calendar next = Calendar.getInstance();
        // Day 1 is set before adding a month because Calendar.add clamps the day. From the 31st of
        // January, adding a month would land on February's last day, whereas from day 1 the result
        // is always the 1st of next month.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // The yyyy-MM prefix is matched against the dates the sync posts.
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(next.getTime());
        // the synced schedule: 08:00 for nine hours, from next month's 20th 10:00 for nine hours
        int changed = workingDay(next, 12), from = workingDay(next, 14), to = workingDay(next, 22);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_schedule));
        ScheduleFragment schedule = (ScheduleFragment) main.currentFragment;
        settle(schedule);
        // The next button moves the grid to next month. The second settle waits for that month's
        // load.
        schedule.nextButton.performClick();
        settle(schedule);
        assertEquals(new SimpleDateFormat("MMMM", Locale.getDefault()).format(next.getTime()), schedule.monthText.getText().toString());

        // a time change on the 12th (or the 13th): 10:00 AM to 07:00 PM
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_time_selected_date));
        tap(schedule, changed);
        ChangeTimeDialogFragment change = (ChangeTimeDialogFragment) main.getSupportFragmentManager().findFragmentByTag("ChangeTimeSelectedDialog");
        // The dialog starts with the day's scheduled time, 08:00, which is then replaced.
        assertEquals("08:00 AM", change.startTime.getText().toString().toUpperCase());
        change.startTime.setText("10:00 AM");
        change.endTime.setText("07:00 PM");
        change.remarks.setText("store event");
        change.submitButton.performClick();
        confirm();

        // a swap of the 14th (08:00) with the 22nd (10:00), or the working day after each
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.action_swap));
        tap(schedule, from);
        tap(schedule, to);
        SwapScheduleRequestDialog swap = (SwapScheduleRequestDialog) main.getSupportFragmentManager().findFragmentByTag("SwapScheduleRequestDialog");
        // The "to" day falls from the 20th on, so its start time is the later 10:00.
        assertEquals("10:00 AM", swap.toStartTime.getText().toString().toUpperCase());
        swap.remarkEditText.setText("family visit");
        swap.submitButton.performClick();
        confirm();
        // The sync posts both requests, and last() then reads the newest row of each table.
        LeaveScreensTest.sync(app);

        JsonObject posted = last("txn_schedule_request");
        assertEquals("store event", posted.get("remarks").getAsString());
        // The day is added without zero padding. That matches the posted date only because every
        // day used here is two digits, 12 to 23.
        assertTrue(posted.get("startDate").getAsString().startsWith(month + "-" + changed));
        assertEquals("10:00:00", posted.get("startTime").getAsString());
        JsonObject swapped = last("txn_swap_schedule_request");
        assertEquals("family visit", swapped.get("remarks").getAsString());
        assertTrue(swapped.get("fromDate").getAsString().startsWith(month + "-" + from));
        assertTrue(swapped.get("toDate").getAsString().startsWith(month + "-" + to));

        // the requests list (the module's menu) lists both; each row opens its details
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.action_view_schedule_requests));
        Intent open;
        // Started intents are drained until the requests list's intent appears, because earlier
        // ones may still be queued. If the queue runs out first, open is null and the loop throws.
        do {
            open = shadowOf(main).getNextStartedActivity();
        } while (!ViewScheduleRequest.class.getName().equals(open.getComponent().getClassName()));
        ViewScheduleRequest requests = Robolectric.buildActivity(ViewScheduleRequest.class, open).setup().get();
        // Waits for at least two rows, the two new requests. Synced ones may add more.
        for (int i = 0; i < 2400 && requests.adapter.getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A tall layout turns as many rows as possible into children, so the loop below can read
        // their titles.
        requests.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        requests.listView.layout(0, 0, 1080, 4000);
        // Titles are built in the list's "MMM dd, yyyy" format, with the date parsed in the US
        // locale.
        String changeTitle = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(month + "-" + changed));
        String approvedTitle = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(month + "-05"));
        View changeRow = null, swapRow = null, approvedRow = null;
        for (int i = 0; i < requests.listView.getChildCount(); i++) {
            View row = requests.listView.getChildAt(i);
            String title = ((TextView) row.findViewById(R.id.tvCalendarEntryTitle)).getText().toString();
            if (title.equals(changeTitle)) changeRow = row;
            if (title.equals(approvedTitle)) approvedRow = row;
            // A swap title joins its two dates with " <-> ". It is picked by its short month name
            // and "from" day at the start.
            if (title.contains(" <-> ") && title.startsWith(new SimpleDateFormat("MMM", Locale.getDefault()).format(next.getTime()) + " " + from)) swapRow = row;
        }
        assertNotNull(changeRow);
        assertNotNull(swapRow);
        // sent, so pending approval (the request's own status)
        assertEquals(app.getString(R.string.request_pending), ((TextView) changeRow.findViewById(R.id.tvCalendarEntrySubSubtitle)).getText().toString());
        // the synced change of the 5th, which the server approved
        assertEquals(app.getString(R.string.request_approved), ((TextView) approvedRow.findViewById(R.id.tvCalendarEntrySubSubtitle)).getText().toString());

        changeRow.performClick();
        // Each row click starts that request's details screen, which is built from the intent the
        // click queued.
        ViewChangeScheduleRequest changeDetails = Robolectric.buildActivity(ViewChangeScheduleRequest.class, shadowOf(requests).getNextStartedActivity()).setup().get();
        assertEquals("store event", ((TextView) changeDetails.findViewById(R.id.tvRequestRemarks)).getText().toString());
        swapRow.performClick();
        ViewSwapScheduleRequest swapDetails = Robolectric.buildActivity(ViewSwapScheduleRequest.class, shadowOf(requests).getNextStartedActivity()).setup().get();
        assertEquals("family visit", ((TextView) swapDetails.findViewById(R.id.tvRequestRemarks)).getText().toString());

        // the synced day-off change (the stand-in's request 801) opens with the date it was posted
        View dayoffRow = null;
        for (int i = 0; i < requests.listView.getChildCount(); i++) {
            View row = requests.listView.getChildAt(i);
            // The day-off request is found by its subtitle, because its title is not built here.
            if (app.getString(R.string.change_dayoff_permanently).equals(((TextView) row.findViewById(R.id.tvCalendarEntrySubtitle)).getText().toString())) dayoffRow = row;
        }
        assertNotNull(dayoffRow);
        dayoffRow.performClick();
        ViewDayoffActivity dayoff = Robolectric.buildActivity(ViewDayoffActivity.class, shadowOf(requests).getNextStartedActivity()).setup().get();
        assertEquals("MONDAY", dayoff.proposedDayoffView.getText().toString());
        assertTrue(dayoff.postedDateView.getText().toString().startsWith("Dec 10, 2026"));
    }

    /** The list's row of that title tapped: the details screen it opens, of that class. */
    private static <T extends android.app.Activity> T open(ViewScheduleRequest requests, String title, Class<T> type) throws Exception {
        // A one-element array lets the lambda hand the found row out. Each poll searches the list
        // as laidOut returns it, matching the whole title exactly.
        View[] row = new View[1];
        InventorySteps.await(() -> {
            RecyclerView list = InventorySteps.laidOut(requests.listView);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvCalendarEntryTitle)).getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
        return Robolectric.buildActivity(type, shadowOf(requests).getNextStartedActivity()).setup().get();
    }

    /** The texts of the screen's shown lines below its toolbar, top to bottom. */
    private static List<String> lines(android.app.Activity details) {
        // The content root's first child is the screen's layout, and child 0 of that layout is
        // skipped.
        ViewGroup screen = (ViewGroup) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 1; i < screen.getChildCount(); i++) lines(screen.getChildAt(i), texts);
        return texts;
    }

    private static void lines(View line, List<String> texts) {
        // Views that are invisible or gone drop out together with their whole subtree. TextView
        // texts are trimmed, and any other view is walked as a ViewGroup, depth first.
        if (line.getVisibility() != View.VISIBLE) return;
        if (line instanceof TextView) texts.add(((TextView) line).getText().toString().trim());
        else for (int i = 0; i < ((ViewGroup) line).getChildCount(); i++) lines(((ViewGroup) line).getChildAt(i), texts);
    }

    /** The synced time change (next month's 5th), swap (Dec 18 with Dec 20, 2026) and day-off change (from Dec 21, 2026) open from the requests list with each value under its label, the dates as the list shows them. */
    @Test
    public void syncedRequestDetailsShowLabelledDates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = InventorySteps.signInAndSync(app).get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_schedule));
        ScheduleFragment schedule = (ScheduleFragment) main.currentFragment;
        settle(schedule);
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.action_view_schedule_requests));
        Intent list;
        do {
            list = shadowOf(main).getNextStartedActivity();
        } while (!ViewScheduleRequest.class.getName().equals(list.getComponent().getClassName()));
        ViewScheduleRequest requests = Robolectric.buildActivity(ViewScheduleRequest.class, list).setup().get();
        Calendar fifth = Calendar.getInstance();
        // As in the first test, day 1 is set before adding a month so that setting the 5th
        // afterwards stays in next month.
        fifth.set(Calendar.DAY_OF_MONTH, 1);
        fifth.add(Calendar.MONTH, 1);
        fifth.set(Calendar.DAY_OF_MONTH, 5);
        SimpleDateFormat shown = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        String change = shown.format(fifth.getTime());
        String from = shown.format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-12-18"));
        String to = shown.format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-12-20"));

        // The expected list alternates label and value in the order the screen shows them. The
        // time change has the same date for its start and end.
        assertEquals(Arrays.asList(app.getString(R.string.date), change, app.getString(R.string.end_date), change,
                        app.getString(R.string.start_time), "09:00 AM", app.getString(R.string.work_hours), "9 Hours",
                        app.getString(R.string.remarks), "Inventory day", app.getString(R.string.status), app.getString(R.string.request_approved)),
                lines(open(requests, change, ViewChangeScheduleRequest.class)));
        assertEquals(Arrays.asList(app.getString(R.string.date_from), from, app.getString(R.string.date_to), to,
                        app.getString(R.string.remarks), "Swap with rest day", app.getString(R.string.status), "Active"),
                lines(open(requests, from + " <-> " + to, ViewSwapScheduleRequest.class)));
        // The day-off details show one timestamp for both the created and the posted lines.
        String posted = "Dec 10, 2026 09:00:00 AM";
        assertEquals(Arrays.asList(app.getString(R.string.current_dayoff), "SUNDAY", app.getString(R.string.proposed_dayoff), "MONDAY",
                        app.getString(R.string.reason), "Family", app.getString(R.string.remarks), "Family event", app.getString(R.string.status), "Active",
                        app.getString(R.string.created_on), posted, app.getString(R.string.posted_on), posted),
                lines(open(requests, "Dec 21, 2026", ViewDayoffActivity.class)));
    }
}
