/*
 * Downloads daily sellout rows for the owners currently stored on the device and inserts them as
 * ItemWithDetails records. getExtraJson supplies the owner codes, and buildUrl supplies the
 * version, limit and page query. parseResponse stores each string page, while parsePageCount
 * stores the data array found in the first object of an array response. Both storage paths write
 * through the same itemWithDetailsDao.
 */
package app.inventory.sync

import android.content.Context
import app.db.util.CommonHelpers
import app.inventory.model2.ItemWithDetails
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SelloutDailySync(context: Context, authToken: String, dataVersion: Long,
              callback: SyncCallback) : SyncRequestBase(context, authToken, dataVersion, callback) {

    override fun getExtraJson(): JSONObject? {
        val database = InventoryModuleDatabase.getInstance(context)
        val dao = database.ownerDao

        // Whatever getCurrentCode returns is put under the owners key. If put throws, the stack
        // trace is printed and the object is returned without that key.
        val ids = dao.getCurrentCode()

        val obj = JSONObject()

        try {
            obj.put("owners", ids)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        return obj
    }

    override fun buildUrl(limit: Int, page: Int, version: Long, metaData: MetaData?): String? {
        val builder = CommonHelpers.newBuilderWithString("version=")
        CommonHelpers.appendLongStringInt(builder, dataVersion, "&limit=", limit)

        return CommonHelpers.appendStringAndInt(builder, "&page=", page)
    }

    override fun parseResponse(response: String, metadata: JSONObject, dataVersion: Int): MetaData? {
        // Every page of daily sellouts is inserted as it arrives. The metadata is returned wrapped,
        // unchanged.
        val list: List<ItemWithDetails> = Gson().fromJson(response, SelloutDailyListType().type)

        val database = InventoryModuleDatabase.getInstance(context)

        database.itemWithDetailsDao.insertAll(list)

        return MetaData(metadata)
    }

    /**
     * Both tokens describe List<ItemWithDetails>. This one is used by parseResponse, and
     * SelloutDailyPageType by parsePageCount.
     */
    class SelloutDailyListType : TypeToken<List<ItemWithDetails>>()

    class SelloutDailyPageType : TypeToken<List<ItemWithDetails>>()

    override fun parsePageCount(list: List<*>, dataVersion: Int, response: JSONArray): Int {
        try {
            // Expects element 0 of the array to be an object holding a data array. If it is
            // missing, a JSONException is thrown, the insert is skipped, and the exception is
            // caught below.
            val items: List<ItemWithDetails> = Gson().fromJson(response.getJSONObject(0).getJSONArray("data").toString(), SelloutDailyPageType().type)

            val database = InventoryModuleDatabase.getInstance(context)

            database.itemWithDetailsDao.insertAll(items)
        } catch (ex: JSONException) {
            ex.message
        }

        /**
         * 0 is returned whether or not the insert happened.
         */
        return 0
    }
}
