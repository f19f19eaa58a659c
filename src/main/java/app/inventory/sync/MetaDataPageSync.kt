/*
 * Builds the paged query string for downloading OCR transaction request data and stores each
 * downloaded page locally. parseMetaData reads the first response element, deserializes its data
 * array into DefaultTransactionOcrRequest objects and hands them to the freshness transaction DAO
 * with the current data version. It returns that page's MetaData, or null if parsing or saving
 * throws. parseResponse only wraps the metadata object, and parsePageCount always yields 0.
 */
package app.inventory.sync

import android.content.Context
import android.net.Uri
import app.inventory.ocr.DefaultTransactionOcrRequest
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MetaDataPageSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback,
    private val username: String,
    private val userId: Long,
    private val newFormat: Boolean
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    /**
     * Subclassing TypeToken keeps the List element type at runtime, so Gson can build
     * DefaultTransactionOcrRequest objects rather than maps.
     */
    private class MetaDataPageTypeToken : TypeToken<List<DefaultTransactionOcrRequest>?>()

    override fun getExtraJson(): JSONObject? {
        return JSONObject()
    }

    /**
     * Example: base version 5, limit 50, page 2 and dataVersion 9 give
     * version=5&limit=50&page=2&data-version=9, then last-id, max-page and count from the previous
     * page's metadata. Page 1 stops after data-version. A null metaData on a later page writes the
     * text null for those three values.
     */
    override fun buildUrl(limit: Int, page: Int, dataVersion: Long, metaData: MetaData?): String {
        var url: String

        if (page > 1) {
            url = "version=".plus(super.dataVersion)
                .plus("&limit=").plus(limit)
                .plus("&page=").plus(page)
                .plus("&data-version=").plus(dataVersion)
                .plus("&last-id=").plus(metaData?.lastId)
                .plus("&max-page=").plus(metaData?.maxPage)
                .plus("&count=").plus(metaData?.count)
        } else {
            url = "version=".plus(
                super.dataVersion.toString()
            )
                .plus("&limit=").plus(limit)
                .plus("&page=").plus(page)
                .plus("&data-version=").plus(dataVersion)
        }

        // When newFormat is false, the URL-encoded username and the user id are added after the
        // format flag.
        if (newFormat) {
            url = url.plus("&is-new-format=1")
        }else {
            url = url.plus("&is-new-format=1").plus("&username=").plus(Uri.encode(username)).plus("&user_id=").plus(userId)
        }

        return url
    }


    override fun parseResponse(response: String, metadata: JSONObject, page: Int): MetaData? {
        return MetaData(metadata)
    }

    override fun parseMetaData(items: List<*>?, page: Int, response: JSONArray): MetaData? {
        val gson = Gson()
        return try {
            var target: MetaData? = null
            val responseObject = response.getJSONObject(0)
            val type = MetaDataPageTypeToken().type
            val newData = gson.fromJson<List<DefaultTransactionOcrRequest>>(
                responseObject.getJSONArray("data").toString(), type
            )

            val jsonObject = responseObject.getJSONObject("metadata")
            val metaData = MetaData(jsonObject)

            val db = InventoryModuleDatabase.getDatabase(context)
            // isComplete is true from the last page on: page 3 with maxPage 3 passes true, and
            // page 2 passes false.
            db.freshnessTransactionDao.saveResponseDetails(
                context,
                list = newData,
                dataVersion = dataVersion,
                isComplete = page >= metaData.maxPage
            )

            target = metaData
            target
        } catch (e: JSONException) {
            e.message
            null
        } catch (e: Exception) {
            e.message
            null
        }
    }

    override fun parsePageCount(items: List<*>?, page: Int, response: JSONArray): Int {
        return 0
    }
}
