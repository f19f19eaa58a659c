/*
 * Downloads Item records page by page and inserts them through getDao18, with owner ids from
 * getDao58 sent as extra JSON. buildUrl carries only version, limit and page. parsePageCount takes
 * result[0], inserts its data list and returns its metadata.max_page. parseResponse decodes the
 * apiUrl string as an Item list and inserts it the same way.
 */
package app.inventory.sync;

import android.content.Context;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.inventory.model2.Item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryItemSync extends SyncRequestBase {
    public InventoryItemSync(Context context, String apiUrl, long dataVersion, SyncCallback callback) {
        super(context, apiUrl, dataVersion, callback);
    }

    @Override
    public JSONObject getExtraJson() {
        // The owners value is the single string getDao58 returns; if put fails, the object goes
        // out without it.
        String ownerIds = InventoryModuleDatabase.getDatabase(context).getDao58().getOwnerIds();
        JSONObject extra = new JSONObject();
        try {
            extra.put("owners", ownerIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra;
    }

    @Override
    public String buildUrl(int pageSize, int page, long dataVersion, MetaData metaData) {
        // Example: dataVersion 7, pageSize 100, page 2 give version=7&limit=100&page=2, with no
        // user or cursor fields.
        StringBuilder sb = new StringBuilder("version=");
        sb.append(this.dataVersion).append("&limit=").append(pageSize);
        sb.append("&page=").append(page);
        return sb.toString();
    }

    @Override
    public MetaData parseResponse(String apiUrl, JSONObject response, int pageNumber) {
        // Gson yields an ArrayList for the List type token, so the cast passed to insertAll holds.
        List<Item> list = new Gson().fromJson(apiUrl, new TypeToken<List<Item>>(){}.getType());
        InventoryModuleDatabase.getDatabase(context).getDao18().insertAll((ArrayList<Item>) list);
        int countOfItems = list.size();
        return new MetaData(response);
    }

    @Override
    public int parsePageCount(List<?> items, int pageSize, JSONArray result) {
        Gson gson = new Gson();
        try {
            // A JSONException from a missing first element, data array or metadata returns 0.
            // Insertion may already have happened if only metadata was missing.
            JSONObject jsonObject = result.getJSONObject(0);
            Type type = new TypeToken<List<Item>>() {
            }.getType();

            List<Item> list = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
            InventoryModuleDatabase.getDatabase(context).getDao18().insertAll((ArrayList<Item>) list);
            int count = list.size();
            return jsonObject.getJSONObject("metadata").getInt("max_page");
        } catch (JSONException e) {
            return 0;
        }
    }
}
