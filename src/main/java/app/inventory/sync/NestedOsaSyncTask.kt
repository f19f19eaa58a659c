/*
 * Uploads pending OSA headers with their details, then reconciles local rows with the server's
 * reply. getItems pairs each pending header from transactionOsaHeaderDao with its details in a
 * NestedOsaTransaction. buildUrl forms the query string from initialVersion, page and page size.
 * parsePageCount reads the returned "data" array, updates headers from it, reverts completed
 * transactions, then queries the pending headers again. It returns successValue while any header
 * stays pending, and 0 otherwise.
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

class NestedOsaSyncTask(
    context: Context,
    authToken: String,
    initialVersion: Long,
    callback: SyncCallback,
    private val username: String,
    private val userId: Long,
    private val isNewFormat: Boolean,
    private val successValue: Int
) : SyncRequestBase(context, authToken, initialVersion, callback) {

    /**
     * The TypeToken subclass keeps the generic List<NestedOsaTransaction?> type at runtime, so
     * Gson can deserialise the "data" array into transactions.
     */
    internal class NestedTransactionListType : TypeToken<List<NestedOsaTransaction?>?>()

    /**
     * Builds one NestedOsaTransaction per pending header, in the order getPendingHeaders returns
     * them. No pending headers gives an empty list.
     */
    override fun getItems(): List<Any> {
        val db = InventoryModuleDatabase.getInstance(context)
        val headers = db.transactionOsaHeaderDao.getPendingHeaders()
        val list = ArrayList<NestedOsaTransaction>()

        for (h in headers) {
            val detailsDb = InventoryModuleDatabase.getInstance(context)
            // Details are looked up by header id, which costs one query per header.
            val details = detailsDb.transactionOsaDetailDao.getDetailsByHeader(h.id)

            // Header fields followed by its details
            val transaction = NestedOsaTransaction(
                h.id, h.userId, h.cycleId, h.dateCreated, h.ownerId, h.deviceModifiedBy,
                h.deviceModifiedDatetime, h.deviceCreatedDatetime, h.version, h.moduleId, h.modifiedBy,
                h.modifiedDatetime, h.status, h.startLocation, h.startLatitude, h.startLongitude,
                h.endLocation, h.endLatitude, h.endLongitude, h.updatedBy, h.isMessageRead,
                h.messageReadDatetime, h.createdBy,
                details
            )

            list.add(transaction)
        }
        /**
         * The cast widens the list to the List<Any> the base signature needs.
         */
        return list as List<Any>
    }

    override fun buildUrl(pageSize: Int, page: Int, version: Long, meta: MetaData?): String {
        // This local shadows the version parameter, so the query always carries initialVersion.
        // For example, initialVersion 12, pageSize 50, page 1 and the new format give
        // "version=12&limit=50&page=1&is-new-format=1".
        var version = initialVersion.toString()
       return if (isNewFormat) {
            "version=" + version + "&limit=" + pageSize + "&page=" + page + "&is-new-format=1"
        } else {
           "version=" + version + "&limit=" + pageSize +
                   "&page=" + page + "&is-new-format=1&username=" + Uri.encode(username) + "&&user_id=" + userId;
        }
    }

    override fun parseResponse(jsonString: String, json: JSONObject, pageSize: Int): MetaData {
        return MetaData(json);
    }

    /**
     * Only the first element of jsonArray is read. Headers are updated and completed ones reverted
     * before the pending count is taken, so the result reflects both changes.
     */
    override fun parsePageCount(items: List<*>, currentPage: Int, jsonArray: JSONArray): Int {
        val gson = Gson()
        try {
            val jsonObj = jsonArray.getJSONObject(0)
            val dataStr = jsonObj.getJSONArray("data").toString()
            val type = NestedTransactionListType().type
            val dataList: List<NestedOsaTransaction> = gson.fromJson(dataStr, type)

            val db: InventoryModuleDatabase = InventoryModuleDatabase.getInstance(context)

            db.transactionOsaHeaderDao.updateHeadersFromTransactions(dataList);

            val db2: InventoryModuleDatabase = InventoryModuleDatabase.getInstance(context)

            db2.transactionOsaHeaderDao.revertCompletedTransactions(context, dataList);

            var db3: InventoryModuleDatabase = InventoryModuleDatabase.getInstance(context);
            var listItems = db3.transactionOsaHeaderDao.getPendingHeaders()
            // A null or empty pending list gives 0, while two headers still pending give
            // successValue.
            return if (listItems?.isEmpty() == false) successValue else 0;

        } catch (e: JSONException) {
            // A JSONException, such as an empty array or a missing "data" key, ends at the return
            // of 0 below, the same result as nothing pending.
            e.message
        }
        return 0
    }
}
