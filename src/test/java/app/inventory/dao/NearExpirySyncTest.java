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
}
