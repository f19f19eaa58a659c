/*
 * Syncs sellout transactions page by page. The POST body carries the current owner codes, buildUrl
 * forms each page's query, and the parsers turn responses into SelloutHeaderWithDetails lists that
 * the sellout DAO stores. The paged parsers read the first element of the response array: rows
 * come from its data field and paging values from its metadata field. parseMetaData also sets the
 * header and detail ids that buildUrl sends for the following page.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.SelloutHeaderWithDetails
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SelloutSyncV2(context: Context, authToken: String, dataVersion: Long, callback: SyncCallback)
    : SyncRequestBase(context, authToken, dataVersion, callback) {

    /**
     * The owner DAO's codes go under owners. If put throws, the error is printed and the body is
     * returned without them.
     */
    override fun getExtraJson(): JSONObject? {
        val appDatabase = InventoryModuleDatabase.getInstance(context)
        val dao = appDatabase.ownerDao
        val owners = dao.getCurrentCode()
        val postBody = JSONObject()
        try {
            postBody.put("owners", owners)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return postBody
    }

    /**
     * Keys use underscores, except is-utc. The version key carries dataVersion, and data_version
     * carries the version argument. For example, limit 50, page 1, version 7 and dataVersion 3
     * give version=3&limit=50&page=1&data_version=7&is-utc=1. Later pages add the ids, max_page
     * and count from metadata, and a null value is written as the text null.
     */
    override fun buildUrl(limit: Int, page: Int, version: Long, data: MetaData?): String {
        return if (page > 1) {
            buildString {
                append("version=").append(dataVersion).append("&limit=").append(limit)
                append("&page=").append(page).append("&data_version=").append(version)
                append("&header_id=").append(data?.headerId).append("&detail_id=")
                append(data?.detailId).append("&max_page=").append(data?.maxPage).append("&count=")
                append(data?.count).append("&is-utc=1")
            }
        } else {
            buildString {
                append("version=").append(dataVersion).append("&limit=").append(limit)
                append("&page=").append(page).append("&data_version=").append(version)
                append("&is-utc=1")
            }
        }
    }

    /**
     * Reads the whole response as the row list, stores it, and returns the given metadata with no
     * ids changed.
     */
    override fun parseResponse(response: String, metadata: JSONObject, page: Int): MetaData {
        val type = SelloutListTypeTokenA().type
        val appDatabase = InventoryModuleDatabase.getInstance(context)
        val dao = appDatabase.selloutTransactionDao
        val list: List<SelloutHeaderWithDetails> = Gson().fromJson(response, type)
        dao.insertSelloutTransactions(context, list)
        return MetaData(metadata)
    }

    // Stores the page's rows and returns the page count reported by the server
    override fun parsePageCount(list: List<*>, page: Int, response: JSONArray): Int {
        // Rows are stored before the metadata is read. A missing metadata or max_page therefore
        // still leaves them saved, while 0 is returned.
        return try {
            val item = response.getJSONObject(0)
            val type = SelloutListTypeTokenB().type
            val appDatabase = InventoryModuleDatabase.getInstance(context)
            val dao = appDatabase.selloutTransactionDao
            val list: List<SelloutHeaderWithDetails> = Gson().fromJson(item.getJSONArray("data").toString(), type)
            dao.insertSelloutTransactions(context, list)
            val metaData = item.getJSONObject("metadata")
            metaData.getInt("max_page")
        } catch (ex: JSONException) {
            ex.message
            0
        }
    }

    override fun parseMetaData(list: List<*>?, page: Int, response: JSONArray): MetaData? {
        return try {
            // The last row's ids become the next page's header_id and detail_id, with null read
            // as 0. An empty page keeps the server's metadata values. Any exception returns null.
            val item = response.getJSONObject(0)
            val type = SelloutListTypeTokenC().type
            val list: List<SelloutHeaderWithDetails> = Gson().fromJson(item.getJSONArray("data").toString(), type)
            val appDatabase = InventoryModuleDatabase.getInstance(context)
            appDatabase.selloutTransactionDao.insertSelloutTransactions(context, list)
            val json = item.getJSONObject("metadata")
            val result = MetaData(json)
            if (list.isNotEmpty()) {
                result.headerId = list.last().headerId ?: 0
                result.detailId = list.last().detailId ?: 0
            }
            result
        } catch (ex: JSONException) {
            ex.message
            null
        } catch (ex: Exception) {
            ex.message
            null
        }
    }
}
