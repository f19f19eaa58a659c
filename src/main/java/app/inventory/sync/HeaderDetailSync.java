/*
 * Downloads NearExpiryTransaction records page by page into getDao06 and builds request URLs the
 * same way as DetailSync2. Paging markers come from each page's metadata plus the headerId and
 * detailId of the page's last record. On the page flagged last, addMissingItems runs after the
 * records are applied. parsePageCount does no work here and always returns 0, so page data is
 * stored only through parseMetaData.
 */
package app.inventory.sync;

import android.content.Context;
import android.net.Uri;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.inventory.model2.NearExpiryTransaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeaderDetailSync extends SyncRequestBase {
    public final String username;
    public final long userId;
    /**
     * When true, buildUrl leaves out the username and user_id parameters.
     */
    public final boolean omitUser;

    public HeaderDetailSync(Context context, String apiUrl, long dataVersion, SyncCallback callback, String username, long userId, boolean omitUser) {
        super(context, apiUrl, dataVersion, callback);
        this.username = username;
        this.userId = userId;
        this.omitUser = omitUser;
    }

    @Override
    public JSONObject getExtraJson() {
        // Owner ids from getDao58 are sent as the owners value; a JSONException only prints its
        // trace.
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
        StringBuilder sb = new StringBuilder();
        // From page 2 onward, the header_id, detail_id, max_page and count from the previous
        // MetaData are appended. Page 1 sends only version, limit, page and data_version, and
        // metaData is not read.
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

        // The user parameters are appended after the paging part; the name goes through
        // Uri.encode.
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
    public MetaData parseMetaData(List<?> items, int pageSize, JSONArray result) {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = result.getJSONObject(0);
            Type type = new TypeToken<List<NearExpiryTransaction>>() {
            }.getType();

            // The page counts as last when pageSize equals the metadata's max page, e.g. 5 and 5.
            MetaData metaData = new MetaData(jsonObject.getJSONObject("metadata"));

            boolean isLastPage = pageSize == metaData.getMaxPage();
            List<NearExpiryTransaction> list = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
            InventoryModuleDatabase.getDatabase(context).getDao06().applyRecords(context, list, dataVersion, isLastPage);

            // The list is checked for null as well as emptiness before its last record supplies
            // the next header_id and detail_id.
            if (list != null && list.size() > 0) {
                NearExpiryTransaction singleItem = list.get(list.size() - 1);
                metaData.setHeaderId(singleItem.headerId);
                metaData.setDetailId(singleItem.detailId);
            }

            // addMissingItems is called only after the last page's records are in the table.
            if (isLastPage) {
                InventoryModuleDatabase.getDatabase(context).getDao06().addMissingItems(context);
            }

            return metaData;

        } catch (OutOfMemoryError e) {
            // OutOfMemoryError returns MetaData(0, -1), a non-null value distinct from the null
            // returned for JSON and other exceptions.
            return new MetaData(0, -1);
        } catch (JSONException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int parsePageCount(List<?> items, int pageSize, JSONArray result) {
        // Returns 0 without reading the result.
        return 0;
    }
}
