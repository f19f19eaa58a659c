package app.inventory.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.inventory.model2.CycleCountHeader;
import app.inventory.model2.NearExpiryTransaction;
import app.inventory.model2.TransactionLine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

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
public class NearExpirySyncTest {

    @After
    public void tearDown() {
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    private static List<NearExpiryTransaction> page(int status) {
        // One page of the near-expiry download, parsed as HeaderDetailSync parses it.
        String json = "[{\"transaction_code\":\"N-1\",\"user_id\":4,\"cycle_id\":3,\"store_id\":11,\"status\":" + status
                + ",\"version\":5,\"details\":[{\"item_id\":7,\"uom_id\":2,\"quantity\":4.0,\"expiry_period\":\"2026-12-20\"}]}]";
        return new Gson().fromJson(json, new TypeToken<List<NearExpiryTransaction>>() { }.getType());
    }

    @Test
    public void downloadedNearExpiryIsStoredWithItsLinesAndADisapprovalOnlyChangesItsStatus() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);

        db.getDao06().applyRecords(context, page(1), 9, false);
        CycleCountHeader header = db.getDao06().getItemByOwner(3L, 11);
        assertNotNull(header);
        // A posted (1) transaction is kept as 3 under the caller's version.
        assertEquals(3, header.getStatus());
        assertEquals(9, header.getVersion());
        // Its line is stored as already sent (sent = 1), so it is not offered for upload again.
        List<TransactionLine> lines = db.getDao04().getAllItems();
        assertEquals(1, lines.size());
        assertEquals(4.0, lines.get(0).getQuantity(), 0.0);
        assertTrue(db.getDao04().getItemsByHeader(header.getId()).isEmpty());

        // A disapproval (8) of the stored posted transaction only turns its status 3 into 8.
        db.getDao06().applyRecords(context, page(8), 10, false);
        header = db.getDao06().getItemByOwner(3L, 11);
        assertEquals(8, header.getStatus());
        assertEquals(9, header.getVersion());
        assertEquals(1, db.getDao04().getAllItems().size());
    }

    @Test
    public void updatingTheItemsGivesAnItemOneOthersLine() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);
        androidx.sqlite.db.SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Others (NEAR_EX_OTHERS 1) is on. The header's cycle 3 is followed by cycle 5, the
        // rolling window's one cycle; item 7 (uom 2) has a line in cycle 5 only.
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (1, 'NEAR_EX_OTHERS', '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES (3, 'November', '2026-11-01', '2026-11-30', 0, 0, 1, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES (5, 'December', '2026-12-01', '2026-12-31', 0, 0, 1, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (1, 7, 2, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_near_expiry_header (id, user_id, cycle_id, owner_id, version, module_id, status) VALUES (1, 4, 3, 11, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_near_expiry_detail (header_id, item_id, uom_id, expiry_cycle, sent) VALUES (1, 7, 2, 5, 0)");

        // The near-expiry screen updates the header's items each time it opens: item 7 gets its
        // Others line (no expiry cycle) once, and keeps just that one.
        CycleCountHeader header = db.getDao06().getItemById(1);
        db.nearExpiryDao().processItems(context, Collections.singletonList(header), true, false, false);
        db.nearExpiryDao().processItems(context, Collections.singletonList(header), true, false, false);

        List<TransactionLine> lines = db.getDao04().getAllItems();
        assertEquals(2, lines.size());
        assertEquals(Long.valueOf(5), lines.get(0).getExpiryCycle());
        assertEquals(null, lines.get(1).getExpiryCycle());
        assertEquals(7, lines.get(1).getItemId());
    }
}
