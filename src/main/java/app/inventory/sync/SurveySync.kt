/*
 * Fetches survey category entities page by page. Each page's data array is decoded with Gson and
 * stored through the survey DAO, and the returned MetaData is built from the server's metadata
 * with nothing overridden. parsePageCount returns 0.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.CategoryEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class SurveySync(context: Context,
                   authToken:String,
                   dataVersion : Long,
                   callback: SyncCallback) :
    SyncRequestBase(context, authToken, dataVersion, callback)  {

    override fun getExtraJson(): JSONObject
        {
            return JSONObject()
        }

    override fun buildUrl(
        limit: Int,
        requestPage: Int,
        currentVersion: Long,
        metaData: MetaData?
    ): String {
        // Every page uses the same three parameters and never sends data-version or last-id;
        // dataVersion 3, limit 500, page 2 gives version=3&limit=500&page=2. currentVersion and
        // metaData are not read.
        return StringBuilder("version=").also {
            it.append(dataVersion).append("&limit=").append(limit)
            it.append("&page=").append(requestPage)
        }.toString()
    }

    override fun parseResponse(response: String, metadata: JSONObject, page: Int): MetaData? {
        val listType = object : TypeToken<List<CategoryEntity>>() {}.type
        val list = Gson().fromJson<ArrayList<CategoryEntity>>(response, listType)
        val db = InventoryModuleDatabase.getInstance(context)

        // Insertion comes before MetaData creation, so a failed insert returns nothing for the
        // page.
        db.surveyDao().insertAll(list)

        return MetaData(metadata)
    }

    override fun parsePageCount(jsonArray: List<*>, size: Int, response: JSONArray): Int {
        return 0
    }
}
