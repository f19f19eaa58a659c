package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.DetailView;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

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

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.inventory.compliance.OsaListFragment;
import app.inventory.compliance.OsaListFragmentTest;
import app.ui.AppUtilsKt;

/** OSA: a transaction opened from the store's list, a status entered per item, saved. */
@RunWith(RobolectricTestRunner.class)
public class OsaTransactionActivityV2Test {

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

    /** Taps the status cell at index of the row at position. */
    private static void tapStatus(RecyclerView list, int position, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ViewGroup row = list.getChildAt(position).findViewById(R.id.llRowOne);
        ViewGroup cell = (ViewGroup) row.getChildAt(index);
        ((Button) cell.getChildAt(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusesEnteredFromTheListAreSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtilsKt.getPreferences(app).put("USER_ID", "7");
        AppUtilsKt.getPreferences(app).put("USERNAME", "juan");
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'December', '2026-12-01', '2026-12-31', 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO category (id, code, short_name, long_name, sequence, freshness_tag, version, module_id, status) VALUES (3, 'DR', 'Drinks', 'Drinks', 1, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) "
                + "VALUES (21, 'COLA', 0, 3, 1, 'Cola', 'Cola 1L', 1, 40, 1, 1, 1), (22, 'SODA', 0, 3, 1, 'Soda', 'Soda 1L', 2, 35, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_owner_mapping (id, item_id, owner_id, for_osa, for_inventory, for_near_expiry, for_sos, region_id, store_channel_id, channel_id, version, module_id, status) "
                + "VALUES (1, 21, 12, 1, 0, 0, 0, 0, 0, 0, 1, 1, 1), (2, 22, 12, 1, 0, 0, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_store_osa_map (item_id, store_id, region_id, store_channel_id, channel_id, tag, version, module_id, status) "
                + "VALUES (21, 12, 0, 0, 0, 0, 1, 1, 1), (22, 12, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO osa_status (id, description, reason, stock_status, version, module_id, status) VALUES (1, 'Available', 0, 1, 1, 1, 1), (2, 'Out of stock', 1, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO reasons (id, description, version, module_id, status) VALUES (5, 'No delivery', 1, 1, 1)");

        // The store's OSA list: a new transaction for the December cycle opens its screen.
        OsaListFragmentTest.Host host = Robolectric.buildActivity(OsaListFragmentTest.Host.class).setup().get();
        OsaListFragment fragment = new OsaListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getViewModel().storeId.setValue(12L);
        await(() -> fragment.getViewModel().getHeaders().getValue() != null);
        fragment.binding.mFab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        long headerId = opened.getLongExtra("PARAM_HEADER_ID", -1);
        sql.execSQL("INSERT INTO transaction_osa_detail (header_id, item_id, is_out_of_stock, reason_id, osa_npi_tag) VALUES (?, 21, -1, 0, 0), (?, 22, -1, 0, 0)",
                new Object[]{headerId, headerId});

        ActivityController<OsaTransactionActivityV2> controller = Robolectric.buildActivity(OsaTransactionActivityV2.class, opened).setup();
        OsaTransactionActivityV2 activity = controller.get();
        await(() -> activity.viewModel.getDetails().getValue() != null && activity.viewModel.getDetails().getValue().size() == 2);
        assertEquals(2, activity.viewModel.getDetails().getValue().size());
        assertEquals("Store 12", activity.binding.toolbarTitle.getText().toString());
        RecyclerView list = activity.binding.rvOsaList;

        // Its information screen: who made it, under its cycle.
        shadowOf(activity).clickMenuItem(R.id.action_information);
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> details.getTitle().length() > 0);
        assertEquals("December", details.getTitle().toString());
        assertEquals("juan", ((DetailView) details.findViewById(R.id.viewCreatedBy)).getText());

        // Cola is available; saving while Soda has no state is refused and shows the missed items.
        tapStatus(list, 0, 0);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(1, (int) activity.viewModel.getFilterMode().getValue());
        shadowOf(activity).clickMenuItem(R.id.action_show_all_items);
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> activity.binding.rvOsaList.getAdapter().getItemCount() == 2);

        // Soda is out of stock, which asks for its reason.
        tapStatus(list, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // Save, and confirm.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor c = sql.query("SELECT status FROM transaction_osa_header WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
        }
        try (Cursor c = sql.query("SELECT item_id, is_out_of_stock, reason_id FROM transaction_osa_detail WHERE header_id = ? ORDER BY item_id", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals("21:1:0", c.getLong(0) + ":" + c.getLong(1) + ":" + c.getLong(2));
            c.moveToNext();
            assertEquals("22:2:5", c.getLong(0) + ":" + c.getLong(1) + ":" + c.getLong(2));
        }
    }
}
