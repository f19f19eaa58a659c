/*
 * Downloads cycle count detail entries, filters and renumbers them, and stores them locally, with
 * paging driven by metadata. buildUrl adds the data version and, for later pages, the last id, max
 * page and count from the previous MetaData, plus user fields unless anonymous. parseResponse,
 * parsePageCount and parseMetaData each clean a batch the same way before inserting it: skip
 * status 0, turn status 1 into 3, and give each kept entry a fresh id from the DAO's next id.
 * getExtraJson sends the owner list read from the database.
 */
package app.inventory.sync;

import android.content.Context;
import android.net.Uri;

import app.inventory.model2.CycleCountDetail;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotCarriedSyncV2 extends SyncRequestBase {
    public final String username;
    public final long userId;
    public final boolean anonymous;

    public NotCarriedSyncV2(Context context, String token, long dataVersion, SyncCallback listener, String username, long userId, boolean anonymous) {
        super(context, token, dataVersion, listener);
        this.username = username;
        this.userId = userId;
        this.anonymous = anonymous;
    }

    @Override
    public JSONObject getExtraJson() {
        // The owners value is the string returned by the DAO, put into the JSON as is; a
        // JSONException is only printed, and the object is returned without it.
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
        // Only pages after the first read metaData, so on page 1 or lower it is not touched.
        // Example: page 3, dataVersion 5, limit 50, dataVer 7, last id 120, max page 4, count 180
        // gives "version=5&limit=50&page=3&data_version=7&id=120&max_page=4&count=180".
        if (page > 1) {
            StringBuilder query = new StringBuilder("version=");
            query.append(dataVersion).append("&limit=").append(limit);
            query.append("&page=").append(page).append("&data_version=");
            sb.append(query.append(dataVer).append("&id=").append(metaData.getLastId()).append("&max_page=")
                    .append(metaData.getMaxPage()).append("&count=").append(metaData.getCount()).toString());
        } else {
            StringBuilder query = new StringBuilder("version=");
            query.append(dataVersion).append("&limit=").append(limit);
            query.append("&page=").append(page).append("&data_version=");
            sb.append(query.append(dataVer).toString());
        }
        // Anonymous requests leave out username and user_id. The username is URL encoded.
        if (anonymous) {
            return sb.toString();
        } else {
            sb.append("&username=").append(Uri.encode(username)).append("&user_id=").append(userId);
            return sb.toString();
        }
    }

    @Override
    public MetaData parseResponse(String content, JSONObject metaJSONObject, int page) {
        Gson gson = new Gson();
        List<CycleCountDetail> itemList = gson.fromJson(content, new TypeToken<List<CycleCountDetail>>() {
        }.getType());
        List<CycleCountDetail> itemListCleaned = new ArrayList<>();
        // getNextId is read once per batch and counted up locally, so ids in a batch run in
        // sequence. With next id 40 and statuses 0, 1, 2, the first entry is dropped and the
        // others get ids 40 and 41, with statuses 3 and 2.
        long nextId = InventoryModuleDatabase.getDatabase(context).cycleCountDetailDao().getNextId();
        // entries with status 0 are skipped, status 1 is stored as 3; each kept entry gets the next local id
        for (CycleCountDetail ccd : itemList) {
            if (ccd.getStatus() == 0) {
                continue;
            }
            if (ccd.getStatus() == 1) {
                ccd.setStatus(3);
            }
            ccd.setVersion(ccd.getVersion());
            ccd.setId(nextId++);
            itemListCleaned.add(ccd);
        }

        InventoryModuleDatabase.getDatabase(context).cycleCountDetailDao().insertAll(itemListCleaned);

        MetaData metaData = new MetaData(metaJSONObject);
        // lastId becomes the local id given to the last kept entry. When every entry is skipped,
        // it stays as the MetaData constructor set it.
        if (itemListCleaned.size() > 0)
            metaData.setLastId(itemListCleaned.get(itemListCleaned.size() - 1).getId());
        return metaData;
    }

    @Override
    public int parsePageCount(List<?> items, int page, JSONArray metaJSONArray) {
        Gson gson = new Gson();
        int maxPage = 0;
        try {
            // Only the first array element is read. Its "data" array holds the entries and its
            // "metadata" object holds max_page. Any JSONException, such as a missing key, gives a
            // page count of 0.
            JSONObject metaJSONObject = metaJSONArray.getJSONObject(0);
            List<CycleCountDetail> itemList = gson.fromJson(metaJSONObject.getJSONArray("data").toString(), new TypeToken<List<CycleCountDetail>>() {
            }.getType());
            List<CycleCountDetail> itemListCleaned = new ArrayList<>();
            long nextId = InventoryModuleDatabase.getDatabase(context).cycleCountDetailDao().getNextId();
            for (CycleCountDetail ccd : itemList) {
                if (ccd.getStatus() == 0) {
                    continue;
                }
                if (ccd.getStatus() == 1) {
                    ccd.setStatus(3);
                }
                ccd.setVersion(ccd.getVersion());
                ccd.setId(nextId++);
                ccd.setVersion(ccd.getVersion());
                itemListCleaned.add(ccd);
            }

            InventoryModuleDatabase.getDatabase(context).cycleCountDetailDao().insertAll(itemListCleaned);

            JSONObject jsonMetaData = metaJSONObject.getJSONObject("metadata");
            // The entries are inserted before max_page is read, so a missing metadata object still
            // leaves this page's rows stored.
            maxPage = jsonMetaData.getInt("max_page");
        } catch (JSONException e) {
            return 0;
        }
        return maxPage;
    }

    @Override
    public MetaData parseMetaData(List<?> items, int page, JSONArray metaJSONArray) {
        JSONObject metaJSONObject;
        Gson gson = new Gson();
        JSONObject jsonMetaData;
        MetaData metaData = null;
        try {
            metaJSONObject = metaJSONArray.getJSONObject(0);

            List<CycleCountDetail> itemList = gson.fromJson(metaJSONObject.getJSONArray("data").toString(), new TypeToken<List<CycleCountDetail>>() {
            }.getType());
            // Here lastId is the server-side id of the last received entry. It is captured before
            // ids are replaced and counts entries later skipped for status 0.
            long lastId = 0;
            if (itemList != null && itemList.size() > 0) {
                lastId = itemList.get(itemList.size() - 1).getId();
            }
            List<CycleCountDetail> itemListCleaned = new ArrayList<>(itemList);
            List<CycleCountDetail> itemList2 = new ArrayList<>();
            long nextId = InventoryModuleDatabase.getDatabase(context).cycleCountDetailDao().getNextId();
            for (CycleCountDetail ccd : itemListCleaned) {
                if (ccd.getStatus() == 0) {
                    continue;
                }
                if (ccd.getStatus() == 1) {
                    ccd.setStatus(3);
                }
                ccd.setVersion(ccd.getVersion());
                ccd.setId(nextId++);
                ccd.setVersion(ccd.getVersion());
                itemList2.add(ccd);
            }

            InventoryModuleDatabase.getDatabase(context).cycleCountDetailDao().insertAll(itemList2);

            jsonMetaData = metaJSONObject.getJSONObject("metadata");
            metaData = new MetaData(jsonMetaData);
            // A lastId of 0, from an empty page, keeps whatever id the MetaData built from the
            // metadata object holds.
            if (lastId > 0)
                metaData.setLastId(lastId);

        } catch (JSONException e) {
            // Any failure, JSON or otherwise, yields null instead of MetaData.
            return null;
        } catch (Exception e) {
            return null;
        }

        return metaData;
    }
}
