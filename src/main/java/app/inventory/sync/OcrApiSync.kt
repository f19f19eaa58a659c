/*
 * Downloads OcrApiEntity rows page by page and inserts each page through getDao50. buildUrl sends
 * version, limit, page and data-version on every request. From page 2 it also sends lastId, count
 * and maxPage from the previous page's MetaData. parseResponse sets no cursor itself: the MetaData
 * it returns is built only from the server metadata, so lastId is whatever the server metadata
 * gives.
 */
package app.inventory.sync

import android.content.Context
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.OcrApiEntity
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class OcrApiSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    override fun buildUrl(limit: Int, page: Int, version: Long, metaData: MetaData?): String {
        // If metaData is null on a later page, the Kotlin string template writes the text null for
        // last-id, count and max-page.
        val url = if (page > 1) {
            "version=" + dataVersion +
                    "&limit=$limit&page=$page&data-version=$version&last-id=${metaData?.lastId}&count=${metaData?.count}&max-page=${metaData?.maxPage}"
        } else {
            "version=" + dataVersion +
                    "&limit=$limit&page=$page&data-version=$version"
        }
        return url
    }

    override fun parseResponse(response: String, metadata: JSONObject, limit: Int): MetaData {
        val dataList = Gson().fromJson<List<OcrApiEntity?>>(response, object: TypeToken<List<OcrApiEntity?>>() {}.type) as ArrayList
        InventoryModuleDatabase.getDatabase(context).getDao50().insertAll(dataList)
        return MetaData(metadata)
    }

    override fun parsePageCount(jsonArray: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }
}
