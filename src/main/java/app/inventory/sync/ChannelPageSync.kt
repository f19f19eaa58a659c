package app.inventory.sync

import android.content.Context
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.Channel
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class ChannelPageSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    override fun getExtraJson(): JSONObject = JSONObject()

    // Build URL with query params for pagination
    override fun buildUrl(
        limit: Int,
        page: Int,
        requestDataVersion: Long,
        metaData: MetaData?
    ): String {
        // Same shape as the id-paged syncs, but last-id comes from lastId. Later pages with
        // a null metaData send "null" for last-id, count and max-page.
        return if (page > 1)
            "version=$dataVersion&limit=$limit&page=$page&data-version=$requestDataVersion&last-id=${metaData?.lastId}&count=${metaData?.count}&max-page=${metaData?.maxPage}"
        else
            "version=$dataVersion&limit=$limit&page=$page&data-version=$requestDataVersion"
    }

    // Parse the response into ArrayList<Channel> and store it
    override fun parseResponse(responses: String, metadata: JSONObject, page: Int): MetaData {
        // Deserialize into ArrayList<Channel> using a TypeToken
        val list: ArrayList<Channel> =
            Gson().fromJson(responses, object : TypeToken<List<Channel>>() {}.type)
        val db = InventoryModuleDatabase.getInstance(context)
        db.channelDao().insertAll(list)
        // lastId is not set from the stored rows. The next page's last-id is whatever
        // MetaData(metadata) carries.
        return MetaData(metadata)
    }

    /**
     * Always 0, whatever arguments are passed.
     */
    override fun parsePageCount(list: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }
}
