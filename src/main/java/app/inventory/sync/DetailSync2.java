/*
 * Downloads OsaTransaction records page by page into the local database. Each page carries
 * position markers forward in MetaData. buildUrl sends version, limit, page and data_version on
 * the first page. From page 2 onward it also echoes header_id, detail_id, max_page and count,
 * which parseMetaData took from the previous page's metadata and last record. parseMetaData hands
 * each page's data to getDao02().applyRecords and calls removeStale once the page it judges last
 * is applied. getExtraJson attaches the owner ids from getDao58 to the request.
 */
package app.inventory.sync;

import android.content.Context;
import android.net.Uri;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.inventory.model2.OsaTransaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailSync2 extends SyncRequestBase {
    public final String username;
    public final long userId;
    /**
     * When true, buildUrl leaves out the username and user_id parameters.
     */
    public final boolean omitUser;

    public DetailSync2(Context context, String apiUrl, long dataVersion, SyncCallback callback, String username, long userId, boolean omitUser) {
        super(context, apiUrl, dataVersion, callback);
        this.username = username;
        this.userId = userId;
        this.omitUser = omitUser;
    }

    @Override
    public JSONObject getExtraJson() {
        // Owner ids arrive from getDao58 as one string and are sent under the key owners. If put
        // throws, the stack trace is printed and the returned object just lacks that key.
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
        // this.dataVersion, fixed at construction, fills version, while the dataVersion argument
        // fills data_version, so the two may differ.
        StringBuilder sb = new StringBuilder();
        // Example: page 3, limit 50, header 10 and detail 22 give
        // version=V&limit=50&page=3&data_version=D&header_id=10&detail_id=22&max_page=M&count=C.
        // Page 1 or lower stops after data_version and never reads metaData.
        if (page > 1) {
            StringBuilder query = new StringBuilder("version=");
            query.append(this.dataVersion).append("&limit=").append(pageSize);
            query.append("&page=").append(page).append("&data_version=");
            sb.append(query
                    .append(dataVersion)
                    .append("&header_id=")
                    .append(metaData.getHeaderId())
                    .append("&detail_id=")
                    .append(metaData.getDetailId())
                    .append("&max_page=")
                    .append(metaData.getMaxPage())
                    .append("&count=")
                    .append(metaData.getCount()).toString());
        } else {
            StringBuilder query = new StringBuilder("version=");
            query.append(this.dataVersion).append("&limit=").append(pageSize);
            query.append("&page=").append(page).append("&data_version=");
            sb.append(query
                    .append(dataVersion)
                    .toString());
        }

        // username is percent-encoded with Uri.encode; userId is numeric and appended as is.
        if (!omitUser)
            sb.append(new StringBuilder("&username=")
                    .append(Uri.encode(username))
                    .append("&user_id=")
                    .append(userId)
                    .toString());
        return sb.toString();
    }

    @Override
    public MetaData parseResponse(String apiUrl, JSONObject response, int pageNumber) {
        return new MetaData(response);
    }

    @Override
    public int parsePageCount(List<?> items, int pageSize, JSONArray result) {
        // Only result[0] is read. Its data list is applied through getDao02, flagged last when
        // pageSize equals max_page, and max_page is returned. A JSONException gives 0.
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = result.getJSONObject(0);
            Type type = new TypeToken<List<OsaTransaction>>() {
            }.getType();

            int pageCount = jsonObject.getJSONObject("metadata").getInt("max_page");
            ArrayList<OsaTransaction> list = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
            InventoryModuleDatabase.getDatabase(context).getDao02().applyRecords(context, list, dataVersion, pageSize == pageCount);

            return pageCount;

        } catch (JSONException e) {
            return 0;
        }
    }

    @Override
    public MetaData parseMetaData(List<?> items, int pageSize, JSONArray result) {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = result.getJSONObject(0);
            Type type = new TypeToken<List<OsaTransaction>>() {
            }.getType();

            // isLastPage compares the requested pageSize with the metadata's max page. For
            // example, pageSize 20 and max page 20 mark this page as last.
            MetaData metaData = new MetaData(jsonObject.getJSONObject("metadata"));
            boolean isLastPage = pageSize == metaData.getMaxPage();

            ArrayList<OsaTransaction> list = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
            InventoryModuleDatabase.getDatabase(context).getDao02().applyRecords(context, list, dataVersion, isLastPage);

            // The last record's headerId and detailId replace the server's values so buildUrl
            // sends them on the next page. An empty page keeps what the metadata held.
            if (!list.isEmpty()) {
                OsaTransaction singleItem = list.get(list.size() - 1);
                metaData.setHeaderId(singleItem.headerId);
                metaData.setDetailId(singleItem.detailId);
            }

            // removeStale runs only after the page flagged last has been applied.
            if (isLastPage) {
                InventoryModuleDatabase.getDatabase(context).getDao02().removeStale(context);
            }

            return metaData;
        } catch (JSONException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
