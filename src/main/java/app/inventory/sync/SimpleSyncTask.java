/*
 * Downloads reasons and stores each page through the reason DAO. The query holds only version,
 * limit and page, parseResponse returns MetaData built from the meta object, and parsePageCount
 * returns 0.
 */
package app.inventory.sync;

import android.content.Context;

import app.inventory.model2.Reason;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleSyncTask extends SyncRequestBase {

    public SimpleSyncTask(Context context, String token, long dataVersion, SyncCallback listener) {
        super(context, token, dataVersion, listener);
    }

    @Override
    public String buildUrl(int limit, int page, long dataVer, MetaData metaData) {
        StringBuilder sb = new StringBuilder("version=");
        sb.append(dataVersion).append("&limit=").append(limit);
        // Example: dataVersion 2, limit 100, page 1 gives "version=2&limit=100&page=1"; the
        // dataVer and metaData arguments are ignored.
        return sb.append("&page=").append(page).toString();
    }

    @Override
    public MetaData parseResponse(String content, JSONObject metaJSONObject, int page) {
        Gson gson = new Gson();
        List<Reason> itemList = gson.fromJson(content, new TypeToken<List<Reason>>() {
        }.getType());

        InventoryModuleDatabase.getDatabase(context).reasonDao().insertAll(itemList);

        return new MetaData(metaJSONObject);
    }

    @Override
    public int parsePageCount(List<?> items, int page, JSONArray metaJSONArray) {
        return 0;
    }
}
