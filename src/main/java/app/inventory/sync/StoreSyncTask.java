package app.inventory.sync;

import android.content.Context;

import app.db.util.CommonHelpers;
import app.inventory.model2.UnitOfMeasure;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads UnitOfMeasure records and stores each page's bare JSON array body through getDao41.
 * The page query is built from the stored version, pageSize and pageNum, and no extra request JSON
 * is supplied.
 */
public class StoreSyncTask extends SyncRequestBase {
    public StoreSyncTask(Context ctx, String authToken, long dataVersion, SyncCallback callback) {
        super(ctx, authToken, dataVersion, callback);
    }

    @Override
    public String buildUrl(int pageSize, int pageNum, long dataVersion, MetaData metaData) {
        // The version is the field set at construction, so version 7, pageSize 10 and page 2 join
        // as version=7&limit=10&page=2.
        final StringBuilder builder = CommonHelpers.newBuilderWithString("version=");
        CommonHelpers.appendLongStringInt(builder, this.dataVersion, "&limit=", pageSize);
        return CommonHelpers.appendStringAndInt(builder, "&page=", pageNum);
    }

    @Override
    public MetaData parseResponse(String response, JSONObject jsonObject, int nodeCount) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<UnitOfMeasure>>() {
        }.getType();
        ArrayList<UnitOfMeasure> rs = gson.fromJson(response, type);
        InventoryModuleDatabase.getDatabase(ctx).getDao41().insertAll(rs);
        rs.size();
        return new MetaData(jsonObject);
    }

    @Override
    public int parsePageCount(List<?> contentPages, int batchSize, JSONArray errpr) {
        // This always gives 0. The wrapped array is neither read nor stored.
        return 0;
    }
}
