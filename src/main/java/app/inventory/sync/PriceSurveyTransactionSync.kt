package app.inventory.sync

import android.content.Context
import android.net.Uri
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.zalvolia.inventorymoduleapi.sync.model.ApiPostPriceSurveyTransactionMetaData
import com.zalvolia.inventorymoduleapi.sync.model.ApiPriceSurveyTransactionData
import com.zalvolia.inventorymoduleapi.sync.model.ApiPriceSurveyTransactionPost
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * PriceSurveyTransactionSync — Price Survey upload/download.
 *
 * The [skipUserFilter] flag controls whether the download URL includes a username/user_id filter:
 *  - false: filter by user
 *  - true:  no user filter
 */
class PriceSurveyTransactionSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback,
    val username: String,
    val userId: Long,
    val skipUserFilter: Boolean,
    pageSize: Int
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    /**
     * Passed as the last argument to every queryPaged and importSurvey call in this class.
     */
    val MAX_PAGE = 1000

    val dao = InventoryModuleDatabase.getInstance(context).priceSurveyDao()
    val dao2 = InventoryModuleDatabase.getInstance(context).priceSurveyDetailDao()

    // Upload body: the latest header with the lowest detail page that still has
    // details with status 6 or 2.
    override fun getRequestBody(): JSONObject? {
        // With no latest header there is nothing to upload, so the body is null.
        val trans = dao.getLatest() ?: return null

        val listDetails = mutableListOf<TransactionPriceSurveyDetailEntity>()
        // Both stay 1 when the header has no stored details; the body then carries an empty detail
        // list with page 1 and maxPage 1.
        var maxData = 1
        var minDetail = 1

        val first = dao2.queryPaged(context, trans.id, MAX_PAGE)
        if (first.isNotEmpty()) {
            // maxData is the highest page among all details, whatever their status. If no detail
            // has status 6 or 2, the minDetail lookup below returns null and no body is built even
            // though details exist.
            maxData = first.maxByOrNull { it.page }?.page ?: return null

            // Only details whose status is 6 or 2
            minDetail = first
                .filter { it.status == 6 || it.status == 2 }
                .distinctBy { it.page }
                .minByOrNull { it.page }?.page ?: return null

            // Only rows on the lowest pending page are sent. Example: details on pages 1 to 4,
            // with status 6 or 2 rows on pages 3 and 4, gives minDetail 3 and maxData 4, and only
            // page 3 rows go out.
            val detailsFirst = first.filter { it.page == minDetail }
                .map { row ->
                    TransactionPriceSurveyDetailEntity(
                        row.id, row.headerId, row.itemId, row.uomId, row.price, row.status
                    )
                }
            listDetails.addAll(detailsFirst)
        }

        val data = mutableListOf(
            ApiPriceSurveyTransactionData(
                trans.id, trans.code, trans.storeId, trans.cycleId, trans.deviceCreatedBy,
                trans.deviceCreatedDatetime, trans.createdDatetime, trans.serverCreatedDatetime, trans.lastModifiedBy, trans.lastModifiedDatetime, trans.createdBy,
                trans.status, trans.syncId, trans.startLocation, trans.startLatitude, trans.startLongitude, trans.endLocation,
                trans.endLatitude, trans.endLongitude, trans.closedBy, trans.voidedBy, trans.voidedDatetime, trans.lateBy, listDetails
            )
        )

        // page carries the page being sent; maxPage carries the highest stored page.
        val dataPost = ApiPostPriceSurveyTransactionMetaData(page = minDetail, maxPage = maxData)
        val json = ApiPriceSurveyTransactionPost(data, dataPost)
        var listObj: JSONObject? = null
        // A JSONException leaves listObj null, so the method returns null.
        try { listObj = JSONObject(Gson().toJson(json)) } catch (e: JSONException) { }
        return listObj
    }

    // Download URL; the username and user_id are only added when skipUserFilter is false.
    override fun buildUrl(limit: Int, page: Int, syncVersion: Long, metaData: MetaData?): String {
        val builder = StringBuilder()
            .append("version=")
            .append(dataVersion)
            .append("&limit=")
            .append(limit)
            .append("&page=")
            .append(page)
        if (!skipUserFilter) {
            builder.append("&username=")
                .append(Uri.encode(username))
                .append("&user_id=")
                .append(userId)
        }
        return builder.toString()
    }

    override fun parseResponse(response: String, metadata: JSONObject, currentPage: Int): MetaData? {
        return MetaData(metadata)
    }

    // Stores the server's reply and returns the page to continue with and whether to continue.
    override fun parseResult(response: JSONObject): Pair<Int, Boolean> {
        val gson = Gson()
        val dataPost = gson.fromJson(
            response.getJSONObject("meta_data").toString(),
            PriceSurveyMetaDataType().type
        ) as ApiPostPriceSurveyTransactionMetaData

        val listData = gson.fromJson(
            response.getJSONArray("data").toString(),
            PriceSurveyDataListType().type
        ) as List<ApiPriceSurveyTransactionData>

        // Defaults to the reply's maxPage with the continue flag false. An empty data array makes
        // listData[0] throw IndexOutOfBoundsException.
        var returnValue = Pair(dataPost.maxPage, false)

        // Save the returned transaction to the DB
        val pendingId = dao.importSurvey(context, listData[0], dataPost.page, MAX_PAGE)
        if (pendingId != null) {
            if (dao.existsByCode(pendingId.code) == false) {
                // The code is set to 3 before this header's details are deleted.
                dao.updateCode(3, pendingId.code)

                // Remove the stored details of this header, then look up the latest header
                dao2.deleteBatch(pendingId.id)
                // After the delete, the latest header may be a different one. Continuing resumes
                // from its highest detail page, or 1 if it has none. Only this path returns true.
                val std = dao.getLatest()
                if (std != null) {
                    var maxIdDownload = 1

                    val download = dao2.queryPaged(context, std.id, MAX_PAGE)
                    if (download.isNotEmpty()) {
                        maxIdDownload = download.maxByOrNull { it.page }?.page ?: 0
                    }
                    returnValue = Pair(maxIdDownload, true)
                }
            }
        }

        return returnValue
    }

    override fun parsePageCount(list: List<*>?, lastPage: Int, response: JSONArray): Int {
        return 0
    }

    /**
     * Subclassing TypeToken keeps the generic list type at runtime for Gson despite erasure.
     */
    class PriceSurveyDataListType : TypeToken<List<ApiPriceSurveyTransactionData>>()

    class PriceSurveyMetaDataType : TypeToken<ApiPostPriceSurveyTransactionMetaData>()
}
