/*
 * Downloads FreshnessEntry rows page by page and upserts them locally. buildUrl uses the
 * hyphenated keys data-version, last-id and max-page, and adds continuation values from the
 * previous page's MetaData after page 1. parseMetaData deserialises "data", builds MetaData from
 * "metadata" and upserts the page with a last-page flag. parsePageCount always returns 0 and
 * getExtraJson an empty object.
 */
package app.inventory.sync

import android.content.Context
import android.net.Uri
import app.inventory.model2.FreshnessEntry
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UserPagedSyncTask(
    context: Context,
    authToken: String,
    initialVersion: Long,
    callback: SyncCallback,
    private val username: String,
    private val userId: Long,
    private val isNewFormat: Boolean
) : SyncRequestBase(context, authToken, initialVersion, callback) {

    /**
     * The TypeToken subclass keeps List<FreshnessEntry> at runtime for Gson.
     */
    internal class StockItemListType : TypeToken<List<FreshnessEntry>>()

    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    override fun buildUrl(pageSize: Int, page: Int, version: Long, meta: MetaData?): String {
        var url: String
        // For example, page 3 with initialVersion 7, version 11, limit 50, lastId 900, maxPage 5
        // and count 230 gives
        // "version=7&limit=50&page=3&data-version=11&last-id=900&max-page=5&count=230". A null
        // meta puts the text "null" in each of these values.
        if (page > 1) {
            url = "version=" + initialVersion + "&limit=" + pageSize + "&page=" + page + "&data-version=" + version +
                    "&last-id=" + meta?.lastId + "&max-page=" + meta?.maxPage +
                    "&count=" + meta?.count
        } else {
            url = "version=" + initialVersion + "&limit=" + pageSize + "&page=" + page + "&data-version=" +
                    version
        }
        url += if (isNewFormat) {
            "&is-new-format=1"
        } else {
            "&is-new-format=1&username=" + Uri.encode(username) + "&&user_id=" + userId
        }
        return url
    }

    override fun parseResponse(jsonString: String, json: JSONObject, pageSize: Int): MetaData {
        return MetaData(json);
    }

    /**
     * No ids are copied from the entries here. The MetaData returned is exactly what the server
     * sent, so the next page's last-id comes from the server's metadata.
     */
    override fun parseMetaData(items: List<*>?, currentPage: Int, jsonArray: JSONArray): MetaData? {
        val gson = Gson()
        try {
            val jsonObj = jsonArray.getJSONObject(0)

            val dataStr = jsonObj.getJSONArray("data").toString()
            val type = StockItemListType().type
            val dataList: List<FreshnessEntry> = gson.fromJson(dataStr, type)

            val metaData = jsonObj.getJSONObject("metadata")
            val meta = MetaData(metaData)

            val db: InventoryModuleDatabase = InventoryModuleDatabase.getInstance(context)
            // The test uses >=, so a page past maxPage also counts as last; with maxPage 0, page 1
            // is last.
            db.freshnessEntryDao.upsertHeaders(context, dataList, initialVersion, currentPage >= meta.maxPage)

            return meta
        } catch (e: JSONException) {
            e.message
        } catch (e: Exception) {
            e.message
        }
        // Any exception, including one thrown by upsertHeaders, yields null.
        return null
    }

    /**
     * Returns 0 for any response; page data is applied only in parseMetaData.
     */
    override fun parsePageCount(items: List<*>, currentPage: Int, jsonArray: JSONArray): Int {
        return 0
    }
}
