/*
 * Walks a store user through time-in and time-out on MainActivity's attendance tab with
 * PER_ACTIVITY_FINALIZE set to 1, using helpers from BreakThenTimeOutTest and
 * ActivityListFragmentTest. The time-out opens ViewAttendanceActivity. On its activity list one
 * item is added, and that item's own card is finalized and confirmed. The database is shared with
 * the screens through the tab's view model, and raw queries check the row, first for existence and
 * then for status 2.
 */
package com.peldato.pplus2.activities.fragment;

import static app.attendance.details.BreakThenTimeOutTest.await;
import static app.attendance.details.BreakThenTimeOutTest.settle;
import static app.attendance.details.BreakThenTimeOutTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import app.attendance.details.AttendanceFragment;
import app.attendance.details.BreakThenTimeOutTest;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.SettingEntity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * With PER_ACTIVITY_FINALIZE on, an added activity item is finalized from its own card's finalize
 * button (FinalizeActivityCoroutine): the item stays, with status 2.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityItemFinalizeTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        // Runs before and after each test, so each one starts and ends with the holders closed.
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void anItemFinalizedFromItsCardKeepsItsRowWithTheFinalStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        // The tab's view model supplies the same database the screens write to, so the raw queries
        // see their rows.
        PplusDb db = tab.viewModel().getDb();
        // The activity added here is the one the queries below find as activity_id 7.
        ActivityListFragmentTest.addShelfCheck(db);
        String now = "2026-01-01T00:00:00.000Z";
        // The setting is inserted before the attendance button is pressed, so the screens read it
        // on.
        db.settingDao().insertSettings(Collections.singletonList(
                new SettingEntity(93L, "PER_ACTIVITY_FINALIZE", "Per activity finalize", "1", "int", 1, now, now)));
        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        settle();
        // The time-in screen that the first press started is completed through logAt.
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity());
        // MAX(id) picks the newest time-in at store 101, the one just logged.
        long in = value(db, "SELECT MAX(id) FROM txn_attendance_in WHERE store_id = 101");
        // Draining every queued start leaves the queue empty, so the read at the next
        // getNextStartedActivity is the screen the time-out opens.
        while (shadowOf(main).getNextStartedActivity() != null) { }

        // The time out asks for the missing activity and opens the attendance's activities page.
        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        // The dialog appears asynchronously, so the test waits for it before pressing its positive
        // button.
        await(() -> tab.getDialog() != null && tab.getDialog().isShowing());
        ((AlertDialog) tab.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent view = shadowOf(main).getNextStartedActivity();
        // The started intent is built into the activity by hand, because Robolectric does not
        // launch it.
        ViewAttendanceActivity attendance = Robolectric.buildActivity(ViewAttendanceActivity.class, view).setup().get();
        settle();
        // Finds the activity list among the fragments. If it is missing, list is null and the next
        // call fails.
        ActivityListFragment list = (ActivityListFragment) attendance.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityListFragment).findFirst().orElse(null);

        ActivityListFragmentTest.addFirst(list, "Shelves restocked");
        long item = value(db, "SELECT id FROM txn_activity_item WHERE activity_id = 7 AND attendance_in_id = " + in);
        assertTrue(item > 0);
        // The status right after saving is kept, so the wait below ends on any change rather than
        // after a fixed time.
        long saved = value(db, "SELECT status FROM txn_activity_item WHERE id = " + item);

        // The card's finalize button, then Yes.
        list.onResume();
        // onResume is called directly, then the test waits until the adapter holds exactly one
        // item with a bound holder at position 0.
        await(() -> list.recyclerActivities.getAdapter() != null && list.recyclerActivities.getAdapter().getItemCount() == 1
                && list.recyclerActivities.findViewHolderForAdapterPosition(0) != null);
        View finalize = list.recyclerActivities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivFinalizeActivity);
        // The card must show its finalize button before it is clicked.
        assertEquals(View.VISIBLE, finalize.getVisibility());
        finalize.performClick();
        // The newest dialog is the confirmation, and its positive button is the Yes.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finalizing writes in the background, so the test waits until the stored status differs
        // from the saved one.
        await(() -> value(db, "SELECT status FROM txn_activity_item WHERE id = " + item) != saved);
        settle();
        // The row is still there after finalizing, and its status is 2.
        assertEquals(2, value(db, "SELECT status FROM txn_activity_item WHERE id = " + item));
    }
}
