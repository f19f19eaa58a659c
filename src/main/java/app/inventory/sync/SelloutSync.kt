/*
 * Posts pending sellouts and reconciles the local records with the server's reply. getItems builds
 * a nested payload for each pending header from its detail, sub-detail and label rows.
 * parsePageCount handles the reply instead of parseResponse. It applies stock changes for the
 * "data" entries, settles the "failed" entries, then reruns the pending query to return
 * successResult or 0. settingDao is set in init, and both queries read their POST_LIMIT_SELLOUT
 * value through it.
 */
package app.inventory.sync

import android.content.Context
import android.preference.PreferenceManager
import app.inventory.dao.ConfigDao
import app.inventory.model2.SelloutDetailEntity
import app.inventory.model2.SelloutHeaderWithDetails
import app.inventory.model2.SelloutLotEntity
import app.inventory.model2.SelloutProductEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * @param successResult page count returned while sellouts are still waiting to be posted
 */
class SelloutSync(context: Context, authToken: String,
                  dataVersion: Long, callback: SyncCallback,
                  private val successResult: Int) :
    SyncRequestBase(context, authToken, dataVersion, callback) {

    /**
     * Path segment placed between the schema name and the image key in the sent s3KeyOr: schema
     * "abc" and key "r1.jpg" give "abc/sellout/r1.jpg".
     */
    private val syncType = "sellout"
    private var settingDao: ConfigDao

    init{
        // Settings are read for the post limit
        InventoryModuleDatabase.getInstance(context)
         .also{
             settingDao = it.configDao()
         }
    }

    override fun getItems(): List<SelloutHeaderWithDetails> {
        // Map each pending sellout to an item for the request array.
        // Data for sale header
        val retList = mutableListOf<SelloutHeaderWithDetails>()
        // Only headers returned for the POST_LIMIT_SELLOUT value, with 10 passed as the fallback,
        // are sent, one list entry per header.
        val headers = InventoryModuleDatabase.getInstance(context)
                            .selloutTransactionHeaderDao()
                            .getSelloutsByStatus(settingDao.countByCode("POST_LIMIT_SELLOUT", 10))
        for (item in headers){
            val selloutDetails = mutableListOf<SelloutDetailEntity>()
            // Data for sellout detail
            val details = InventoryModuleDatabase.getInstance(context).selloutDetailDao().getSelloutDetails(item.id)
            // A null detail list leaves selloutDetails empty, so the header is still sent without
            // details.
            details?.forEach { detail ->
                val subDetails = mutableListOf<SelloutProductEntity>()
                val lotDetails = mutableListOf<SelloutLotEntity>()
                // Data for sellout sub detail
                val subDetailEntity = InventoryModuleDatabase.getInstance(context).selloutSubDetailDao().getSubDetails(detail.id)
                val labelEntity = InventoryModuleDatabase.getInstance(context).transactionSelloutLabelDao().getLabels(detail.id)
                subDetailEntity.forEach {
                    // A null sellout value is sent as an empty string.
                    subDetails.add(SelloutProductEntity(it.id, it.detailId, it.sellout ?: "", it.status, it.isScan))
                }
                labelEntity.forEach {
                    lotDetails.add(SelloutLotEntity(it.id, it.detailId, it.fieldId, it.value))
                }

                selloutDetails.add(SelloutDetailEntity(
                        detail.id, detail.headerId, detail.itemId, detail.itemSrp, detail.adjustedPrice,
                        detail.quantity, detail.totalPrice, detail.adjustedTotalPrice, detail.scheme, detail.schemeValue,
                        subDetails, lotDetails))
            }

            // Read again for each header, so every header in the batch gets the same prefix.
            val schemaName = PreferenceManager.getDefaultSharedPreferences(context).getString("SCHEMA_NAME", null)

            // s3KeyOr is prefixed only when non-empty, otherwise sent as null; ownerId is not a
            // constructor argument, so it is set afterwards through apply.
            retList.add(
                SelloutHeaderWithDetails(item.id, item.hostId,
                    item.transactionDate, item.txnCode, item.txnType, item.status, item.deviceModifiedBy,
                    item.deviceModifiedDateTime, item.deviceCreatedTime, item.modifiedBy, item.modifiedDateTime,
                    item.moduleId, item.userId, item.version, item.buyerName,
                    item.contactNumber, item.remarks, if (item.s3KeyOr != null && item.s3KeyOr!!.isNotEmpty()) "$schemaName/$syncType/".plus(item.s3KeyOr) else null,
                    item.imageStatus, item.location, item.latitude, item.longitude,
                    selloutDetails).apply { ownerId = item.ownerId })
        }


        return retList
    }

    class SelloutTypeToken : TypeToken<List<SelloutHeaderWithDetails>>() {}

    override fun buildUrl(limit: Int, page: Int, pageDataVersion: Long, metadata: MetaData?): String {
        // limit, page and metadata are ignored, so every call yields the same query string.
        return "is_utc=1"
    }

    override fun parseResponse(response: String, extraJson: JSONObject, page: Int): MetaData {
        // Stores nothing; the reply's content is processed in parsePageCount.
        return MetaData(extraJson)
    }

    override fun parsePageCount(list: List<*>, maxPage: Int, jsonArray: JSONArray): Int {
        // List item not needed
        val gson = Gson()
        var maxPage2 = 0
        try {
            // Only the first reply object is read. An empty array or a missing "data" or "failed"
            // key throws JSONException, and the method then returns 0.
            val `object` = jsonArray.getJSONObject(0)
            val type = SelloutTypeToken().type
            val database = InventoryModuleDatabase.getInstance(context)
            val selloutRetry = gson.fromJson<List<SelloutHeaderWithDetails>>(`object`.getJSONArray("data").toString(), type)
            // "data" entries get their stock changes before the "failed" entries are settled.
            database.selloutTransactionHeaderDao().applySelloutStockChanges(context, selloutRetry)
            val selloutRetry2 = gson.fromJson<List<SelloutHeaderWithDetails>>(`object`.getJSONArray("failed").toString(), type)
            database.selloutTransactionHeaderDao().settleSelloutTransactions(context, selloutRetry2)
            // Queried after both updates so it sees their effects: a non-empty list returns
            // successResult, and a null or empty one returns 0.
            maxPage2 = InventoryModuleDatabase.getInstance(context).selloutTransactionHeaderDao()
                                            .getSelloutsByStatus(settingDao.countByCode("POST_LIMIT_SELLOUT", 10)).let {
                if (it.isNullOrEmpty()){
                    0
                }else{
                    successResult
                } }
        } catch (e: JSONException) {
            e.message
        }
        return maxPage2
    }


}
