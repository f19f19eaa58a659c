package app.inventory.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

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
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    private static List<OsaTransaction> page(int status, double quantity) {
        return page(status, quantity, 4, 6);
    }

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

        db.getDao02().saveTransactions(context, page(1, 3.0), 9, false);
        List<TransactionHeader> headers = db.getDao02().getItemsByOwner(3L, 11);
        assertEquals(1, headers.size());
        TransactionHeader header = headers.get(0);
        // A posted (1) transaction is kept as 3, under the page's version.
        assertEquals(3, header.getStatus());
        assertEquals(9, header.getVersion());
        assertEquals(3.0, db.getDao75().getQuantityOf(header.getId(), 7, 2), 0.0);

        // The same transaction again: the line is updated in place, no second header appears.
        db.getDao02().saveTransactions(context, page(5, 4.0), 10, false);
        headers = db.getDao02().getItemsByOwner(3L, 11);
        assertEquals(1, headers.size());
        assertEquals(5, headers.get(0).getStatus());
        assertEquals(4.0, db.getDao75().getQuantityOf(header.getId(), 7, 2), 0.0);
    }

    @Test
    public void aNewHeaderWithoutUpdaterIsStoredAsUpdatedByItsCreator() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);

        List<OsaTransaction> transactions = page(1, 3.0);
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
        for (long type : new long[]{31, 32, 33}) areas.addAll(page(1, 3.0, 4, type));
        db.getDao02().saveTransactions(context, areas, 9, false);
        assertEquals("31=3 32=3 33=3 ", statuses(db));

        // User 5's count of the same store and cycle: user 4's areas are voided by it (11).
        db.getDao02().saveTransactions(context, page(1, 2.0, 5, 31), 10, false);
        assertEquals("31=11 32=11 33=11 31=3 ", statuses(db));
    }

    private static String statuses(InventoryModuleDatabase db) {
        StringBuilder statuses = new StringBuilder();
        for (TransactionHeader header : db.getDao02().getItemsByOwner(3L, 11)) {
            statuses.append(header.getTypeId()).append('=').append(header.getStatus()).append(' ');
        }
        return statuses.toString();
    }
}
