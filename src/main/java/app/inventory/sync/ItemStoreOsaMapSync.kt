/*
 * Syncs OSA item-store map rows one page at a time: buildUrl forms each page's query, and
 * parseResponse decodes the page's data array with Gson, writes it through the OSA item DAO and
 * returns MetaData. When the page has rows, that MetaData's lastId is the last row's id, and
 * buildUrl reads lastId, count and maxPage from the MetaData it is given. getExtraJson returns an
 * empty object and parsePageCount returns 0.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.ItemStoreOsaMapEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class ItemStoreOsaMapSync(context: Context,
                     authToken:String,
                     dataVersion : Long,
                     callback: SyncCallback
) :
    SyncRequestBase(context, authToken, dataVersion,callback) {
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
        // Only pages after the first carry last-id, count and max-page, with last-id placed before
        // data-version. For page 2 with lastId 120 this yields
        // version=3&limit=500&page=2&last-id=120&data-version=7&count=1000&max-page=2.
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
        val listType = object : TypeToken<List<ItemStoreOsaMapEntity>>() {}.type
        val list = Gson().fromJson<ArrayList<ItemStoreOsaMapEntity>>(response, listType)
        val db = InventoryModuleDatabase.getInstance(context)

        // Insertion happens first, so if it throws, no MetaData is returned for this page.
        db.getOsaItemDao().insertAll(list)
        
        val md = MetaData(metadata)
        if (list.isNotEmpty()) {
            // The last row's id is used. An empty page keeps whatever lastId the
            // server metadata supplied.
            md.lastId = list.last().id
        }
        return md
    }

    override fun parsePageCount(jsonArray: List<*>, size: Int, response: JSONArray): Int {
        return 0
    }
}
