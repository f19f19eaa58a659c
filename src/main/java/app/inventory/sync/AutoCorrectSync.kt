/*
 * Fetches auto-correct map rows page by page: buildUrl builds each page's query string, and
 * parseResponse decodes a page's data array with Gson, stores it through the auto-correct map DAO
 * and returns MetaData built from the server's metadata. buildUrl reads paging values back from
 * the MetaData it is given. getExtraJson returns an empty object and parsePageCount returns 0.
 */
package app.inventory.sync

import android.content.Context
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.AutoCorrectMapEntity
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class AutoCorrectSync(context: Context,
                   authToken:String,
                   dataVersion : Long,
                   callback: SyncCallback) :
    SyncRequestBase(context, authToken, dataVersion, callback)  {

    override fun getExtraJson(): JSONObject
        {
            return JSONObject()
        }

    override fun buildUrl(
        limit: Int,
        requestPage: Int,
        currentVersion: Long,
        metaData: MetaData?
    ): String {
        // Page 1 sends only version, limit, page and data-version, e.g.
        // version=3&limit=500&page=1&data-version=7. Later pages add last-id from lastMapId, then
        // count and max-page, all after data-version. A null metaData makes those three values
        // append as the text null.
        val url = if (requestPage > 1) {
            val sb = StringBuilder("version=")
            sb.append(dataVersion).append("&limit=").append(limit)
            sb.append("&page=").append(requestPage).append("&data-version=")
            sb.append(currentVersion)
            sb.append("&last-id=")
            sb.append(metaData?.lastMapId)
            sb.append("&count=")
            sb.append(metaData?.count)
            sb.append("&max-page=")
            sb.append(metaData?.maxPage)
            sb.toString()
        } else {
            val sb =  StringBuilder("version=")
            sb.append(dataVersion).append("&limit=").append(limit)
            sb.append("&page=").append(requestPage).append("&data-version=")
            sb.append(currentVersion)
            sb.toString()
        }
        return url
    }

    override fun parseResponse(response: String, metadata: JSONObject, page: Int): MetaData? {
        val listType = object : TypeToken<List<AutoCorrectMapEntity>>() {}.type
        val list = Gson().fromJson<ArrayList<AutoCorrectMapEntity>>(response, listType)
        val db = InventoryModuleDatabase.getInstance(context)

        // Rows are stored before MetaData is built, so a failed insert throws and no MetaData is
        // returned for the page. lastId is left as the server metadata gave it.
        db.getAutoCorrectMapDao().insertAll(list)

        return MetaData(metadata)
    }

    override fun parsePageCount(jsonArray: List<*>, size: Int, response: JSONArray): Int {
        return 0
    }
}
