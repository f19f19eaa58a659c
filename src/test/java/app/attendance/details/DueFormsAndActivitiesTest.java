/*
 * Drives a store visit through the app's own screens under Robolectric. The visit starts with a
 * synced sign-in and a time in at a store from the attendance tab. The tests then follow the tab's
 * due card, the due list, the visit's forms page, the activity list and the time out check.
 * Private helpers build on BreakThenTimeOutTest's helpers: timeInAt prepares the tab, card and due
 * wait on view-model LiveData before reading, and fill and save take each form through
 * FormsActivity. The main test ends by syncing and checking the rows BackendServer recorded under
 * the visit.
 */
package app.attendance.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.cache.model.AttendanceGroup;
import app.dialog.RequiredFieldsDialog;
import app.formbuilder.FormBuilderFragment;
import app.model.AttendanceForm;
import app.form.ui.ChoiceViewFactory;
import backend.BackendServer;
import com.peldato.pplus2.activities.fragment.ActivityListFragment;
import com.peldato.pplus2.activities.fragment.ActivityListFragmentTest;
import com.peldato.pplus2.forms.activity.FormsActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.sync.SyncServiceV2;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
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
 * required daily activity (Shelf check), a required daily form (Store audit) and a required weekly form
 * (Weekly price check), store 101 none.
 */
@RunWith(RobolectricTestRunner.class)
public class DueFormsAndActivitiesTest {

