/*
 * Drives the main screen's attendance tab under Robolectric. Each test builds MainActivity, idles
 * the main looper so queued work runs, then clicks the tab's views. It checks the next started
 * screen by popping the shadow activity's started-intent queue. The last test uses
 * BreakThenTimeOutTest's helpers to time in at store 101 and follows a due activity through to its
 * saved row.
 */
package app.attendance.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.peldato.pplus2.attendance.activity.ActivityFormDueActivity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import app.di.ExpandableListItem;
import app.model.DueActivityForm;
import app.ui.list.DueFormAdapter;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.activities.fragment.ActivityListFragmentTest;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The attendance tab of the main screen, for the user that login and sync leave: with no time in
 * today it offers Time in and Start Break, and its log button opens the time in / time out screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceFragmentTest {

    /**
     * Runs both before and after each test, so no test starts with database holders that another
     * test left open.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void theTabOffersTimeInAndOpensTheTimeInScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sign-in and sync run before MainActivity is built, because the tab shows what they leave
        // behind.
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        // Attendance is the first module the main screen opens for this user.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor advances the looper clock by 500 ms and runs posted and delayed work, including
        // the fragment transaction that shows the tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The tab is looked up by its container id; the cast fails if attendance is not the
        // fragment shown there.
        AttendanceFragment tab = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        Button log = tab.getView().findViewById(R.id.bLogAttendance);
        assertEquals("Time in", log.getText().toString());
        assertEquals("Start Break", ((Button) tab.getView().findViewById(R.id.bLogBreak)).getText().toString());
        // "-" is what the time-in label shows when there is no time in today.
        assertEquals("-", ((TextView) tab.getView().findViewById(R.id.tvTimeInLog)).getText().toString());

        log.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getNextStartedActivity pops the oldest intent the activity started, or returns null when
        // none is queued.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The null check sits inside the assertion, so a missing intent fails the test instead of
        // throwing.
        assertTrue(started != null && AttendanceLogActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    /**
     * The tab's due card opens the due activities and forms of the selected store, which lists
     * the groups its view model reads for that store.
     */
    @Test
    public void dueCardOpensTheDueActivitiesAndForms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AttendanceFragment tab = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        // Drains the intents queued during start-up, so the next pop is the one the due card's
        // click starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the start opened, if any
        }

        tab.getView().findViewById(R.id.cvDueActivityForm).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityFormDueActivity.class.getName(), started.getComponent().getClassName());
        // Building the screen from the started intent gives it the same extras the tab put in.
        ActivityFormDueActivity due = Robolectric.buildActivity(ActivityFormDueActivity.class, started).setup().get();
        // Polls up to 2400 times, idling the looper and sleeping 50 ms each round, for about 120 s
        // in all. The loop stops as soon as the LiveData holds a value; the real sleep gives work
        // off the main looper time to finish.
        for (int i = 0; i < 2400 && due.viewModel().getDueActivitiesLiveData().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle lets observers of the newly set value update the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(due.getString(R.string.scheduled_activities), due.getTitle().toString());
        ExpandableListView list = due.findViewById(R.id.listView);
        // Each entry in the LiveData list should become one group of the expandable list.
        assertEquals(due.viewModel().getDueActivitiesLiveData().getValue().size(), list.getExpandableListAdapter().getGroupCount());
    }

    /**
     * Picking the attendance tab again replaces it with a new one on the same shared view model:
     * each tab observes the location with an observer of its own, so the second one is taken.
     */
    @Test
    public void pickingTheTabAgainShowsANewTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AttendanceFragment first = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);

        // Picks the attendance item again while the tab is already shown, the same way a tap in
        // the drawer would.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_attendance));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        AttendanceFragment second = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        // Both checks compare references: the fragment is a new object, but the view model is the
        // same object, so its scope outlives the fragment.
        assertTrue(second != first);
        assertTrue(second.viewModel() == first.viewModel());
        assertEquals("Time in", ((Button) second.getView().findViewById(R.id.bLogAttendance)).getText().toString());
    }

    /**
     * After a time in at the store, its due list holds the required activity not yet answered;
     * tapping it opens the activity's details on that time in, which are filled and saved.
     */
    @Test
    public void aDueActivityOpensFromTheDueListAndIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(activity);
        PplusDb db = tab.viewModel().getDb();
        // Seeds the activity that the due list is later expected to show as "Shelf check".
        ActivityListFragmentTest.addShelfCheck(db);
        tab.getView().findViewById(R.id.bLogAttendance).performClick();
        BreakThenTimeOutTest.settle();
        BreakThenTimeOutTest.logAt(activity, shadowOf(activity).getNextStartedActivity());
        // MAX(id) picks the newest time in at store 101, the one just logged; value would return
        // -1 if there were none.
        long in = BreakThenTimeOutTest.value(db, "SELECT MAX(id) FROM txn_attendance_in WHERE store_id = 101");
        // Drains the log screen's intents, so the next pop comes from the due card.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        tab.getView().findViewById(R.id.cvDueActivityForm).performClick();
        ActivityFormDueActivity due = Robolectric.buildActivity(ActivityFormDueActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waits up to 30 s for the view model's first list.
        BreakThenTimeOutTest.await(() -> due.viewModel().getDueActivitiesLiveData().getValue() != null);
        // Group 0 must be titled "Activity", and its first child must be the shelf check.
        List<ExpandableListItem<DueActivityForm>> groups = due.viewModel().getDueActivitiesLiveData().getValue();
        assertEquals("Activity", groups.get(0).getTitle());
        assertEquals("Shelf check", groups.get(0).getItems().get(0).getName());
        ExpandableListView list = due.findViewById(R.id.listView);
        // Expands the first group, then builds its first child's row with no recycled view and
        // clicks it to run the row's listener.
        list.expandGroup(0);
        ((DueFormAdapter) list.getExpandableListAdapter()).getChildView(0, 0, true, null, list).performClick();
        BreakThenTimeOutTest.settle();

        Intent details = shadowOf(due).getNextStartedActivity();
        // The details screen must carry this time in's id; the -1 default, used when the extra is
        // missing, can never equal a positive id.
        assertEquals(in, details.getLongExtra("selectedAttendanceInId", -1));
        ActivityListFragmentTest.fillAndSave(details, "Front shelf done");
        // value returns -1 when no row matches, so a result above 0 proves a txn_activity_item row
        // links activity 7 to this time in.
        assertTrue(BreakThenTimeOutTest.value(db, "SELECT id FROM txn_activity_item WHERE activity_id = 7 AND attendance_in_id = " + in) > 0);
    }
}
