/*
 * Paged sync of near-expiry item rows. buildUrl makes each page's query string. parseResponse
 * decodes the page with Gson into ItemStoreNearExpiry rows, stores them through
 * itemStoreNearExpiryDao().insertAll and returns the paging metadata. The lastId taken from a
 * page's last row goes back into buildUrl as last-id, along with count and max-page from the same
 * MetaData. parsePageCount always returns 0, and getExtraJson always returns an empty object.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.ItemStoreNearExpiry
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class PagedTransactionSync(context: Context, authToken: String, dataVersion: Long, callback: SyncCallback) : SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    /**
     * version comes from the dataVersion property and data-version from the parameter.
     */
    override fun buildUrl(limit: Int, page: Int, dataVersion: Long, data: MetaData?): String {
        var builder : StringBuilder

        // Page 1 sends only version, limit, page and data-version, while later pages also send
        // last-id, count and max-page. With property 3, limit 50, page 2, parameter 7, lastId 120,
        // count 400 and maxPage 8, the result is
        // version=3&limit=50&page=2&last-id=120&data-version=7&count=400&max-page=8. A null data
        // writes the text null for those three values.
        if(page > 1){
            builder = StringBuilder("version=")
            builder.append(this.dataVersion).append("&limit=").append(limit)
            val result = builder.append("&page=").append(page).append("&last-id=")
            return result.append(data?.lastId).
            append("&data-version=").
            append(dataVersion).
            append("&count=").
            append(data?.count).
            append("&max-page=").
            append(data?.maxPage).toString()
        }else{

            builder  = StringBuilder("version=")
            builder.append(this.dataVersion).append("&limit=").append(limit)
            val result = builder.append("&page=").append(page).append("&data-version=")
            return result.append(dataVersion).toString()
        }
    }

    override fun parseResponse(response: String, metadata: JSONObject, limit: Int): MetaData {
        // The unchecked cast relies on Gson building an ArrayList for a List type token.
        val transactionList = Gson().fromJson<Any>(response, PagedTransactionListType().type) as ArrayList<ItemStoreNearExpiry>
        val db = InventoryModuleDatabase.getInstance(context)
        db.itemStoreNearExpiryDao().insertAll(transactionList)

        val metaData = MetaData(metadata)
        // An empty page leaves lastId as MetaData(metadata) set it. Otherwise the last row's id
        // becomes the last-id of the next request.
        if(transactionList.size > 0){
            metaData.lastId = transactionList.last().id
        }

        return metaData
    }

    override fun parsePageCount(list: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }

    class PagedTransactionListType : TypeToken<List<ItemStoreNearExpiry>>()
}
