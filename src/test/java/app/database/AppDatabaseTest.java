/*
 * Opens the forms database through AppDatabase and checks the SQLCipher database it yields. It
 * checks the expected tables, schema version 6, and that a database password was saved in the
 * preferences. It then checks that the module and item DAOs' deleteAll leave their tables empty.
 * Rows are inserted through each DAO's own database handle and table name after openDatabase, and
 * counts are read back through the helper's database.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.db.schema.ItemColumn;
import app.db.schema.ModuleColumn;
import app.pdf.AppPreferences;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    @Test
    public void opensTheFormsDatabaseWithItsTablesKeyAndDaos() {
        Context context = RuntimeEnvironment.getApplication();
        // Called for its effects, opening the database and setting up the static DAOs used below;
        // the returned instance is not needed.
        AppDatabase.getInstance(context);

        SQLiteDatabase database = DatabaseHelper.getInstance(context).getDatabase();
        Set<String> tables = new HashSet<>();
        // sqlite_master lists every table in the file; names go into a set, so the check below is
        // membership and extra tables are allowed.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", new String[0]);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (String table : new String[]{"app_audit_trail", "app_category", "app_form", "app_form_property",
                "app_item", "app_item_property", "app_version", "txn_form_answer", "txn_form_transaction"}) {
            assertTrue(table + " in " + tables, tables.contains(table));
        }
        // getVersion reads the schema version recorded in the database file.
        assertEquals(6, database.getVersion());
        // A password must exist under DATABASE_PASSWORD once the database is open; its value is
        // not checked.
        assertNotNull(AppPreferences.getInstance(context).preferences.getString("DATABASE_PASSWORD", null));

        ContentValues values = new ContentValues();
        values.put(ModuleColumn.CODE.toString(), "M1");
        values.put(ModuleColumn.NAME.toString(), "Module one");
        // openDatabase comes first because the insert below uses the DAO's database field.
        AppDatabase.moduleDao.openDatabase();
        // insert returns the new row id, or -1 on failure, so a value above 0 shows the row was
        // written.
        assertTrue(AppDatabase.moduleDao.database.insert(AppDatabase.moduleDao.databaseName, null, values) > 0);
        AppDatabase.moduleDao.deleteAll();
        Cursor left = database.rawQuery("SELECT COUNT(*) FROM app_module", new String[0]);
        left.moveToFirst();
        assertEquals(0, left.getInt(0));
        left.close();

        // Clearing the item table (before the items are synced again) leaves no item behind.
        ContentValues item = new ContentValues();
        item.put(ItemColumn.ID.toString(), 4);
        item.put(ItemColumn.PARENT_ITEM_ID.toString(), "0");
        item.put(ItemColumn.TYPE.toString(), 1);
        item.put(ItemColumn.CAPTION.toString(), "Shelf photo");
        AppDatabase.itemDao.openDatabase();
        assertTrue(AppDatabase.itemDao.database.insert(AppDatabase.itemDao.databaseName, null, item) > 0);
        // The count is read through the helper's database rather than the DAO's, showing the
        // delete reached the table that query sees.
        AppDatabase.itemDao.deleteAll();
        Cursor items = database.rawQuery("SELECT COUNT(*) FROM app_item", new String[0]);
        items.moveToFirst();
        assertEquals(0, items.getInt(0));
        items.close();
    }
}
