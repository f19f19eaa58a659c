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

import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.inventory.fragment.ShareOfShelfMainFragment;
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfTransactionViewModel;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.TransactionQuantityView;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cache.repository.TimeProviderImpl;
import app.utils.EntryPoints;
import backend.BackendServer;

/** Share of shelf from the drawer on synced data: the store picked, a cycle's transaction made, its facings entered, saved, shown again, posted by the sync and listed as posted. */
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

    private static ShareOfShelfTransactionActivity open(Intent intent, int rows) throws InterruptedException {
        ShareOfShelfTransactionActivity activity = Robolectric.buildActivity(ShareOfShelfTransactionActivity.class, intent).setup().get();
        await(() -> activity.menuReady && activity.adapter.getItemCount() == rows);
        return activity;
    }

    /** The add button; its checks pass and (one cycle open) it makes the cycle's transaction, or refuses with a message. */
    private static void add(ShareOfShelfMainFragment list) throws InterruptedException {
        list.binding.fabMenu.performClick();
        await(() -> shadowOf(list.requireActivity()).peekNextStartedActivity() != null || snackbar(list.requireActivity()) != null);
    }

    @Test
    public void facingsEnteredForTheStoresItemsAreSavedShownAgainAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = InventorySteps.signInAndSync(app);
        MainActivity main = controller.get();
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();

        // The drawer's share of shelf on the picked store lists the store's transactions: none yet.
        ShareOfShelfMainFragment list = (ShareOfShelfMainFragment) InventorySteps.openOnStore(controller, R.id.nav_share_of_shelf, "Makati Central");
        await(() -> list.viewModel.getHeaders().getValue() != null);
        assertEquals(0, list.viewModel.getHeaders().getValue().size());

        // The add button's checks pass; it makes this month's transaction and opens it.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        add(list);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareOfShelfTransactionActivity.class.getName(), opened.getComponent().getClassName());
        long headerId = opened.getLongExtra("PARAM_TRANSACTION_ID", -1);
        await(() -> list.viewModel.getHeaders().getValue().size() == 1);

        // Another transaction is refused while this draft is not done, with the app's message.
        add(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.mark_all_as_done), snackbar(main));
        assertEquals(1, list.viewModel.getHeaders().getValue().size());

        // A draft is not posted before it is saved.
        InventorySteps.sync(app);
        assertEquals(0, InventorySteps.posted("sos/sync").size());

        // The screen lists the store's items by category, one front-facing input each: Snacks first.
        ShareOfShelfTransactionActivity activity = open(opened, 1);
        assertEquals("Snacks", activity.binding.categoryName.getText().toString());
        assertEquals("This month's cycle", activity.getSupportActionBar().getSubtitle().toString());
        InventorySteps.stacked(activity.binding.toolbar, activity.binding.categoryName, activity.binding.recycler);
        RecyclerView rows = rows(activity);
        assertEquals("Choco Wafer", ((TextView) rows.getChildAt(0).findViewById(R.id.tvItemLabel)).getText().toString());

        // Saving with an item's facings still empty is refused with the app's message.
        facing(rows, 0).setText("4");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.sos_items_without_facings), snackbar(activity));
        assertFalse(activity.isFinishing());

        // The next category's item entered too: save, confirm.
        activity.binding.nextButton.performClick();
        await(() -> "Drinks".equals(activity.binding.categoryName.getText().toString()) && rows(activity).getChildCount() == 1
                && "Orange Juice".equals(((TextView) rows(activity).getChildAt(0).findViewById(R.id.tvItemLabel)).getText().toString()));
        facing(rows(activity), 0).setText("3");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        try (Cursor c = sql.query("SELECT status, owner_id, cycle_id, user_id, modified_by FROM transaction_share_of_shelf_header WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals("2:101:21:7:juan.store", c.getInt(0) + ":" + c.getLong(1) + ":" + c.getLong(2) + ":" + c.getLong(3) + ":" + c.getString(4));
        }
        try (Cursor c = sql.query("SELECT item_id, facing, quantity FROM transaction_share_of_shelf_details WHERE header_id = ? ORDER BY item_id", new Object[]{headerId})) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("501:0:4.0", c.getLong(0) + ":" + c.getLong(1) + ":" + c.getDouble(2));
            c.moveToNext();
            assertEquals("502:0:3.0", c.getLong(0) + ":" + c.getLong(1) + ":" + c.getDouble(2));
        }

        // Opened again, the transaction shows what was saved.
        ShareOfShelfTransactionActivity again = open(opened, 1);
        assertEquals(4.0, facing(rows(again), 0).getQuantity(), 0.0);

        // The sync posts it with both items' facings.
        InventorySteps.sync(app);
        List<JsonObject> posted = InventorySteps.posted("sos/sync");
        assertEquals(1, posted.size());
        assertEquals(101, posted.get(0).get("ownerId").getAsLong());
        assertEquals(2, posted.get(0).getAsJsonArray("details").size());

        // The server took it: the list shows it as posted (3), its facings kept; the stand-in holds it once.
        await(() -> list.viewModel.getHeaders().getValue().size() == 1 && list.viewModel.getHeaders().getValue().get(0).getStatus() == 3);
        assertEquals(headerId, list.viewModel.getHeaders().getValue().get(0).getId());
        try (Cursor c = sql.query("SELECT COUNT(*) FROM transaction_share_of_shelf_details WHERE header_id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
        }
        assertEquals(1, BackendServer.rows("transaction_share_of_shelf_header").size());
    }

    /**
     * The statuses the sync reads: the save finalizes a draft (1) as 2 and an edited posted one (3, 5) as 6; items
     * added to a transaction later put a saved one (2) back to a draft (1) and a posted one (3, 6, 8) to 5.
     */
    @Test
    public void savingAndNewItemsMoveTheStatusAsTheSyncExpects() {
        Application app = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase inventory = InventoryModuleDatabase.getInstance(app);
        ShareOfShelfTransactionViewModel viewModel = new ShareOfShelfTransactionViewModel(app, new TimeProviderImpl(true, app),
                EntryPoints.getPrefs(app), EntryPoints.getDb(app));
        int[][] saves = {{1, 2}, {3, 6}, {5, 6}, {2, 2}, {7, 7}};
        int[][] reopens = {{2, 1}, {3, 5}, {6, 5}, {8, 5}, {1, 1}, {7, 7}};
        int cycle = 0;
        for (int[][] moves : new int[][][]{saves, reopens}) {
            for (int[] move : moves) {
                // One header per cycle and store (the table's unique index).
                ShareOfShelfTransactionHeader header = new ShareOfShelfTransactionHeader();
                header.setCycleId(++cycle);
                header.setOwnerId(12);
                header.setStatus(move[0]);
                viewModel.transactionId = inventory.transactionShareOfShelfHeaderDao().insertHeader(header);
                viewModel.note = "juan.store";
                if (moves == saves) {
                    viewModel.finalizeTransaction();
                } else {
                    viewModel.autoSubmit = true;
                    viewModel.saveTransaction();
                }
                ShareOfShelfTransactionHeader saved = inventory.transactionShareOfShelfHeaderDao().findById(viewModel.transactionId);
                assertEquals((moves == saves ? "saved from " : "reopened from ") + move[0], move[1], saved.getStatus());
                assertEquals("juan.store", saved.getModifiedBy());
            }
        }
    }

    @Test
    public void depthModeAddsTheMissingDepthLineOnceForAnItemAlreadyInTheTransaction() {
        Application app = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase inventory = InventoryModuleDatabase.getInstance(app);
        SupportSQLiteDatabase sql = inventory.getOpenHelper().getWritableDatabase();
        // The store's transaction holds the item's front and side lines; front, side and depth mode then asks for depth too.
        sql.execSQL("INSERT INTO transaction_share_of_shelf_header (id, user_id, cycle_id, owner_id, version, module_id, status) VALUES (5, 1, 90, 12, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_share_of_shelf_details (header_id, item_id, facing) VALUES (5, 501, 0), (5, 501, 1)");

        inventory.shareOfShelfTransactionDao().generateDetails(app, 5, 12, 3, false);
        inventory.shareOfShelfTransactionDao().generateDetails(app, 5, 12, 3, false);

        StringBuilder facings = new StringBuilder();
        try (Cursor rows = sql.query("SELECT facing FROM transaction_share_of_shelf_details WHERE header_id = 5 AND item_id = 501 ORDER BY facing")) {
            while (rows.moveToNext()) facings.append(rows.getInt(0)).append(' ');
        }
        assertEquals("0 1 4 ", facings.toString());
    }
}
