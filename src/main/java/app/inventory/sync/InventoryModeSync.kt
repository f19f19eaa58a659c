/*
 * Pages through inventory modes for the shared sync base. It builds each page's query string,
 * decodes the reply array into InventoryModeEntity rows and bulk-inserts them, then hands the
 * reply's metadata back for use in the next page's query. The extra JSON is an empty object, and
 * page-count parsing always yields 0.
 */
package app.inventory.sync

import android.content.Context
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.InventoryModeEntity
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Downloads inventory modes and stores them in the local database.
 */
class InventoryModeSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    override fun getExtraJson(): JSONObject? = JSONObject()

    override fun buildUrl(perPage: Int, currentPage: Int, syncVersion: Long, metaData: MetaData?): String {
        // Page 1 sends only version, limit, page and data-version, for example
        // version=5&limit=50&page=1&data-version=9. Later pages also send last-id, count and
        // max-page from the previous MetaData. If metaData is null, each of those three fields is
        // written as the text null.
        return if (currentPage > 1) {
            StringBuilder("version=")
                .append(dataVersion).append("&limit=").append(perPage)
                .append("&page=").append(currentPage).append("&data-version=")
                .append(syncVersion).append("&last-id=").append(metaData?.lastId)
                .append("&count=").append(metaData?.count)
                .append("&max-page=").append(metaData?.maxPage)
                .toString()
        } else {
            StringBuilder("version=")
                .append(dataVersion).append("&limit=").append(perPage)
                .append("&page=").append(currentPage).append("&data-version=")
                .append(syncVersion)
                .toString()
        }
    }

    override fun parseResponse(response: String, metadata: JSONObject, currentPage: Int): MetaData? {
        val listType = object : TypeToken<List<InventoryModeEntity>>() {}.type
        // The reply string must be a JSON array, which Gson decodes into an entity list using the
        // TypeToken type above.
        val listData: ArrayList<InventoryModeEntity> = Gson().fromJson(response, listType)
        InventoryModuleDatabase.getInstance(context).inventoryModeDao().insertAll(listData)
        // lastId is not set from the rows, so later pages send whatever MetaData(metadata)
        // holds.
        return MetaData(metadata)
    }

    /**
     * Returns 0 for any input, so no page count is read from the reply array.
     */
    override fun parsePageCount(list: List<*>?, lastPage: Int, response: JSONArray): Int = 0
}
