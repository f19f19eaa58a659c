/*
 * Downloads inventory types with their formula lists and stores both in the local database. The
 * query string carries only the version, limit and page, and parseResponse does all the storing.
 * getItems returns null and parsePageCount returns 0, so this task offers no items and no page
 * count of its own.
 */
package app.inventory.sync;

import android.content.Context;

import app.inventory.model2.InventoryTypeFormula;
import app.inventory.model2.InventoryTypeWithFormulae;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemDetailSyncTask extends SyncRequestBase {

    public ItemDetailSyncTask(Context context, String token, long dataVersion, SyncCallback listener) {

        super(context, token, dataVersion, listener);
    }

    @Override
    public String buildUrl(int limit, int page, long dataVer, MetaData metaData) {
        // Example: dataVersion 5, limit 100, page 2 gives "version=5&limit=100&page=2"; the
        // dataVer and metaData arguments are not used.
        StringBuilder sb = new StringBuilder("version=");
        sb.append(dataVersion).append("&limit=").append(limit);
        return sb.append("&page=").append(page).toString();
    }

    @Override
    public MetaData parseResponse(String content, JSONObject metaJSONObject, int page) {
        Gson gson = new Gson();
        List<InventoryTypeWithFormulae> itemList = gson.fromJson(content, new TypeToken<List<InventoryTypeWithFormulae>>() {
        }.getType());
        for (InventoryTypeWithFormulae entity : itemList) {
            // replace the stored formulae of this type with the received ones
            InventoryModuleDatabase.getDatabase(context).inventoryTypeFormulaDao().deleteByTypeId(entity.getId());
            if (entity.getInventoryTypeFormulaeEntities() != null) {
                for (InventoryTypeFormula detail : entity.getInventoryTypeFormulaeEntities()) {
                    // Each formula takes the parent type's id, so the inserted rows belong to the
                    // type whose old formulae were just deleted.
                    detail.setTypeId(entity.getId());
                    InventoryModuleDatabase.getDatabase(context).inventoryTypeFormulaDao().insert(detail);
                }
            }
            InventoryModuleDatabase.getDatabase(context).inventoryTypeDao().insert(entity);
        }

        // The MetaData is built only from the given meta object; no last id is set here.
        return new MetaData(metaJSONObject);
    }

    @Override
    public List<?> getItems() {
        return null;
    }

    @Override
    public int parsePageCount(List<?> items, int page, JSONArray metaJSONArray) {
        return 0;
    }
}
