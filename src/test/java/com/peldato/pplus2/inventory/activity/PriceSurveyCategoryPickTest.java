/*
 * Seeds the inventory database directly with one store, one price-survey cycle and two categories,
 * each holding one item with a default UOM and a price-survey mapping to that store. It then hosts
 * the price survey list fragment in a plain activity, makes a transaction from its add button and
 * opens the transaction screen on the intent the fragment started. The screen must open on Drinks
 * listing Cola. Picking the second entry of the select-category dialog must switch both the
 * category name and the listed item, to Snacks and Chips. A local await helper polls for each of
 * these states.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.sqlite.db.SupportSQLiteDatabase;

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

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.inventory.compliance.PriceSurveyFragment;
import app.ui.AppUtilsKt;

/** Price survey: the category picked from the screen's select-category dialog becomes the listed one. */
@RunWith(RobolectricTestRunner.class)
public class PriceSurveyCategoryPickTest {

    /**
     * Runs before and after the test, reusing the other price survey test's closing step, so each
     * run starts and ends with the databases closed.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        new PriceSurveyTransactionActivityTest().closeDatabases();
    }

    /**
     * Polls up to 2400 rounds, each advancing the main looper by 100 ms and sleeping 50 ms of real
     * time so background work can post back; that is at most about two minutes of real sleep (2400
     * × 50 ms).
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // One last idle runs whatever the condition's own change posted. A timeout does not fail
        // here; the assertions that follow do the checking.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedCategoryListsItsItems() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Puts the user's id and name into the app preferences directly, in place of the sign-in
        // the other tests go through.
        AppUtilsKt.getPreferences(app).put("USER_ID", "7");
        AppUtilsKt.getPreferences(app).put("USERNAME", "juan");
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Owner 12 is the id the fragment's storeId is set to below; this insert fills every
        // column by position, so it depends on the owner table's column order.
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        // The only cycle seeded, flagged for price survey alone, so it is the one the first entry
        // of the cycle dialog picks.
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'December', '2026-12-01', '2026-12-31', 0, 0, 0, 0, 0, 1, 1, 1, 1)");
        // Drinks has sequence 1 and Snacks sequence 2; the screen is expected to open on Drinks.
        sql.execSQL("INSERT INTO category (id, code, short_name, long_name, sequence, freshness_tag, version, module_id, status) "
                + "VALUES (3, 'DR', 'Drinks', 'Drinks', 1, 0, 1, 1, 1), (4, 'SN', 'Snacks', 'Snacks', 2, 0, 1, 1, 1)");
        // Cola (21) belongs to Drinks (3) and Chips (31) to Snacks (4), so each category lists
        // exactly one item.
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) "
                + "VALUES (21, 'COLA', 0, 3, 1, 'Cola', 'Cola 1L', 1, 40, 1, 1, 1), (31, 'CHIP', 0, 4, 1, 'Chips', 'Chips 50g', 2, 20, 1, 1, 1)");
        sql.execSQL("INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");
        // Both items get UOM 1 as their default, so each has one UOM to price.
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (1, 21, 1, 1, 1, 1, 1), (2, 31, 1, 1, 1, 1, 1)");
        // Maps both items to store 12, with region and channel ids left at 0.
        sql.execSQL("INSERT INTO item_store_price_survey_map (item_id, store_id, region_id, store_channel_id, channel_id, version, module_id, status) "
                + "VALUES (21, 12, 0, 0, 0, 1, 1, 1), (31, 12, 0, 0, 0, 1, 1, 1)");

        // A new transaction from the store's list opens on its first category.
        PriceSurveyTransactionActivityTest.Host host = Robolectric.buildActivity(PriceSurveyTransactionActivityTest.Host.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view and view model exist before
        // storeId is set.
        PriceSurveyFragment fragment = new PriceSurveyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Setting the store loads its header list; the await waits until that list has been posted
        // at all.
        fragment.getViewModel().storeId.setValue(12L);
        await(() -> fragment.getViewModel().getHeaders().getValue() != null);
        // The add button opens the cycle dialog; the idle shows it so the first entry can be
        // clicked.
        fragment.getBinding().mFab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The fragment started the transaction screen through the host; that intent is used to
        // build it.
        Intent opened = shadowOf(host).getNextStartedActivity();
        PriceSurveyTransactionActivity activity = Robolectric.buildActivity(PriceSurveyTransactionActivity.class, opened).setup().get();
        // Waits until one detail row is loaded and the category name reads Drinks.
        await(() -> activity.viewModel.getDetails().getValue() != null && activity.viewModel.getDetails().getValue().size() == 1
                && "Drinks".contentEquals(activity.binding.tvCategoryName.getText()));
        assertTrue(activity.viewModel.getDetails().getValue().get(0).getItemName().startsWith("Cola"));

        // Select category -> Snacks.
        shadowOf(activity).clickMenuItem(R.id.select_category);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Both the name and the details must have switched before asserting, since the wait covers
        // each of them separately.
        await(() -> "Snacks".contentEquals(activity.binding.tvCategoryName.getText())
                && activity.viewModel.getDetails().getValue().size() == 1
                && activity.viewModel.getDetails().getValue().get(0).getItemName().startsWith("Chips"));
        // The same conditions asserted after the wait, so a timeout fails here.
        assertEquals("Snacks", activity.binding.tvCategoryName.getText().toString());
        assertTrue(activity.viewModel.getDetails().getValue().get(0).getItemName().startsWith("Chips"));
    }
}
