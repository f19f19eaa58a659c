/*
 * Handles StockStatusReason records. parseResponse decodes its apiUrl argument as a list of them,
 * inserts it through getDao55, and returns MetaData built from the response. buildUrl sends
 * version, limit and page. parsePageCount does nothing and returns 0, and no owner ids are added
 * as extra JSON.
 */
package app.inventory.sync;

import android.content.Context;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.inventory.model2.StockStatusReason;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemListSync extends SyncRequestBase {
    public ItemListSync(Context context, String apiUrl, long dataVersion, SyncCallback callback) {
        super(context, apiUrl, dataVersion, callback);
    }

    @Override
    public String buildUrl(int pageSize, int page, long dataVersion, MetaData metaData) {
        // Only this.dataVersion is sent; the dataVersion and metaData arguments are ignored.
        StringBuilder sb = new StringBuilder("version=");
        sb.append(this.dataVersion).append("&limit=").append(pageSize);
        sb.append("&page=").append(page);
        return sb.toString();
    }

    @Override
    public MetaData parseResponse(String apiUrl, JSONObject response, int pageNumber) {
        List<StockStatusReason> list = new Gson().fromJson(apiUrl, new TypeToken<List<StockStatusReason>>(){}.getType());
        // The Gson result is cast to ArrayList for insertAll, matching the ArrayList Gson builds
        // for a List type.
        InventoryModuleDatabase.getDatabase(context).getDao55().insertAll((ArrayList<StockStatusReason>) list);
        int countOfItems = list.size();
        return new MetaData(response);
    }

    @Override
    public int parsePageCount(List<?> items, int pageSize, JSONArray result) {
        return 0;
    }
}
