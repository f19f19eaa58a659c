/*
 * A Robolectric test for the sellout screen. It writes store 12 to the app database, and writes
 * this month's daily totals and an 800 target to the inventory database. It then hosts the
 * fragment, answers its store picker with store 12 and checks the formatted summary. The
 * before/after hook drops both databases' static singletons, so each test opens them anew. The
 * await helper drains the main looper until the summary is filled in.
 */
package com.peldato.pplus2.sellout.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import AppPreferences.EncryptedPreferences;
import app.sellout.summary.SelloutSummary;

/** Sellout: the picked store's daily totals of this month summed, averaged, today's, and against the month's target. */
@RunWith(RobolectricTestRunner.class)
public class SelloutMainFragmentTest {

    /**
     * This runs both before and after each test. It closes any open Room instance and nulls the
     * static "instance" field of both database classes. Without it, a later getInstance would hand
     * back the earlier test's database with its rows and key still in place.
     */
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

    /**
     * Polls up to 2400 times with 50 ms sleeps, roughly two minutes, and idles the main looper on
     * each round so posted callbacks run. A last idle runs whatever the final round queued. On
     * timeout it returns quietly, and the assertions that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedStoreShowsItsMonthAgainstTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new EncryptedPreferences(app).putValue(PplusDb.PASSWORD_KEY, "key");
        PplusDb db = PplusDb.getInstance(app, "key");
        // Store 12's name "Store 12" is what the store label must later contain.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO app_store (id, name, channel_id, store_channel_id, is_reliever, status, store_status, version, created_date, plantilla_count, plantilla_status, region_id, is_exempted_geo) VALUES (12, 'Store 12', 1, 1, 0, 1, 1, 1, '2026-12-01', 0, 0, 1, 0)");
        SupportSQLiteDatabase inventory = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The day field is the literal "01", so this is the first of the current month. On the 1st
        // it equals today, and only the 300 row is written: the total is 300 then and 400 (300 +
        // 100) on any other day.
        String firstOfMonth = new SimpleDateFormat("yyyy-MM-01", Locale.US).format(new Date());
        // Shared tail for each daily row: status 1, modified_by 'admin', today at 08:00, module_id
        // 1, version 1. It also closes the VALUES list.
        String row = ", 1, 'admin', '" + today + " 08:00:00', 1, 1)";
        inventory.execSQL("INSERT INTO sellout_transaction_daily (owner_id, transaction_date, total, status, modified_by, modified_datetime, module_id, version) VALUES (12, '" + today + "', 300" + row);
        if (!today.equals(firstOfMonth)) {
            inventory.execSQL("INSERT INTO sellout_transaction_daily (owner_id, transaction_date, total, status, modified_by, modified_datetime, module_id, version) VALUES (12, '" + firstOfMonth + "', 100" + row);
        }
        // Another store's day and last year's day are not counted.
        inventory.execSQL("INSERT INTO sellout_transaction_daily (owner_id, transaction_date, total, status, modified_by, modified_datetime, module_id, version) VALUES (13, '" + today + "', 999" + row);
        // Store 12's day in the year 2000 lies outside this month, so its 999 must not reach the
        // total.
        inventory.execSQL("INSERT INTO sellout_transaction_daily (owner_id, transaction_date, total, status, modified_by, modified_datetime, module_id, version) VALUES (12, '2000-01-05', 999" + row);
        // Calendar.MONTH is zero-based, hence the +1. With a target of 800, a total of 400 gives
        // 400 * 100 / 800 = 50.00%.
        inventory.execSQL("INSERT INTO sellout_target (owner_id, year, month, sellout_target, status, created_date, modified_datetime, modified_by, version) VALUES (12, "
                + now.get(Calendar.YEAR) + ", " + (now.get(Calendar.MONTH) + 1) + ", 800, 1, '" + firstOfMonth + "', '" + firstOfMonth + "', 'admin', 1)");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelloutMainFragment fragment = new SelloutMainFragment();
        fragment.locale = Locale.US;
        // commitNow attaches the fragment and creates its view at once, so requireView and
        // performClick work on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Select store opens the store picker; its result becomes the store.
        fragment.requireView().findViewById(com.peldato.pplus2.migrated.R.id.b_sellout_select_store).performClick();
        // The picker is only recorded, not launched. The test delivers its result itself by
        // calling onActivityResult with store 12 as a long extra.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SelectStoreActivity.class.getName(), picker.getComponent().getClassName());
        fragment.onActivityResult(SelloutMainFragment.REQUEST_SELECT_STORE, Activity.RESULT_OK, new Intent().putExtra("store", 12L));
        // The wait ends once a store is selected, the percentage model has its tertiary text and
        // the total is no longer "0.00", meaning the month's sums have arrived.
        await(() -> fragment.hasSelectedStore() && fragment.getSummary().getPercentageVsTargetModel().getTertiary() != null
                && !fragment.getSummary().getTotalSalesModel().getPrimary().equals("0.00"));

        // Average is total over today's day of month. For example, 400 on the 16th gives 25.00.
        // Sales today is always 300, store 13's row being excluded.
        double total = today.equals(firstOfMonth) ? 300 : 400;
        SelloutSummary summary = fragment.getSummary();
        assertEquals(12L, fragment.selectedStore().getId());
        assertEquals(String.format(Locale.US, "%,.2f", total), summary.getTotalSalesModel().getPrimary());
        assertEquals(String.format(Locale.US, "%,.2f", total / now.get(Calendar.DAY_OF_MONTH)), summary.getAverageDailySalesModel().getPrimary());
        assertEquals("300.00", summary.getSalesTodayModel().getPrimary());
        assertEquals(String.format(Locale.US, "%,.2f%%", total * 100 / 800), summary.getPercentageVsTargetModel().getPrimary());
        assertTrue(((android.widget.TextView) fragment.requireView().findViewById(com.peldato.pplus2.migrated.R.id.tv_sellout_store)).getText().toString().contains("Store 12"));
    }
}
