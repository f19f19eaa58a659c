/*
 * Checks that the item search screen narrows its list by name and by code. Four items are written
 * straight into the inventory database with SQL, and the screen is opened in mode 5 offering three
 * of them. Each query typed into the search view is then matched against the adapter's row count.
 * Because the filtering finishes on the main looper, every check first polls until the count
 * settles. The static database singletons are reset by reflection around each test, so every test
 * opens a fresh database.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Item search: the offered items narrowed by a part of their name or of their code. */
@RunWith(RobolectricTestRunner.class)
public class InventoryItemSearchActivityTest {

    /**
     * Runs both before and after each test. For each database class it reads the static field
     * named instance, closes the Room database if one was opened, and nulls the field. That way
     * the next getInstance call builds a new database instead of handing back a closed or
     * already-seeded one.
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
     * Polls up to 2400 times with a 50 ms sleep, about two minutes, idling the main looper each
     * round so posted adapter and LiveData work can run. On timeout it returns without failing,
     * and the caller's assertEquals reports the wrong count. The last idle flushes work queued
     * after the condition turned true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFindsItemsByNameAndByCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Each row is id, code and name, and the id is reused as the sequence. MLK1 and MLK2 share
        // a code prefix, so one query can match two items by code alone.
        String[][] items = {{"100", "MLK1", "Milk 1L"}, {"101", "BRD", "Bread"}, {"102", "MLK2", "Milk 2L"}, {"103", "EGG", "Eggs"}};
        for (String[] i : items) {
            sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES ("
                    + i[0] + ", '" + i[1] + "', 7, 3, 1, '" + i[2] + "', '" + i[2] + "', " + i[0] + ", 10, 1, 1, 1)");
        }
        // Mode 5 searches the items offered (103 is not).
        Intent intent = InventoryItemSearchActivity.newIntent(app, 0L, 12L, 1L, "", 5, new long[]{100, 101, 102}, false);
        // setup() takes the screen through create, start and resume, which starts its first load
        // of the three offered items.
        InventoryItemSearchActivity screen = Robolectric.buildActivity(InventoryItemSearchActivity.class, intent).setup().get();
        await(() -> screen.adapter.getItemCount() == 3);
        assertEquals(3, screen.adapter.getItemCount());

        // The lowercase query still finds "Bread", so the name match ignores case. Passing false
        // means the text change alone filters, with no submit.
        screen.binding.searchView.setQuery("bread", false);
        await(() -> screen.adapter.getItemCount() == 1);
        assertEquals(1, screen.adapter.getItemCount());

        // "MLK" matches no name and matches the codes MLK1 and MLK2, so the two rows come from the
        // code match.
        screen.binding.searchView.setQuery("MLK", false);
        await(() -> screen.adapter.getItemCount() == 2);
        assertEquals(2, screen.adapter.getItemCount());

        // "EGG" is item 103's code, but 103 is not in the offered ids, so nothing matches and the
        // empty view is shown in place of the list.
        screen.binding.searchView.setQuery("EGG", false);
        await(() -> screen.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
    }
}
