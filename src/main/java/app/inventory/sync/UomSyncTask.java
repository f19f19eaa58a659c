/*
 * Downloads ItemUom mappings page by page and writes them through getDao47. For a nonzero stored
 * version, any rows in a bare array body also set the ITEM_UOM_MAPPING_HAS_UPDATE flag in default
 * shared preferences. parsePageCount maps the first element of a wrapped array and returns
 * "metadata" max_page. getExtraJson sends the owners string from getDao58.
 */
package app.inventory.sync;

import android.content.Context;
import android.preference.PreferenceManager;

import app.db.util.CommonHelpers;
import app.inventory.model2.ItemUom;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UomSyncTask extends SyncRequestBase {

    public UomSyncTask(Context ctx, String authToken, long dataVersion, SyncCallback callback) {
        super(ctx, authToken, dataVersion, callback);
    }

    @Override
    public String buildUrl(int pageSize, int pageNum, long dataVersion, MetaData metaData) {
        // The version field set at construction is used, so version 6, pageSize 40 and page 3 join
        // as version=6&limit=40&page=3.
        final StringBuilder builder = CommonHelpers.newBuilderWithString("version=");
        CommonHelpers.appendLongStringInt(builder, this.dataVersion, "&limit=", pageSize);
        return  CommonHelpers.appendStringAndInt(builder, "&page=", pageNum);
    }

    @Override
    public MetaData parseResponse(String response, JSONObject jsonObject, int nodeCount) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<ItemUom>>(){}.getType();
        ArrayList<ItemUom> rs = gson.fromJson(response, type);
        // The rows are inserted before the flag check. The check reads the constructor's version
        // field, so with version 0 the flag is left as it was even when rows arrive. commit writes
        // the flag synchronously.
        InventoryModuleDatabase.getDatabase(ctx).getDao47().insertAll(rs);

        // an incremental sync that brought mappings flags them as updated
        if(dataVersion>0&&rs!=null&&rs.size()>0)  PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("ITEM_UOM_MAPPING_HAS_UPDATE",true).commit();

        rs.size();
        return new MetaData(jsonObject);
    }

    @Override
    public int parsePageCount(List<?> contentPages, int batchSize, JSONArray errpr) {
        Gson gson = new Gson();
        try {
            // Unlike parseResponse, this path never sets the update flag, whatever the version. A
            // JSONException returns 0, and a missing "metadata" fails only after the rows are
            // inserted.
            JSONObject jsonObject = errpr.getJSONObject(0);
            JSONArray data = jsonObject.getJSONArray("data");
            Type type = new TypeToken<List<ItemUom>>(){}.getType();
            ArrayList<ItemUom> rs = gson.fromJson(data.toString(), type);
            InventoryModuleDatabase.getDatabase(ctx).getDao47().insertAll(rs);
            rs.size();
            return jsonObject.getJSONObject("metadata").getInt("max_page");
        } catch (JSONException e) {
            e.getMessage();
        }
        return 0;
    }

    @Override
    public JSONObject getExtraJson() {
        String owners = InventoryModuleDatabase.getDatabase(ctx).getDao58().getOwners();

        JSONObject jo = new JSONObject();
        try {
            jo.put("owners", owners);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo;
    }

}
