/*
 * Checks that opening the price survey list with locking on changes stored headers and shows one
 * message. The test stores its preferences, a single Price Survey user matrix row, two stores,
 * owner 12, the PRICE_SURVEY_HAS_LOCKING setting, two past cycles and three header rows. Only
 * after that does it build MainActivity, which reads them while starting. It then chooses price
 * survey from the drawer, answers the store picker with store 12, and waits until draft 401 reads
 * 12, approved 402 reads 3, and the rollback dialog is shown.
 */
package app.inventory.compliance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.UserMatrix;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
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
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import AppPreferences.PreferenceStore;
import app.attendance.model.Store;
import app.attendance.state.AppVersion;
import app.utils.EntryPoints;

/**
 * Price survey list, from the drawer's store pick: with price survey locking on, the list's rules
 * (PriceSurveyApplyMapper) lock the draft of a locked cycle and put an approved transaction back to
 * its posted copy.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceSurveyLockTest {

    /**
     * Both annotations sit on one method, so AttendanceLogActivityTest.closeHolders runs before
     * and after every test.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Each of the at most 600 passes moves the main looper 100 ms ahead and sleeps 50 ms. The loop
     * ends early once the condition holds, and a timeout is left to the asserts.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes one row into either the live header table or its post-history table. Every row gets
     * user 7, owner 12 and a transaction code built from the id, e.g. 401 gives "PS-401".
     */
    private static void header(SupportSQLiteDatabase sql, String table, long id, long cycle, int status) {
        sql.execSQL("INSERT INTO " + table + " (id, transaction_code, user_id, cycle_id, owner_id, device_created_datetime, device_modified_datetime, version, module_id, status) "
                + "VALUES (?, ?, 7, ?, 12, '2026-01-01 08:00:00', '2026-01-01 08:00:00', 1, 1, ?)", new Object[]{id, "PS-" + id, cycle, status});
    }

    /**
     * Null means no row with that id, so callers compare with Integer.valueOf(...).equals rather
     * than unboxing.
     */
    private static Integer status(SupportSQLiteDatabase sql, long id) {
        try (Cursor c = sql.query("SELECT status FROM transaction_price_survey_header WHERE id = ?", new Object[]{id})) {
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    @Test
    public void lockedCyclesLockTheDraftAndRollBackTheApprovedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        // Stored before EntryPoints.getDb and before MainActivity starts, so both read these
        // values.
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        prefs.put("USER_ID", "7");
        prefs.put("USERNAME", "juan.store");
        prefs.put("USER_FULL_NAME", "Juan Cruz");
        prefs.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", AppVersion.V_6_13_1_2.getCode());
        PplusDb db = EntryPoints.getDb(app);
        db.userMatrixDao().insertAll(Collections.singletonList(new UserMatrix(0, "device_price_survey", "Price Survey", 1, 1, 1)));
        // Two stores, so that the drawer asks which one (one scheduled store is taken without asking).
        for (long id = 12; id <= 13; id++) {
            Store store = new Store();
            store.setId(id);
            store.setName("Store " + id);
            store.setLocation("Main St");
            store.setStatus(1);
            store.setStoreStatus(1);
            db.storeDao().insertStore(store);
        }
        // Rows are written with raw SQL on the inventory module database, outside its DAOs.
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Owner 12 is both the owner_id of each header and the store the picker result returns.
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        // PRICE_SURVEY_HAS_LOCKING = '1' switches the locking rules on.
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (91, 'PRICE_SURVEY_HAS_LOCKING', '1', 1, 1, 1)");
        LocalDate today = LocalDate.now();
        // Both cycles are over by today. Cycle 1 spans today minus 40 to minus 10 days; cycle 2
        // spans minus 80 to minus 50.
        Object[][] cycles = {{1, "Last month", today.minusDays(40), today.minusDays(10)}, {2, "Two months ago", today.minusDays(80), today.minusDays(50)}};
        for (Object[] c : cycles) {
            // Only for_price_survey is 1 here, where the OSA test sets for_osa.
            sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                    + "VALUES (?, ?, ?, ?, 0, 0, 0, 0, 0, 1, 1, 1, 1)", new Object[]{c[0], c[1], c[2].toString(), c[3].toString()});
        }
        // A draft in last month's cycle; an approved one two months ago, whose posted copy was kept.
        header(sql, "transaction_price_survey_header", 401, 1, 1);
        // The live row holds 5 and the post-history copy of the same id holds 3. The test expects
        // the live row to end at the copy's 3.
        header(sql, "transaction_price_survey_header", 402, 2, 5);
        header(sql, "transaction_price_survey_header_post_histories", 402, 2, 3);

        // setup() brings the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Empties the started-for-result queue, so the next read gets the picker opened by the
        // drawer item.
        while (shadowOf(main).getNextStartedActivityForResult() != null) { }
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_price_survey));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // Price survey's store picker uses request code 1010, where OSA's uses 1002.
        assertEquals(1010, picker.requestCode);
        // Pausing around receiveResult delivers the picker's answer as it would reach a
        // backgrounded activity. The "store" extra of 12L picks the seeded owner.
        controller.pause();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("store", 12L));
        controller.resume();
        // The fragment is looked up in the main frame, used here only for getString.
        PriceSurveyFragment list = (PriceSurveyFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);

        // One wait covers the dialog and both status writes, since they can finish in any order.
        await(() -> ShadowDialog.getLatestDialog() != null && Integer.valueOf(12).equals(status(sql, 401)) && Integer.valueOf(3).equals(status(sql, 402)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checked against the rollback string resource itself, not a copy of its text.
        assertEquals(list.getString(R.string.transaction_lock_rollback), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(Integer.valueOf(12), status(sql, 401));
        assertEquals(Integer.valueOf(3), status(sql, 402));
    }
}
