/*
 * Drives the store picker end to end on Robolectric. After a sign-in and a sync, the attendance
 * tab's log button starts AttendanceLogActivity, and its store field starts SelectStoreActivityKt;
 * the test builds each screen by hand from the recorded intent. The rows helper polls the main
 * looper and forces a layout until the list holds the wanted count, because the rows load in the
 * background. A search query narrows the two synced stores to one, and clicking that row sets the
 * picker's result. That result is then fed back into the log screen to check the selected store
 * id.
 */
package com.peldato.pplus2.attendance.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.details.AttendanceFragment;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The time in screen's store field opens the store picker (SelectStoreActivityKt): it lists the
 * synced stores through its load coroutines, the search narrows them by name, and the tapped store
 * comes back to the time in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectStoreActivityKtTest {

    /**
     * Runs both before and after each test, so the test starts without a database left open by an
     * earlier one and leaves none open for the next.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** Waits until the picker's list shows count rows, laid out. */
    private static RecyclerView rows(SelectStoreActivityKt picker, int count) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.recyclerSelectItem);
        // Polls up to 2400 times at 50 ms each, about two minutes, and stops once the adapter
        // exists, holds count items and has a view holder for position 0; the list is returned
        // even if that never happens, so the caller's assertions report the miss.
        for (int i = 0; i < 2400 && (list.getAdapter() == null || list.getAdapter().getItemCount() != count
                || list.findViewHolderForAdapterPosition(0) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // Robolectric lays nothing out by itself; measuring and laying the list out at 480 by
            // 800 makes it bind view holders, so findViewHolderForAdapterPosition can return one.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        return list;
    }

    private static String title(RecyclerView list, int position) {
        // Assumes the row at position is bound; an unbound position gives a null holder and a
        // NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvListItemTitle)).getText().toString();
    }

    @Test
    public void storeFieldPicksASyncedStoreThroughTheSearchablePicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        // Starting the sync and then waiting in LeaveScreensTest.sync fills the local stores the
        // picker later lists.
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        // The attendance tab's log button opens the time in screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main activity's fragment attach before it is looked up in the main frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AttendanceFragment tab = (AttendanceFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        tab.getView().findViewById(R.id.bLogAttendance).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Robolectric only records the started intent, so the log screen is built from it by hand.
        Intent logIntent = shadowOf(main).getNextStartedActivity();
        AttendanceLogActivity log = Robolectric.buildActivity(AttendanceLogActivity.class, logIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Drains any other intents the log screen started, so the next one read is the picker that
        // the store field starts.
        while (shadowOf(log).getNextStartedActivity() != null) {
            // screens the time in screen opened on its own, if any
        }

        log.tvStoreName.performClick();
        Intent pickerIntent = shadowOf(log).getNextStartedActivity();
        assertEquals(SelectStoreActivityKt.class.getName(), pickerIntent.getComponent().getClassName());
        SelectStoreActivityKt picker = Robolectric.buildActivity(SelectStoreActivityKt.class, pickerIntent).setup().get();
        // Two rows are expected from the synced stores, and the empty state must then stay hidden.
        RecyclerView list = rows(picker, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, picker.findViewById(R.id.constraintEmptyState).getVisibility());

        // Typing in the search narrows the list by name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Sets the search view's query without submitting it, so only the text change can narrow
        // the list; the test then waits for the single row matching quezon.
        Menu menu = ((Toolbar) picker.findViewById(R.id.selectItemToolbar)).getMenu();
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("quezon", false);
        list = rows(picker, 1);
        assertEquals("Quezon North", title(list, 0));

        // The click alone sets the result: RESULT_OK with the store's id 102 under the store
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(102L, result.getLongExtra("store", -1));

        // Hands the picker's result to the log screen as if the picker had finished, then idles so
        // the screen can apply the chosen store.
        shadowOf(log).receiveResult(pickerIntent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(102L, log.getSelectedStoreId());
    }
}
