/*
 * Checks how syncPriceSurveys stores downloaded price surveys and how a later page for the same
 * survey overwrites them. Both pages are built as JSON and read with Moshi into
 * ApiPriceSurveyTransactionData. The stored header is looked up by findHeaderByKeys(11, 3L, 4L),
 * matching the JSON's ownerId, cycleId and userId. Its line is looked up by findDetail(header id,
 * item 7, uom 2). tearDown clears the static database so each test starts empty.
 */
package app.inventory.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity;
import com.zalvolia.inventorymoduleapi.sync.model.ApiPriceSurveyTransactionData;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PriceSurveySyncTest {

    @After
    public void tearDown() {
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    /**
     * Builds a one-survey page in which only the header status and the line price vary. For
     * example, page(8, 13.0) yields status 8 with price 13.0, while the version stays 5 and the
     * keys stay owner 11, cycle 3, user 4.
     */
    private static List<ApiPriceSurveyTransactionData> page(int status, double price) throws IOException {
        // One page of /v2/price-survey/sync, read by the API model's own adapter.
        String json = "[{\"id\":0,\"transactionCode\":\"P-1\",\"userId\":4,\"cycleId\":3,\"ownerId\":11,\"moduleId\":1,\"status\":" + status
                + ",\"version\":5,\"details\":[{\"itemId\":7,\"uomId\":2,\"price\":" + price + ",\"status\":1}]}]";
        return new Moshi.Builder().build().<List<ApiPriceSurveyTransactionData>>adapter(
                Types.newParameterizedType(List.class, ApiPriceSurveyTransactionData.class)).fromJson(json);
    }

    @Test
    public void downloadedSurveyIsStoredAndADisapprovalKeepsOneHeaderWithTheNewPrice() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        PriceSurveyDao dao = InventoryModuleDatabase.getInstance(context).transactionPriceSurveyHeaderDao();

        // The second argument, 9, is the version this page is stored under, as the syncId
        // assertion below shows.
        dao.syncPriceSurveys(page(1, 12.5), 9, false);
        TransactionPriceSurveyHeaderEntity header = dao.findHeaderByKeys(11, 3L, 4L);
        // A posted (1) survey is kept as 3, stamped with the caller's version.
        assertEquals(3, header.getStatus());
        // The stored syncId is 9, the caller's value, not the version 5 carried in the JSON.
        assertEquals(9, header.getSyncId());
        assertEquals(12.5, dao.findDetail(header.get_id(), 7, 2).getPrice(), 0.0);

        // Disapproved (8) on the server: the stored 3 becomes 8 and the line takes the new price.
        dao.syncPriceSurveys(page(8, 13.0), 10, false);
        header = dao.findHeaderByKeys(11, 3L, 4L);
        assertEquals(8, header.getStatus());
        // The existing line for item 7 and uom 2 takes the second page's price of 13.0 in place of
        // 12.5.
        assertEquals(13.0, dao.findDetail(header.get_id(), 7, 2).getPrice(), 0.0);
    }
}
