/*
 * Downloads item attribute rows and stores each page with the item attribute DAO's insertAll. The
 * query holds only version, limit and page, and parsePageCount returns 0.
 */
package app.inventory.sync;

import android.content.Context;

import app.inventory.model2.ItemAttribute;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionSyncTask extends SyncRequestBase {

    public TransactionSyncTask(Context context, String token, long dataVersion, SyncCallback listener) {
        super(context, token, dataVersion, listener);
    }

    @Override
    public String buildUrl(int limit, int page, long dataVer, MetaData metaData) {
        StringBuilder sb = new StringBuilder("version=");
        sb.append(dataVersion).append("&limit=").append(limit);
        return sb.append("&page=").append(page).toString();
    }

    @Override
    public MetaData parseResponse(String content, JSONObject metaJSONObject, int page) {
        Gson gson = new Gson();
        List<ItemAttribute> itemList = gson.fromJson(content, new TypeToken<List<ItemAttribute>>() {
        }.getType());

        // The whole page is inserted in one call, and the returned MetaData comes straight from
        // the meta object with no last id set.
        InventoryModuleDatabase.getDatabase(context).itemAttributeDao().insertAll(itemList);

        return new MetaData(metaJSONObject);
    }

    @Override
    public int parsePageCount(List<?> items, int page, JSONArray metaJSONArray) {
        return 0;
    }
}
