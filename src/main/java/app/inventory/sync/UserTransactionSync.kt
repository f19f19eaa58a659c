/*
 * Downloads TransactionEntity rows page by page and saves each page through getDao33, with
 * dataVersion and a last-page flag. parseMetaData does the work: it reads the first array element,
 * deserializes its data, saves it, and replaces the metadata's header, detail and subdetail ids
 * with those of the last row. buildUrl sends these three ids with max_page and count on every page
 * after the first, using underscore parameter names. It also appends format and user parameters to
 * every request. parseResponse only wraps the metadata it is given.
 */
package app.inventory.sync

import android.content.Context
import android.net.Uri
import app.inventory.model2.TransactionEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UserTransactionSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback,
    private val username: String,
    private val userId: Long,
    private val newFormat: Boolean
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    override fun buildUrl(limit: Int, page: Int, version: Long, metaData: MetaData?): String {
        val url = if (page > 1) {
            "version=" + dataVersion +
                    "&limit=$limit&page=$page&data_version=$version" +
                    "&header_id=${metaData?.headerId}" +
                    "&detail_id=${metaData?.detailId}" +
                    "&subdetail_id=${metaData?.subdetailId}" +
            "&max_page=${metaData?.maxPage}" +
            "&count=${metaData?.count}"
        } else {
            "version=" + dataVersion +
                    "&limit=$limit&page=$page&data_version=$version"
        }
        // When newFormat is true, only is-new-format=1 is appended. Otherwise the URI-encoded
        // username and the userId are appended as well; for example, the username a b is sent as
        // a%20b.
        return if (newFormat == true) {
            "$url&is-new-format=1"
        } else  {
            "$url&is-new-format=1&username=${Uri.encode(username)}&&user_id=$userId"
        }
    }

    override fun parseResponse(response: String, metadata: JSONObject, limit: Int): MetaData {
        return MetaData(metadata)
    }

    override fun parsePageCount(jsonArray: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }

    override fun parseMetaData(jsonArray: List<*>?, limit: Int, response: JSONArray): MetaData? {
        val gson = Gson()
        try {
            // The response must be an array whose first element holds data and metadata keys. If
            // either key is missing, a JSONException is thrown and caught below.
            val rootData = response.getJSONObject(0)
            val listType = object : TypeToken<List<TransactionEntity>>() {}.type
            val dataList = gson.fromJson<List<TransactionEntity>>(rootData.getJSONArray("data").toString(), listType)
            val metaData = MetaData(rootData.getJSONObject("metadata"))
            // the last argument tells whether the last page has been reached
            InventoryModuleDatabase.getDatabase(context).getDao33().save(context, dataList, dataVersion, limit >= metaData.maxPage)
            // The next request's cursor is the last row's ids, with 0 for a null id. On an empty
            // page the ids keep the values read from the server metadata.
            if (dataList.isNotEmpty()) {
                metaData.headerId = dataList.last().headerId ?: 0L
                metaData.detailId = dataList.last().detailId ?: 0L
                metaData.subdetailId = dataList.last().subdetailId ?: 0L
            }
            return metaData
        } catch (je: JSONException) {
            je.message
        } catch (e: Exception) {
            e.message
        }
        // This is reached only after an exception was caught, so a failed parse or save returns
        // null.
        return null
    }
}
