package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.inventory.compliance.PriceSurveyFragment;
import app.inventory.repository.UomPriceView;
import app.ui.AppUtilsKt;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/** Price survey: a transaction made from the store's list, a price entered per item, saved. */
@RunWith(RobolectricTestRunner.class)
public class PriceSurveyTransactionActivityTest {

    /** A plain activity whose component and view model factory are the app's graph, as MainActivity's. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Before
    @After
    public void closeDatabases() throws Exception {
        for (Class<?> type : new Class<?>[]{PplusDb.class, InventoryModuleDatabase.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            Object db = field.get(null);
            if (db != null) ((androidx.room.RoomDatabase) db).close();
            field.set(null, null);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pricesEnteredForTheStoresItemsAreSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtilsKt.getPreferences(app).put("USER_ID", "7");
        AppUtilsKt.getPreferences(app).put("USERNAME", "juan");
        AppUtilsKt.getPreferences(app).put("USER_FULL_NAME", "Juan Cruz");
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'December', '2026-12-01', '2026-12-31', 0, 0, 0, 0, 0, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO category (id, code, short_name, long_name, sequence, freshness_tag, version, module_id, status) VALUES (3, 'DR', 'Drinks', 'Drinks', 1, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) "
                + "VALUES (21, 'COLA', 0, 3, 1, 'Cola', 'Cola 1L', 1, 40, 1, 1, 1), (22, 'SODA', 0, 3, 1, 'Soda', 'Soda 1L', 2, 35, 1, 1, 1)");
        sql.execSQL("INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (1, 21, 1, 1, 1, 1, 1), (2, 22, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_store_price_survey_map (item_id, store_id, region_id, store_channel_id, channel_id, version, module_id, status) "
                + "VALUES (21, 12, 0, 0, 0, 1, 1, 1), (22, 12, 0, 0, 0, 1, 1, 1)");

        // The store's price survey list: a new transaction for the December cycle opens its screen.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PriceSurveyFragment fragment = new PriceSurveyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getViewModel().storeId.setValue(12L);
        await(() -> fragment.getViewModel().getHeaders().getValue() != null);
        assertEquals(0, fragment.getViewModel().getHeaders().getValue().size());
        fragment.getBinding().mFab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        await(() -> fragment.getViewModel().getHeaders().getValue().size() == 1);
        Intent opened = shadowOf(host).getNextStartedActivity();
        long headerId = opened.getLongExtra("PARAM_TRANSACTION_ID", -1);
        assertEquals(fragment.getViewModel().getHeaders().getValue().get(0).getId(), headerId);

        // The row of the list opens the same transaction.
        RecyclerView rows = fragment.getBinding().recyclerviewTransactionList;
        layout(rows);
        rows.getChildAt(0).performClick();
        assertEquals(headerId, shadowOf(host).getNextStartedActivity().getLongExtra("PARAM_TRANSACTION_ID", -1));

        // The screen adds the store's mapped items to the draft and lists them under their category.
        PriceSurveyTransactionActivity activity = Robolectric.buildActivity(PriceSurveyTransactionActivity.class, opened).setup().get();
        await(() -> activity.viewModel.getDetails().getValue() != null && activity.viewModel.getDetails().getValue().size() == 2);
        assertEquals("Drinks", activity.binding.tvCategoryName.getText().toString());
        assertEquals("December", ((TextView) activity.binding.toolbar.findViewById(R.id.subtitle)).getText().toString());
        RecyclerView list = activity.binding.rvList;
        layout(list);
        assertEquals(2, list.getChildCount());

        // A price per item, typed in its UOM's input.
        for (int i = 0; i < 2; i++) {
            ViewGroup prices = list.getChildAt(i).findViewById(R.id.llUomPrices);
            ((UomPriceView) prices.getChildAt(0)).getPriceInput().setText(i == 0 ? "45.5" : "38");
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Save, and confirm.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        try (Cursor c = sql.query("SELECT status, transaction_code, owner_id, user_id FROM transaction_price_survey_header WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
            assertTrue(c.getString(1), c.getString(1).startsWith("7121"));
            assertEquals(12, c.getLong(2));
            assertEquals(7, c.getLong(3));
        }
        try (Cursor c = sql.query("SELECT item_id, uom_id, price FROM transaction_price_survey_detail WHERE header_id = ? ORDER BY item_id", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals("21:1:45.5", c.getLong(0) + ":" + c.getLong(1) + ":" + c.getDouble(2));
            c.moveToNext();
            assertEquals("22:1:38.0", c.getLong(0) + ":" + c.getLong(1) + ":" + c.getDouble(2));
        }
    }
}
