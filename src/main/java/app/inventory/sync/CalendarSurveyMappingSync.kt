/*
 * Fetches records page by page, stores each page's rows through getDao07, and carries the last
 * row's id forward as the paging cursor. parseResponse turns the page into CompanyEntity rows,
 * inserts them, and sets headerId on the MetaData it returns. buildUrl reads that headerId,
 * together with count and maxPage, to build the query for every page after the first. The query
 * starts with the constructor's dataVersion, while data-version takes the version argument.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.CompanyEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class CalendarSurveyMappingSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    override fun buildUrl(limit: Int, page: Int, version: Long, metaData: MetaData?): String {
        // After page 1, last-id is the headerId set from the previous page's last row. It is sent
        // with count and max-page.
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
        val dataList = Gson().fromJson<List<CompanyEntity>>(response, object: TypeToken<List<CompanyEntity>>() {}.type) as ArrayList
        InventoryModuleDatabase.getDatabase(context).getDao07().insertAll(dataList)
        val metaData = MetaData(metadata)
        // On an empty page headerId keeps whatever MetaData built from the server metadata,
        // because there is no last row to read.
        if(dataList.size > 0){
            metaData.headerId = dataList.last().id
        }
        return metaData
    }

    override fun parsePageCount(jsonArray: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }
}
