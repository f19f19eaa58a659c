package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.UserMatrix;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.fragment.ShareOfShelfMainFragment;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.TransactionQuantityView;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import AppPreferences.PreferenceStore;
import app.attendance.model.Store;
import app.attendance.state.AppVersion;
import app.cache.repository.TimeProviderImpl;
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfTransactionViewModel;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;
import app.utils.EntryPoints;

/** Share of shelf: from the drawer's store pick, a cycle's transaction made, its facings entered, saved, shown again. */
@RunWith(RobolectricTestRunner.class)
public class ShareOfShelfTransactionActivityTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView rows(ShareOfShelfTransactionActivity activity) {
        RecyclerView list = activity.binding.recycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static TransactionQuantityView facing(RecyclerView list, int row) {
        return (TransactionQuantityView) ((ViewGroup) list.getChildAt(row).findViewById(R.id.llFacing)).getChildAt(0);
    }

    private static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static ShareOfShelfTransactionActivity open(Intent intent) throws InterruptedException {
        ShareOfShelfTransactionActivity activity = Robolectric.buildActivity(ShareOfShelfTransactionActivity.class, intent).setup().get();
        await(() -> activity.menuReady && activity.adapter.getItemCount() == 2);
        return activity;
    }

    /** The add button, then (after its checks) the first cycle of its picker. */
    private static void pickFirstCycle(ShareOfShelfMainFragment list) throws InterruptedException {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        list.binding.fabMenu.performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    @Test
    public void facingsEnteredForTheStoresItemsAreSavedAndShownAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        prefs.put("USER_ID", "7");
        prefs.put("USERNAME", "juan.store");
        prefs.put("USER_FULL_NAME", "Juan Cruz");
        prefs.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", AppVersion.V_6_13_1_2.getCode());
        PplusDb db = EntryPoints.getDb(app);
        db.userMatrixDao().insertAll(Collections.singletonList(new UserMatrix(0, "device_sos", "Share of Shelf", 1, 1, 1)));
        for (long id = 12; id <= 13; id++) {
            Store store = new Store();
            store.setId(id);
            store.setName("Store " + id);
            store.setLocation("Main St");
            store.setStatus(1);
            store.setStoreStatus(1);
            db.storeDao().insertStore(store);
        }
        // The store's share-of-shelf items, as the inventory sync stores them (store mapping mode).
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (90, 'ITEM_STORE_UPLOAD', '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        // This month's cycle (the add button's current one) and an earlier one: backdating offers both.
        YearMonth month = YearMonth.from(LocalDate.now());
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'This month', ?, ?, 0, 0, 0, 1, 0, 0, 1, 1, 1), (2, 'December 2020', '2020-12-01', '2020-12-31', 0, 0, 0, 1, 0, 0, 1, 1, 1)",
                new Object[]{month.atDay(1).toString(), month.atEndOfMonth().toString()});
        sql.execSQL("INSERT INTO category (id, code, short_name, long_name, sequence, freshness_tag, version, module_id, status) VALUES (3, 'DR', 'Drinks', 'Drinks', 1, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) "
                + "VALUES (21, 'COLA', 0, 3, 1, 'Cola', 'Cola 1L', 1, 40, 1, 1, 1), (22, 'SODA', 0, 3, 1, 'Soda', 'Soda 1L', 2, 35, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_store_sos_map (item_id, store_id, region_id, store_channel_id, channel_id, version, module_id, status) "
                + "VALUES (21, 12, 0, 0, 0, 1, 1, 1), (22, 12, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (21, 21, 1, 1, 1, 1, 1), (22, 22, 1, 1, 1, 1, 1)");

        // The drawer's share of shelf asks for the store, then lists the store's transactions.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        while (shadowOf(main).getNextStartedActivityForResult() != null) { }
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_share_of_shelf));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1008, picker.requestCode);
        controller.pause();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("store", 12L));
        controller.resume();
        ShareOfShelfMainFragment list = (ShareOfShelfMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        await(() -> list.viewModel.getHeaders().getValue() != null);
        assertEquals(0, list.viewModel.getHeaders().getValue().size());

        // The add button's checks pass; its cycle picker makes this month's transaction and opens it.
        pickFirstCycle(list);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareOfShelfTransactionActivity.class.getName(), opened.getComponent().getClassName());
        long headerId = opened.getLongExtra("PARAM_TRANSACTION_ID", -1);
        await(() -> list.viewModel.getHeaders().getValue().size() == 1);

        // A second transaction for the same cycle is refused with the app's message.
        pickFirstCycle(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.already_have_transaction_for_cycle), snackbar(main));
        assertEquals(1, list.viewModel.getHeaders().getValue().size());

        // The screen lists the store's two items under their category, one front-facing input each.
        ShareOfShelfTransactionActivity activity = open(opened);
        assertEquals("Drinks", activity.binding.categoryName.getText().toString());
        assertEquals("This month", activity.getSupportActionBar().getSubtitle().toString());
        RecyclerView rows = rows(activity);
        assertEquals(2, rows.getChildCount());
        assertEquals("Cola", ((TextView) rows.getChildAt(0).findViewById(R.id.tvItemLabel)).getText().toString());

        // Saving with an item's facings still empty is refused with the app's message.
        facing(rows, 0).setText("4");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.sos_items_without_facings), snackbar(activity));
        assertFalse(activity.isFinishing());

        // Both entered: save, confirm.
        facing(rows, 1).setText("3");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        try (Cursor c = sql.query("SELECT status, owner_id, cycle_id, user_id, modified_by FROM transaction_share_of_shelf_header WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals("1:12:1:7:juan.store", c.getInt(0) + ":" + c.getLong(1) + ":" + c.getLong(2) + ":" + c.getLong(3) + ":" + c.getString(4));
        }
        try (Cursor c = sql.query("SELECT item_id, facing, quantity FROM transaction_share_of_shelf_details WHERE header_id = ? ORDER BY item_id", new Object[]{headerId})) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("21:0:4.0", c.getLong(0) + ":" + c.getLong(1) + ":" + c.getDouble(2));
            c.moveToNext();
            assertEquals("22:0:3.0", c.getLong(0) + ":" + c.getLong(1) + ":" + c.getDouble(2));
        }

        // Opened again, the transaction shows what was saved.
        ShareOfShelfTransactionActivity again = open(opened);
        RecyclerView shown = rows(again);
        assertEquals(4.0, facing(shown, 0).getQuantity(), 0.0);
        assertEquals(3.0, facing(shown, 1).getQuantity(), 0.0);
    }

    /** Saving sends a draft (2) as 1 and an edited downloaded transaction (3, 6, 8) as 5; others keep their status. */
    @Test
    public void savingMovesTheStatusAsTheSyncExpects() {
        Application app = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase inventory = InventoryModuleDatabase.getInstance(app);
        ShareOfShelfTransactionViewModel viewModel = new ShareOfShelfTransactionViewModel(app, new TimeProviderImpl(true, app),
                EntryPoints.getPrefs(app), EntryPoints.getDb(app));
        int[][] moves = {{2, 1}, {3, 5}, {6, 5}, {8, 5}, {1, 1}, {7, 7}};
        for (int i = 0; i < moves.length; i++) {
            int[] move = moves[i];
            // One header per cycle and store (the table's unique index).
            ShareOfShelfTransactionHeader header = new ShareOfShelfTransactionHeader();
            header.setCycleId(i + 1);
            header.setOwnerId(12);
            header.setStatus(move[0]);
            viewModel.transactionId = inventory.transactionShareOfShelfHeaderDao().insertHeader(header);
            viewModel.note = "juan.store";
            viewModel.autoSubmit = true;
            viewModel.saveTransaction();
            ShareOfShelfTransactionHeader saved = inventory.transactionShareOfShelfHeaderDao().findById(viewModel.transactionId);
            assertEquals("from " + move[0], move[1], saved.getStatus());
            assertEquals("juan.store", saved.getModifiedBy());
        }
    }
}
