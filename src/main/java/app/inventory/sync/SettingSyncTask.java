/*
 * Downloads settings, stores them through the setting DAO, and marks a preference when a near
 * expiry setting arrives. The query always asks for setting-type 2, and parsePageCount returns 0.
 */
package app.inventory.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.inventory.model2.Setting;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingSyncTask extends SyncRequestBase {

    public SettingSyncTask(Context context, String token, long dataVersion, SyncCallback listener) {
        super(context, token, dataVersion, listener);
    }

    @Override
    public String buildUrl(int limit, int page, long dataVer, MetaData metaData) {
        StringBuilder sb = new StringBuilder("version=");
        sb.append(dataVersion).append("&limit=").append(limit);
        // Example: dataVersion 3, limit 50, page 1 gives
        // "version=3&limit=50&page=1&setting-type=2"; dataVer and metaData are not used.
        return sb.append("&page=").append(page).append("&setting-type=").append(2).toString();
    }

    @Override
    public MetaData parseResponse(String content, JSONObject metaJSONObject, int page) {
        Gson gson = new Gson();
        List<Setting> itemList = gson.fromJson(content, new TypeToken<List<Setting>>() {
        }.getType());

        InventoryModuleDatabase.getDatabase(context).settingDao().insertAll(itemList);
        // With dataVersion 0, rows are only stored. The code check ignores case, so
        // "near_expiry_start_cycle" also matches. Each matching setting writes
        // EXPIRY_SETTING_HAS_UPDATE as true again.
        if (dataVersion > 0 && itemList != null && itemList.size() > 0) {
            for(Setting setting : itemList) {
                if(setting.getCode().equalsIgnoreCase("NEAR_EXPIRY_START_CYCLE") ||
                        setting.getCode().equalsIgnoreCase("NEAR_EXPIRY_ROLLING_CYCLE") ||
                        setting.getCode().equalsIgnoreCase("NEAR_EXPIRY_DATA_HANDLING")) {
                    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                    sharedPrefs.edit().putBoolean("EXPIRY_SETTING_HAS_UPDATE",
                            true).commit();
                }
            }
        }
        return new MetaData(metaJSONObject);
    }

    @Override
    public int parsePageCount(List<?> items, int page, JSONArray metaJSONArray) {
        return 0;
    }
}