    /**
     * Both annotations run the same method, so database holders are closed before each test and
     * again after it, and each test starts without open databases from the one before.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** Sign-in and the sync (the forms' too), then a time in at the store from the attendance tab. */
    private static MainActivity timeInAt(long store) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The forms sync runs before the tab opens, so the store's required activity and forms are
        // already in the local database the tab and the forms page read.
        FormsFromSyncTest.syncedForms(app);
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        // The tap starts the time in screen as an intent on main's shadow; settle lets queued work
        // finish before that intent is taken.
        BreakThenTimeOutTest.tab(main).getView().findViewById(R.id.bLogAttendance).performClick();
        BreakThenTimeOutTest.settle();
        // logAt builds the started screen and completes the time in at the given store id.
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity(), store);
        // Each getNextStartedActivity call removes one intent, so the empty loop drains the queue;
        // later reads then see only activities started after this point.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        return main;
    }

    /** The tab's due card, once its statuses are in. */
    private static String card(AttendanceFragment tab) throws InterruptedException {
        // The card's text comes from the store statuses, so the store LiveData must hold a value
        // before settle and the read, or the text may still be unset.
        BreakThenTimeOutTest.await(() -> tab.viewModel().getStoreLiveData().getValue() != null);
        BreakThenTimeOutTest.settle();
        return ((TextView) tab.getView().findViewById(R.id.tvDueNotification)).getText().toString();
    }

    /** The due list the tab's card opens, once its groups are in. */
    private static ActivityFormDueActivity due(MainActivity main, AttendanceFragment tab) throws InterruptedException {
        // Clicking the card only queues an intent; it is built here with setup, which takes the
        // activity through create, start and resume.
        tab.getView().findViewById(R.id.cvDueActivityForm).performClick();
        ActivityFormDueActivity due = Robolectric.buildActivity(ActivityFormDueActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for a non-null list, not a non-empty one, so a store with nothing due also returns
        // here with an empty list.
        BreakThenTimeOutTest.await(() -> due.viewModel().getDueActivitiesLiveData().getValue() != null);
        return due;
    }

    @Test
    public void theStoresRequiredActivityAndFormAreDueAndTheTimeOutAsksForThem() throws Exception {
        MainActivity main = timeInAt(102L);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        // For store 102 the card is the header string followed by one bullet line per kind of due
        // item: the activity and the attendance forms.
        assertEquals(main.getString(R.string.scheduled_activities) + "\n\u2022 Activity\n\u2022 Attendance Forms", card(tab));

        ActivityFormDueActivity due = due(main, tab);
        List<ExpandableListItem<DueActivityForm>> groups = due.viewModel().getDueActivitiesLiveData().getValue();
        // Group 0 holds the due activity and group 1 the due forms; the first item in the forms
        // group is the weekly form.
        assertEquals(2, groups.size());
        assertEquals("Shelf check", groups.get(0).getItems().get(0).getName());
        assertEquals("Weekly price check", groups.get(1).getItems().get(0).getName());

        // The due form's tap opens the visit's forms page, which lists the forms to fill.
        ExpandableListView list = due.findViewById(R.id.listView);
        // getChildView builds a fresh row for group 1, child 0, and clicking it runs the row's own
        // click listener even though the row is not attached to the list.
        list.getExpandableListAdapter().getChildView(1, 0, true, null, list).performClick();
        // peek leaves the intent queued, so the next line can still take it with get.
        BreakThenTimeOutTest.await(() -> shadowOf(due).peekNextStartedActivity() != null);
        Intent visit = shadowOf(due).getNextStartedActivity();
        // The null guard turns a missing intent into an assertion failure rather than a
        // NullPointerException.
        assertEquals(ViewAttendanceActivity.class.getName(), visit == null ? null : visit.getComponent().getClassName());
        ActivityController<ViewAttendanceActivity> page = Robolectric.buildActivity(ViewAttendanceActivity.class, visit).setup();
        ExpandableListView forms = page.get().findViewById(R.id.lvForms);
        // The page loads its groups asynchronously; both required forms are listed, and each name
        // carries a trailing " *".
        BreakThenTimeOutTest.await(() -> forms.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("Store audit *", name(forms, 0));
        assertEquals("Weekly price check *", name(forms, 1));

        // Each row's tap opens its form for the visit; a Save with the required name empty is refused,
        // and once filled and saved, it is listed as answered.
        FormsActivity audit = fill(page, 0);
        ((EditText) ChoiceViewFactory.checkViews.get(FormsFromSyncTest.COUNT_ITEM)).setText("12");
        // The first save has only the count set and the name field empty, so a
        // RequiredFieldsDialog appears as a child fragment of the form builder; it is dismissed
        // before the name is typed.
        audit.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        ((RequiredFieldsDialog) FormBuilderFragment.instance.getChildFragmentManager().getFragments().get(0)).dismiss();
        ((EditText) ChoiceViewFactory.checkViews.get(FormsFromSyncTest.NAME_ITEM)).setText("Ana Cruz");
        save(page, audit);
        // Group 0, child 0 is the audit form, which the save has now marked as answered.
        assertTrue(((AttendanceForm) forms.getExpandableListAdapter().getChild(0, 0)).isRequiredAnswered());
        // The weekly form's views keyed 711 and 712 open a date picker and a time picker;
        // confirming each with its positive button fills the field with the picker's preset value.
        FormsActivity check = fill(page, 1);
        ((TextView) ChoiceViewFactory.checkViews.get(711L)).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((TextView) ChoiceViewFactory.checkViews.get(712L)).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling applies the pickers' results to the fields before the save reads them.
        ShadowLooper.idleMainLooper();
        save(page, check);
        // Finalizing asks for confirmation in an AlertDialog that shows only after background
        // work, which is why the test waits for it before pressing Yes.
        page.get().findViewById(R.id.bFinalizeForms).performClick();
        BreakThenTimeOutTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BreakThenTimeOutTest.settle();
        // The locked row's tap opens the finalized form read-only, without Save.
        BreakThenTimeOutTest.await(() -> ((AttendanceForm) forms.getExpandableListAdapter().getChild(0, 0)).isFinalized());
        // Once group 0 is finalized, the same row opens the form in "pdf" mode with Save hidden.
        FormsActivity locked = fill(page, 0);
        assertEquals("pdf", locked.getIntent().getStringExtra("mode"));
        assertEquals(View.GONE, locked.saveButton.getVisibility());

        // With the required activity not yet added, the time out tap shows a dialog with a message
        // instead of the time out screen.
        tab.getView().findViewById(R.id.bLogAttendance).performClick();
        BreakThenTimeOutTest.await(() -> tab.getDialog() != null && tab.getDialog().isShowing());
        assertEquals("Add the required activities and finalize them.",
                ((TextView) tab.getDialog().findViewById(android.R.id.message)).getText().toString());

        // With the activity added and finalized, the time out goes through and the sync posts the forms under the visit.
        ((AlertDialog) tab.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes on that dialog starts ViewAttendanceActivity from main, so the activity list for the
        // visit can be built from that intent.
        BreakThenTimeOutTest.settle();
        ViewAttendanceActivity activities = Robolectric.buildActivity(ViewAttendanceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        BreakThenTimeOutTest.settle();
        // The activity list is found by type among the page's fragments; orElse(null) makes a
        // missing fragment fail at the next call.
        ActivityListFragment added = (ActivityListFragment) activities.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityListFragment).findFirst().orElse(null);
        ActivityListFragmentTest.addFirst(added, "Shelves restocked");
        // onResume reloads the list, so the activity addFirst stored shows up as the adapter's
        // single item.
        added.onResume();
        BreakThenTimeOutTest.await(() -> added.recyclerActivities.getAdapter() != null && added.recyclerActivities.getAdapter().getItemCount() == 1);
        added.fabFinalizeActivity.performClick();
        BreakThenTimeOutTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the finalize is confirmed, the add button is hidden, which is the sign that the
        // activities are locked.
        BreakThenTimeOutTest.await(() -> added.fabAddActivity.getVisibility() != View.VISIBLE);
        // Intents queued while the activity page was in use are drained, so logAt below receives
        // the time out screen's intent.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        tab.getView().findViewById(R.id.bLogAttendance).performClick();
        // The second tap shows the tab's time out confirmation, and the test waits until it is
        // both the latest dialog and showing.
        BreakThenTimeOutTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && tab.getDialog() != null && tab.getDialog().isShowing());
        ((AlertDialog) tab.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BreakThenTimeOutTest.settle();
        // logAt completes the time out at store 102, which closes the visit.
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity(), 102L);
        SyncServiceV2.startSync(main.getApplication());
        // Both sync paths run so that the visit's time out and form rows reach BackendServer.
        LeaveScreensTest.sync(main.getApplication());
        // The attendance_in_id of the last posted time out identifies the visit; the next line
        // expects exactly two form transactions under it, one for each required form.
        long in = BackendServer.rows("txn_attendance_out").get(BackendServer.rows("txn_attendance_out").size() - 1).get("attendance_in_id").getAsLong();
        assertEquals(2, BackendServer.rows("txn_form_transaction").stream().filter(row -> row.has("attendanceInId") && row.get("attendanceInId").getAsLong() == in).count());
        // The text typed into the audit form's name field must have reached txn_form_attendance as
        // an answer.
        assertTrue(BackendServer.rows("txn_form_attendance").stream().anyMatch(row -> "Ana Cruz".equals(row.get("answer").getAsString())));
    }

    /** A form row's name on the visit's forms page. */
    private static String name(ExpandableListView forms, int group) {
        // Reads the name from a freshly built view of the group's first child; it builds a new row
        // rather than taking one from the list.
        return ((TextView) forms.getExpandableListAdapter().getChildView(group, 0, true, null, forms).findViewById(R.id.tvName)).getText().toString();
    }

    /** Taps the form row of that group on the visit's forms page: the form it opens. */
    private static FormsActivity fill(ActivityController<ViewAttendanceActivity> page, int group) {
        ExpandableListView forms = page.get().findViewById(R.id.lvForms);
        // The click only queues an intent on the forms page; the form is built from that intent
        // below.
        forms.getExpandableListAdapter().getChildView(group, 0, true, null, forms).performClick();
        // Running AsyncTasks inline lets the form finish loading during setup and the looper idle,
        // so its views exist when fill returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // getNextStartedActivity takes the intent the row's click queued; a previous intent left
        // in the queue would be taken instead.
        FormsActivity form = Robolectric.buildActivity(FormsActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return form;
    }

    /** Saves the form, leaves it, and waits for the forms page to list it as answered. */
    private static void save(ActivityController<ViewAttendanceActivity> page, FormsActivity form) throws InterruptedException {
        // Save shows a confirmation AlertDialog after the main looper idles; its positive button
        // commits the answers.
        form.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pausing and resuming the page makes it reload its lists, which is when the saved form
        // shows as answered.
        page.pause().resume();
        ExpandableListView forms = page.get().findViewById(R.id.lvForms);
        // The form is matched on the page by the formAPIId extra of the intent that opened it; -1
        // is the default when that extra is absent.
        long id = form.getIntent().getLongExtra("formAPIId", -1);
        // Waits until no listed form with that id is still unanswered, checking every group
        // because a form may be listed in more than one.
        BreakThenTimeOutTest.await(() -> {
            for (int i = 0; i < forms.getExpandableListAdapter().getGroupCount(); i++) {
                for (AttendanceForm listed : ((AttendanceGroup) forms.getExpandableListAdapter().getGroup(i)).getForms()) {
                    if (listed.getFormId() == id && !listed.isRequiredAnswered()) return false;
                }
            }
            return true;
        });
    }

    /** The finalize check's answer shows once: when the forms page's view is made again, it is not shown anew. */
    @Test
    public void theFinalizeCheckAnswerIsNotShownAgainWhenTheFormsViewIsRemade() throws Exception {
        MainActivity main = timeInAt(102L);
        // MAX(id) picks the newest time in at store 102, which is the one timeInAt just made.
        long in = BreakThenTimeOutTest.value(BreakThenTimeOutTest.tab(main).viewModel().getDb(),
                "SELECT MAX(id) FROM txn_attendance_in WHERE store_id = 102");
        // The forms page is opened directly with the visit id and the forms tab's title as the
        // page to show, bypassing the due list.
        ActivityController<ViewAttendanceActivity> page = Robolectric.buildActivity(ViewAttendanceActivity.class,
                new Intent(main, ViewAttendanceActivity.class).putExtra("attendanceId", in).putExtra("page", main.getString(R.string.forms))).setup();
        ExpandableListView forms = page.get().findViewById(R.id.lvForms);
        BreakThenTimeOutTest.await(() -> forms.getExpandableListAdapter().getGroupCount() == 2);
        page.get().findViewById(R.id.bFinalizeForms).performClick();
        BreakThenTimeOutTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog is dismissed without an answer, and the count of shown dialogs is recorded as
        // the baseline.
        ShadowDialog.getLatestDialog().dismiss();
        int shown = ShadowDialog.getShownDialogs().size();

        Fragment tab = page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.peldato.pplus2.attendance.forms.AttendanceFormsFragment).findFirst().orElse(null);
        // Detaching and then attaching the forms fragment destroys and recreates its view, while
        // the fragment itself is kept.
        page.get().getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        page.get().getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        BreakThenTimeOutTest.settle();
        // An unchanged count means recreating the view showed no dialog anew.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aStoreWithNothingRequiredListsNothing() throws Exception {
        MainActivity main = timeInAt(101L);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        // With nothing required, the card is just the header with no bullet lines.
        assertEquals(main.getString(R.string.scheduled_activities), card(tab));
        // The due list opens with zero groups; due returns as soon as the list is non-null, even
        // when it is empty.
        assertEquals(0, due(main, tab).viewModel().getDueActivitiesLiveData().getValue().size());
    }

    @Test
    public void theDashboardActivitiesRowOpensTheVisitsActivities() throws Exception {
        MainActivity main = timeInAt(102L);
        long in = BreakThenTimeOutTest.value(BreakThenTimeOutTest.tab(main).viewModel().getDb(),
                "SELECT MAX(id) FROM txn_attendance_in WHERE store_id = 102");
        // Selecting the dashboard menu item swaps in the dashboard; its swipe pages get views only
        // once the window is laid out.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard));
        // A one-element array lets the lambda below store the row it finds.
        TextView[] row = {null};
        BreakThenTimeOutTest.await(() -> {
            // Measuring and laying out the decor view at a fixed 1080 by 1920 on each poll makes
            // the dashboard lay out its pages so their rows exist.
            main.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            main.getWindow().getDecorView().layout(0, 0, 1080, 1920);
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                // The wanted page is a DashboardSwipePageFragment whose first child's text starts
                // with "Daily"; pages without a view or without children are skipped.
                if (page instanceof DashboardSwipePageFragment && page.getView() != null
                        && ((LinearLayout) page.getView()).getChildCount() > 0
                        && ((TextView) ((LinearLayout) page.getView()).getChildAt(0)).getText().toString().startsWith("Daily")) {
                    row[0] = (TextView) ((LinearLayout) page.getView()).getChildAt(0);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        // The row's click starts SelectActivityActivity carrying the visit's time in id; -1 is the
        // default if the extra is absent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectActivityActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(in, started.getLongExtra("PARAM_ATTENDANCE_IN_ID", -1));
    }
}
