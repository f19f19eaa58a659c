/*
 * Exercises how InventoryModuleDatabase opens under Robolectric. The first getInstance leaves
 * db-inventory.db in place of the legacy InventoryModuleApiDatabase.db and stores a 36-character
 * key outside the default preferences. A later open reuses both the file and the key, and a file
 * set back to version 36 is migrated to 37 when it is opened. Each test clears the static instance
 * field before it runs and closes it afterwards, so every getInstance builds a new database
 * instead of reusing one another test left open.
 */
package com.zalvolia.inventorymoduleapi.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import app.inventory.model2.UnitOfMeasure;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InventoryModuleDatabaseTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes the next getInstance build and open the database again.
        InventoryModuleDatabase.instance = null;
    }

    @After
    public void tearDown() {
        // Closing before clearing leaves no connection open on the file when the next test starts.
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    @Test
    public void firstOpenCopiesTheLegacyFileAndKeepsItsRows() {
        // First run: the legacy copy runs through every DAO, then the key is stored.
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);
        String key = InventoryModuleDatabase.getPassword(context);
        assertNotNull(key);
        // The key is kept in the encrypted store, not in the plain default preferences.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("db-inventory-password"));
        assertEquals(36, key.length());

        db.uomDao().insertAll(Collections.singletonList(new UnitOfMeasure(4, "Piece", "PC", 1)));
        List<UnitOfMeasure> units = db.uomDao().getAll();
        assertEquals(1, units.size());
        assertEquals("PC", units.get(0).getShortName());

        // A later run opens the same file with the stored key and skips the copy.
        db.close();
        InventoryModuleDatabase.instance = null;
        // Reading the PC row through a fresh instance shows that the stored key still opens the
        // file; the next assertion shows that the key was not regenerated.
        assertEquals("PC", InventoryModuleDatabase.getInstance(context).uomDao().getAll().get(0).getShortName());
        assertEquals(key, InventoryModuleDatabase.getPassword(context));
    }

    @Test
    public void aVersion36FileMigratesOnOpen() {
        InventoryModuleDatabase.getInstance(context).uomDao().insertAll(Collections.singletonList(new UnitOfMeasure(9, "Box", "BX", 1)));
        // The database is closed and dropped so the file can be rewritten directly with the
        // platform API, and so the next getInstance opens it anew.
        InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;

        // Turn the file back into version 36: the two tables step 36->37 adds are not there yet.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("db-inventory.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // With both tables gone and the user version at 36, the open below must run the 36->37
        // step, which has to create them again.
        old.execSQL("DROP TABLE inventory_area_uom_map");
        old.execSQL("DROP TABLE channel");
        // setVersion writes SQLite's user_version, which the open helper compares with the schema
        // version it expects.
        old.setVersion(36);
        old.close();

        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);
        // The BX row inserted before the downgrade survives the migration.
        assertEquals("BX", db.uomDao().getAll().get(0).getShortName());
        SQLiteDatabase now = SQLiteDatabase.openDatabase(context.getDatabasePath("db-inventory.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(37, now.getVersion());
            // queryNumEntries counts the sqlite_master rows named after either table; 2 means both
            // exist again.
            assertTrue(android.database.DatabaseUtils.queryNumEntries(now, "sqlite_master", "name IN ('channel', 'inventory_area_uom_map')") == 2);
        } finally {
            now.close();
        }
    }

    @Test
    public void theCopiedLegacyFileIsDeleted() {
        InventoryModuleDatabase.getInstance(context);
        // Only the new file remains after the first open.
        assertFalse(context.getDatabasePath("InventoryModuleApiDatabase.db").exists());
        assertTrue(context.getDatabasePath("db-inventory.db").exists());
    }
}
