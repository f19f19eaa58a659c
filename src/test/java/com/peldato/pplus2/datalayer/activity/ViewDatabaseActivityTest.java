/*
 * Opens each of the three viewer screens directly with Robolectric, without sign-in or sync, after
 * seeding one row into the matching database, and reads the result back from the screen. The cell
 * helper selects a table in the spinner, idles the main looper, and hands off to shown, which
 * finds the column by header text and reads the requested row. Row 0 of the table layout is the
 * header, so data rows start at 1. The paging test inserts one more setting than a page holds and
 * moves between the two pages with the next and previous buttons.
 */
package com.peldato.pplus2.datalayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.database.AppDatabase;
import app.database.listeners.DatabaseTableActivity;
import app.db.schema.ModuleColumn;
import app.inventory.model2.UnitOfMeasure;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.peldato.pplus2.migrated.R;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.SettingEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewDatabaseActivityTest {

    /** The database instance outlives a test, so each test starts from empty tables. */
    @After
    public void clearTables() {
        // Only PplusDb is cleared here; the inventory test closes its own singleton at its end.
        PplusDb.getInstance(RuntimeEnvironment.getApplication(), "key").clearAllTables();
    }

    /** Picks a table in the spinner and reads the table's cells from the screen. */
    private static String cell(DatabaseTableActivity activity, String table, int row, String columnName) {
        Spinner spinner = activity.tableSpinner;
        Adapter adapter = spinner.getAdapter();
        int position = -1;
        // There is no break, so when a name appears twice the last match is used.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (table.equals(adapter.getItem(i))) {
                position = i;
            }
        }
        // The check requires a position above 0, so an entry found only at index 0 fails it just
        // as a missing one does.
        assertTrue(table + " listed", position > 0);
        spinner.setSelection(position);
        // Runs the selection callback so the chosen table is drawn before its cells are read.
        ShadowLooper.idleMainLooper();
        return shown(activity, row, columnName);
    }

    /** Reads one cell of the table on screen, found by its header. */
    private static String shown(DatabaseTableActivity activity, int row, String columnName) {
        TableLayout tableLayout = activity.tableLayout;
        TableRow header = (TableRow) tableLayout.getChildAt(0);
        // Index 0 is the header, so row 1 is the first data row.
        TableRow tableRow = (TableRow) tableLayout.getChildAt(row);
        for (int column = 0; column < header.getChildCount(); column++) {
            if (columnName.equals(text(header, column))) {
                return text(tableRow, column);
            }
        }
        throw new AssertionError(columnName + " not shown");
    }

    private static String text(TableRow tableRow, int column) {
        return ((TextView) ((LinearLayout) tableRow.getChildAt(column)).getChildAt(0)).getText().toString();
    }

    @Test
    public void showsTheRowsOfAnAppDatabaseTable() {
        Context context = RuntimeEnvironment.getApplication();
        PplusDb db = PplusDb.getInstance(context, "key");
        db.settingDao().insertSettings(Collections.singletonList(new SettingEntity(1, "PROMO_WITH_ATTENDANCE", "Promo needs attendance", "1", "int", 1, "2026-01-01", "2026-01-01")));

        ViewEdtrDatabaseActivity activity = Robolectric.buildActivity(ViewEdtrDatabaseActivity.class).setup().get();

        assertEquals("PROMO_WITH_ATTENDANCE", cell(activity, "app_settings", 1, "code"));
        assertEquals("app_settings: 1 rows", activity.statusView.getText().toString());
    }

    @Test
    public void showsTheRowsOfAFormsDatabaseTable() {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase.getInstance(context);
        ContentValues values = new ContentValues();
        values.put(ModuleColumn.CODE.toString(), "M1");
        values.put(ModuleColumn.NAME.toString(), "Module one");
        AppDatabase.moduleDao.openDatabase();
        AppDatabase.moduleDao.database.insert(AppDatabase.moduleDao.databaseName, null, values);

        ViewFormsDatabaseActivity activity = Robolectric.buildActivity(ViewFormsDatabaseActivity.class).setup().get();

        assertEquals("Module one", cell(activity, "app_module", 1, ModuleColumn.NAME.toString()));
    }

    @Test
    public void showsTheRowsOfAnInventoryDatabaseTable() {
        InventoryModuleDatabase.getInstance(RuntimeEnvironment.getApplication()).uomDao()
                .insertAll(Collections.singletonList(new UnitOfMeasure(4, "Piece", "PC", 1)));

        ViewInventoryDatabaseActivity activity = Robolectric.buildActivity(ViewInventoryDatabaseActivity.class).setup().get();

        assertEquals("PC", cell(activity, "uom", 1, "short_name"));
        // Closes and clears the inventory singleton itself, because the @After method only clears
        // PplusDb.
        InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    @Test
    public void nextShowsTheSecondPageAndPreviousGoesBack() {
        Context context = RuntimeEnvironment.getApplication();
        List<SettingEntity> settings = new ArrayList<>();
        // PAGE_SIZE + 1 rows means exactly one row spills onto the second page.
        for (int id = 1; id <= DatabaseTableActivity.PAGE_SIZE + 1; id++) {
            // Zero padding gives codes like S01 and S26, so they compare in id order as text.
            settings.add(new SettingEntity(id, String.format("S%02d", id), "Setting", "1", "int", 1, "2026-01-01", "2026-01-01"));
        }
        PplusDb.getInstance(context, "key").settingDao().insertSettings(settings);
        ViewEdtrDatabaseActivity activity = Robolectric.buildActivity(ViewEdtrDatabaseActivity.class).setup().get();
        assertEquals("S01", cell(activity, "app_settings", 1, "code"));

        activity.findViewById(R.id.next_page_button).performClick();
        // Page two starts with the row after the first page; the expected S26 means PAGE_SIZE is
        // 25 for this to hold.
        assertEquals("S26", shown(activity, 1, "code"));
        // The second row slot on page two is hidden with GONE instead of being removed, because
        // only one row remains.
        assertEquals(View.GONE, activity.tableLayout.getChildAt(2).getVisibility());

        activity.findViewById(R.id.previous_page_button).performClick();
        // Going back redraws the first page, so rows 1 and 2 show S01 and S02 again.
        assertEquals("S01", shown(activity, 1, "code"));
        assertEquals("S02", shown(activity, 2, "code"));
    }
}
