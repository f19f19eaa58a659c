/*
 * Syncs item-store survey mappings in pages on SyncRequestBase. Each parsed page is written
 * through the survey-map DAO. The returned metadata takes the id of the page's last row as lastId,
 * which buildUrl sends as last-id on the following request together with count and max-page.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.ItemStoreSurveyMapEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class StockPageSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    override fun getExtraJson(): JSONObject = JSONObject()

    // Build URL with query params for pagination
    override fun buildUrl(limit: Int, page: Int, requestDataVersion: Long, metaData: MetaData?): String {
        // The first page has no earlier metadata, so only version, limit, page and data-version go
        // out. For example, page 2 with limit 100 also carries last-id, count and max-page from
        // the prior result.
        return if (page > 1)
            "version=" + dataVersion + "&limit=" + limit + "&page=" + page + "&last-id=" + metaData?.lastId + "&data-version=" + requestDataVersion + "&count=" + metaData?.count + "&max-page=" + metaData?.maxPage
        else
            "version=" + dataVersion + "&limit=" + limit + "&page=" + page + "&data-version=" + requestDataVersion
    }

    // Parse the response into ArrayList<ItemStoreSurveyMapEntity> and store it
    override fun parseResponse(response: String, metadata: JSONObject, page: Int): MetaData {
        // Deserialize into ArrayList<ItemStoreSurveyMapEntity> using a TypeToken
        val list: ArrayList<ItemStoreSurveyMapEntity> =
            Gson().fromJson(response, object : TypeToken<List<ItemStoreSurveyMapEntity>>() {}.type)
        val db = InventoryModuleDatabase.getInstance(context)
        db.itemStoreSurveyMapDao().insertAll(list)
        val metaData = MetaData(metadata)
        // Remember the id of the last stored row for the next page request
        if (list.size > 0)
            // When the page is empty, the lastId from the response metadata stands unchanged and
            // is sent again on the next request.
            metaData.lastId = list[list.size - 1].id
        return metaData
    }

    override fun parsePageCount(list: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }
}
