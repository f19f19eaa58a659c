/*
 * Downloads price survey transactions page by page into priceSurveyDao. After page 1, buildUrl
 * continues paging from the previous page's MetaData. parseMetaData deserialises each page into
 * ApiPriceSurveyTransactionData, applies it with a last-page flag and copies the last entry's ids
 * into the MetaData it returns. After the final page it calls removeStale. parsePageCount always
 * returns 0 and getExtraJson an empty object, so page data is applied only in parseMetaData.
 */
package app.inventory.sync

import android.content.Context
import android.net.Uri
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.zalvolia.inventorymoduleapi.sync.model.ApiPriceSurveyTransactionData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PriceSurveySyncTask(
    context: Context,
    authToken: String,
    initialVersion: Long,
    callback: SyncCallback,
    private val username: String,
    private val userId: Long,
    private val isNewFormat: Boolean
) : SyncRequestBase(context, authToken, initialVersion, callback) {

    /**
     * The TypeToken subclass keeps the generic list type at runtime for Gson.
     */
    internal class PriceSurveyListType : TypeToken<List<ApiPriceSurveyTransactionData?>?>()

    /**
     * No extra request fields are sent.
     */
    override fun getExtraJson(): JSONObject {
        return JSONObject()
    }

    override fun buildUrl(pageSize: Int, page: Int, version: Long, meta: MetaData?): String {
        val url: String
        // Later pages send header_id and detail_id from the previous page's last entry, along
        // with max_page and count. These keys use underscores, unlike the hyphenated keys in the
        // other tasks.
        if (page > 1) {
            url = "version=" + initialVersion + "&limit=" + pageSize + "&page=" + page + "&data_version=" + version +
                    "&header_id=" + meta?.headerId + "&detail_id=" + meta?.detailId + "&max_page=" + meta?.maxPage +
                    "&count=" + meta?.count
        } else {
            url = "version=" + initialVersion + "&limit=" + pageSize + "&page=" + page + "&data_version=" +
                    version
        }
        // For example, page 1 with initialVersion 3, version 3, limit 20 and the new format gives
        // "version=3&limit=20&page=1&data_version=3&is-new-format=1". The old format also adds the
        // URL-encoded username and user_id.
        if (isNewFormat) {
            return url + "&is-new-format=1"
        } else {
            return url + "&is-new-format=1&username=" + Uri.encode(username) + "&&user_id=" + userId
        }
    }

    override fun parseResponse(jsonString: String, json: JSONObject, pageSize: Int): MetaData {
        return MetaData(json);
    }

    /**
     * Returns 0 for any response and applies nothing.
     */
    override fun parsePageCount(items: List<*>, currentPage: Int, jsonArray: JSONArray): Int {
        return 0
    }

    /**
     * Reads only the first array element and parses its metadata before the data, so the last-page
     * flag is known when the page is applied.
     */
    override fun parseMetaData(items: List<*>?, currentPage: Int, jsonArray: JSONArray): MetaData? {
        val gson = Gson()
        try {
            val jsonObj = jsonArray.getJSONObject(0)

            val type = PriceSurveyListType().type
            val meta = jsonObj.getJSONObject("metadata")
            val data = MetaData(meta);
            // The test is equality: with maxPage 4, page 4 is last and page 3 is not.
            val isLast = currentPage == data.maxPage;
            val dataList: List<ApiPriceSurveyTransactionData> =
                gson.fromJson(jsonObj.getJSONArray("data").toString(), type)
            val db: InventoryModuleDatabase = InventoryModuleDatabase.getInstance(context)
            // The sync's initialVersion, not the page's data version, goes to applySurveys along
            // with the flag.
            db.priceSurveyDao.applySurveys(dataList, initialVersion, isLast)

            // The last entry tells where the next page continues
            if (dataList.isNotEmpty()) {
                // A missing id on the last entry throws here. The generic catch then returns
                // null, although this page was already applied.
                data.headerId = dataList.last().headerId!!
                data.detailId = dataList.last().detailId!!
            }

            if (isLast) {
                // removeStale runs once, after the final page is applied. If applySurveys throws,
                // it is skipped and null is returned.
                InventoryModuleDatabase.getInstance(context).priceSurveyDao.removeStale(context)
            }
            return data
        } catch (e: JSONException) {
            e.message
        } catch (e: Exception) {
            e.message
        }
        return null
    }

}
