/*
 * Downloads ListRecord pages for the sync base. Each page is stored through listRecordDao, and the
 * method returns the reply metadata with lastId set to the page's last record. On later pages,
 * buildUrl reads max-page, count and last-id from the MetaData the previous page produced, so it
 * needs parseResponse to have returned a non-null value.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.model2.ListRecord
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ListRecordSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {
    override fun getExtraJson(): JSONObject? {
        return JSONObject()
    }

    override fun buildUrl(perPage: Int, currentPage: Int, syncVersion: Long, metaData: MetaData?): String {
        val builder: StringBuilder
        if (currentPage > 1) {
            builder = StringBuilder("version=")
            builder.append(dataVersion)
                .append("&limit=")
                .append(perPage)
            builder.append("&page=")
                .append(currentPage)
                .append("&data-version=")

            builder.append(syncVersion);

            // metaData must be non-null for every page after the first, because the !! throws
            // NullPointerException otherwise.
            builder.append("&max-page=")
                .append(metaData!!.maxPage);
            builder.append("&count=")
                .append(metaData.count);
            builder.append("&last-id=")
                .append(metaData.lastId);


        } else {
            builder = StringBuilder("version=")
            builder.append(dataVersion)
                .append("&limit=")
                .append(perPage)
            builder.append("&page=")
                .append(currentPage)
                .append("&data-version=")
            builder.append(syncVersion)
        }

        return builder.toString()
    }

    override fun parseResponse(response: String, metadata: JSONObject, currentPage: Int): MetaData? {
        val gson = Gson()
        // Any exception from decoding, the cast or the insert is caught below. The method then
        // returns null instead of metadata, and the exception message is read but not kept.
        try {

            val listType =
                object : TypeToken<List<ListRecord>>() {

                }.type
            // The cast allows a null list, so the null check further down guards the lastId
            // update.
            val listData: ArrayList<ListRecord>? = gson.fromJson<Any>(response, listType) as ArrayList<ListRecord>?
            val db = InventoryModuleDatabase.getInstance(context)


            db.listRecordDao().insertAll(listData)

            val results = MetaData(metadata)
            // A null or empty list keeps MetaData's own lastId.
            if (listData != null && !listData.isEmpty()) {
                results.lastId = listData.last().id
            }
            return results
        } catch (e: JSONException) {
            e.message
        } catch (ee: Exception) {
            ee.message
        }
        return null
    }

    override fun parsePageCount(list: List<*>?, lastPage: Int, response: JSONArray): Int {
        return 0
    }
}
