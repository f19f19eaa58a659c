/*
 * Runs the itinerary screen end to end under Robolectric. It signs in and syncs through helpers
 * from other tests, opens the itinerary from the main activity's drawer and selects the day
 * holding the synced visit. It then unticks and reticks every status and checks that the visit row
 * count follows. Visits load asynchronously, so row counts are polled with awaitRows, which pumps
 * the main looper between sleeps. Last, it clicks the calendar's next and previous arrows and
 * checks the month and which arrow is visible.
 */
package app.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The itinerary module opened from the main screen's drawer: its status filter (menu, ticked
 * statuses, OK) narrows the day's synced visits, and its arrows step the calendar's month.
 */
@RunWith(RobolectricTestRunner.class)
public class ItineraryStatusFilterTest {

    /**
     * Both annotations run this: before each test, to close any database holder a previous test
     * left open, and after it, to release this test's.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Polls until the adapter holds size rows or 2400 rounds pass, which is about two minutes of
     * 50 ms sleeps. Each round idles the main looper so that posted results are delivered. It
     * returns the final count instead of failing, so on timeout the caller's assertEquals reports
     * the number actually reached.
     */
    private static int awaitRows(ItineraryFragment fragment, int size) throws InterruptedException {
        for (int i = 0; i < 2400 && fragment.visitAdapter.rows.size() != size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return fragment.visitAdapter.rows.size();
    }

    /** Opens the status dialog from the menu, sets every status to ticked, and presses OK. */
    private static void filter(MainActivity activity, boolean ticked) {
        // The shadow fires the menu item directly, and the idle lets the dialog show before
        // getLatestDialog reads it.
        shadowOf(activity).clickMenuItem(R.id.action_itinerary_status);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // A click toggles an item, so only items whose checked state differs from ticked are
        // clicked. For example, with ticked false on a fully ticked list, each item is clicked
        // once.
        for (int i = 0; i < choices.getCount(); i++) {
            if (choices.isItemChecked(i) != ticked) {
                choices.performItemClick(choices.getChildAt(i), i, i);
            }
        }
        // Pressing OK applies the choice, and the idle that follows lets the filter's effect run
        // before the assertions.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusFilterNarrowsTheDaysVisitsAndArrowsStepTheMonth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        // Sign-in and sync come before the screen opens, so the itinerary has a synced visit to
        // list.
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer item is selected through the activity's handler rather than by a click. The
        // idle commits the fragment transaction so that findFragmentById can find the fragment in
        // the main frame.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_itinerary));
        shadowOf(Looper.getMainLooper()).idle();
        ItineraryFragment fragment = (ItineraryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);

        // The synced visit's day.
        fragment.selectDay("2026-12-18");
        assertEquals(1, awaitRows(fragment, 1));

        // No status ticked: no visit is shown.
        filter(activity, false);
        // The view model's status set is checked directly, apart from the rows it produces.
        assertTrue(fragment.getViewModel().filter.getStatuses().isEmpty());
        assertEquals(0, awaitRows(fragment, 0));

        // All five ticked again: the visit is back.
        filter(activity, true);
        // The dialog offers five statuses, so ticking them all gives a set of size 5.
        assertEquals(5, fragment.getViewModel().filter.getStatuses().size());
        assertEquals(1, awaitRows(fragment, 1));

        // The next arrow steps one month on and gives way to the previous arrow.
        int month = fragment.month.get(Calendar.MONTH);
        View next = fragment.getView().findViewById(R.id.ivCalendarNext);
        next.performClick();
        // The modulo covers a December start: month index 11 steps to 0.
        assertEquals((month + 1) % 12, fragment.month.get(Calendar.MONTH));
        // After one forward step the test expects next to be hidden and previous to be shown, so
        // only one forward step from the starting month is offered.
        assertEquals(View.INVISIBLE, next.getVisibility());
        View previous = fragment.getView().findViewById(R.id.ivCalendarPrevious);
        assertEquals(View.VISIBLE, previous.getVisibility());
        previous.performClick();
        // Pressing previous returns to the starting month.
        assertEquals(month, fragment.month.get(Calendar.MONTH));
    }
}
