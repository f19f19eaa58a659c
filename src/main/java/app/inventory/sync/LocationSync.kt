/*
 * Downloads location rows page by page, decoding each page's data array as SurveyFieldMapping
 * entities and storing them through the location DAO. parseResponse returns MetaData whose lastId
 * is set to the last stored row when the page has rows. buildUrl takes last-id, count and max-page
 * from the MetaData it receives when it builds a later page's query.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.SurveyFieldMapping
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class LocationSync(context: Context,
                 authToken:String,
                 dataVersion : Long,
                 callback: SyncCallback) :
    SyncRequestBase(context, authToken, dataVersion, callback) {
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
        // Page 1 example with dataVersion 3, limit 500 and currentVersion 7:
        // version=3&limit=500&page=1&data-version=7. Any later page puts last-id right after page,
        // then data-version, count and max-page.
        val url = if (requestPage > 1) {
            val sb = StringBuilder("version=")
            sb.append(dataVersion).append("&limit=").append(limit)
            sb.append("&page=").append(requestPage).append("&last-id=")
            sb.append(metaData?.lastId)
            sb.append("&data-version=")
            sb.append(currentVersion)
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
        val listType = object : TypeToken<List<SurveyFieldMapping>>() {}.type
        val list = Gson().fromJson<ArrayList<SurveyFieldMapping>>(response, listType)
        val db = InventoryModuleDatabase.getInstance(context)

        // A Gson decode or insert failure throws before MetaData exists, so nothing is returned
        // for this page.
        db.getLocationDao().insertAll(list)

        val md = MetaData(metadata)
        if (list.isNotEmpty()) {
            // lastId holds the last row's id. An empty page keeps the
            // server's lastId.
            md.lastId = list.last().id
        }
        return md
    }

    /**
     * Returns 0 whatever the arguments.
     */
    override fun parsePageCount(jsonArray: List<*>, size: Int, response: JSONArray): Int {
        return 0
    }
}
