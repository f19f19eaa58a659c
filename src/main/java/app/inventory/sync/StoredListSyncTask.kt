/*
 * Uploads pending FreshnessEntry rows and updates their status from the server's reply. getItems
 * supplies every pending entry, and buildUrl forms the query from initialVersion. parsePageCount
 * deserialises the returned "data", passes it to updateHeaderStatuses, then reads the pending
 * entries again. It returns successValue while any entry remains pending, and 0 otherwise.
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

class StoredListSyncTask(
    context: Context,
    authToken: String,
    initialVersion: Long,
    callback: SyncCallback,
    private val username: String,
    private val userId: Long,
    private val isNewFormat: Boolean,
    private val successValue: Int
) : SyncRequestBase(context, authToken, initialVersion, callback) {

    /**
     * The TypeToken subclass keeps List<FreshnessEntry> at runtime for Gson.
     */
    internal class StoredListType : TypeToken<List<FreshnessEntry>>()

    /**
     * Returns the DAO list as is, which is empty when nothing is pending.
     */
    override fun getItems(): List<Any> {
        val db = InventoryModuleDatabase.getInstance(context)

        return db.freshnessEntryDao.getAllPending()
    }

    override fun buildUrl(pageSize: Int, page: Int, version: Long, meta: MetaData?): String {
        // This local shadows the version parameter, so every page carries initialVersion. Only the
        // page number changes between requests.
        var version = initialVersion.toString()
        if (isNewFormat) {
            return "version=" + version + "&limit=" + pageSize + "&page=" + page + "&is-new-format=1"
        } else {
            return "version=" + version + "&limit=" + pageSize +
                    "&page=" + page + "&is-new-format=1&username=" + Uri.encode(username) + "&&user_id=" + userId;
        }
    }

    override fun parseResponse(jsonString: String, json: JSONObject, pageSize: Int): MetaData {
        return MetaData(json);
    }

    /**
     * Statuses are updated before the pending re-query, so entries the server settled no longer
     * count.
     */
    override fun parsePageCount(items: List<*>, currentPage: Int, jsonArray: JSONArray): Int {
        val gson = Gson()
        try {
            val jsonObj = jsonArray.getJSONObject(0)
            val dataStr = jsonObj.getJSONArray("data").toString()
            val type = StoredListType().type
            val dataList: List<FreshnessEntry> = gson.fromJson(dataStr, type)
            val db: InventoryModuleDatabase = InventoryModuleDatabase.getInstance(this.context)
            db.freshnessEntryDao.updateHeaderStatuses(context, dataList)
            var db2: InventoryModuleDatabase = InventoryModuleDatabase.getInstance(this.context);
            // The check isEmpty() != false is true for both a null and an empty list, so either
            // gives 0.
            var listItems = db2.freshnessEntryDao.getAllPending()
            // Anything still pending means another round is needed
            return if (listItems?.isEmpty() != false) 0 else successValue;
        } catch (e: JSONException) {
            // A JSONException, such as an empty array or a missing "data" key, ends at the return
            // of 0.
            e.message
        }
        return 0
    }

}
