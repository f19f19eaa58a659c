/*
 * Downloads ItemSurveyMappingEntity rows page by page, inserts each page through getDao45, and
 * keeps the last row's id as the cursor for the next request. parseResponse writes that id into
 * headerId on the MetaData built from the server metadata. buildUrl reads it back, with count and
 * maxPage, for every page after the first. The query starts with the constructor's dataVersion,
 * and data-version takes the version argument passed in.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.ItemSurveyMappingEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class RecordSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    override fun buildUrl(limit: Int, page: Int, version: Long, metaData: MetaData?): String {
        // After page 1, last-id carries the headerId that parseResponse took from the previous
        // page's last row. It is sent with count and max-page. Page 1 sends no cursor.
        val url = if (page > 1) {
            "version=" + dataVersion +
                    "&limit=$limit&page=$page&last-id=${metaData?.headerId}&data-version=$version&count=${metaData?.count}&max-page=${metaData?.maxPage}"
        } else {
            "version=" + dataVersion +
                    "&limit=$limit&page=$page&data-version=$version"
        }
        return url
    }

    override fun parseResponse(response: String, metadata: JSONObject, limit: Int): MetaData {
        val dataList = Gson().fromJson<List<ItemSurveyMappingEntity>>(response, object: TypeToken<List<ItemSurveyMappingEntity>>() {}.type) as ArrayList
        InventoryModuleDatabase.getDatabase(context).getDao45().insertAll(dataList)
        val metaData = MetaData(metadata)
        // On an empty page headerId stays as MetaData built it from the server metadata, since
        // there is no last row to take it from.
        if(dataList.size > 0){
            metaData.headerId = dataList.last().id
        }
        return metaData
    }

    override fun parsePageCount(jsonArray: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }
}
