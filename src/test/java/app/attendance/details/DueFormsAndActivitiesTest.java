package app.attendance.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.dashboard.adapters.DashboardSwipePageFragment;
import app.di.ExpandableListItem;
import app.model.DueActivityForm;
import com.peldato.pplus2.activities.select.SelectActivityActivity;
import com.peldato.pplus2.attendance.activity.ActivityFormDueActivity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity;
import com.peldato.pplus2.forms.activity.FormsFromSyncTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The due activities and forms of a visit, on what the sync brought: store 102 (Quezon North) has a
 * required daily activity (Shelf check) and a required weekly form (Weekly price check), store 101 none.
 */
@RunWith(RobolectricTestRunner.class)
public class DueFormsAndActivitiesTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** Sign-in and the sync (the forms' too), then a time in at the store from the attendance tab. */
    private static MainActivity timeInAt(long store) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FormsFromSyncTest.syncedForms(app);
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        BreakThenTimeOutTest.tab(main).getView().findViewById(R.id.bLogAttendance).performClick();
        BreakThenTimeOutTest.settle();
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity(), store);
        while (shadowOf(main).getNextStartedActivity() != null) { }
        return main;
    }

    /** The tab's due card, once its statuses are in. */
    private static String card(AttendanceFragment tab) throws InterruptedException {
        BreakThenTimeOutTest.await(() -> tab.viewModel().getStoreLiveData().getValue() != null);
        BreakThenTimeOutTest.settle();
        return ((TextView) tab.getView().findViewById(R.id.tvDueNotification)).getText().toString();
    }

    /** The due list the tab's card opens, once its groups are in. */
    private static ActivityFormDueActivity due(MainActivity main, AttendanceFragment tab) throws InterruptedException {
        tab.getView().findViewById(R.id.cvDueActivityForm).performClick();
        ActivityFormDueActivity due = Robolectric.buildActivity(ActivityFormDueActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        BreakThenTimeOutTest.await(() -> due.viewModel().getDueActivitiesLiveData().getValue() != null);
        return due;
    }

    @Test
    public void theStoresRequiredActivityAndFormAreDueAndTheTimeOutAsksForThem() throws Exception {
        MainActivity main = timeInAt(102L);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        assertEquals(main.getString(R.string.scheduled_activities) + "\n\u2022 Activity\n\u2022 Attendance Forms", card(tab));

        ActivityFormDueActivity due = due(main, tab);
        List<ExpandableListItem<DueActivityForm>> groups = due.viewModel().getDueActivitiesLiveData().getValue();
        assertEquals(2, groups.size());
        assertEquals("Shelf check", groups.get(0).getItems().get(0).getName());
        assertEquals("Weekly price check", groups.get(1).getItems().get(0).getName());

        // The due form's tap opens the visit's forms page, which lists the form to fill.
        ExpandableListView list = due.findViewById(R.id.listView);
        list.getExpandableListAdapter().getChildView(1, 0, true, null, list).performClick();
        BreakThenTimeOutTest.await(() -> shadowOf(due).peekNextStartedActivity() != null);
        Intent visit = shadowOf(due).getNextStartedActivity();
        assertEquals(ViewAttendanceActivity.class.getName(), visit == null ? null : visit.getComponent().getClassName());
        ListView forms = Robolectric.buildActivity(ViewAttendanceActivity.class, visit).setup().get().findViewById(R.id.lvForms);
        BreakThenTimeOutTest.await(() -> forms.getAdapter() != null && forms.getAdapter().getCount() > 0);
        assertTrue(((ArrayAdapter<String>) forms.getAdapter()).getPosition("Weekly price check (Weekly): " + main.getString(R.string.pending)) >= 0);

        tab.getView().findViewById(R.id.bLogAttendance).performClick();
        BreakThenTimeOutTest.await(() -> tab.getDialog() != null && tab.getDialog().isShowing());
        assertEquals("Add the required activities and finalize them.",
                ((TextView) tab.getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aStoreWithNothingRequiredListsNothing() throws Exception {
        MainActivity main = timeInAt(101L);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        assertEquals(main.getString(R.string.scheduled_activities), card(tab));
        assertEquals(0, due(main, tab).viewModel().getDueActivitiesLiveData().getValue().size());
    }

    @Test
    public void theDashboardActivitiesRowOpensTheVisitsActivities() throws Exception {
        MainActivity main = timeInAt(102L);
        long in = BreakThenTimeOutTest.value(BreakThenTimeOutTest.tab(main).viewModel().getDb(),
                "SELECT MAX(id) FROM txn_attendance_in WHERE store_id = 102");
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard));
        TextView[] row = {null};
        BreakThenTimeOutTest.await(() -> {
            main.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            main.getWindow().getDecorView().layout(0, 0, 1080, 1920);
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof DashboardSwipePageFragment && page.getView() != null
                        && ((LinearLayout) page.getView()).getChildCount() > 0
                        && ((TextView) ((LinearLayout) page.getView()).getChildAt(0)).getText().toString().startsWith("Daily")) {
                    row[0] = (TextView) ((LinearLayout) page.getView()).getChildAt(0);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectActivityActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(in, started.getLongExtra("PARAM_ATTENDANCE_IN_ID", -1));
    }
}
