/*
 * Maps sellout transaction type pages from the server into local list records. Each page string is
 * read with Gson into SelloutTransactionType objects and inserted as a whole list. The incoming
 * metadata object is wrapped in MetaData and returned without changes.
 */
package app.inventory.sync

import android.content.Context
import app.db.util.CommonHelpers
import app.inventory.model2.SelloutTransactionType
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Downloads SelloutTransactionType records page by page into listRecordDao. The URL carries only version,
 * limit and page.
 */
class SelloutTxnTypeSync(context: Context, authToken: String, dataVersion: Long,
                                callback: SyncCallback) : SyncRequestBase(context, authToken, dataVersion, callback) {

    override fun buildUrl(limit: Int, page: Int, version: Long, metaData: MetaData?): String? {
        val builder = CommonHelpers.newBuilderWithString("version=")
        // The version= value comes from the constructor's dataVersion. The version and metaData
        // arguments are not read.
        CommonHelpers.appendLongStringInt(builder, dataVersion, "&limit=", limit)

        return CommonHelpers.appendStringAndInt(builder, "&page=", page)
    }

    override fun parseResponse(response: String, metadata: JSONObject, dataVersion: Int): MetaData? {
        val list : List<SelloutTransactionType> = Gson().fromJson(response, ListTypeToken().type)

        val database = InventoryModuleDatabase.getInstance(context)

        database.listRecordDao.insertAll(list)

        return MetaData(metadata)
    }

    /**
     * Returns 0 and ignores the array response, so rows are stored only through parseResponse.
     */
    override fun parsePageCount(list: List<*>, dataVersion: Int, response: JSONArray): Int {
        return 0
    }

    /**
     * Gives Gson the generic element type that parseResponse needs, which a plain List class would
     * lose to erasure.
     */
    class ListTypeToken : TypeToken<List<SelloutTransactionType>>()
}
