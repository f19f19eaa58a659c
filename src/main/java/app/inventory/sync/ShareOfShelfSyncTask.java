/*
 * Works with share of shelf transactions held in the local database and merges a server reply back
 * into it. getItems returns every stored header paired with its details. parsePageCount saves the
 * returned transactions with the last-page flag set and passes them to updateLocalTransactions. It
 * returns resultCount while any header is still stored, or 0 otherwise. parseResponse only wraps
 * the meta object.
 */
package app.inventory.sync;

import android.content.Context;
import android.net.Uri;

import app.inventory.model2.ShareOfShelfTransactionWithDetails;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionDetails;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareOfShelfSyncTask extends SyncRequestBase {

    public final String username;
    public final long userId;
    public final boolean anonymous;
    /**
     * resultCount is the value parsePageCount returns while headers remain stored; this class does
     * not compute it.
     */
    public final int resultCount;

    public ShareOfShelfSyncTask(Context context, String token, long dataVersion, SyncCallback listener, String username, long userId, boolean anonymous, int resultCount) {
        super(context, token, dataVersion, listener);
        this.username = username;
        this.userId = userId;
        this.anonymous = anonymous;
        this.resultCount = resultCount;
    }

    @Override
    public List<?> getItems() {
        List<ShareOfShelfTransactionHeader> list = InventoryModuleDatabase.getDatabase(context).shareOfShelfTransactionHeaderDao().getHeaders();

        List<ShareOfShelfTransactionWithDetails> transactionWithDetailsList = new ArrayList<>();
        // Details are loaded with one query per header, matched by header id. Each wrapper copies
        // the header fields in the order the ShareOfShelfTransactionWithDetails constructor takes
        // them, with the details list last.
        for (ShareOfShelfTransactionHeader header : list) {
            List<ShareOfShelfTransactionDetails> details = InventoryModuleDatabase.getDatabase(context).shareOfShelfTransactionDetailsDao().getDetailsByHeaderId(header.getId());
            transactionWithDetailsList.add(new ShareOfShelfTransactionWithDetails(header.getId(), header.getUserId(), header.getCycleId(), header.getOwnerId(), header.getModifiedBy(), header.getDeviceModifiedBy(), header.getDeviceModifiedDateTime(), header.getDeviceCreatedTime(), header.getModifiedDateTime(), header.getModuleId()
                    , header.getStatus(), header.getStartLocation(), header.getStartLatitude(), header.getStartLongitude(), header.getEndLocation(), header.getEndLatitude(), header.getEndLongitude(), header.getUpdatedBy(), header.getMessageRead(), header.getMessageReadDatetime(), header.getCreatedBy(), details));
        }
        return transactionWithDetailsList;
    }

    @Override
    public String buildUrl(int limit, int page, long dataVer, MetaData metaData) {
        StringBuilder sb = new StringBuilder("version=");
        sb.append(dataVersion).append("&limit=").append(limit);
        // Only page and limit drive paging; no data version or last ids are sent. Example:
        // dataVersion 4, limit 10, page 1, not anonymous, username "a b", user id 7 gives
        // "version=4&limit=10&page=1&username=a%20b&user_id=7".
        String url = sb.append("&page=").append(page).toString();
        if (!anonymous)
            return new StringBuilder(url).append("&username=").append(Uri.encode(username)).append("&user_id=").append(userId).toString();
        else
            return url;
    }

    @Override
    public MetaData parseResponse(String content, JSONObject metaJSONObject, int page) {
        return new MetaData(metaJSONObject);
    }

    @Override
    public int parsePageCount(List<?> items, int page, JSONArray metaJSONArray) {

        Gson gson = new Gson();
        try {
            JSONObject metaJSONObject = metaJSONArray.getJSONObject(0);
            Type type = new TypeToken<List<ShareOfShelfTransactionWithDetails>>() {
            }.getType();

            List<ShareOfShelfTransactionWithDetails> newShareOfShelfTransactionWithDetails = gson.fromJson(metaJSONObject.getJSONArray("data").toString(), type);

            // true is passed as the last-page flag on every call.
            InventoryModuleDatabase.getDatabase(context).shareOfShelfTransactionHeaderDao().saveTransactions(newShareOfShelfTransactionWithDetails, dataVersion, true);

            InventoryModuleDatabase.getDatabase(context).shareOfShelfTransactionHeaderDao().updateLocalTransactions(context, newShareOfShelfTransactionWithDetails);

            List<ShareOfShelfTransactionHeader> list = InventoryModuleDatabase.getDatabase(context).shareOfShelfTransactionHeaderDao().getHeaders();
            // Headers are read again after the update, so the result reflects what
            // updateLocalTransactions left; an empty table gives 0.
            return (list != null && list.size() > 0) ? resultCount : 0;

        } catch (JSONException e) {
            return 0;
        }
    }

}
