/*
 * Downloads ConversionEntity pages and stores each page through selloutLabelDao. It returns the
 * reply's metadata to the sync base without changing it.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.ConversionEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class ReferenceDataSync : SyncRequestBase {
    constructor(context: Context, authToken: String, dataVersion: Long, callback: SyncCallback) :
        super(context, authToken, dataVersion, callback)

    override fun parsePageCount(list: List<*>?, lastPage: Int, response: JSONArray): Int {
        return 0
    }

    override fun buildUrl(perPage: Int, currentPage: Int, syncVersion: Long, metaData: MetaData?): String {
        // The query carries only version, limit and page. For example, dataVersion 3, perPage 100
        // and page 2 give version=3&limit=100&page=2. syncVersion and metaData are not used.
        val builder = StringBuilder("version=")
        builder.append(dataVersion).append("&limit=").append(perPage)
        return builder.append("&page=").append(currentPage).toString()
    }

    override fun parseResponse(response: String, metadata: JSONObject, currentPage: Int): MetaData {
        val gson = Gson()
        val listData: List<ConversionEntity> = gson.fromJson<ArrayList<ConversionEntity>>(
            response,
            object : TypeToken<List<ConversionEntity>>() {
            }.type
        )

        InventoryModuleDatabase.getInstance(context).selloutLabelDao().insertAll(listData)


        // No lastId is taken from the rows, so the returned MetaData is exactly what the reply's
        // metadata object builds.
        val results = MetaData(metadata)

        return results
    }
}
