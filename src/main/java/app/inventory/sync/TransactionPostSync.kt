/*
 * Uploads locally recorded inventory transactions one header and one page of details at a time,
 * then reconciles the server's answer. getRequestBody takes the first stored header and picks the
 * lowest page that still has details in status 6 or 2. It sends that page together with the page
 * range. parseResult imports the transaction returned by the server; if its code is then no longer
 * held as a header, it marks it, clears its details and reports where the next header starts.
 * postLimit bounds every detail query.
 */
package app.inventory.sync

import android.content.Context
import android.net.Uri
import app.db.util.CommonHelpers
import app.inventory.dao.ConfigDao
import app.inventory.dao.InventoryDao
import app.inventory.dao.ItemDao2
import app.inventory.model2.OsaTransaction
import app.inventory.model2.TransactionDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.zalvolia.inventorymoduleapi.sync.model.ApiInventoryTransactionPost
import com.zalvolia.inventorymoduleapi.sync.model.ApiPostInventoryTransactionMetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TransactionPostSync(context: Context, authToken: String, dataVersion: Long,
                                callback: SyncCallback,
                         val username: String,
                                val userId: Long,
                                val includeUser: Boolean,
                                postLimit: Int) : SyncRequestBase(context, authToken, dataVersion, callback) {

    /**
     * These DAOs are looked up once in init and shared by getRequestBody and parseResult.
     */
    val headerDao: ItemDao2
    val detailDao: InventoryDao
    val settingsDao: ConfigDao

    init {
        headerDao = InventoryModuleDatabase.getInstance(context).transactionHeaderDao
        detailDao = InventoryModuleDatabase.getInstance(context).transactionDetailDao
        settingsDao = InventoryModuleDatabase.getInstance(context).settingsDao

    }

    override fun getRequestBody(): JSONObject? {
        // If no header is stored, there is nothing to post and null is returned.
        val header = headerDao.getFirstItem() ?: return null

        var details = detailDao.getDetails(context, header.id, postLimit())

        val maxPage: Int
        val minPage: Int
        val postList : List<TransactionDetail>

        if (details.isNotEmpty()) {
            // Example: details on pages 1, 2 and 3, with status 6 or 2 only on pages 2 and 3, give
            // minPage 2 and maxPage 3, so only page 2 is sent, with meta (2, 3). If no detail has
            // status 6 or 2, null is returned.
            maxPage = details.maxByOrNull { it.page }?.page ?: return null
            // lowest page that holds details with status 6 or 2
            minPage = details.filter { it.status == 6 || it.status == 2 }.distinctBy { it.page }.minByOrNull { it.page }?.page ?: return null

            details = details.filter { it.page == minPage }.toList()

            postList = details.map {
                // A null ocrScanned also takes this branch. The OCR fields are sent only when the
                // flag is exactly 1, so `ocrScanned ?: 1` always yields 1 here.
                if (it.ocrScanned != 1) {
                    TransactionDetail(it.id, it.headerId, it.itemId, it.quantity, it.uomId, it.reasonId, it.status, it.osaNpiTigTag, it.daysOos)
                } else {
                    TransactionDetail(it.id, it.headerId, it.itemId, it.quantity, it.uomId, it.reasonId, it.status, it.osaNpiTigTag, it.daysOos,
                            it.ocrScanned ?: 1, it.ocrEdited ?: 0, it.ocrFromValue, it.ocrToValue)
                }
            }.toList()
        } else {
            // With no details, the header is posted with an empty list and a page range of 1 to 1.
            minPage = 1
            maxPage = 1

            postList = ArrayList()
        }

        val transList = arrayListOf(OsaTransaction(header.id, header.transactionCode, header.userId, header.inventoryTypeId, header.referenceNumber, header.transactionDate, header.cycleId,
                header.ownerId, header.deviceModifiedBy, header.deviceModifiedDatetime, header.deviceCreatedDatetime, header.deviceVersion, header.modifiedBy,
                header.modifiedDateTime, header.moduleId, header.status, header.startLocation, header.startLatitude, header.startLongitude, header.endLocation,
                header.endLatitude, header.endLongitude, header.updatedBy, header.messageRead, header.messageReadDatetime, header.createdBy, header.inventoryTabId, postList))

        val apiObj = ApiInventoryTransactionPost(transList, ApiPostInventoryTransactionMetaData(
            minPage, maxPage))

        // Gson's JSON text is parsed back into a JSONObject. A parse failure returns null, the
        // same value as when there is nothing to post.
        val json = Gson().toJson(apiObj)

        var retval : JSONObject?

        try {
            retval = JSONObject(json)
        } catch (ex: JSONException) {
            retval = null
        }

        return retval
    }

    override fun buildUrl(limit: Int, page: Int, version: Long, metaData: MetaData?): String? {
        val builder = CommonHelpers.newBuilderWithString("version=")
        CommonHelpers.appendLongStringInt(builder, dataVersion, "&limit=", limit)

        var addition = CommonHelpers.appendStringAndInt(builder, "&page=", page)
        if (!includeUser) {
            // When includeUser is false, the username is percent-encoded with Uri.encode and the
            // user id follows. For example, "a b" and 7 add &username=a%20b&user_id=7.
            addition = CommonHelpers.newBuilderTwo(addition, "&username=")
                    .append(Uri.encode(username))
                    .append("&user_id=")
                    .append(userId).toString()
        }

        return addition
    }

    override fun parseResponse(response: String, metadata: JSONObject, dataVersion: Int): MetaData? {
        // The response body is not read; only the metadata is wrapped and returned.
        return MetaData(metadata)
    }

    /**
     * Used by parseResult to read meta_data; the next token reads data.
     */
    class TransactionMetaTypeToken : TypeToken<ApiPostInventoryTransactionMetaData>()

    class TransactionListTypeToken : TypeToken<List<OsaTransaction>>()

    override fun parseResult(response: JSONObject): Pair<Int, Boolean> {
        /**
         * Throws JSONException if meta_data or data is missing from the response.
         */
        val metaData: ApiPostInventoryTransactionMetaData = Gson().fromJson(response.getJSONObject("meta_data").toString(), TransactionMetaTypeToken().type)

        val transactions : List<OsaTransaction> = Gson().fromJson(response.getJSONArray("data").toString(), TransactionListTypeToken().type)

        /**
         * By default, the server's maxPage is returned paired with false.
         */
        var retval = Pair<Int, Boolean>(metaData.maxPage, false)

        /**
         * Only the first transaction in data is imported, and an empty array throws here. The
         * server's page and the current post limit are passed along with it.
         */
        val transaction = headerDao.importTransaction(context, transactions[0], metaData.page, postLimit())

        /**
         * If headerDao no longer holds the imported code, that code's header is set to status 3,
         * its details are deleted, and the next first header decides the result.
         */
        if (!headerDao.hasName(transaction.transactionCode)) {
            headerDao.updateStatusText(3, transaction.transactionCode)

            detailDao.deleteByName(transaction.transactionCode)

            val header = headerDao.getFirstItem()

            if (header != null) {
                val details = detailDao.getDetails(context, header.id, postLimit())

                val startPage : Int

                if (details.isNotEmpty()) {
                    // The next header's highest detail page becomes the start page, or 1 when it
                    // has no details, and the pair then carries true. With no next header, the
                    // default pair is returned.
                    startPage = details.maxByOrNull { it.page }?.page ?: 0
                } else {
                    startPage = 1
                }

                retval = Pair<Int, Boolean>(startPage, true)
            }
        }

        return retval
    }

    /**
     * Returns 0 without reading its arguments.
     */
    override fun parsePageCount(list: List<*>, dataVersion: Int, response: JSONArray): Int {
        return 0
    }

    /**
     * Queried on every call rather than cached, so getRequestBody and parseResult each read the
     * current POST_LIMIT_INVENTORY_AREA value.
     */
    fun postLimit() = settingsDao.countByCode("POST_LIMIT_INVENTORY_AREA", 1000)
}
