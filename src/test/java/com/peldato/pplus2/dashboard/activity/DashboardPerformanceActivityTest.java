/*
 * Covers the dashboard's weekly rate and daily performance screens over the same data: a
 * signed-in, synced user whose itineraries are replaced by two for today, at stores 101 and 102.
 * The lists fill asynchronously, so agendas polls the adapter's current list until a predicate
 * holds. The weekly test also checks the title, the count texts and the layout of the toolbar, the
 * counts, the filter buttons and the list, then the visited and not visited filters of the toggle
 * group. The two itineraries differ in one numeric argument (2 against 1), and the test expects
 * Restock visit as visited and Display check as not visited.
 */
package com.peldato.pplus2.dashboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.button.MaterialButton;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import app.attendance.model.Itinerary;
import app.model.StoreVisit;

@RunWith(RobolectricTestRunner.class)
public class DashboardPerformanceActivityTest {

    /**
     * Closes held databases before each test only, so each one starts from an empty database.
     */
    @Before
    public void closeDatabase() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** Today's itineraries of a synced user: one store visited, one still planned (and no synced visit beside them). */
    private static void planToday(Application app) throws Exception {
        // signIn returns the database that the itineraries are written to after the sync.
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.Companion.startSync(app, false);
        LeaveScreensTest.sync(app);
        // Both itineraries are dated today at 09:00:00 in yyyy-MM-dd form, so they fall inside the
        // day and the week the screens show.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " 09:00:00";
        // The writes run on a separate thread, and get() blocks until they finish and throws if
        // they failed.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Clears the itineraries the sync brought, so only these two remain.
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM txn_itinerary");
            db.monthlyScheduleDao().insert(new Itinerary(9701, 0, 101, "Restock visit", today, null, null, null, 2, today, today, 1));
            db.monthlyScheduleDao().insert(new Itinerary(9702, 0, 102, "Display check", today, null, null, null, 1, today, today, 1));
        }).get();
    }

    /** The agendas the list shows once they satisfy the check (or after five seconds). */
    private static List<String> agendas(ListAdapter<StoreVisit, ?> adapter, Predicate<List<String>> settled) throws InterruptedException {
        List<String> found = new ArrayList<>();
        // Up to 100 rounds of 50 ms, about five seconds; the last list read is returned even if
        // the predicate never held, and the caller's assertion message prints it.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Rebuilt each round from getCurrentList, so the result reflects only the latest list
            // the adapter received.
            found.clear();
            for (StoreVisit visit : adapter.getCurrentList()) found.add(visit.getAgenda());
            if (settled.test(found)) break;
            Thread.sleep(50);
        }
        return found;
    }

    /** The weekly rate screen counts and lists the week's visits, and its filters split visited from not visited. */
    @Test
    public void weeklyRateListsVisitedAndNotVisited() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        planToday(app);
        Intent intent = DashboardPerformanceActivity.getNewIntent(app)
                .putExtra("ARG_IS_WEEKLY", true).putExtra("ARG_RATE", true);
        DashboardPerformanceActivity activity = Robolectric.buildActivity(DashboardPerformanceActivity.class, intent).setup().get();
        @SuppressWarnings("unchecked")
        ListAdapter<StoreVisit, ?> adapter = (ListAdapter<StoreVisit, ?>) activity.binding.recyclerView.getAdapter();

        // Waits for both agendas, because the default filter shows every visit.
        List<String> all = agendas(adapter, l -> l.contains("Restock visit") && l.contains("Display check"));
        assertTrue(all.toString(), all.contains("Restock visit") && all.contains("Display check"));
        assertEquals("Weekly Rate", activity.getTitle().toString());
        // Parsing the text makes a non-numeric value fail the test as well as a count below one.
        assertTrue(Integer.parseInt(activity.binding.firstCard.valueText.getText().toString()) >= 1);
        // No deducted count is given here: nothing under either figure.
        assertEquals("", activity.binding.firstCard.subtitleText.getText().toString() + activity.binding.secondCard.subtitleText.getText());
        // The counts, the three filters side by side and the list stand apart.
        MaterialButton allButton = activity.findViewById(R.id.bAll), visitedButton = activity.findViewById(R.id.bVisited), notVisitedButton = activity.findViewById(R.id.bNotVisited);
        InventorySteps.stacked(activity.binding.toolbar, activity.binding.container, visitedButton, activity.binding.recyclerView);
        // Outlined buttons in a toggle group share their border: each starts one stroke before the last one ends.
        int stroke = allButton.getStrokeWidth();
        // For example, with a 2 px stroke, a button whose neighbour ends at 200 may start at 198
        // but no further left; a zero width for the first button would mean the group was never
        // laid out.
        assertTrue(allButton.getWidth() > 0 && visitedButton.getLeft() >= allButton.getRight() - stroke && notVisitedButton.getLeft() >= visitedButton.getRight() - stroke);

        // Checking a filter button in the toggle group refilters the list, and the wait ends once
        // Display check is gone.
        activity.binding.toggleGroup.check(R.id.bVisited);
        List<String> visited = agendas(adapter, l -> !l.contains("Display check"));
        assertTrue(visited.toString(), visited.contains("Restock visit") && !visited.contains("Display check"));

        activity.binding.toggleGroup.check(R.id.bNotVisited);
        List<String> notVisited = agendas(adapter, l -> !l.contains("Restock visit"));
        assertTrue(notVisited.toString(), notVisited.contains("Display check") && !notVisited.contains("Restock visit"));
    }

    /** The daily performance screen lists the day's visits. */
    @Test
    public void dailyPerformanceListsTodaysVisits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        planToday(app);
        // Built without extras; the screen is expected to list the day's visits on its own.
        DashboardDailyPerformanceActivity activity = Robolectric.buildActivity(DashboardDailyPerformanceActivity.class).setup().get();
        @SuppressWarnings("unchecked")
        ListAdapter<StoreVisit, ?> adapter = (ListAdapter<StoreVisit, ?>) activity.binding.recycler.getAdapter();

        List<String> today = agendas(adapter, l -> l.contains("Restock visit") && l.contains("Display check"));
        assertTrue(today.toString(), today.contains("Restock visit") && today.contains("Display check"));
    }
}
