package app.inventory.sync

import android.content.Context
import app.inventory.model2.ItemPriceRange
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

class ItemSyncRequest(context: Context,
                      authToken: String,
                      dataVersion: Long,
                      callback: SyncCallback)
    : SyncRequestBase(context, authToken, dataVersion, callback) {

    override fun getExtraJson(): JSONObject? {
        return JSONObject()
    }

    /**
     * From page 2 on, last-id carries headerId, which parseResponse sets to the last stored row's
     * id. Count and max-page come from the same metadata. Keys are hyphenated.
     */
    override fun buildUrl(limit: Int, page: Int, version: Long, data: MetaData?): String {
        return if (page > 1) {
            buildString {
                append("version=").append(dataVersion).append("&limit=").append(limit)
                append("&page=").append(page).append("&last-id=").append(data?.headerId)
                append("&data-version=").append(version).append("&count=")
                append(data?.count).append("&max-page=").append(data?.maxPage)
            }
        } else {
            buildString {
                append("version=").append(dataVersion).append("&limit=").append(limit)
                append("&page=").append(page).append("&data-version=").append(version)
            }
        }
    }

    /**
     * Always 0 for this request.
     */
    override fun parsePageCount(list: List<*>, page: Int, response: JSONArray): Int {
        return 0
    }

    /**
     * Inserts the page, then records the last row's id as headerId for the next URL. An empty
     * page leaves the server's metadata unchanged.
     */
    override fun parseResponse(response: String, metadata: JSONObject, page: Int): MetaData {
        val type = ItemListTypeToken().type
        val itemData: ArrayList<ItemPriceRange> = Gson().fromJson(response, type)
        val database = InventoryModuleDatabase.getInstance(context)
        database.itemPriceRangeDao.insertAll(itemData)
        val result = MetaData(metadata)
        if (itemData.size > 0) {
            result.headerId = itemData.last().id
        }
        return result
    }
}
