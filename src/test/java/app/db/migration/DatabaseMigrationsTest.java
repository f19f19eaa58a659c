/*
 * Checks that the migration steps in DatabaseMigrations.ALL_MIGRATIONS carry data forward from the
 * version-1 schema. A helper at version 1 creates the VERSION_1 tables and a conversion row is
 * seeded. Every step then runs in list order on that one open database. Rows are planted right
 * after the steps that end at versions 9 and 26, and checked after version 10 and after the last
 * step. Each assertion therefore tests the steps that rebuild a table after its row was written.
 * The final insert into app_failed_sync shows that the last schema has a last_detail_id column.
 */
package app.db.migration;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric supplies the Android context that the framework SQLite helper needs, and the plain
 * Application keeps the app's own Application class from starting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseMigrationsTest {
    /** The tables a version-1 inventory database holds that the steps rebuild, as the steps read them. */
    private static final String[] VERSION_1 = {
            "CREATE TABLE transaction_details (id INTEGER PRIMARY KEY AUTOINCREMENT, header_id INTEGER, item_id INTEGER, quantity REAL, uom_id INTEGER, is_oos INTEGER, reason_id INTEGER, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, status INTEGER)",
            "CREATE TABLE inventory_types (id INTEGER PRIMARY KEY, code TEXT, description TEXT, is_computed INTEGER, has_module INTEGER, is_active INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, status INTEGER)",
            "CREATE TABLE conversion (id INTEGER PRIMARY KEY AUTOINCREMENT, from_uom_id INTEGER, to_uom_id INTEGER, value REAL, is_active INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, status INTEGER)",
            "CREATE TABLE transaction_headers (id INTEGER PRIMARY KEY AUTOINCREMENT, type_id INTEGER, reference_number TEXT, date TEXT, owner_id INTEGER, device_modified_by TEXT, device_modified_datetime TEXT, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, status INTEGER)",
            "CREATE TABLE transaction_osa (id INTEGER PRIMARY KEY AUTOINCREMENT, owner_id INTEGER, item_id INTEGER, date TEXT, is_out_of_stock INTEGER, reason_id INTEGER, device_modified_by TEXT, device_modified_datetime TEXT, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, status INTEGER)",
            "CREATE TABLE cycles (id INTEGER PRIMARY KEY, start_date TEXT, end_date TEXT, is_active INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, status INTEGER)",
            "CREATE TABLE item_owner_mapping (id INTEGER PRIMARY KEY, item_id INTEGER, owner_id INTEGER, is_active INTEGER, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, status INTEGER)",
            "CREATE TABLE inventory_items (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, short_name TEXT, long_name TEXT, sequence INTEGER, is_active INTEGER, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, status INTEGER)",
            "CREATE TABLE owner (id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE item_uom_mapping (id INTEGER PRIMARY KEY, item_id INTEGER, uom_id INTEGER, is_default INTEGER, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, is_active INTEGER)",
            "CREATE TABLE uom (id INTEGER PRIMARY KEY, long_name TEXT, short_name TEXT, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, is_active INTEGER)",
            "CREATE TABLE reasons (id INTEGER PRIMARY KEY, description TEXT, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, is_active INTEGER)",
            "CREATE TABLE type_configuration_mapping (id INTEGER PRIMARY KEY, code TEXT, type_id INTEGER, value TEXT, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, is_active INTEGER)",
            "CREATE TABLE item_tag_mapping (id INTEGER PRIMARY KEY, item_id INTEGER, tag_id INTEGER, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, is_active INTEGER)",
            "CREATE TABLE tags (id INTEGER PRIMARY KEY, name TEXT, sequence INTEGER, version INTEGER, module_id INTEGER, modified_by TEXT, modified_datetime TEXT, is_active INTEGER)",
    };

    @Test
    public void everyStepFromVersionOneKeepsTheRows() {
        // The configuration gives no database name, so the helper opens an in-memory database. On
        // that empty database, opening at version 1 calls onCreate once, which runs VERSION_1 in
        // array order.
        SupportSQLiteDatabase db = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override public void onCreate(SupportSQLiteDatabase d) { for (String sql : VERSION_1) d.execSQL(sql); }
                            // Left empty because the helper never upgrades; the loop below applies
                            // each step by hand while the helper stays at version 1.
                            @Override public void onUpgrade(SupportSQLiteDatabase d, int from, int to) { }
                        }).build()).getWritableDatabase();
        // The row is written in version-1 column order: id 7, from 1, to 2, value 12.0, is_active
        // 1, module_id 2, modified_by, modified_datetime and status 0. The final check expects
        // value 12.0 and status 1, the old is_active value.
        db.execSQL("INSERT INTO conversion VALUES (7, 1, 2, 12.0, 1, 2, 'u', 'now', 0)");
        // Every step runs on the same connection, and each step's endVersion decides when a row is
        // inserted or checked, at the point where its table has the columns the SQL names.
        for (Migration step : DatabaseMigrations.ALL_MIGRATIONS) {
            step.migrate(db);
            // The category row is written with an explicit column list right after the step to 9,
            // so it is already in place when the step to 10 runs.
            if (step.endVersion == 9) db.execSQL("INSERT INTO category (id, code, short_name, long_name, is_active, version, module_id, status) VALUES (3, 'C', 'c', 'cat', 1, 0, 2, 0)");
            // Checked right after the step to 10, so that step alone must have kept the category
            // row's long_name.
            if (step.endVersion == 10) assertEquals("cat", one(db, "SELECT long_name FROM category WHERE id = 3"));
            // Inserted once the step to 26 has given the table its scheme and scheme_value
            // columns. Every later step must keep those values, which the assertion after the loop
            // checks.
            if (step.endVersion == 26) db.execSQL("INSERT INTO transaction_sellout_detail (id, header_id, item_id, item_srp, quantity, total_price, scheme, scheme_value, sellout) VALUES (5, 1, 2, 10.0, 3, 30.0, 2, 1.5, 's')");
        }
        // The old is_active flag becomes the status, and the row is copied through every rebuild.
        assertEquals("12.0 1", one(db, "SELECT value || ' ' || status FROM conversion WHERE id = 7"));
        // A sellout detail's scheme and scheme value outlive the steps that rebuild its table.
        assertEquals("2 1.5", one(db, "SELECT scheme || ' ' || scheme_value FROM transaction_sellout_detail WHERE id = 5"));
        // The insert succeeds only if the final app_failed_sync has all seven named columns. The
        // query then reads back the last_detail_id of 6 that was just written.
        db.execSQL("INSERT INTO app_failed_sync (table_name, version, current_page, max_page, count, last_id, last_detail_id) VALUES ('uom', 1, 2, 3, 40, 5, 6)");
        assertEquals("6", one(db, "SELECT last_detail_id FROM app_failed_sync"));
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no row.
     * SQLite's own text conversion is why the REAL 12.0 concatenates as "12.0". Try-with-resources
     * closes the cursor on every path.
     */
    private static String one(SupportSQLiteDatabase db, String sql) {
        try (Cursor c = db.query(sql)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
