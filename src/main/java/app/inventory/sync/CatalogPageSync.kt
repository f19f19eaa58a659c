/*
 * Fetches catalog entries page by page on top of SyncRequestBase, storing each page's rows through
 * the catalog DAO and handing the response metadata back. Unlike the id-paged syncs, every page
 * sends only version, limit and page, so no last-id is carried forward.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.CatalogEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class CatalogPageSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    override fun getExtraJson(): JSONObject = JSONObject()

    // Build URL with query params for pagination
    override fun buildUrl(
        limit: Int,
        page: Int,
        requestDataVersion: Long,
        metaData: MetaData?
    ): String {
        // Neither requestDataVersion nor metaData is used here: page 3 with limit 50 gives
        // version=V&limit=50&page=3, where V is dataVersion.
        return "version=" + dataVersion + "&limit=" + limit + "&page=" + page
    }

    // Parse the response into ArrayList<CatalogEntity> and store it
    override fun parseResponse(response: String, metadata: JSONObject, page: Int): MetaData {
        // Deserialize into ArrayList<CatalogEntity> using a TypeToken
        val list: ArrayList<CatalogEntity> =
            Gson().fromJson(response, object : TypeToken<List<CatalogEntity>>() {}.type)
        val db = InventoryModuleDatabase.getInstance(context)
        db.catalogDao().insertAll(list)

        // The returned MetaData comes only from the response metadata; nothing from the stored
        // list is copied into it.
        return MetaData(metadata)
    }

    override fun parsePageCount(list: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }
}
