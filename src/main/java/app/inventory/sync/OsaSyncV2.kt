/*
 * Downloads OSA transactions page by page and applies each page to the local header table.
 * getExtraJson sends the current owner codes with the request. After page 1, buildUrl adds
 * continuation keys taken from the previous page's MetaData. parseMetaData deserialises each page,
 * applies it with a last-page flag, stores the last entry's header and detail ids for the next
 * request, and calls addMissingOsaItems after the final page. parsePageCount applies the same kind
 * of page and returns max_page.
 */
package app.inventory.sync

import android.content.Context
import android.net.Uri
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.NestedOsaTransaction
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class OsaSyncV2(
    context: Context,
    authToken: String, initialVersion: Long, callback: SyncCallback,
    private val username: String, private val userId: Long,
    private val isNewFormat: Boolean
) : SyncRequestBase(context, authToken, initialVersion, callback) {


    /**
     * OsaTransactionListTypeOne and OsaTransactionListTypeTwo describe the same generic type; the
     * first serves parsePageCount and the second parseMetaData.
     */
    internal class OsaTransactionListTypeOne : TypeToken<List<NestedOsaTransaction?>?>()

    internal class OsaTransactionListTypeTwo : TypeToken<List<NestedOsaTransaction?>?>()

    /**
     * Sends a single "owners" key holding whatever getCurrentCode returns. On a JSONException the
     * trace is printed and the object is returned without that key.
     */
    override fun getExtraJson(): JSONObject {
        val db = InventoryModuleDatabase.getInstance(context)
        val owners = db.ownerDao.getCurrentCode()

        val json = JSONObject()
        try {
            json.put("owners", owners)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    override fun buildUrl(pageSize: Int, page: Int, version: Long, meta: MetaData?): String {
        var url: String
        // Page 1 sends only version, limit, page and data_version. For example, page 2 with
        // initialVersion 5, version 9, limit 100, headerId 40, detailId 77, maxPage 3 and count
        // 250 gives
        // "version=5&limit=100&page=2&data_version=9&header_id=40&detail_id=77&max_page=3&count=250".
        // A null meta puts the text "null" in each of these values.
        if (page > 1) {
            url = "version=" + initialVersion + "&limit=" + pageSize + "&page=" + page + "&data_version=" + version +
                    "&header_id=" + meta?.headerId + "&detail_id=" + meta?.detailId + "&max_page=" + meta?.maxPage +
                    "&count=" + meta?.count
        } else {
            url = "version=" + initialVersion + "&limit=" + pageSize + "&page=" + page + "&data_version=" +
                    version
        }
        // Both formats send is-new-format=1; the old format also adds the URL-encoded username and
        // the user id.
        url += if (isNewFormat) {
            "&is-new-format=1"
        } else {
            "&is-new-format=1&username=" + Uri.encode(username) + "&&user_id=" + userId
        }
        return url
    }

    override fun parseResponse(jsonString: String, json: JSONObject, pageSize: Int): MetaData {
        return MetaData(json)
    }

    override fun parsePageCount(items: List<*>, currentPage: Int, jsonArray: JSONArray): Int {
        val gson = Gson()
        try {
            val jsonObj = jsonArray.getJSONObject(0)
            val type: Type = OsaTransactionListTypeOne().type
            // max_page is read before the data, so the last-page flag passed to
            // applyNestedTransactions is known. With max_page 3, only currentPage 3 marks the last
            // page.
            val maxPage = jsonObj.getJSONObject("metadata").getInt("max_page");

            val db: InventoryModuleDatabase = InventoryModuleDatabase.getInstance(context)
            db.transactionOsaHeaderDao.applyNestedTransactions(gson.fromJson(jsonObj.getJSONArray("data").toString(), type), initialVersion, currentPage == maxPage)

            // Returns max_page as the page count, and 0 when a JSONException occurs.
            return maxPage;
        } catch (e: JSONException) {
            e.message
        }
        return 0
    }

    /**
     * Metadata is parsed first so isLast is set before the page is applied. The continuation ids
     * are copied only after applying.
     */
    override fun parseMetaData(items: List<*>?, currentPage: Int, jsonArray: JSONArray): MetaData? {
        val gson = Gson()

        try {
            val jsonObj = jsonArray.getJSONObject(0)
            val type: Type = OsaTransactionListTypeTwo().type

            val meta = jsonObj.getJSONObject("metadata")
            val data = MetaData(meta);
            // The test is equality, so a currentPage beyond maxPage never counts as last.
            val isLast = currentPage == data.maxPage;
            val dataList: List<NestedOsaTransaction> =
                gson.fromJson(jsonObj.getJSONArray("data").toString(), type)
            val db: InventoryModuleDatabase = InventoryModuleDatabase.getInstance(context)
            db.transactionOsaHeaderDao.applyNestedTransactions(dataList, initialVersion, isLast)

            // The last entry tells where the next page continues
            if (dataList.isNotEmpty()) {
                // A null id on the last entry throws after the page is applied. The generic catch
                // then returns null.
                data.headerId = dataList.last().headerId!!
                data.detailId = dataList.last().detailId!!
            }

            // addMissingOsaItems runs once, after the final page has been applied. If applying
            // throws, it is skipped and null is returned.
            if (isLast) {
                InventoryModuleDatabase.getInstance(context).transactionOsaHeaderDao.addMissingOsaItems(context)
            }
            return data
        } catch (e: JSONException) {
            e.message
        } catch (e: Exception) {
            e.message
        }
        // Either catch, JSON-specific or general, leads to this null.
        return null
    }


}
