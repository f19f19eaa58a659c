/*
 * Runs the app from sign-in to a sent entry on data the sync downloads. syncedForms signs in,
 * starts MainActivity, waits until the forms database has version rows and then syncs. The test
 * opens the forms module, picks the first form, opens its entries list, and creates and sends an
 * entry. It then syncs three more times and checks that the entry appears exactly once, both in
 * txn_form_transaction and in the list. Database holders are closed through
 * AttendanceLogActivityTest before and after the test.
 */
package com.peldato.pplus2.forms.activity;

import static com.peldato.pplus2.inventory.InventorySteps.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.database.AppDatabase;
import app.form.ui.ChoiceViewFactory;

/**
 * The forms module on what the sync brought: the form assigned to the user (app_form and its
 * mapping) with its fields (the forms database, filled by the form sync of PPLUS_HOST_URL).
 */
@RunWith(RobolectricTestRunner.class)
public class FormsFromSyncTest {
    /** The data file's form (Store audit) and its fields. */
    public static final long FORM_ID = 31;
    /**
     * Item ids of the synced form's two text fields.
     */
    public static final long NAME_ITEM = 701;
    public static final long COUNT_ITEM = 702;

    /**
     * Runs both before and after each test, so a test neither inherits nor leaves open database
     * holders.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Runs a one-value query and returns its first column as a long, or -1 when no row comes back.
     */
    private static long count(PplusDb db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /**
     * Signs in and opens the main screen, which readies the forms database (its tables' versions,
     * a few seconds after the start); then the app's sync brings the forms down. Returns the main screen.
     */
    public static MainActivity syncedForms(Application app) throws Exception {
        LeaveScreensTest.signIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 600 times with 50 ms sleeps, about 30 seconds, idling the main looper so
        // posted work runs; the assert below fails if the versions never appear.
        for (int i = 0; i < 600 && !versionsReady(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(versionsReady());
        // Started only once the versions exist.
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        return main;
    }

    private static boolean versionsReady() {
        // versionDao stays null until the forms database is set up, so it is checked before use.
        if (AppDatabase.versionDao == null) return false;
        AppDatabase.versionDao.openDatabase();
        try (android.database.Cursor cursor = AppDatabase.versionDao.database.rawQuery("SELECT COUNT(*) FROM app_version", null)) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Forms lists the synced forms (Store audit first); a new entry shows its fields; sent, it stays one entry over further syncs. */
    @Test
    public void theAssignedFormIsListedWithItsFieldsAndASentEntryStaysOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = syncedForms(app);
        PplusDb db = main.db;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // Selects the forms entry of the navigation as a tap would.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_forms));
        ShadowLooper.idleMainLooper();
        RecyclerView forms = laidOut(main.findViewById(R.id.rvFormList));
        // Two forms are listed; the first one is the form this test uses.
        assertEquals(2, forms.getChildCount());
        assertEquals("Store audit", ((TextView) forms.getChildAt(0).findViewById(R.id.tvFormName)).getText().toString());
        forms.getChildAt(0).performClick();
        Intent open;
        // Skips the activities the main screen started by itself until the FormsItemListActivity
        // intent comes up; running out of intents throws NullPointerException.
        while (!FormsItemListActivity.class.getName().equals((open = shadowOf(main).getNextStartedActivity()).getComponent().getClassName())) {
            // screens the start opened
        }
        FormsItemListActivity list = Robolectric.buildActivity(FormsItemListActivity.class, open).setup().get();
        list.createFormButton.performClick();
        ShadowLooper.idleMainLooper();
        // The form screen is built from the intent the list's create button started.
        FormsActivity form = Robolectric.buildActivity(FormsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Store audit", form.getTitle().toString());
        ((EditText) ChoiceViewFactory.checkViews.get(NAME_ITEM)).setText("Ana Cruz");
        ((EditText) ChoiceViewFactory.checkViews.get(COUNT_ITEM)).setText("12");
        // sendButton asks for confirmation, which the positive button below gives.
        form.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String code = form.transactionCode;

        // Three more syncs must not add a copy of the sent entry.
        for (int sync = 0; sync < 3; sync++) {
            SyncServiceV2.startSync(app);
            LeaveScreensTest.sync(app);
        }
        // Counts this code's rows directly in the table.
        assertEquals(1, count(db, "SELECT COUNT(*) FROM txn_form_transaction WHERE transaction_code = '" + code + "'"));
        list.onResume();
        RecyclerView rows = list.findViewById(R.id.rvFormList);
        // Waits up to 200 times 50 ms, about 10 seconds, for the list to show rows after onResume.
        for (int i = 0; i < 200 && laidOut(rows).getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Counts the rows showing this code; exactly one means the list holds no copy of the
        // entry.
        int listed = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (code.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tvFormCode)).getText().toString())) listed++;
        }
        assertEquals(1, listed);
    }
}
