/*
 * Downloads share of shelf transactions with their details and hands each page to the header DAO's
 * saveTransactions. For pages after the first, buildUrl carries the last header id and last detail
 * id from the previous MetaData, plus max page and count, and adds user fields unless anonymous.
 * parseResponse stores nothing and only wraps the meta object. Storing happens in parsePageCount
 * and parseMetaData, which read the first element of the meta array. When the page equals
 * max_page, saveTransactions is told it is the last page, and parseMetaData also calls
 * onDownloadFinished.
 */
package app.inventory.sync;

import android.content.Context;
import android.net.Uri;

import app.inventory.model2.ShareOfShelfTransactionWithDetails;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareOfShelfDetailSyncTask extends SyncRequestBase {
    public final String username;
    public final long userId;
    public final boolean anonymous;

    public ShareOfShelfDetailSyncTask(Context context, String token, long dataVersion, SyncCallback listener, String username, long userId, boolean anonymous) {
        super(context, token, dataVersion, listener);
        this.username = username;
        this.userId = userId;
        this.anonymous = anonymous;
    }

    @Override
    public JSONObject getExtraJson() {
        // The owner list string from the database goes under "owners"; a JSONException is only
        // printed.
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
        StringBuilder sb = new StringBuilder();
        // Example: page 2, dataVersion 5, limit 20, dataVer 8, header id 31, detail id 204, max
        // page 3, count 60 gives
        // "version=5&limit=20&page=2&data_version=8&header_id=31&detail_id=204&max_page=3&count=60".
        if(page > 1) {
            StringBuilder query = new StringBuilder("version=");
            query.append(dataVersion).append("&limit=").append(limit);
            query.append("&page=").append(page).append("&data_version=");
            sb.append(query.append(dataVer).append("&header_id=").append(metaData.getLastId()).append("&detail_id=")
                    .append(metaData.getLastDetailId()).append("&max_page=").append(metaData.getMaxPage())
                    .append("&count=").append(metaData.getCount()).toString());
        } else {
            StringBuilder query = new StringBuilder("version=");
            query.append(dataVersion).append("&limit=").append(limit);
            query.append("&page=").append(page).append("&data_version=");
            sb.append(query.append(dataVer).toString());
        }


        // Anonymous requests leave out username and user_id, and the username is URL encoded.
        if (anonymous) {
            return sb.toString();
        } else {
            sb.append("&username=").append(Uri.encode(username)).append("&user_id=").append(userId);
            return sb.toString();
        }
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
            JSONObject jsonMetaData = metaJSONObject.getJSONObject("metadata");
            // max_page is read before the data is saved, so the last argument to saveTransactions
            // is true only on the final page. With max_page 3, pages 1 and 2 pass false and page 3
            // passes true.
            int maxPage = jsonMetaData.getInt("max_page");
            List<ShareOfShelfTransactionWithDetails> transactionWithDetailsList = gson.fromJson(metaJSONObject.getJSONArray("data").toString(), type);

            InventoryModuleDatabase.getDatabase(context).shareOfShelfTransactionHeaderDao().saveTransactions(transactionWithDetailsList, dataVersion, page == maxPage);

            InventoryModuleDatabase.getDatabase(context).shareOfShelfTransactionHeaderDao().getHeaders();
            return maxPage;

        } catch (JSONException e) {
            // A JSONException gives 0 pages; if the metadata object is missing, nothing from this
            // page is saved.
            return 0;
        }
    }

    @Override
    public MetaData parseMetaData(List<?> items, int page, JSONArray metaJSONArray) {
        JSONObject metaJSONObject;
        Gson gson = new Gson();
        MetaData metaData;
        try {
            metaJSONObject = metaJSONArray.getJSONObject(0);
            Type type = new TypeToken<List<ShareOfShelfTransactionWithDetails>>() {
            }.getType();
            JSONObject jsonMetaData = metaJSONObject.getJSONObject("metadata");
            // This MetaData comes from the nested "metadata" object, not from the array element
            // itself.
            metaData = new MetaData(jsonMetaData);
            List<ShareOfShelfTransactionWithDetails> transactionWithDetailsList = gson.fromJson(metaJSONObject.getJSONArray("data").toString(), type);

            InventoryModuleDatabase.getDatabase(context).shareOfShelfTransactionHeaderDao().saveTransactions(transactionWithDetailsList, dataVersion, page == metaData.getMaxPage());

            // remember the last received header and detail ids for the next page request
            if (transactionWithDetailsList != null && transactionWithDetailsList.size() > 0) {
                metaData.setLastId(transactionWithDetailsList.get(transactionWithDetailsList.size() - 1).headerId);
                metaData.setLastDetailId(transactionWithDetailsList.get(transactionWithDetailsList.size() - 1).detailId);
            }

            // onDownloadFinished runs after this page's transactions are saved, and only for the
            // page equal to the max page.
            if (page == metaData.getMaxPage())
                InventoryModuleDatabase.getDatabase(context).shareOfShelfTransactionHeaderDao().onDownloadFinished(context);
            return metaData;
        } catch (JSONException e) {
            // Any exception returns null instead of MetaData.
            return null;
        } catch (Exception e) {
            return null;
        }
    }

}
