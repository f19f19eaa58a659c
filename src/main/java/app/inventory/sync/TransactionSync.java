/*
 * Handles CycleCountDetail rows in getDao08. getItems supplies all stored details. parsePageCount
 * tags those items with the version of the first returned record, then returns this.pageSize while
 * any details remain and 0 otherwise. parseResponse decodes its apiUrl argument as a
 * CycleCountDetail list, drops status 0, turns status 1 into 3, and gives the kept rows
 * consecutive ids from getNextId before inserting them.
 */
package app.inventory.sync;

import android.content.Context;
import android.net.Uri;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.inventory.model2.CycleCountDetail;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionSync extends SyncRequestBase {
    public final String username;
    public final long userId;
    public final boolean omitUser;
    /**
     * Set at construction and returned by parsePageCount when details remain. It is separate from
     * the pageSize parameter of the overridden methods.
     */
    public final int pageSize;

    public TransactionSync(Context context, String apiUrl, long dataVersion, SyncCallback callback, String username, long userId, boolean omitUser, int pageSize) {
        super(context, apiUrl, dataVersion, callback);
        this.username = username;
        this.userId = userId;
        this.omitUser = omitUser;
        this.pageSize = pageSize;
    }

    @Override
    public List<?> getItems() {
        return InventoryModuleDatabase
                .getDatabase(context).getDao08().getAllDetails();
    }

    @Override
    public String buildUrl(int pageSize, int page, long dataVersion, MetaData metaData) {
        StringBuilder sb = new StringBuilder("version=");
        sb.append(this.dataVersion).append("&limit=").append(pageSize);
        sb.append("&page=").append(page);
        if (!omitUser)
            sb.append("&username=")
                    .append(Uri.encode(username))
                    .append("&user_id=")
                    .append(userId);
        return sb.toString();
    }

    @Override
    public MetaData parseResponse(String apiUrl, JSONObject response, int pageNumber) {
        List<CycleCountDetail> list = new Gson().fromJson(apiUrl, new TypeToken<List<CycleCountDetail>>() { }.getType());

        ArrayList<CycleCountDetail> stagedList = new ArrayList<>();

        // Ids count up from getNextId only for kept records. For example, start 100 with statuses
        // 1, 0, 2 gives ids 100 and 101, the first now with status 3.
        long startId = InventoryModuleDatabase
                .getDatabase(context).getDao08().getNextId();

        for (CycleCountDetail cycleCountDetail : list) {

            if (cycleCountDetail.getStatus() == 0) {
                continue;
            } else if (cycleCountDetail.getStatus() == 1)
                cycleCountDetail.setStatus(3);

            cycleCountDetail.setVersion(cycleCountDetail.getVersion());
            cycleCountDetail.setId(startId);

            stagedList.add(cycleCountDetail);

            startId++;
        }
        // Only the staged rows, with their new ids, are inserted.
        InventoryModuleDatabase.getDatabase(context).getDao08().insertAll(stagedList);

        MetaData metaData = new MetaData(response);

        // headerId is set to the last assigned local id; with nothing staged, the response's value
        // stays.
        if (stagedList.size() > 0)
            metaData.setHeaderId(stagedList.get(stagedList.size() - 1).getId());
        return metaData;
    }

    @Override
    public int parsePageCount(List<?> items, int pageSize, JSONArray result) {
        int pageCount = 0;
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = result.getJSONObject(0);
            Type type = new TypeToken<List<CycleCountDetail>>() {
            }.getType();

            List<CycleCountDetail> list = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
            // The first returned record's version is applied to every sent item. An empty list
            // throws here, and the catch returns 0 before updateCycleIds runs.
            long version = list.get(0).getVersion();

            ArrayList<Long> ids = new ArrayList<>();
            // Each element of items is cast to CycleCountDetail; any other type throws
            // ClassCastException, which is caught below.
            for (CycleCountDetail item : (List<CycleCountDetail>) items) {
                ids.add(item.getId());
            }

            InventoryModuleDatabase
                    .getDatabase(context).getDao08()
                    .updateCycleIds(ids, version);

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        // After tagging, the details are read again: any rows make the result this.pageSize, none
        // make it 0.
        List<CycleCountDetail> items2
                = InventoryModuleDatabase.getDatabase(context).getDao08().getAllDetails();

        if (items2 != null && items2.size() > 0)
            pageCount = this.pageSize;

        return pageCount;
    }
}
