/*
 * Checks that the dashboard refreshes its cards after changes made while it is open. The reload
 * test signs in and syncs, opens the dashboard from MainActivity's drawer and takes the view model
 * held by the fragment. After recording the POP counts the sync left, it inserts POP rows on a
 * worker thread. It then triggers a reload first by pausing and resuming the activity and then
 * through the fragment's activity result, polling until the counts rise by the expected amounts.
 * The second test times in at a store and expects the scheduled activities card to show that
 * store's name.
 */
package app.dashboard.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.PopTransaction;
import app.attendance.details.BreakThenTimeOutTest;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.dashboard.model.ActivityCount;

@RunWith(RobolectricTestRunner.class)
public class DashboardReloadTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        // Closed before and after each test so every test starts with new database holders.
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Gives up after about two minutes without failing itself; the asserts that follow report a
     * timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The POP entry on a card's list, 0 without one. */
    private static int pop(List<ActivityCount> counts) {
        // A list not loaded yet gives -1, which none of the waited-for counts (at least 1) can
        // equal.
        if (counts == null) return -1;
        for (ActivityCount count : counts) {
            // Matched ignoring case, so POP, Pop or pop all count, and the first matching entry
            // wins.
            if (count.getLabel() != null && count.getLabel().equalsIgnoreCase("pop")) return count.getPendingCount();
        }
        return 0;
    }

    /** Back on the dashboard, the draft and unsent cards count the POP entries made meanwhile. */
    @Test
    public void draftAndUnsentCardsReloadWhenTheDashboardComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard));
        shadowOf(Looper.getMainLooper()).idle();
        DashboardFragment fragment = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        // With the fragment as owner the provider returns the instance already in the fragment's
        // view model store, so the LiveData read here is the one the fragment refreshes.
        DashboardViewModel model = new ViewModelProvider(fragment).get(DashboardViewModel.class);
        await(() -> model.getDraftList().getValue() != null && model.getUnsentData().getValue() != null);
        // The starting counts are taken after loading, so whatever POP rows the sync brought are
        // allowed and only the rise is checked.
        int drafts = pop(model.getDraftList().getValue());
        int unsent = pop(model.getUnsentData().getValue());

        // A draft POP entry and a submitted one, through the app's DAO.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Room refuses queries on the main thread by default, so the inserts run on a worker
            // and get() blocks until both are written.
            db.popTransactionDao().insertTransaction(new PopTransaction(0, 0, "POP-1", 101, "2026-12-17", 7, "2026-12-17 10:00:00", "Ana", "2026-12-17 10:00:00", 1, 0));
            db.popTransactionDao().insertTransaction(new PopTransaction(0, 0, "POP-2", 101, "2026-12-17", 7, "2026-12-17 11:00:00", "Ana", "2026-12-17 11:00:00", 2, 0));
            return null;
        }).get();
        // Pausing then resuming drives the fragment through onPause and onResume, which is where
        // the cards must reload; with the two rows above the draft count should go from drafts to
        // drafts + 1 and the unsent count from unsent to unsent + 1.
        controller.pause().resume();
        // Waits on the draft count alone; the unsent count is asserted right after on the
        // expectation that both lists reload together.
        await(() -> pop(model.getDraftList().getValue()) == drafts + 1);
        assertEquals(drafts + 1, pop(model.getDraftList().getValue()));
        assertEquals(unsent + 1, pop(model.getUnsentData().getValue()));

        // A refresh (the store picker's result) reloads the cards with them too.
        Executors.newSingleThreadExecutor().submit(() ->
                db.popTransactionDao().insertTransaction(new PopTransaction(0, 0, "POP-3", 101, "2026-12-17", 7, "2026-12-17 12:00:00", "Ana", "2026-12-17 12:00:00", 1, 0))).get();
        // Calls onActivityResult directly with RESULT_OK and no data, the same entry point a
        // returning screen would reach.
        fragment.onActivityResult(103, Activity.RESULT_OK, null);
        // Only the draft count should rise again, to drafts + 2, since the third row has status 1
        // like the first.
        await(() -> pop(model.getDraftList().getValue()) == drafts + 2);
        assertEquals(drafts + 2, pop(model.getDraftList().getValue()));
    }

    /** After a time in at a store from the attendance tab, the dashboard's scheduled activities card names that store. */
    @Test
    public void activitiesCardNamesTheStoreTimedInAt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opens the attendance tab and times in at a store through the app's own screens, as a
        // user would.
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        BreakThenTimeOutTest.tab(main).getView().findViewById(R.id.bLogAttendance).performClick();
        BreakThenTimeOutTest.settle();
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity());

        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard));
        DashboardFragment fragment = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        // contentEquals compares against the CharSequence the TextView holds, and is false while
        // the text is still empty.
        await(() -> "Makati Central".contentEquals(fragment.binding.cardActivities.storeText.getText()));
        assertEquals("Makati Central", fragment.binding.cardActivities.storeText.getText().toString());
    }
}
