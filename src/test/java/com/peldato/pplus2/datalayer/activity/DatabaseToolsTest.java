/*
 * Drives the three database viewer screens end to end under Robolectric, reaching each one the way
 * a user does: sign in, sync, start MainActivity, pick the drawer item, then build the screen from
 * the intent MainActivity started. Each test first seeds a row straight into the matching database
 * through a DAO or a raw insert. It then acts through the screen's spinners, dialogs and buttons,
 * and checks both the status text and the stored data. The shared helpers read the screen's
 * TableLayout by treating row 0 as the header and each cell as a LinearLayout whose first child is
 * a TextView, so a column is found by header text and a row by a cell value.
 */
package com.peldato.pplus2.datalayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.database.AppDatabase;
import app.database.listeners.DatabaseTableActivity;
import app.db.schema.ModuleColumn;
import app.inventory.model2.UnitOfMeasure;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.SettingEntity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The database tools of the drawer (view database, inventory database, forms database), opened
 * from MainActivity after sign-in and sync: a row edited in its dialog and saved, a table's rows
 * deleted after the confirm, and a typed query run in the custom query mode.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseToolsTest {

    /**
     * The same method runs both before and after every test, so held databases are closed on the
     * way in and on the way out, even when an earlier test failed before reaching its own cleanup.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** Signs in, syncs, starts MainActivity and opens the drawer item's screen. */
    private static <T extends DatabaseTableActivity> T open(Application app, int navId, Class<T> screen) throws Exception {
        // MainActivity is fully set up (created, started, resumed) before the menu item is
        // selected, so its navigationView and menu exist when findItem is called.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under Robolectric, selecting the item only records the start intent and does not launch
        // the screen, so the test reads that intent and builds the screen itself.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(navId));
        Intent started = shadowOf(main).getNextStartedActivity();
        // Fails here if the nav id leads to another screen; otherwise buildActivity would quietly
        // build the requested class from the wrong intent.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started intent is handed on so any extras MainActivity put on it reach the screen.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Sign-in comes first and sync second, so the screens open on a synced user's data; the
     * signed-in database is returned so tests can seed it and query it afterwards.
     */
    private static PplusDb signInAndSync(Application app) throws Exception {
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        return db;
    }

    /**
     * Matches by equals against each adapter item, so the spinner must hold the plain table or
     * action names; an absent entry fails with the name instead of a silent no-op.
     */
    private static void select(Spinner spinner, String entry) {
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (entry.equals(adapter.getItem(i))) {
                spinner.setSelection(i);
                // setSelection posts the selection callback, and idling the main looper runs it so
                // the table or action has taken effect before the helper returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(entry + " not listed");
    }

    private static String text(TableRow row, int column) {
        // Throws ClassCastException if a cell is laid out other than a LinearLayout wrapping a
        // TextView at index 0.
        return ((TextView) ((LinearLayout) row.getChildAt(column)).getChildAt(0)).getText().toString();
    }

    private static int column(TableLayout table, String name) {
        // Only the header row is searched, and the first header with that text wins.
        TableRow header = (TableRow) table.getChildAt(0);
        for (int column = 0; column < header.getChildCount(); column++) {
            if (name.equals(text(header, column))) return column;
        }
        throw new AssertionError(name + " not shown");
    }

    /** The shown row whose cell in the column holds the value, or null. */
    private static TableRow row(TableLayout table, String columnName, String value) {
        int column = column(table, columnName);
        // Starts at 1 to skip the header row.
        for (int i = 1; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            // Rows that are not VISIBLE are skipped because paged screens hide extra rows with
            // GONE instead of removing them.
            if (row.getVisibility() == View.VISIBLE && value.equals(text(row, column))) return row;
        }
        return null;
    }

    @Test
    public void aRowOfTheAppDatabaseIsEditedAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = signInAndSync(app);
        // The setting gets id 900 so the SQL check at the end can find it by primary key, while
        // its code DBT_LIMIT is what the on-screen row lookup matches; its value starts as "5".
        db.settingDao().insertSettings(Collections.singletonList(new SettingEntity(900, "DBT_LIMIT", "A limit", "5", "int", 1, "2026-01-01", "2026-01-01")));
        ViewEdtrDatabaseActivity screen = open(app, R.id.nav_view_db, ViewEdtrDatabaseActivity.class);

        select(screen.tableSpinner, "app_settings");
        TableRow row = row(screen.tableLayout, "code", "DBT_LIMIT");
        assertNotNull(row);
        // Clicking a data row opens the edit dialog for that row.
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's fields have ids of 200 plus the column index, so the field is found through
        // the header position; for example, if default_value is column 3, the id is 203.
        EditText value = dialog.findViewById(200 + column(screen.tableLayout, "default_value"));
        value.setText("8");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the save and the table refresh posted by the positive button before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Values updated successfully", screen.statusView.getText().toString());
        // The row is looked up again, so the check reads the table as redrawn after the save
        // rather than the view clicked earlier.
        assertEquals("8", text(row(screen.tableLayout, "code", "DBT_LIMIT"), column(screen.tableLayout, "default_value")));
        // Reading through the Room open helper shows the change reached the database, not only the
        // screen.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT default_value FROM app_settings WHERE id = 900")) {
            assertTrue(c.moveToFirst());
            assertEquals("8", c.getString(0));
        }
    }

    @Test
    public void theRowsOfAnInventoryTableAreDeletedAfterTheConfirm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInAndSync(app);
        InventoryModuleDatabase inventory = InventoryModuleDatabase.getInstance(app);
        // The inventory database is a separate singleton and is seeded after sync, so the unit
        // exists when the screen opens.
        inventory.uomDao().insertAll(Collections.singletonList(new UnitOfMeasure(4, "Piece", "PC", 1)));
        ViewInventoryDatabaseActivity screen = open(app, R.id.nav_view_inv_db, ViewInventoryDatabaseActivity.class);

        select(screen.tableSpinner, "uom");
        assertNotNull(row(screen.tableLayout, "short_name", "PC"));
        // The action spinner is expected to be visible once a table is selected.
        assertEquals(View.VISIBLE, screen.actionSpinner.getVisibility());
        // Choosing the delete action only opens a confirmation, and nothing is deleted until its
        // positive button is pressed.
        select(screen.actionSpinner, "Delete this table");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Clicking on yes will delete all the contents of uom table from database",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("uom table content deleted successfully", screen.statusView.getText().toString());
        // After the delete the table layout is empty, header row included.
        assertEquals(0, screen.tableLayout.getChildCount());
        // COUNT(*) on the still-existing table checks that the rows are gone from the file, not
        // just from the screen.
        try (Cursor c = inventory.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM uom")) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void aTypedQueryRunsOnTheFormsDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInAndSync(app);
        // Called for its side effect before the static moduleDao is used below.
        AppDatabase.getInstance(app);
        ContentValues values = new ContentValues();
        values.put(ModuleColumn.CODE.toString(), "M7");
        values.put(ModuleColumn.NAME.toString(), "Shelf audit");
        // The row is written with a raw SQLiteDatabase insert, and moduleDao.databaseName serves
        // as the table argument; the ContentValues keys are the ModuleColumn names.
        AppDatabase.moduleDao.openDatabase();
        AppDatabase.moduleDao.database.insert(AppDatabase.moduleDao.databaseName, null, values);
        ViewFormsDatabaseActivity screen = open(app, R.id.nav_view_forms_db, ViewFormsDatabaseActivity.class);

        // Switching to the custom query mode shows the query input and hides the table controls,
        // which the next two assertions check.
        screen.findViewById(R.id.edit_mode_button).performClick();
        EditText query = screen.findViewById(R.id.query_input);
        assertEquals(View.VISIBLE, query.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.table_controls).getVisibility());
        // The ModuleColumn values are concatenated through toString, the same names used as keys
        // for the insert, so the query selects the seeded row by its code.
        query.setText("SELECT " + ModuleColumn.NAME + " FROM app_module WHERE " + ModuleColumn.CODE + " = 'M7'");
        screen.findViewById(R.id.query_button).performClick();

        // On success the status reports how many rows the query returned, and the result is drawn
        // into the same tableLayout with the selected column as a header.
        assertEquals("Query Executed successfully.Number of rows returned :1", screen.statusView.getText().toString());
        assertNotNull(row(screen.tableLayout, ModuleColumn.NAME.toString(), "Shelf audit"));
    }
}
