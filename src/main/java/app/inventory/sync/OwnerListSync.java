/*
 * Fetches stores for the owner table one page at a time: buildUrl makes the page's query string,
 * and parseResponse turns the page's JSON array into Store objects with Gson, stores them through
 * the module database's productBaseDao().insertAll5 and wraps the response's meta object in a
 * MetaData. parsePageCount always answers 0.
 */
package app.inventory.sync;

import android.content.Context;

import app.inventory.model2.Store;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Syncs the stores the user serves (Store rows) page by page into the owner table, which the
 * modules' store picker and the other tasks' "owners" read.
 */
public class OwnerListSync extends SyncRequestBase {

    public OwnerListSync(Context context, String token, long dataVersion, SyncCallback listener) {
        super(context, token, dataVersion, listener);
    }

    @Override
    public String buildUrl(int limit, int page, long dataVer, MetaData metaData) {
        // Uses the dataVersion field set at construction rather than the dataVer argument; version
        // 7, limit 50 and page 2 give "version=7&limit=50&page=2".
        StringBuilder sb = new StringBuilder("version=");
        sb.append(dataVersion).append("&limit=").append(limit);
        return sb.append("&page=").append(page).toString();
    }

    @Override
    public MetaData parseResponse(String content, JSONObject metaJSONObject, int page) {
        List<Store> stores = new Gson().fromJson(content, new TypeToken<List<Store>>() {
        }.getType());
        InventoryModuleDatabase.getDatabase(context).productBaseDao().insertAll5(stores);
        return new MetaData(metaJSONObject);
    }

    @Override
    public int parsePageCount(List<?> items, int page, JSONArray metaJSONArray) {
        return 0;
    }
}
