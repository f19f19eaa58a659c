/*
 * Downloads pages of InventoryAreaUomMapEntity rows for the sync base and bulk-inserts each page
 * through inventoryAreaUomMapDao. buildUrl turns the page number and the previous page's MetaData
 * into a query string. parseResponse returns the reply's metadata with lastId moved to the page's
 * final row, and the next buildUrl call sends that value as last-id.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.InventoryAreaUomMapEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class ItemDataSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject? {
        return JSONObject()
    }

    override fun buildUrl(perPage: Int, currentPage: Int, syncVersion: Long, metaData: MetaData?): String {
        val builder: StringBuilder
        // On later pages last-id comes right after page and before data-version, followed by count
        // and max-page. Page 1 leaves out all three metaData fields.
        if (currentPage > 1) {
            builder = StringBuilder("version=")
            builder.append(dataVersion)
                .append("&limit=")
                .append(perPage)
            builder.append("&page=")
                .append(currentPage)
                .append("&last-id=")
            builder.append(metaData?.lastId).append("&data-version=").append(syncVersion)
                .append("&count=").append(metaData?.count)
                .append("&max-page=").append(metaData?.maxPage)
        } else {
            builder = StringBuilder("version=")
            builder.append(dataVersion)
                .append("&limit=")
                .append(perPage)
            builder.append("&page=")
                .append(currentPage)
                .append("&data-version=")
            builder.append(syncVersion)
        }

        return builder.toString()
    }

    override fun parseResponse(response: String, metadata: JSONObject, currentPage: Int): MetaData {
        val listType =
            object : TypeToken<List<InventoryAreaUomMapEntity>>() {

            }.type
        // Gson fills the ArrayList from a JSON array reply. If the reply cannot be decoded, Gson
        // throws here, before anything is inserted.
        val listData: ArrayList<InventoryAreaUomMapEntity> =
            Gson().fromJson(response, listType)
        val db = InventoryModuleDatabase.getInstance(context)

        db.inventoryAreaUomMapDao().insertAll(listData)

        // Keep the last record's id as last-id for the next page
        val results = MetaData(metadata)
        // An empty page leaves lastId as MetaData(metadata) set it. For example, rows with ids 7,
        // 9 and 12, in that order, give lastId 12.
        if (listData.size > 0) {
            results.lastId = listData.last().id
        }
        return results
    }

    override fun parsePageCount(list: List<*>?, lastPage: Int, response: JSONArray): Int {
        return 0
    }
}
