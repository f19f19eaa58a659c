/*
 * Downloads item lot expiry rows page by page and inserts each page into the local database.
 * buildUrl and parseResponse share only the context and the constructor's dataVersion. Paging
 * state arrives in buildUrl through its metaData argument, and parseResponse wraps the response
 * metadata in a new MetaData.
 */
package app.inventory.sync

import android.content.Context
import app.db.util.CommonHelpers
import app.inventory.model2.ItemLotExpiryEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class ItemLotExpirySync(context: Context, authToken: String, dataVersion: Long,
                                callback: SyncCallback) : SyncRequestBase(context, authToken, dataVersion, callback) {

    override fun getExtraJson(): JSONObject? {
        return JSONObject()
    }

    override fun buildUrl(limit: Int, page: Int, version: Long, metaData: MetaData?): String? {
        // Pages after the first also carry last-id, count and max-page from metaData. With a null
        // metaData, each of these is written as the text null.
        return if (page > 1) {
            // The version= value is the constructor's dataVersion, and the version argument is the
            // one placed after &data-version=.
            val builder = CommonHelpers.newBuilderWithString("version=")
            CommonHelpers.appendLongStringInt(builder, dataVersion, "&limit=", limit)

            CommonHelpers.appendStringIntString(builder, "&page=", page, "&data-version=")

            builder.append(version).append("&last-id=").append(metaData?.lastId).append("&count=").append(metaData?.count).append("&max-page=").append(metaData?.maxPage).toString()
        } else {
            val builder = CommonHelpers.newBuilderWithString("version=")
            CommonHelpers.appendLongStringInt(builder, dataVersion, "&limit=", limit)

            CommonHelpers.appendStringIntString(builder, "&page=", page, "&data-version=")

            builder.append(version).toString()
        }
    }

    override fun parseResponse(response: String, metadata: JSONObject, dataVersion: Int): MetaData? {
        // The response is read as a JSON list of ItemLotExpiryEntity and cast to ArrayList, and
        // then the whole page is inserted at once.
        val list: ArrayList<ItemLotExpiryEntity> = CommonHelpers.fromJson2(response, ItemListTypeToken().type) as ArrayList<ItemLotExpiryEntity>

        val database = InventoryModuleDatabase.getInstance(context)

        database.itemLotExpiryDao.insertAll(list)

        return MetaData(metadata)
    }

    class ItemListTypeToken : TypeToken<List<ItemLotExpiryEntity>>()

    /**
     * Returns 0 without reading its arguments, so nothing is stored on this path.
     */
    override fun parsePageCount(list: List<*>, dataVersion: Int, response: JSONArray): Int {
        return 0
    }
}
