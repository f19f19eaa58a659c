/*
 * Downloads inventory tabs into the local tab table. buildUrl pages the request by version, limit,
 * page and data-version. After the first page, it also passes paging metadata. parseResponse
 * deserialises each reply as a list of InventoryTabEntity and inserts it, while parsePageCount
 * always reports 0.
 */
package app.inventory.sync

import android.content.Context
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class TabSync(context: Context, authToken: String, dataVersion: Long, callback: SyncCallback) :
    SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    class TabTypeToken : TypeToken<List<InventoryTabEntity>>() {}

    override fun buildUrl(
        limit: Int,
        page: Int,
        pageDataVersion: Long,
        metadata: MetaData?
    ): String {
        // Later pages carry the previous metadata. For example, page 2 with lastId 120, count 400
        // and maxPage 8 ends in "&last-id=120&count=400&max-page=8". Page 1 or lower omits these
        // three fields.
        if (page > 1)
            return StringBuilder("version=").append(dataVersion)
                .append("&limit=").append(limit)
                .append("&page=").append(page).append("&data-version=")
                .append(pageDataVersion).append("&last-id=").append(metadata?.lastId)
                .append("&count=")
                .append(metadata?.count).append("&max-page=").append(metadata?.maxPage).toString()

        return StringBuilder("version=").append(dataVersion)
            .append("&limit=").append(limit)
            .append("&page=").append(page).append("&data-version=")
            .append(pageDataVersion).toString()
    }

    override fun parseResponse(response: String, extraJson: JSONObject, page: Int): MetaData {
        val type = TabTypeToken().type
        val tabEntities: List<InventoryTabEntity> = Gson().fromJson(response, type)
        val inventoryModuleDatabase = InventoryModuleDatabase.getInstance(context)
        inventoryModuleDatabase.inventoryTabDao().insertAll(tabEntities)
        return MetaData(extraJson)
    }

    /**
     * Returns 0 whatever the reply holds; tabs are stored only by parseResponse.
     */
    override fun parsePageCount(list: List<*>, maxPage: Int, jsonArray: JSONArray): Int {
        // list item not needed
        return 0
    }

}
