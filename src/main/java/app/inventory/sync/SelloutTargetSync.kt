/*
 * Downloads item summaries for the current owners page by page into the local item summary table.
 * getExtraJson supplies the owner codes, and buildUrl supplies version, limit and page. Both
 * parseResponse and parsePageCount deserialise an ItemSummary list and insert it. parsePageCount
 * also returns max_page from the reply's metadata.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.ItemSummary
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SelloutTargetSync(context: Context, authToken: String, dataVersion: Long, callback: SyncCallback) :
    SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject {
        val inventoryModuleDatabase = InventoryModuleDatabase.getInstance(context)
        val extraJson = JSONObject()
        val current = inventoryModuleDatabase.ownerDao.getCurrentCode()
        try {
            // If put throws, the exception is printed and the empty object is returned.
            extraJson.put("owners", current)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return extraJson
    }

    class SelloutTargetListType : TypeToken<List<ItemSummary>>() {}
    class SelloutTargetPageType : TypeToken<List<ItemSummary>>() {}

    override fun buildUrl(limit: Int, page: Int, pageDataVersion: Long, lastMetaData: MetaData?): String {
        // For example, dataVersion 5, limit 100 and page 2 give "version=5&limit=100&page=2".
        // pageDataVersion and lastMetaData are unused.
        return StringBuilder("version=").append(dataVersion).append("&limit=").append(limit)
            .append("&page=").append(page).toString()
    }

    override fun parseResponse(response: String, extraJson: JSONObject, page: Int): MetaData {
        val gson = Gson()
        val type = SelloutTargetListType().type
        val itemEntities: List<ItemSummary> = gson.fromJson(response, type)
        val inventoryModuleDatabase = InventoryModuleDatabase.getInstance(context)
        inventoryModuleDatabase.itemSummaryDao().insertAll(itemEntities)
        return MetaData(extraJson)
    }

    override fun parsePageCount(list: List<*>, maxPage: Int, jsonArray: JSONArray): Int {
        // List item not needed
        val gson = Gson()
        var maxPage2 = 0
        try {
            val `object` = jsonArray.getJSONObject(0)
            val type = SelloutTargetPageType().type
            // Items are inserted before metadata is read, so a reply without "metadata" still
            // stores them but returns 0.
            val itemEntities: List<ItemSummary> = gson.fromJson(`object`.getJSONArray("data").toString(), type)
            val inventoryModuleDatabase = InventoryModuleDatabase.getInstance(context)
            inventoryModuleDatabase.itemSummaryDao().insertAll(itemEntities)
            val metadata = `object`.getJSONObject("metadata")
            maxPage2 = metadata.getInt("max_page")
        } catch (e: JSONException) {
            e.message
        }
        return maxPage2
    }


}
