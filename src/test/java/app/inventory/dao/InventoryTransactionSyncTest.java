/*
 * Checks inventory-area transaction sync and two item queries against the inventory module
 * database. Each sync test parses a JSON page with Gson into OsaTransaction objects and passes it
 * to getDao02().saveTransactions with a version. The headers are read back through
 * getItemsByOwner, and line quantities through getDao75. The mapping tests seed owner 11 with two
 * items through raw SQL, then read item ids or counts through the inventory DAOs. Each test closes
 * the static database instance and nulls it, so the next getInstance builds a fresh one.
 */
package app.inventory.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.inventory.model2.OsaTransaction;
import app.inventory.model2.TransactionHeader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InventoryTransactionSyncTest {

    @After
    public void tearDown() {
        // The instance is both closed and set to null, so later getInstance calls do not return a
        // closed database.
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    /**
     * Short form for user 4 and type 6, for tests that need a single transaction.
     */
    private static List<OsaTransaction> page(int status, double quantity) {
        return page(status, quantity, 4, 6);
    }

    /**
     * The code joins user and type with no separator, e.g. user 4 and type 31 give "T-431". That
     * keeps codes distinct across the types used here. Every page has cycle 3, store 11 and one
     * line for item 7, uom 2.
     */
    private static List<OsaTransaction> page(int status, double quantity, long user, long type) {
        // One page of the inventory-area download, parsed the way the sync parses it.
        String json = "[{\"transaction_code\":\"T-" + user + type + "\",\"user_id\":" + user + ",\"type_id\":" + type + ",\"date\":\"2026-12-01\",\"cycle_id\":3,"
                + "\"store_id\":11,\"inventory_tab_id\":1,\"status\":" + status + ",\"version\":5,"
                + "\"details\":[{\"item_id\":7,\"uom_id\":2,\"quantity\":" + quantity + "}]}]";
        return new Gson().fromJson(json, new TypeToken<List<OsaTransaction>>() { }.getType());
    }

    @Test
    public void downloadedCountIsStoredAndASecondPageUpdatesIt() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);

        // The page carries version 5, but the stored header has the 9 passed here, as the
        // assertion below shows.
        db.getDao02().saveTransactions(context, page(1, 3.0), 9, false);
        // Looked up by the page's cycle 3 and store 11.
        List<TransactionHeader> headers = db.getDao02().getItemsByOwner(3L, 11);
        assertEquals(1, headers.size());
        TransactionHeader header = headers.get(0);
        // A posted (1) transaction is kept as 3, under the page's version.
        assertEquals(3, header.getStatus());
        assertEquals(9, header.getVersion());
        // The quantity is found by the header's id plus item 7 and uom 2.
        assertEquals(3.0, db.getDao75().getQuantityOf(header.getId(), 7, 2), 0.0);

        // The same transaction again: the line is updated in place, no second header appears.
        db.getDao02().saveTransactions(context, page(5, 4.0), 10, false);
        headers = db.getDao02().getItemsByOwner(3L, 11);
        assertEquals(1, headers.size());
        assertEquals(5, headers.get(0).getStatus());
        // header.getId() is the id from the first save. Finding the new quantity under it proves
        // the same header was kept.
        assertEquals(4.0, db.getDao75().getQuantityOf(header.getId(), 7, 2), 0.0);
    }

    @Test
    public void aNewHeaderWithoutUpdaterIsStoredAsUpdatedByItsCreator() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);

        List<OsaTransaction> transactions = page(1, 3.0);
        // Only createdBy is set; the page has no updater, and the stored updatedBy must equal the
        // creator.
        transactions.get(0).setCreatedBy("user");
        db.getDao02().saveTransactions(context, transactions, 9, false);
        assertEquals("user", db.getDao02().getItemsByOwner(3L, 11).get(0).getUpdatedBy());
    }

    @Test
    public void theAreasOfAUsersCountStayPostedTillAnotherUsersCountOfTheStoreComes() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);

        // Shelf, Backroom and the computed Ending of user 4's count, as a new device downloads them.
        List<OsaTransaction> areas = new java.util.ArrayList<>();
        // Three pages of user 4, types 31, 32 and 33, saved in one call.
        for (long type : new long[]{31, 32, 33}) areas.addAll(page(1, 3.0, 4, type));
        db.getDao02().saveTransactions(context, areas, 9, false);
        // statuses gives "type=status " per header, in the order getItemsByOwner returns them.
        assertEquals("31=3 32=3 33=3 ", statuses(db));

        // User 5's count of the same store and cycle: user 4's areas are voided by it (11).
        db.getDao02().saveTransactions(context, page(1, 2.0, 5, 31), 10, false);
        // Four headers now: user 4's three at 11, then user 5's new type 31 at 3.
        assertEquals("31=11 32=11 33=11 31=3 ", statuses(db));
    }

    /**
     * Seeds owner 11 with Milk (7) and Juice (8), each on default uom 1, and returns the handle so
     * tests can add mappings.
     */
    private static SupportSQLiteDatabase milkAndJuiceOfStore11(InventoryModuleDatabase db) {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (11, 'Store 11', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) "
                + "VALUES (7, 'M1', 3, 1, 'Milk', 'Milk', 1, 2.5, 1, 1, 1), (8, 'J1', 3, 1, 'Juice', 'Juice', 2, 3.0, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (1, 7, 1, 1, 1, 1, 1), (2, 8, 1, 1, 1, 1, 1)");
        return sql;
    }

    @Test
    public void anItemWhoseMappingHasEndedIsNotLeftToCount() {
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(RuntimeEnvironment.getApplication());
        SupportSQLiteDatabase sql = milkAndJuiceOfStore11(db);
        // Milk is mapped from last year on; Juice's mapping ended last month.
        sql.execSQL("INSERT INTO item_owner_mapping (id, item_id, owner_id, for_osa, for_inventory, for_near_expiry, for_sos, start_date, end_date, region_id, store_channel_id, channel_id, version, module_id, status) "
                + "VALUES (1, 7, 11, 0, 1, 0, 0, DATE('now', '-1 year'), NULL, 0, 0, 0, 1, 1, 1), (2, 8, 11, 0, 1, 0, 0, DATE('now', '-1 year'), DATE('now', '-1 month'), 0, 0, 0, 1, 1, 1)");
        // The store map repeats the owner mapping's dates: Juice's row ended a month ago and
        // Milk's has no end.
        sql.execSQL("INSERT INTO item_store_inventory_map (item_id, store_id, start_date, end_date, region_id, store_channel_id, channel_id, tag, version, module_id, status) "
                + "VALUES (7, 11, DATE('now', '-1 year'), NULL, 0, 0, 0, 1, 1, 1, 1), (8, 11, DATE('now', '-1 year'), DATE('now', '-1 month'), 0, 0, 0, 1, 1, 1, 1)");
        // Both queries must return only item 7, leaving out Juice, whose mapping has ended.
        assertArrayEquals(new long[]{7}, db.inventoryDao().getOwnerItemIds(40, 11, null, false, 1));
        assertArrayEquals(new long[]{7}, db.inventoryDao().getStoreItemIds(40, 11, null, false, 1));
    }

    @Test
    public void theOwnersItemsAreCountedTogether() {
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Both items get a sellout mapping for store 11, and countOwnerItems must count the pair
        // as 2.
        milkAndJuiceOfStore11(db).execSQL("INSERT INTO item_store_sellout_map (item_id, store_id, region_id, store_channel_id, channel_id, version, module_id, status) "
                + "VALUES (7, 11, 0, 0, 0, 1, 1, 1), (8, 11, 0, 0, 0, 1, 1, 1)");
        assertEquals(2, db.inventoryItemDao().countOwnerItems(11));
    }

    /**
     * Builds one string from the headers so a single assertEquals checks both the order and each
     * status.
     */
    private static String statuses(InventoryModuleDatabase db) {
        StringBuilder statuses = new StringBuilder();
        for (TransactionHeader header : db.getDao02().getItemsByOwner(3L, 11)) {
            statuses.append(header.getTypeId()).append('=').append(header.getStatus()).append(' ');
        }
        return statuses.toString();
    }
}
