/*
 * Downloads Company rows page by page and inserts each page through getDao74. Every request, on
 * the first page or any later one, carries only the version, limit and page number, so paging
 * depends on the page index alone. The version argument and the metadata passed to buildUrl are
 * not sent. parseResponse returns the server metadata as MetaData without adding a cursor, and
 * parsePageCount always reports 0.
 */
package app.inventory.sync

import android.content.Context
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.Company
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class CompanySync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    override fun buildUrl(limit: Int, page: Int, version: Long, metaData: MetaData?): String {
        return "version=" + dataVersion +
                "&limit=$limit" + "&page=$page"
    }

    override fun parseResponse(response: String, metadata: JSONObject, limit: Int): MetaData {
        val dataList = Gson().fromJson<List<Company?>>(response, object: TypeToken<List<Company?>>() {}.type) as ArrayList
        InventoryModuleDatabase.getDatabase(context).getDao74().insertAll(dataList)
        return MetaData(metadata)
    }

    override fun parsePageCount(jsonArray: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }
}
