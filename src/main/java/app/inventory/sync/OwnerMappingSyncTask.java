/*
 * Downloads owner mapping rows, held as ShareOfShelfSetting objects and stored through the item
 * owner mapping DAO, and raises a preference flag when a row is for near expiry. buildUrl uses
 * hyphenated parameter names and, after page 1, adds the last id, count and max page from the
 * previous MetaData. parseResponse stores a page and sets its last id. parsePageCount stores the
 * rows under the first meta element's "data" and returns that element's max_page. getExtraJson
 * adds the owner list from the database.
 */
package app.inventory.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.inventory.model2.ShareOfShelfSetting;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnerMappingSyncTask extends SyncRequestBase {

    public OwnerMappingSyncTask(Context context, String token, long dataVersion, SyncCallback listener) {
        super(context, token, dataVersion, listener);
    }

    @Override
    public JSONObject getExtraJson() {
        String ownerString = InventoryModuleDatabase.getDatabase(context).ownerDao().getOwners();
        JSONObject object = new JSONObject();
        try {
            object.put("owners", ownerString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String buildUrl(int limit, int page, long dataVer, MetaData metaData) {
        StringBuilder sb;
        // Example: page 2, dataVersion 5, limit 100, last id 88, dataVer 9, count 150, max page 2
        // gives "version=5&limit=100&page=2&last-id=88&data-version=9&count=150&max-page=2".
        if (page > 1) {
            sb = new StringBuilder("version=");
            sb.append(dataVersion).append("&limit=").append(limit);
            return sb.append("&page=").append(page).append("&last-id=").append(metaData.getLastId())
                    .append("&data-version=").append(dataVer).append("&count=").append(metaData.getCount())
                    .append("&max-page=").append(metaData.getMaxPage()).toString();
        }
        sb = new StringBuilder("version=");
        sb.append(dataVersion).append("&limit=").append(limit);
        sb.append("&page=").append(page).append("&data-version=");
        return sb.append(dataVer).toString();
    }

    @Override
    public MetaData parseResponse(String content, JSONObject metaJSONObject, int page) {
        Gson gson = new Gson();
        List<ShareOfShelfSetting> itemList = gson.fromJson(content, new TypeToken<List<ShareOfShelfSetting>>() {
        }.getType());

        InventoryModuleDatabase.getDatabase(context).itemOwnerMappingDao().insertAll(itemList);

        // The flag is raised only when dataVersion is above 0, so a version 0 sync stores rows
        // without marking an update. One row with getForNearExpiry equal to 1 is enough, and the
        // loop stops there.
        if (dataVersion > 0 && itemList != null && itemList.size() > 0) {
            boolean hasNearExpiry = false;
            for (ShareOfShelfSetting itemAttribute : itemList) {
                if (itemAttribute.getForNearExpiry() == 1) {
                    hasNearExpiry = true;
                    break;
                }
            }
            if (hasNearExpiry) {
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                // commit writes synchronously, so the flag is saved before this method returns.
                sharedPrefs.edit().putBoolean("INVENTORY_ITEM_OWNER_MAPPING_FOR_NEAR_EXPIRY_HAS_UPDATE",
                        true).commit();
            }
        }

        MetaData metaData = new MetaData(metaJSONObject);
        // lastId is the server id of the last row in this page.
        if (itemList.size() > 0)
            metaData.setLastId(itemList.get(itemList.size() - 1).getId());
        return metaData;
    }

    @Override
    public int parsePageCount(List<?> items, int page, JSONArray metaJSONArray) {

        Gson gson = new Gson();
        int maxPage = 0;
        try {
            JSONObject metaJSONObject = metaJSONArray.getJSONObject(0);
            Type type = new TypeToken<List<ShareOfShelfSetting>>() {
            }.getType();
            List<ShareOfShelfSetting> itemList = gson.fromJson(metaJSONObject.getJSONArray("data").toString(), type);

            InventoryModuleDatabase.getDatabase(context).itemOwnerMappingDao().insertAll(itemList);

            JSONObject jsonMetaData = metaJSONObject.getJSONObject("metadata");
            // A JSONException, such as a missing "data" or "metadata" key, gives 0; rows parsed
            // before max_page is read are already inserted.
            maxPage = jsonMetaData.getInt("max_page");
        } catch (JSONException e) {
            return 0;
        }
        return maxPage;
    }
}
