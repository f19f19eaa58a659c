/*
 * Checks how saveTransactions stores downloaded share-of-shelf counts and how a second page
 * updates them. Each page is JSON parsed with Gson into ShareOfShelfTransactionWithDetails. The
 * stored header is looked up by findHeader(11, 3, 4) with the JSON's owner, cycle and user. Its
 * line is looked up by findDetail(header id, item 7, facing 2). tearDown clears the static
 * database between tests.
 */
package app.inventory.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.inventory.model2.ShareOfShelfTransactionWithDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareOfShelfSyncTest {

    @After
    public void tearDown() {
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    /**
     * Builds a one-transaction page in which only the header status and the line's quantity vary.
     * For example, page(5, 8.0) gives status 5 and quantity 8.0, with the keys always owner 11,
     * cycle 3, user 4.
     */
    private static List<ShareOfShelfTransactionWithDetails> page(int status, double facings) {
        // One page of /sos/sync-v2, parsed with Gson as ShareOfShelfDetailSyncTask parses it.
        String json = "[{\"userId\":4,\"cycleId\":3,\"ownerId\":11,\"status\":" + status + ",\"version\":5,"
                + "\"details\":[{\"itemId\":7,\"facing\":2,\"quantity\":" + facings + "}]}]";
        return new Gson().fromJson(json, new TypeToken<List<ShareOfShelfTransactionWithDetails>>() { }.getType());
    }

    @Test
    public void downloadedShelfCountIsStoredAndTheNextPageUpdatesItsLine() {
        Context context = RuntimeEnvironment.getApplication();
        ShareOfShelfTransactionDao3 dao = InventoryModuleDatabase.getInstance(context).transactionShareOfShelfHeaderDao();

        // The 9 is the version for this page, and true is the useStoreAsOwner flag named in the
        // comment below.
        dao.saveTransactions(page(1, 6.0), 9, true);
        ShareOfShelfTransactionHeader header = dao.findHeader(11, 3, 4);
        // A posted (1) transaction is kept as 3; with useStoreAsOwner its own user stays on it.
        assertEquals(3, header.getStatus());
        assertEquals(4, header.getUserId());
        // The quantity from the JSON is read back through the line's getCount.
        assertEquals(6.0, dao.findDetail(header.getId(), 7, 2).getCount(), 0.0);

        dao.saveTransactions(page(5, 8.0), 10, true);
        ShareOfShelfTransactionHeader again = dao.findHeader(11, 3, 4);
        // The second page finds the existing header by its keys and updates it, so its id does not
        // change.
        assertEquals(header.getId(), again.getId());
        // Status 5 is stored as given, unlike the posted status 1, which was stored as 3.
        assertEquals(5, again.getStatus());
        // The line keeps its key (item 7, facing 2) and takes the new quantity of 8.0.
        assertEquals(8.0, dao.findDetail(header.getId(), 7, 2).getCount(), 0.0);
    }
}
