/*
 * Uploads every locally stored OCR request with its images and records the server's reply.
 * getItems turns each TransactionOcrRequestEntity into an OcrPostRequest that carries this sync's
 * dataVersion and its images with status set to 3. parsePageCount expects those OcrPostRequest
 * items back and saves them as headers, using the version of the first returned record. It returns
 * successValue if any request rows remain afterwards, otherwise 0. parseResponse only wraps the
 * metadata.
 */
package app.inventory.sync

import android.content.Context
import android.net.Uri
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestEntity
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.zalvolia.inventorymoduleapi.sync.response.OcrPostRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class TransactionOcrSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback,
    private val username: String,
    private val userId: Long,
    private val newFormat: Boolean,
    private val successValue: Int
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    private class TransactionOcrTypeToken : TypeToken<List<TransactionOcrRequestEntity?>?>()

    override fun getItems(): List<*> {
        val db =
            InventoryModuleDatabase.getDatabase(context)

        val requests = db.transactionOcrRequestDao.all
        val list = requests.map { request ->
            val requestImages = db.transactionOcrRequestImageDao.getByRequestId(request.id)
                .map {
                    // The status change is made on the loaded image objects, and nothing here
                    // writes them back to the database.
                    it.status = 3
                    it
                }

            return@map OcrPostRequest(
                request.id,
                request.userId,
                request.storeId,
                request.cycleId,
                request.templateId,
                request.month,
                request.moduleCode,
                request.count,
                dataVersion,
                request.status,
                requestImages
            )
        }
        return list
    }

    /**
     * This is the same query shape as the freshness post: version, limit and page, with username
     * and user id added only when newFormat is false.
     */
    override fun buildUrl(limit: Int, page: Int, dataVersion: Long, metaData: MetaData?): String {
        val version = this.dataVersion.toString()

        if (newFormat) {
            return "version=$version&limit=$limit&page=$page&is-new-format=1"
        }

        return "version=$version&limit=$limit&page=$page&is-new-format=1&username=${Uri.encode(username)}&&user_id=$userId"
    }

    override fun parseResponse(
        response: String,
        metadata: JSONObject,
        @Suppress("UNUSED_PARAMETER") page: Int
    ): MetaData? {


        return MetaData(metadata)
    }

    override fun parsePageCount(
        items: List<*>?,
        page: Int,
        response: JSONArray
    ): Int {
        val gson = Gson()
        return try {
                val responseObject = response.getJSONObject(0)
                val type = TransactionOcrTypeToken().type
                val newData = gson.fromJson<List<TransactionOcrRequestEntity?>?>(
                    responseObject.getJSONArray("data").toString(), type
                )


                val db = InventoryModuleDatabase.getDatabase(context)


                // items must be the OcrPostRequest list from getItems. An empty or null data array
                // makes the index or a !! throw, and the catch turns that into 0.
                db.transactionOcrRequestDao.saveHeaders(context, items as List<OcrPostRequest>, newData!![0]!!.version)

                val updatedRequests = InventoryModuleDatabase.getDatabase(context).transactionOcrRequestDao.all
                // Example: two request rows still present after saving return successValue, and an
                // empty table returns 0.
                if(updatedRequests.isNotEmpty()){
                    successValue
                } else  {
                    0
                }
            } catch (e : java.lang.Exception) {
                e.message
                0
            }



        }


    }
