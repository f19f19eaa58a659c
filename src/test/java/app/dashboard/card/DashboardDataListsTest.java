/*
 * Exercises the dashboard's unsent and draft data cards through MainActivity under Robolectric.
 * Rows are either inserted through the app's DAOs after a sign-in and sync, or created by timing
 * in and starting a competitor entry on screen. The dashboard is then opened from the drawer. The
 * row and listed helpers poll, idling the main looper and measuring and laying out the views each
 * round, because counts and list rows appear only after background loads and adapter layout. Each
 * card row's click must start the matching list activity, which is then built from that intent and
 * searched for the store's name.
 */
package app.dashboard.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.PromoTransaction;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.dashboard.activity.DraftDataActivity;
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.attendance.details.BreakThenTimeOutTest;
import app.attendance.model.Itinerary;
import app.hilt.fragment.FragmentInjectable;

/**
 * The dashboard home opened from the main screen's drawer for the synced user: an itinerary saved
 * after the sync (not sent yet) and a promo execution kept as a draft are counted on the unsent
 * and draft cards, and each card's row opens its list, which lists that row under its store.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardDataListsTest {

    /**
     * Both annotations sit on one method, so the shared database holders are closed before a test
     * opens them and again after it, giving every test a fresh database.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Depth-first walk that appends the view itself if it is a TextView and then every TextView
     * below it, in child order.
     */
    private static void collectTexts(View view, List<TextView> texts) {
        if (view instanceof TextView) texts.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The card's row whose text starts with the label, once the card shows it. */
    private static TextView row(View card, String label) throws InterruptedException {
        // Up to 2400 rounds of 50 ms, about two minutes, then null; each round idles the main
        // looper so posted updates land, then lays out the whole window at a fixed 1080 by 1920 so
        // list children are created before the walk.
        for (int i = 0; i < 2400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            card.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            card.getRootView().layout(0, 0, 1080, 1920);
            List<TextView> texts = new ArrayList<>();
            collectTexts(card, texts);
            for (TextView text : texts) {
                // The label must be followed by ": ", so "Promo" would not match "Promo Execution:
                // 1" while "Promo Execution" does.
                if (text.getText().toString().startsWith(label + ": ")) return text;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The texts of the list's rows (groups and their children), once it has some. */
    private static List<String> listed(ExpandableListView list) throws InterruptedException {
        List<TextView> texts = new ArrayList<>();
        // Stops at the first round that finds any TextView, so the returned texts are those laid
        // out at that moment.
        for (int i = 0; i < 2400 && texts.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            // An ExpandableListView makes its row views only during layout, so without this
            // measure and layout pass the walk would find nothing.
            list.layout(0, 0, 1080, 1920);
            collectTexts(list, texts);
            if (texts.isEmpty()) Thread.sleep(50);
        }
        List<String> shown = new ArrayList<>();
        for (TextView text : texts) shown.add(text.getText().toString());
        return shown;
    }

    @Test
    public void unsentAndDraftCardsOpenTheirListsOfTheRowsMade() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // The current time in this text form fills every date field of both rows, so they are
        // dated after the sync that ran just before.
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(new Date());
        // Both rows use store 101; the list activities are expected to show them under that
        // store's name from the synced data.
        db.itineraryDao().insert(new Itinerary(0, 0, 101, "Route survey", now, null, "", "", 1, now, now, 1));
        db.promoTransactionDao().insertTransaction(new PromoTransaction(0, 0, "PR-DRAFT-1", 101, now, 7, now, "juan.store", now, 1, 1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every intent MainActivity started during setup, so the getNextStartedActivity
        // calls after the clicks see only what the click opened.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the start opened, if any
        }
        // Goes through the drawer's own handler, as a tap would, and currentFragment is then the
        // DashboardFragment it put on screen.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard));
        DashboardFragment dashboard = (DashboardFragment) main.currentFragment;

        TextView unsent = row(dashboard.binding.cardUnsentData.getRoot(), "Itinerary");
        assertNotNull(unsent);
        assertEquals("Itinerary: 1", unsent.getText().toString());
        // performClick runs the row's listener at once, so the started intent can be read on the
        // next line.
        unsent.performClick();
        Intent openUnsent = shadowOf(main).getNextStartedActivity();
        assertEquals(UnsentDataActivity.class.getName(), openUnsent.getComponent().getClassName());
        // The list activity is built from the very intent the click started, so any extras the
        // card put in it reach the list.
        UnsentDataActivity unsentList = Robolectric.buildActivity(UnsentDataActivity.class, openUnsent).setup().get();
        List<String> unsentRows = listed(unsentList.binding.listView);
        assertEquals(true, unsentRows.toString().contains("Makati Central"));

        TextView draft = row(dashboard.binding.cardDraftData.getRoot(), "Promo Execution");
        assertNotNull(draft);
        assertEquals("Promo Execution: 1", draft.getText().toString());
        draft.performClick();
        Intent openDraft = shadowOf(main).getNextStartedActivity();
        assertEquals(DraftDataActivity.class.getName(), openDraft.getComponent().getClassName());
        DraftDataActivity draftList = Robolectric.buildActivity(DraftDataActivity.class, openDraft).setup().get();
        List<String> draftRows = listed(draftList.binding.listView);
        assertEquals(true, draftRows.toString().contains("Makati Central"));
    }

    /** A competitor entry begun from the promo list's competitor tab, timed in, is counted on the draft card under its own name. */
    @Test
    public void aCompetitorDraftIsCountedUnderItsOwnName() throws Exception {
        // These calls time in at a store from the attendance tab, so the promo screen has a
        // current store to begin the entry at.
        MainActivity main = BreakThenTimeOutTest.openTab(RuntimeEnvironment.getApplication());
        BreakThenTimeOutTest.tab(main).getView().findViewById(R.id.bLogAttendance).performClick();
        BreakThenTimeOutTest.settle();
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity());
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_promo));
        FragmentInjectable promos = (FragmentInjectable) main.currentFragment;
        // Waits until the promo view model knows the store, since an entry begun before that would
        // have none.
        BreakThenTimeOutTest.await(() -> promos.getViewModel().getStoreId().getValue() != null);
        // Checking the competitor button makes the add button begin a competitor entry rather than
        // a promo execution.
        promos.getBinding().buttonGroup.check(R.id.bCompetitor);
        promos.getBinding().fabAdd.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent in place; the test only waits until the entry screen has been
        // launched before reading the card.
        BreakThenTimeOutTest.await(() -> shadowOf(main).peekNextStartedActivity() != null);

        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard));
        TextView draft = row(((DashboardFragment) main.currentFragment).binding.cardDraftData.getRoot(), "Competitor Activity");
        // A row that never appeared compares as null, so the failure shows the missing text
        // instead of throwing a NullPointerException.
        assertEquals("Competitor Activity: 1", draft == null ? null : draft.getText().toString());
    }
}
