/*
 * Uploads the freshness detail rows of one local transaction and handles the server's reply.
 * getRequestBody takes the header from createHeader and loads up to the configured post limit of
 * detail rows. It sends only the good-status rows of a single transaction, together with a summary
 * metadata object. parseResult imports the returned meta_data. If the matching local header has
 * status 3, it deletes that header, creates the next one and returns its newest transaction id
 * paired with true. Otherwise it returns the server id paired with false.
 */
package app.inventory.sync

import android.content.Context
import android.net.Uri
import app.inventory.osa.model.FreshnessDetailRow
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.zalvolia.inventorymoduleapi.sync.model.ApiPostFreshnessData
import com.zalvolia.inventorymoduleapi.sync.model.ApiPostFreshnessDetail
import com.zalvolia.inventorymoduleapi.sync.model.ApiPostFreshnessDetailMetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PostFreshnessSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback,
    private val username: String,
    private val userId: Long,
    private val newFormat : Boolean,
    limit: Int
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    private val configStore = InventoryModuleDatabase.getDatabase(context).configDao

    private class FreshnessMetaDataTypeToken : TypeToken<ApiPostFreshnessDetailMetaData?>()

    /**
     * No data-version or paging metadata is sent, only version, limit and page. Username and user
     * id are added when newFormat is false.
     */
    override fun buildUrl(limit: Int, page: Int, dataVersion: Long, metaData: MetaData?): String {
        val version = this.dataVersion.toString()

        if (newFormat) {
            return "version=$version&limit=$limit&page=$page&is-new-format=1"
        }

        return "version=$version&limit=$limit&page=$page&is-new-format=1&username=${Uri.encode(username)}&&user_id=$userId"
}

    /**
     * Looks up the POST_LIMIT_FRESHNESS config entry with 1000 as the second argument. The same
     * value limits the rows read for the body and sets the page length used when importing the
     * reply.
     */
    private fun getPostLimit(): Int = configStore.countByCode("POST_LIMIT_FRESHNESS", 1000)

    override fun getRequestBody(): JSONObject? {
        // Orders rows by transactionId descending, so the largest id comes first. The unchecked
        // casts mean it only works on FreshnessDetailRow lists.
        class FreshestFirstComparator<T> : Comparator<T> {
            override fun compare(o1: T, o2: T): Int {
                val freshness1 = o1 as FreshnessDetailRow
                val freshness2 = o2 as FreshnessDetailRow
                return compareValues(freshness2.transactionId, freshness1.transactionId)
            }
        }

        val db = InventoryModuleDatabase.getDatabase(context)

        val dao = db.freshnessTransactionDao
        // Without a header there is nothing to post, so the request body is null.
        val header = dao.createHeader() ?: return null

        val details = dao.getFreshnessDetails(context, header.id, getPostLimit())
        val uniqueTransactions = details.distinctBy { it.transactionId }
        val expiredTransaction = uniqueTransactions.sortedWith(FreshestFirstComparator())

        val freshestTransactionId = expiredTransaction.firstOrNull()?.transactionId ?: return null

        // Only statuses 6 and 2 are posted. If no loaded row has either, the body is null even
        // though a freshest transaction id was found.
        val goodStatusDetails = details.filter { it.status == 6 || it.status == 2 }

        if (goodStatusDetails.isEmpty()) return null

        val goodDetailsUniqueTransactions = goodStatusDetails.distinctBy { it.transactionId }
        // This id comes from the first good row in the DAO's order, not from the sorted list.
        // Example: rows with transactions 5 (status 1), 4 (status 2), 4 (status 6) and 3 (status
        // 2) give a freshest id of 5 and a good id of 4. Both rows of transaction 4 are posted,
        // with a count of 4.
        val freshestGoodTransactionId = goodDetailsUniqueTransactions[0].transactionId

        val freshestGoodStatusDetails = goodStatusDetails.filter {
            it.transactionId == freshestGoodTransactionId
        }.map { freshNess ->
            ApiPostFreshnessData(
                freshNess.id,
                freshNess.headerId,
                freshNess.itemId,
                freshNess.lotNo,
                freshNess.expiryDate,
                freshNess.expiryDateLabel,
                freshNess.uom,
                freshNess.quantity,
                freshNess.selloutId,
                freshNess.status,
                freshNess.modifiedDate,
                freshNess.createdDate,
                freshNess.modifiedBy,
                freshNess.version
            )
        }

        // The count is the size of all loaded details, good or not. The fourth value carries the
        // overall freshest transaction id, and the fifth is fixed at 0.
        val metadata = ApiPostFreshnessDetailMetaData(
            header.code,
            details.size,
            freshestGoodTransactionId,
            freshestTransactionId,
            0L,
            header.status
        )

        return try {
            JSONObject(Gson().toJson(ApiPostFreshnessDetail(freshestGoodStatusDetails, metadata)))
        } catch (e: JSONException) {
            null
        }
    }

    override fun parseResponse(
        response: String,
        metadata: JSONObject,
        @Suppress("UNUSED_PARAMETER") page: Int
    ): MetaData {
        return MetaData(metadata)
    }

    override fun parseResult(response: JSONObject): Pair<Int, Boolean> {
        class NewestFirstComparator<T> : Comparator<T> {
            override fun compare(o1: T, o2: T): Int {
                val freshness1 = o1 as FreshnessDetailRow
                val freshness2 = o2 as FreshnessDetailRow
                return compareValues(freshness2.transactionId, freshness1.transactionId)
            }
        }

        val gson = Gson()

        val headerDao = InventoryModuleDatabase.getDatabase(context).transactionHeaderDao()
        val dao = InventoryModuleDatabase.getDatabase(context).freshnessTransactionDao

        val type = FreshnessMetaDataTypeToken().type
        val metaData = gson.fromJson<ApiPostFreshnessDetailMetaData>(
            response.getJSONObject("meta_data").toString(),
            type
        )

        dao.importFreshnessMetaData(context, metaData, pageLength = getPostLimit())

        // The default result is the id from the server's metadata with false. It changes only when
        // the local header has status 3 and the new header yields at least one detail row.
        var newData = Pair(metaData.id, false)
        val freshnessTransactionHeader = headerDao.findByKey(metaData.code)
        if (freshnessTransactionHeader != null && freshnessTransactionHeader.status == 3) {
            dao.deleteHeaderById(freshnessTransactionHeader.id)
            val update = dao.createHeader()
            if (update != null) {
                val details =
                    dao.getFreshnessDetails(context, update.id, getPostLimit())
                val uniqueTransactions = details.distinctBy { it.transactionId }

                val sortedDetail = uniqueTransactions.sortedWith(NewestFirstComparator())
                val nextTransactionId = sortedDetail.firstOrNull()?.transactionId

                if (nextTransactionId != null) newData = Pair(nextTransactionId, true)
            }
        }
        return newData
    }

    @Suppress("UNUSED_PARAMETER")
    override fun parsePageCount(
        items: List<*>?,
        page: Int,
        response: JSONArray
    ): Int {
        return 0
    }
}
