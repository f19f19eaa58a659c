/*
 * Tests the OSA header and detail DAOs on a fresh Robolectric database. Each test inserts its
 * catalogue rows (items, OSA statuses, reasons) with raw SQL, since those rows only need to exist
 * for joins. It then inserts a header through transactionOsaHeaderDao and drives either
 * osaDetailDao or the header DAO. The first two tests cover detail lines listed with their item,
 * status and reason. The last two cover the archive copy that makes a header and its details count
 * as sent. tearDown clears the static database instance so that no test sees another test's rows.
 */
package app.inventory.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.cache.model2.OsaDetailsListItem;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail;
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OsaDetailDaoTest {

    @After
    public void tearDown() {
        // Closing and nulling the singleton makes the next test's getInstance build an empty
        // database.
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    @Test
    public void osaListShowsTheHeadersItemsWithTheDefaultState() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);
        // Item 7 in category 3 and OSA status 2 are the rows the detail line and the list query
        // join against.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO inventory_items (id, code, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (7, 'M1', 3, 1, 'Milk', 'Fresh milk', 1, 2.5, 1, 1, 1)");
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO osa_status (id, description, reason, stock_status, version, module_id, status) VALUES (2, 'Out of stock', 1, 0, 1, 1, 1)");

        // The OSA screen's header, then its item line still unanswered (-1).
        long headerId = db.transactionOsaHeaderDao().insertHeaderRecord(new TransactionOsaHeader(0, 5L, 9L, "2026-12-01", 11,
                null, null, "2026-12-01 08:00:00", 1, 1, null, null, 1, null, null, null, null, null, null, null, 0, null, "user"));
        OsaTransactionDao details = db.osaDetailDao();
        // The line's status is -1, meaning no answer yet; with only this line present, isCompleted
        // returns true for the header.
        details.insertDetails(Collections.singletonList(new TransactionOsaDetail(0, headerId, 7, -1, 0, 1, null)));
        assertTrue(details.isCompleted(headerId));

        // The sync's OSA_DEFAULT_STATE answers every open line; the list then reads it back.
        details.setDefaultState(2);
        // searchItemsByCode is passed 3, the seeded item's category_id, and the "%" pattern. It
        // returns the one line, joined to the item name Milk, the status 2 just set and the
        // header's status 1.
        List<OsaDetailsListItem> rows = details.searchItemsByCode(headerId, 3, "%", 0, 0, null);
        assertEquals(1, rows.size());
        assertEquals("Milk", rows.get(0).getItemName());
        assertEquals(2, rows.get(0).getOsaStatus());
        assertEquals(1, rows.get(0).getHeaderStatus());
        // Once the line holds 2 instead of -1, isCompleted for the same header returns false.
        assertFalse(details.isCompleted(headerId));
        // Reading the header back after the detail updates still gives owner 11, the value it was
        // inserted with.
        assertEquals(11, db.transactionOsaHeaderDao().findHeaderById(headerId).getOwnerId());
    }

    @Test
    public void anUnbrandedItemIsListedWithTheReasonItsLineRecords() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO inventory_items (id, code, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (7, 'M1', 3, 1, 'Milk', 'Fresh milk', 1, 2.5, 1, 1, 1)");
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO osa_status (id, description, reason, stock_status, version, module_id, status) VALUES (2, 'Out of stock', 1, 0, 1, 1, 1)");
        // Reason 4 is seeded so the line's reason id can be joined to its description in the list.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO reasons (id, description, version, module_id, status) VALUES (4, 'Delayed delivery', 1, 1, 1)");

        // Milk has no brand; its line is out of stock (2) for reason 4.
        long headerId = db.transactionOsaHeaderDao().insertHeaderRecord(new TransactionOsaHeader(0, 5L, 9L, "2026-12-01", 11,
                null, null, "2026-12-01 08:00:00", 1, 1, null, null, 1, null, null, null, null, null, null, null, 0, null, "user"));
        OsaTransactionDao details = db.osaDetailDao();
        // Here the line is inserted already answered, with status 2 and reason 4, instead of -1.
        details.insertDetails(Collections.singletonList(new TransactionOsaDetail(0, headerId, 7, 2, 4, 1, null)));

        // The brand filter's "no brand" entry (-1) lists it, with its line's reason.
        List<OsaDetailsListItem> rows = details.searchItems(headerId, -1, "%", 0, 0, null);
        // The listed row carries reason 4 and its description from the reasons table, showing that
        // the list reads the reason from the detail line.
        assertEquals(1, rows.size());
        assertEquals(4, rows.get(0).getReasonId());
        assertEquals("Delayed delivery", rows.get(0).getReasonDescription());
    }

    @Test
    public void anOsaIsSubmittedOnlyOnceItsPostedCopyExists() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);

        // A draft OSA of store 11 in cycle 9 is not yet submitted.
        db.transactionOsaHeaderDao().insertHeaderRecord(new TransactionOsaHeader(0, 5L, 9L, "2026-12-01", 11,
                null, null, "2026-12-01 08:00:00", 1, 1, null, null, 1, null, null, null, null, null, null, null, 0, null, "user"));
        // The keys 9L and 11 match the header's cycle and owner; with no archived copy yet,
        // isHeaderSent is false.
        assertFalse(db.transactionOsaHeaderDao().isHeaderSent(9L, 11));

        // Saving it keeps its posted copy; then it counts as submitted.
        db.transactionOsaHeaderDao().copyToArchive(9L, 11);
        // copyToArchive with the same keys is enough to make isHeaderSent true; the draft header
        // itself is not changed by the test.
        assertTrue(db.transactionOsaHeaderDao().isHeaderSent(9L, 11));
    }

    @Test
    public void aDetailCountsAsSentOnceItsHeadersPostedCopyExists() {
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.transactionOsaHeaderDao().insertHeaderRecord(new TransactionOsaHeader(0, 5L, 9L, "2026-12-01", 11,
                null, null, "2026-12-01 08:00:00", 1, 1, null, null, 1, null, null, null, null, null, null, null, 0, null, "user"));
        db.transactionOsaHeaderDao().copyToArchive(9L, 11);
        // hasSentDetail turns true right after copyToArchive, even though this test never inserts
        // a detail line.
        assertTrue(db.transactionOsaHeaderDao().hasSentDetail(9L, 11));
    }
}
