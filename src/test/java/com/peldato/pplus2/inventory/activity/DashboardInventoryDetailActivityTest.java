package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.inventory.compliance.InventoryDashboardFragment;
import app.ui.binding.ComplianceWidgetBinding;

/**
 * Inventory dashboard, from MainActivity's drawer: the near-expiry card opens its detail, a store
 * without a transaction gets one there (the synced items, answered and saved), and the detail's
 * figures and lists then count it.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardInventoryDetailActivityTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static String snackbarText(AppCompatActivity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static List<EditText> inputs(View root) {
        List<EditText> found = new ArrayList<>();
        if (root instanceof EditText) found.add((EditText) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(inputs(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /** The row of the shown store list whose first line is the store's name. */
    static View row(RecyclerView list, String store) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (store.equals(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    static Intent started(AppCompatActivity activity, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        return null;
    }

    /** The synced items 501 and 502 mapped for near expiry to the store. */
    static void mapItems(Application app, long store) {
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        for (long item : new long[]{501, 502}) {
            sql.execSQL("INSERT INTO item_store_near_expiry_map (item_id, store_id, region_id, store_channel_id, channel_id, version, module_id, status) VALUES ("
                    + item + ", " + store + ", 0, 0, 0, 1, 1, 1)");
            sql.execSQL("INSERT OR IGNORE INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (" + item + ", " + item + ", 1, 1, 1, 1, 1)");
        }
    }

    @Test
    public void nearExpiryTransactionMadeFromTheDetailIsCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        shadowOf(Looper.getMainLooper()).idle();
        InventoryDashboardFragment dashboard = (InventoryDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        ComplianceWidgetBinding card = dashboard.binding.getCardNearExCompliance();
        await(() -> card.llDetail.getVisibility() == View.VISIBLE);
        String before = card.tvComplianceValue.getText().toString();
        assertEquals("0 / 1 (0%)", before);

        card.getRoot().performClick();
        Intent open = started(main, DashboardInventoryDetailActivity.class);
        assertNotNull(open);
        DashboardInventoryDetailActivity detail = Robolectric.buildActivity(DashboardInventoryDetailActivity.class, open).setup().get();
        await(() -> detail.binding.complianceWidget.llDetail.getVisibility() == View.VISIBLE && detail.viewModel.getStoresLiveData().getValue() != null);
        assertEquals(before, detail.binding.complianceWidget.tvComplianceValue.getText().toString());
        assertEquals(0, detail.getAdapter().getItemCount());
        // The toolbar names the card; the checked button tells the list shown.
        assertEquals("Near expiry", String.valueOf(detail.binding.toolbar.getTitle()));
        assertEquals(R.id.bWithTransaction, detail.binding.buttonGroup.getCheckedButtonId());

        // The scheduled store without a transaction, its two synced items mapped: it gets its transaction for the cycle, answered and saved.
        detail.binding.bNoTransaction.performClick();
        await(() -> detail.getAdapter().getItemCount() == 1);
        assertEquals(R.id.bNoTransaction, detail.binding.buttonGroup.getCheckedButtonId());
        String store = detail.getAdapter().getStores().get(0).getStoreName();
        // The toolbar, the figures, the two buttons side by side and the list stand apart.
        InventorySteps.stacked(detail.binding.toolbar, detail.binding.complianceWidget.getRoot(), detail.binding.bNoTransaction, detail.binding.recycler);
        // Outlined buttons in a toggle group share their border.
        assertTrue(detail.binding.bNoTransaction.getLeft() >= detail.binding.bWithTransaction.getRight() - detail.binding.bWithTransaction.getStrokeWidth() && detail.binding.bWithTransaction.getWidth() > 0);
        row(detail.binding.recycler, store).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = started(detail, NearExpiryTransactionActivity.class)) != null);
        NearExpiryTransactionActivity screen = Robolectric.buildActivity(NearExpiryTransactionActivity.class, next[0]).setup().get();
        await(() -> screen.menuReady);
        assertEquals(2, screen.viewModel.items.size());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.all_expiry_period_must_be_answered), snackbarText(screen));
        for (int item = 0; item < 2; item++) {
            layout(screen.recyclerView);
            for (EditText input : inputs(screen.recyclerView)) input.setText(item == 0 ? "4" : "0");
            screen.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, InventoryModuleDatabase.getInstance(app).nearExpiryHeaderDao().findById(screen.viewModel.transactionId).getStatus());

        // Back on the detail: the store left the list without a transaction, joined the other one, and counts.
        detail.onResume();
        await(() -> detail.getAdapter().getItemCount() == 0);
        detail.binding.bWithTransaction.performClick();
        await(() -> row(detail.binding.recycler, store) != null);
        assertEquals(1, detail.getAdapter().getItemCount());
        assertEquals("1 / 1 (100%)", detail.binding.complianceWidget.tvComplianceValue.getText().toString());
    }

    /** The near-expiry check a new transaction rests on: none for a cycle when the store has one in a later cycle. */
    @Test
    public void storeWithALaterTransactionGetsNoneForTheCycle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        shadowOf(Looper.getMainLooper()).idle();
        InventoryDashboardFragment dashboard = (InventoryDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        ComplianceWidgetBinding card = dashboard.binding.getCardNearExCompliance();
        await(() -> card.llDetail.getVisibility() == View.VISIBLE);
        card.getRoot().performClick();
        DashboardInventoryDetailActivity detail = Robolectric.buildActivity(DashboardInventoryDetailActivity.class,
                started(main, DashboardInventoryDetailActivity.class)).setup().get();
        detail.binding.bNoTransaction.performClick();
        await(() -> detail.getAdapter().getItemCount() == 1);
        long storeId = detail.getAdapter().getStores().get(0).getStoreId();
        // A posted transaction of the store in next month's cycle (cycle 22), saved through the app's DAO.
        app.inventory.model2.CycleCountHeader later = new app.inventory.model2.CycleCountHeader(7L, "7-later", 22L, storeId, "juan",
                "2026-12-01 08:00:00", "2026-12-01 08:00:00", "juan", 2, null, null, null, "Juan", null, "Juan");
        later.setStatus(2);
        InventoryModuleDatabase.getInstance(app).nearExpiryHeaderDao().insert(later);

        row(detail.binding.recycler, detail.getAdapter().getStores().get(0).getStoreName()).performClick();
        await(() -> snackbarText(detail) != null);
        assertEquals(detail.getString(R.string.have_transaction_after_cycle), snackbarText(detail));
        assertEquals(null, started(detail, NearExpiryTransactionActivity.class));
    }

    /**
     * The detail's near-expiry rules read the inventory database's settings, as the near-expiry
     * screens do: backdating off refuses a cycle other than today's; locking on refuses a locked cycle.
     */
    @Test
    public void nearExpirySettingsOfTheInventoryDatabaseRuleTheDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // Last month's near-expiry cycle (not the one today's checks take), backdating off.
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        YearMonth month = YearMonth.from(LocalDate.now()).minusMonths(1);
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (4, 'Near expiry B', ?, ?, 0, 0, 1, 0, 0, 0, 1, 1, 1)", new Object[]{month.atDay(1).toString(), month.atEndOfMonth().toString()});
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (9301, 'NEAR_EXPIRY_BACKDATE_RANGE', '0', 1, 1, 1)");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardInventoryDetailActivity detail = Robolectric.buildActivity(DashboardInventoryDetailActivity.class,
                new Intent(main, DashboardInventoryDetailActivity.class).putExtra(DashboardInventoryDetailActivity.EXTRA_MODULE, 3)
                        .putExtra(DashboardInventoryDetailActivity.EXTRA_CYCLE_ID, 4L).putExtra(DashboardInventoryDetailActivity.EXTRA_TITLE, "Near expiry B")).setup().get();
        detail.binding.bNoTransaction.performClick();
        await(() -> detail.getAdapter().getItemCount() == 1);
        String store = detail.getAdapter().getStores().get(0).getStoreName();
        row(detail.binding.recycler, store).performClick();
        await(() -> snackbarText(detail) != null);
        assertEquals(detail.getString(R.string.transaction_not_allowed_for_cycle), snackbarText(detail));

        // Backdating on, locking on with the lock 31 days before the cycle's end: the cycle is locked.
        sql.execSQL("UPDATE settings SET value = '7' WHERE id = 9301");
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (9302, 'NEAR_EXPIRY_HAS_LOCKING', '1', 1, 1, 1), (9303, 'NEAR_EXPIRY_LOCK_NUMBER_DAYS', '-31', 1, 1, 1)");
        row(detail.binding.recycler, store).performClick();
        await(() -> detail.getString(R.string.cycle_locked).equals(snackbarText(detail)));
        assertEquals(detail.getString(R.string.cycle_locked), snackbarText(detail));
        assertEquals(null, started(detail, NearExpiryTransactionActivity.class));
        try (android.database.Cursor c = sql.query("SELECT COUNT(*) FROM transaction_near_expiry_header")) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }

    /**
     * Price survey's detail: picking a store without a transaction makes the store's header for the
     * cycle and opens it in the price survey screen, as the price survey list's add button does; the
     * store is then listed with it, and its row opens the same header.
     */
    @Test
    public void priceSurveyStorePickedGetsItsTransactionOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        YearMonth month = YearMonth.from(LocalDate.now());
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (20, 'Price survey', ?, ?, 0, 0, 0, 0, 0, 1, 1, 1, 1)", new Object[]{month.atDay(1).toString(), month.atEndOfMonth().toString()});
        sql.execSQL("INSERT OR IGNORE INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        shadowOf(Looper.getMainLooper()).idle();
        InventoryDashboardFragment dashboard = (InventoryDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        ComplianceWidgetBinding card = dashboard.binding.getCardPriceSurveyCompliance();
        await(() -> card.llDetail.getVisibility() == View.VISIBLE);
        card.getRoot().performClick();
        DashboardInventoryDetailActivity detail = Robolectric.buildActivity(DashboardInventoryDetailActivity.class,
                started(main, DashboardInventoryDetailActivity.class)).setup().get();
        detail.binding.bNoTransaction.performClick();
        await(() -> detail.getAdapter().getItemCount() == 1);
        long storeId = detail.getAdapter().getStores().get(0).getStoreId();
        String store = detail.getAdapter().getStores().get(0).getStoreName();
        // The synced items mapped to the store (the detail's check counts the store's mapped items with a unit).
        mapItems(app, storeId);
        sql.execSQL("UPDATE item_owner_mapping SET for_inventory = 1 WHERE owner_id = ?", new Object[]{storeId});

        row(detail.binding.recycler, store).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = started(detail, PriceSurveyTransactionActivity.class)) != null);
        assertNotNull(next[0]);
        long headerId = next[0].getLongExtra("PARAM_TRANSACTION_ID", -1L);
        com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity header =
                InventoryModuleDatabase.getInstance(app).transactionPriceSurveyHeaderDao().getHeaderById(headerId);
        assertNotNull(header);
        assertEquals(storeId, header.getOwnerId());
        assertEquals(Long.valueOf(20L), header.getCycleId());

        // Back on the detail: listed with its transaction, whose row opens the same header.
        detail.onResume();
        await(() -> detail.getAdapter().getItemCount() == 0);
        detail.binding.bWithTransaction.performClick();
        await(() -> row(detail.binding.recycler, store) != null);
        row(detail.binding.recycler, store).performClick();
        Intent again = started(detail, PriceSurveyTransactionActivity.class);
        assertNotNull(again);
        assertEquals(headerId, again.getLongExtra("PARAM_TRANSACTION_ID", -1L));
    }

    /**
     * The inventory card's detail: with the inventory database's locking on the cycle is refused; then
     * picking the store makes its count as the inventory list's add button does (a header per inventory
     * type, the store's mapped items) and opens its areas; the store is then listed with its transaction only.
     */
    @Test
    public void inventoryStorePickedGetsItsCountOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        YearMonth month = YearMonth.from(LocalDate.now());
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        shadowOf(Looper.getMainLooper()).idle();
        InventoryDashboardFragment dashboard = (InventoryDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        ComplianceWidgetBinding card = dashboard.binding.getCardInventoryCompliance();
        await(() -> card.llDetail.getVisibility() == View.VISIBLE);
        card.getRoot().performClick();
        DashboardInventoryDetailActivity detail = Robolectric.buildActivity(DashboardInventoryDetailActivity.class,
                started(main, DashboardInventoryDetailActivity.class)).setup().get();
        detail.binding.bNoTransaction.performClick();
        await(() -> detail.getAdapter().getItemCount() == 1);
        long storeId = detail.getAdapter().getStores().get(0).getStoreId();
        // The synced items are mapped to the store for the count; the detail's check also reads them for near expiry.
        for (long item : new long[]{501, 502}) {
            sql.execSQL("INSERT INTO item_store_near_expiry_map (item_id, store_id, region_id, store_channel_id, channel_id, version, module_id, status) VALUES (?, ?, 0, 0, 0, 1, 1, 1)", new Object[]{item, storeId});
        }

        // Locking on in the inventory database's settings (as the count screens read it), the lock 31 days before the cycle's end: refused.
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (9312, 'INVENTORY_AREA_HAS_LOCKING', '1', 1, 1, 1), (9313, 'INVENTORY_AREA_LOCK_NUMBER_DAYS', '-31', 1, 1, 1)");
        String store = detail.getAdapter().getStores().get(0).getStoreName();
        row(detail.binding.recycler, store).performClick();
        await(() -> snackbarText(detail) != null);
        assertEquals(detail.getString(R.string.cycle_locked), snackbarText(detail));
        assertEquals(null, started(detail, InventoryAreaListActivity.class));

        sql.execSQL("UPDATE settings SET value = '0' WHERE id = 9312");
        row(detail.binding.recycler, store).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = started(detail, InventoryAreaListActivity.class)) != null);
        assertNotNull(next[0]);
        // One header an area (Shelf, Backroom, the computed Ending), all for the cycle and the count tab.
        try (android.database.Cursor headers = sql.query("SELECT DISTINCT cycle_id, inventory_tab_id, COUNT(*) FROM transaction_headers WHERE owner_id = ?", new Object[]{storeId})) {
            headers.moveToFirst();
            assertEquals("1 1 3", headers.getLong(0) + " " + headers.getLong(1) + " " + headers.getLong(2));
        }

        // Back on the detail: the counted store is listed with its transaction only.
        detail.onResume();
        await(() -> detail.getAdapter().getItemCount() == 0);
        assertEquals(0, detail.getAdapter().getItemCount());
        detail.binding.bWithTransaction.performClick();
        await(() -> row(detail.binding.recycler, store) != null);
        assertNotNull(row(detail.binding.recycler, store));
    }

    /** Price survey's detail: a store with a transaction in the cycle is listed with it, not among the stores without one. */
    @Test
    public void priceSurveyStoreWithATransactionIsNotListedWithoutOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        YearMonth month = YearMonth.from(LocalDate.now());
        InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (20, 'Price survey', ?, ?, 0, 0, 0, 0, 0, 1, 1, 1, 1)", new Object[]{month.atDay(1).toString(), month.atEndOfMonth().toString()});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        shadowOf(Looper.getMainLooper()).idle();
        InventoryDashboardFragment dashboard = (InventoryDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        ComplianceWidgetBinding card = dashboard.binding.getCardPriceSurveyCompliance();
        await(() -> card.llDetail.getVisibility() == View.VISIBLE);
        card.getRoot().performClick();
        DashboardInventoryDetailActivity detail = Robolectric.buildActivity(DashboardInventoryDetailActivity.class,
                started(main, DashboardInventoryDetailActivity.class)).setup().get();
        detail.binding.bNoTransaction.performClick();
        await(() -> detail.getAdapter().getItemCount() == 1);

        String store = detail.getAdapter().getStores().get(0).getStoreName();

        // The store's price survey of the cycle, saved through the app's DAO with the fields the survey screen fills
        // (the entity's names in the table's column order: user, store, who modified, when created).
        com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity header = new com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity();
        header.setStoreId(7L);
        header.setDeviceCreatedBy(detail.getAdapter().getStores().get(0).getStoreId());
        header.setDeviceCreatedDatetime("juan.store");
        header.setServerCreatedDatetime("2026-12-01 08:00:00");
        header.setCycleId(20L);
        header.setTransactionCode("PS-1");
        header.setStatus(2);
        InventoryModuleDatabase.getInstance(app).transactionPriceSurveyHeaderDao().insertAndGetId(header);

        // Listed with its transaction: the store's name and the transaction's date.
        detail.binding.bWithTransaction.performClick();
        await(() -> detail.getAdapter().getItemCount() == 1 && detail.getAdapter().getStores().get(0).getTransactionId() != null);
        View row = row(detail.binding.recycler, store);
        assertNotNull(row);
        assertEquals("2026-12-01 08:00:00", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        detail.binding.bNoTransaction.performClick();
        await(() -> detail.binding.progress.getVisibility() == View.GONE);
        assertEquals(0, detail.getAdapter().getItemCount());
    }
}
