/*
 * Sync of store category mappings with plain page-number paging. buildUrl sends only version,
 * limit and page. parseResponse decodes the page into StoreCategoryMapping rows and writes them
 * through storeDao().insertAll. The returned MetaData comes from the response metadata unchanged,
 * with no last-id tracking, and parsePageCount always returns 0.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.StoreCategoryMapping
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class StoreCategoryMappingSync(context: Context, authToken: String, dataVersion: Long, callback: SyncCallback) : SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    /**
     * With dataVersion property 3, limit 50 and page 2, this gives version=3&limit=50&page=2. The
     * dataVersion parameter and data are not used.
     */
    override fun buildUrl(limit: Int, page: Int, dataVersion: Long, data: MetaData?): String {
        val builder: StringBuilder
        builder = StringBuilder("version=")
        builder.append(this.dataVersion).append("&limit=").append(limit)
        return builder.append("&page=").append(page).toString()
    }

    // Use Store table
    override fun parseResponse(response: String, metadata: JSONObject, limit: Int): MetaData {
        // Gson builds an ArrayList for the List type token, which is what the unchecked cast
        // relies on.
        val transactionList = Gson().fromJson<Any>(response, SimpleTransactionListType().type) as ArrayList<StoreCategoryMapping>
        val db = InventoryModuleDatabase.getInstance(context)
        db.storeDao().insertAll(transactionList)

        return MetaData(metadata)
    }

    override fun parsePageCount(list: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }

    class SimpleTransactionListType : TypeToken<List<StoreCategoryMapping>>()
}
