/*
 * Downloads transaction OCR request rows page by page and passes each page to getDao10's save,
 * together with dataVersion and a last-page flag. The work happens in parseMetaData, which reads
 * the first element of the response array, deserializes its data array and wraps its metadata
 * object. parseResponse only wraps the metadata it is given and stores nothing. From page 2,
 * buildUrl sends the lastId, maxPage and count of the MetaData from the previous page.
 */
package app.inventory.sync

import android.content.Context
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestEntity
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OcrRequestSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback,
    username: String,
    userId: Long,
    newFormat: Boolean) : SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    override fun buildUrl(limit: Int, page: Int, version: Long, metaData: MetaData?): String {
        val url = if (page > 1) {
            "version=" + dataVersion +
                    "&limit=$limit&page=$page&data-version=$version&last-id=${metaData?.lastId}&max-page=${metaData?.maxPage}&count=${metaData?.count}"
        } else {
            "version=" + dataVersion +
                    "&limit=$limit&page=$page&data-version=$version"
        }
        return url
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
            // The response must be an array whose first element holds both a data array and a
            // metadata object. If the element or either key is missing, a JSONException is thrown.
            val rootData = response.getJSONObject(0)
            val listType: Type = object : TypeToken<List<TransactionOcrRequestEntity?>?>() {}.type
            val dataList: List<TransactionOcrRequestEntity> = gson.fromJson(
                rootData.getJSONArray("data").toString(),
                listType
            )
            val metaData = MetaData(rootData.getJSONObject("metadata"))
            // the last argument tells whether the last page has been reached
            InventoryModuleDatabase.getDatabase(context).getDao10()
                .save(context, dataList, dataVersion, limit >= metaData.maxPage)
            return metaData
        } catch (je: JSONException) {
            je.message
        } catch (e: java.lang.Exception) {
            e.message
        }
        // This is reached only after a JSONException or another exception was caught during
        // parsing or saving, so a failed page yields null instead of MetaData.
        return null
    }
}
