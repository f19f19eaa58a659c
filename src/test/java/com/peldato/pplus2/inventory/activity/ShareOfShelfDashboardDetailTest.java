/*
 * Walks from the main activity's drawer to the inventory dashboard, opens the share-of-shelf
 * card's detail on its stores-without-transaction list and picks a cycle for the single listed
 * store in the picker dialog. openStoresWithoutTransaction signs in, syncs and adds a last-month
 * share-of-shelf cycle (id 10) by SQL, so the picker offers two cycles; pickCycle works on the
 * detail it returns. Each test then checks the database and the recorded intents: either a new
 * draft header with its details and the screen it opens, or a snackbar and no new header when a
 * cycle is refused.
 */
package com.peldato.pplus2.inventory.activity;

import static com.peldato.pplus2.inventory.activity.DashboardInventoryDetailActivityTest.await;
import static com.peldato.pplus2.inventory.activity.DashboardInventoryDetailActivityTest.row;
import static com.peldato.pplus2.inventory.activity.DashboardInventoryDetailActivityTest.snackbarText;
import static com.peldato.pplus2.inventory.activity.DashboardInventoryDetailActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;

import app.inventory.compliance.InventoryDashboardFragment;
import app.utils.EntryPoints;
import app.ui.binding.ComplianceWidgetBinding;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

