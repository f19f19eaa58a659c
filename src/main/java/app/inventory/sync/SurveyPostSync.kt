/*
 * Posts survey transactions to the server one order group at a time. getRequestBody takes a header
 * from the transaction DAO and loads up to postLimit transactions for it. It picks the lowest
 * order among type 6 or 2 rows and sends every transaction of that order with its attribute
 * answers. The metadata gives that order as page and the highest order as maxPage. parseResult
 * reads the returned meta_data, lets the DAO record it, and reports the next page count and
 * whether the header is finished.
 */
package app.inventory.sync

import android.content.Context
import android.net.Uri
import app.inventory.model2.TransactionEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.zalvolia.inventorymoduleapi.sync.model.ApiPostSurveyTransactionMetaData
import com.zalvolia.inventorymoduleapi.sync.model.ApiPostSurveyTransactionPost
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SurveyPostSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback,
    private val username: String,
    private val userId: Long,
    private val isUpdate: Boolean,
    orgId: Int
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    private val dao = InventoryModuleDatabase.getInstance(context).surveyTransactionDao()
    private val transactionDao = InventoryModuleDatabase.getInstance(context).surveyTransactionDao()
    private val attributeDao = InventoryModuleDatabase.getInstance(context).surveyAttributeDao()
    private val settingDao = InventoryModuleDatabase.getInstance(context).settingDao()
    /**
     * This is read from settings on every access, defaulting to 1000, so a changed
     * POST_LIMIT_SURVEY applies to the next call.
     */
    val postLimit: Int
        get() = settingDao.getInt("POST_LIMIT_SURVEY", 1000)

    override fun getRequestBody(): JSONObject? {
        // A null header, no transactions, or no type 6 or 2 rows all fall through to the final
        // return null.
        val headers = dao.createEmpty()
        if (headers != null) {
            val transactions = transactionDao.getSurveyDetails(context, headers.id, postLimit)
            val max = transactions.maxByOrNull { it.order }
            if (max != null) {
                // The highest order over all fetched transactions, of any type. It is sent as
                // "maxPage".
                val currentIndex = max.order
                // Only transactions of type 6 or 2 decide which order is posted next
                val groupedTransactions = transactions.filter {
                    it.type == 6 || it.type == 2
                }

                // distinctBy keeps the first row for each order, which does not change the
                // minimum. previousIndex is the smallest order among type 6 or 2 rows.
                val min = groupedTransactions.distinctBy { it.order }.minByOrNull { it.order }
                if (min != null) {
                    val previousIndex = min.order
                    // Every transaction with that order is posted, whatever its type. Example:
                    // orders 1 (type 3), 2 (type 6) and 4 (type 2) give page 2 and maxPage 4, and
                    // all order-2 rows are included.
                    val sosItems = transactions.filter { it.order == previousIndex }
                    val details = sosItems.map { sosItem ->
                        val originals = attributeDao.getByHeader(sosItem.id)
                        val children = originals.map { original ->
                            TransactionEntity.SubDetail(original.surveyFieldMappingId, original.answer)
                        }
                        TransactionEntity.Detail(
                            sosItem.id, sosItem.headerId, sosItem.itemSurveyMappingId, sosItem.type,
                            sosItem.itemSurveyMappingId, children
                        )
                    }

                    val request = TransactionEntity(
                        headers.id, headers.transactionCode.orEmpty(), headers.fegCalendarId, headers.surveyId,
                        headers.storeId, headers.deviceCreatedDate, headers.deviceModifiedDate, headers.deviceCreatedBy,
                        headers.deviceModifiedBy, headers.modifiedDate, headers.status, headers.version, 1,
                        details, null, null, null
                    )

                    val metaData = ApiPostSurveyTransactionMetaData(
                        transactionCode = headers.transactionCode.orEmpty(),
                        page = previousIndex,
                        maxPage = currentIndex,
                        status = headers.status
                    )
                    val params = ApiPostSurveyTransactionPost(request, metaData)
                    // A JSONException while re-parsing the Gson output is swallowed, and the
                    // method then returns null.
                    try {
                        val root = Gson().toJson(params)
                        return JSONObject(root)
                    } catch (e: JSONException) {
                    }
                }
            }
        }
        return null
    }

    override fun buildUrl(limit: Int, page: Int, requestDataVersion: Long, metaData: MetaData?): String {
        val version = "version=$dataVersion"
        // Updates send only version, limit, page and is-new-format. New posts also append the
        // URL-encoded username and the user id.
        return if (isUpdate) {
            version + "&limit=" + limit + "&page=" + page + "&is-new-format=1"
        } else version + "&limit=" + limit + "&page=" + page + "&is-new-format=1" + "&username="+Uri.encode(username)+"&&user_id=" + userId
    }

    override fun parseResponse(response: String, metadata: JSONObject, page: Int): MetaData {
        // Nothing is stored here; only the response metadata is wrapped, and the reply is handled
        // in parseResult.
        return MetaData(metadata)
    }

    override fun parseResult(response: JSONObject): Pair<Int, Boolean> {
        val gson = Gson()
        val type = object : TypeToken<ApiPostSurveyTransactionMetaData>() {}.type
        // getJSONObject throws a JSONException when the response has no meta_data object; a null
        // token gives Pair(0, false).
        val token: ApiPostSurveyTransactionMetaData? =
            gson.fromJson(response.getJSONObject("meta_data").toString(), type)
        if (token != null) {
            dao.syncSurveyTransaction(context, token, postLimit)
            val header = dao.findByUuid(token.transactionCode)
            // Status 3 counts as finished. The header is deleted, then the details are reloaded,
            // and their highest order, or 0 when none remain, is returned with true.
            if(header != null && header.status == 3){
                transactionDao.deleteById(header.id)
                val details = transactionDao.getSurveyDetails(context, header.id, postLimit)
                val max = details.maxByOrNull { it.order }
                return Pair(max?.order ?: 0, true)
            }
            // Otherwise the server's maxPage is reported with false.
            return Pair(token.maxPage, false)
        }
        return Pair(0, false)
    }

    override fun parsePageCount(list: List<*>?, limit: Int, response: JSONArray): Int {
        return 0
    }
}
