/*
 * Drives the day-off screens under Robolectric and checks the results against the rows
 * BackendServer holds. One test files a day-off change from the list fragment and follows it to
 * the backend, back into the list and into the detail screen. The other checks that the schedule
 * module's permanent-change dialog refuses a submit without an effectivity date. Both tests sign
 * in and sync through LeaveScreensTest's helpers, and the list test reads the expected rest day
 * through restDay.
 */
package com.peldato.pplus2.dayoff.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.dayoff.activity.ChangeDayoffActivity;
import com.peldato.pplus2.dayoff.activity.ViewDayoffActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.schedule.changetime.DayoffChangeDialogFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DayoffScreensTest {

    /**
     * Runs both before and after each test so that databases left open by this or an earlier test
     * class are closed through AttendanceLogActivityTest.closeHolders.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** The user's rest day as the stand-in serves it (a weekday relative to today, never today). */
    public static String restDay() {
        // Reads the first row of the backend's app_dayoff table, so it assumes that table holds at
        // least one row once the user is signed in.
        return BackendServer.rows("app_dayoff").get(0).get("currentDayoff").getAsString();
    }

    /**
     * From the day-off list: the change button syncs first, and the sync's end opens the change form
     * (trigger 4); the request is saved, listed, opens with the date it was filed, and reaches the
     * backend on sync.
     */
    @Test
    public void dayoffChangeIsRequestedListedAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        AppCompatActivity host = Robolectric.buildActivity(LeaveScreensTest.Host.class).setup().get();
        DayoffMainFragment list = new DayoffMainFragment();
        // commitNow attaches the fragment synchronously, so changeButton and dayoffList exist
        // before the click on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.changeButton.performClick();
        LeaveScreensTest.sync(app);
        // Idling the main looper delivers the end of the sync, which is what starts
        // ChangeDayoffActivity; without it getNextStartedActivity would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // The count before the request is filed, compared after onResume to prove exactly one
        // entry was added.
        int listed = list.dayoffList.getAdapter().getItemCount();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ChangeDayoffActivity.class.getName(), opened.getComponent().getClassName());
        ChangeDayoffActivity change = Robolectric.buildActivity(ChangeDayoffActivity.class, opened).setup().get();
        // The original-day spinner must come up preselected with the backend's current rest day.
        assertEquals(restDay(), change.originalSpinner.getSelectedItem());
        // the proposed days are the week's others from Monday, after the prompt: the second of them
        List<String> others = new ArrayList<>();
        for (DayOfWeek day : DayOfWeek.values()) {
            // Builds the six other weekdays in Monday-to-Sunday order; for example, with a
            // Wednesday rest day the list is Monday, Tuesday, Thursday, Friday, Saturday, Sunday,
            // so spinner index 2 is Tuesday, which is others.get(1).
            if (!day.getDisplayName(TextStyle.FULL, Locale.ENGLISH).equals(restDay())) others.add(day.getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        }
        change.proposedSpinner.setSelection(2);
        change.reasonSpinner.setSelection(1);
        // Lets the selection callbacks posted by the spinners run before the remarks are typed and
        // the form is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        change.remarksInput.setText("church");
        change.changeButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LeaveScreensTest.sync(app);

        List<JsonObject> rows = BackendServer.rows("txn_dayoff_request");
        // The newest row is taken as the one this test posted, so earlier rows in the table don't
        // affect the checks.
        JsonObject posted = rows.get(rows.size() - 1);
        assertEquals(others.get(1), posted.get("proposedDayoff").getAsString());
        assertEquals(55, posted.get("reason").getAsInt());
        assertEquals("church", posted.get("remarks").getAsString());
        // onResume is called directly to make the fragment reload its list from the saved
        // requests.
        list.onResume();
        assertEquals(listed + 1, list.dayoffList.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) needs this pass; the 4000-pixel height leaves room for several items.
        list.dayoffList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.dayoffList.layout(0, 0, 1080, 4000);
        // Opening the first child relies on the newly filed request being at position 0, since the
        // checks that follow expect its proposed day.
        list.dayoffList.getChildAt(0).findViewById(R.id.llDayoffItemContainer).performClick();
        ViewDayoffActivity view = Robolectric.buildActivity(ViewDayoffActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(others.get(1), view.proposedDayoffView.getText().toString());
        // A request that has been synced shows the same text for its created and posted dates.
        assertEquals(view.createdDateView.getText().toString(), view.postedDateView.getText().toString());
    }

    /** The permanent change (the schedule module's dialog) asks for its effectivity date before anything else is checked further. */
    @Test
    public void permanentChangeAsksForItsEffectivityDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        // The explicit sync fills the local tables that the dialog's spinners read before the
        // dialog is shown.
        com.peldato.pplus2.sync.SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        AppCompatActivity host = Robolectric.buildActivity(LeaveScreensTest.Host.class).setup().get();
        DayoffChangeDialogFragment dialog = new DayoffChangeDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "ChangeDayOffPermanentlyRequestDialog");
        // Idling lets the dialog create its view, so the spinners and the input exist before they
        // are set.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.proposedDayoffSpinner.setSelection(2);
        dialog.reasonSpinner.setSelection(1);
        dialog.remarksInput.setText("church");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.submitButton.performClick();
        // Even with a proposed day, a reason and remarks filled in, the submit stops at the
        // missing effectivity date and shows that string as a toast.
        assertEquals(app.getString(R.string.declare_effectivity_date), ShadowToast.getTextOfLatestToast());
    }
}