/**
 * Inventory dashboard, share-of-shelf card: a store without a transaction gets one from the detail
 * (cycle picked, checked, made with the store's items and opened), its information shown; a cycle
 * past its lock, or one before a cycle the store has a transaction in, gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareOfShelfDashboardDetailTest {

    /**
     * Runs the shared attendance-test helper before and after every test.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** Signed in and synced (this month's share-of-shelf cycle, the items 501, 502 mapped to the scheduled store); last month's cycle too. */
    private static DashboardInventoryDetailActivity openStoresWithoutTransaction(Application app) throws Exception {
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Last month comes from the device clock, so cycle 10 always ends before today;
        // minusMonths also crosses a year boundary, turning a January into the previous December.
        YearMonth last = YearMonth.from(LocalDate.now()).minusMonths(1);
        // Only for_sos is 1, so the cycle is offered for share of shelf alone; its description is
        // "SOS " plus the yyyy-MM form of the month, and its dates are the month's first and last
        // day in ISO form.
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (10, ?, ?, ?, 0, 0, 0, 1, 0, 0, 1, 1, 1)", new Object[]{"SOS " + last, last.atDay(1).toString(), last.atEndOfMonth().toString()});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the drawer item swaps the main frame's fragment; the idle lets that pending
        // fragment transaction commit before findFragmentById reads it.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        shadowOf(Looper.getMainLooper()).idle();
        InventoryDashboardFragment dashboard = (InventoryDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        ComplianceWidgetBinding card = dashboard.binding.getCardSOSCompliance();
        // Waits for the card's detail section to show before clicking it; the click records an
        // intent on main that the next statement replays.
        await(() -> card.llDetail.getVisibility() == View.VISIBLE);
        card.getRoot().performClick();
        // Robolectric does not launch started activities itself, so the detail is built from the
        // intent main recorded.
        DashboardInventoryDetailActivity detail = Robolectric.buildActivity(DashboardInventoryDetailActivity.class,
                started(main, DashboardInventoryDetailActivity.class)).setup().get();
        // With the scheduled store as the only one without a transaction, a count of one means
        // this list has loaded.
        detail.binding.bNoTransaction.performClick();
        await(() -> detail.getAdapter().getItemCount() == 1);
        return detail;
    }

    /** Clicks the store, waits for the cycle picker (backdating is on: two cycles open) and picks one. */
    private static void pickCycle(DashboardInventoryDetailActivity detail, int which) throws Exception {
        row(detail.binding.recycler, detail.getAdapter().getStores().get(0).getStoreName()).performClick();
        // Polled because the picker may appear only after later looper work; requiring an
        // AlertDialog that is showing skips any older or dismissed dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getCount());
        // Position and id are both which and no row view is passed; index 0 is this month's cycle
        // and 1 is cycle 10, as the tests below rely on.
        picker.getListView().performItemClick(null, which, which);
    }

    @Test
    public void storeGetsItsTransactionForThePickedCycleAndItsInformation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DashboardInventoryDetailActivity detail = openStoresWithoutTransaction(app);
        long store = detail.getAdapter().getStores().get(0).getStoreId();

        // This month's cycle (the newest, first): the draft is made with the store's two items and opened.
        pickCycle(detail, 0);
        // A one-element array lets the lambda keep the intent it found while the array reference
        // stays effectively final.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = started(detail, ShareOfShelfTransactionActivity.class)) != null);
        assertNotNull(next[0]);
        long headerId = next[0].getLongExtra("PARAM_TRANSACTION_ID", -1);
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        try (Cursor c = sql.query("SELECT cycle_id, owner_id, status, (SELECT COUNT(*) FROM transaction_share_of_shelf_details WHERE header_id = h.id) FROM transaction_share_of_shelf_header h WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            // Joined into one string so a mismatch shows all four values: cycle 21 (this month's),
            // the picked store, status 1 for a draft and one detail for each of items 501 and 502.
            assertEquals("21:" + store + ":1:2", c.getLong(0) + ":" + c.getLong(1) + ":" + c.getInt(2) + ":" + c.getInt(3));
        }

        // The store has it now: listed with a transaction, and a click opens it.
        detail.binding.bWithTransaction.performClick();
        // Waits for the store to carry a transaction id, not just for one row, since the earlier
        // list also had exactly one row.
        await(() -> detail.getAdapter().getItemCount() == 1 && detail.getAdapter().getStores().get(0).getTransactionId() != null);
        row(detail.binding.recycler, detail.getAdapter().getStores().get(0).getStoreName()).performClick();
        assertEquals(headerId, started(detail, ShareOfShelfTransactionActivity.class).getLongExtra("PARAM_TRANSACTION_ID", -1));

        // Its information, from the transaction screen's menu: who made it and the cycle's name.
        ShareOfShelfTransactionActivity screen = Robolectric.buildActivity(ShareOfShelfTransactionActivity.class, next[0]).setup().get();
        // clickMenuItem needs the options menu, so the screen's menuReady flag is awaited first.
        await(() -> screen.menuReady);
        shadowOf(screen).clickMenuItem(R.id.action_information);
        Intent info = started(screen, TransactionDetailsActivity.class);
        assertEquals("SOS_MODULE", info.getStringExtra("MODULE"));
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, info).setup().get();
        // The title appears only after the details load, so it is polled; created-by is compared
        // with USER_FULL_NAME from the app's preferences, empty if absent.
        await(() -> "This month's cycle".equals(String.valueOf(details.getTitle())));
        assertEquals("This month's cycle", details.getTitle().toString());
        assertEquals(EntryPoints.getPrefs(app).getString("USER_FULL_NAME", ""), details.binding.viewCreatedBy.getText().toString());
    }

    @Test
    public void storeWithALaterTransactionGetsNoneForAnEarlierCycle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DashboardInventoryDetailActivity detail = openStoresWithoutTransaction(app);
        // The store's saved transaction (status 2) of this month's cycle, made after the list was shown.
        ShareOfShelfTransactionHeader later = new ShareOfShelfTransactionHeader();
        later.setCycleId(21);
        later.setOwnerId(detail.getAdapter().getStores().get(0).getStoreId());
        // Status 2 marks a saved transaction; it is inserted after the list loaded, so the row
        // still shows the store as having none and only the check made on picking can find it.
        later.setStatus(2);
        InventoryModuleDatabase.getInstance(app).transactionShareOfShelfHeaderDao().insertHeader(later);

        // Last month's cycle (the second): refused, nothing made.
        pickCycle(detail, 1);
        await(() -> snackbarText(detail) != null);
        assertEquals(detail.getString(R.string.have_transaction_after_cycle), snackbarText(detail));
        assertNull(started(detail, ShareOfShelfTransactionActivity.class));
        try (Cursor c = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase().query("SELECT COUNT(*) FROM transaction_share_of_shelf_header")) {
            c.moveToFirst();
            // Only the header inserted above exists, so no draft was made for cycle 10.
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void cyclePastItsLockGetsNoTransaction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DashboardInventoryDetailActivity detail = openStoresWithoutTransaction(app);
        // Share-of-shelf locking on, a day after a cycle's end: last month's cycle is locked.
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Cycle 10 ended on last month's final day, so whenever the test runs today is at least
        // one day past that end, which the one-day setting counts as locked.
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (9101, 'SOS_HAS_LOCKING', '1', 1, 1, 1), (9102, 'SOS_LOCK_NUMBER_DAYS', '1', 1, 1, 1)");

        pickCycle(detail, 1);
        await(() -> snackbarText(detail) != null);
        assertEquals(detail.getString(R.string.cycle_locked), snackbarText(detail));
        assertNull(started(detail, ShareOfShelfTransactionActivity.class));
        try (Cursor c = sql.query("SELECT COUNT(*) FROM transaction_share_of_shelf_header")) {
            c.moveToFirst();
            // Zero, since openStoresWithoutTransaction creates no header and the refused pick made
            // none.
            assertEquals(0, c.getInt(0));
        }
    }
}
