/*
 * Request model that extends TransactionOcrRequestEntity with a list of OCR images, which Gson
 * reads and writes under the JSON key ocr_images. Every other constructor value is passed straight
 * to the entity.
 */
package app.inventory.ocr

import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestEntity
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestImageEntity
import com.google.gson.annotations.SerializedName

class TransactionOcrRequest(
        id: Long,
        companyId: Long,
        storeId: Long,
        userId: Long,
        deviceId: Long,
        month: String,
        moduleCode: String,
        type: Int,
        timestamp: Long,
        count: Int?,
        @SerializedName("ocr_images") val ocrImages: List<TransactionOcrRequestImageEntity>
) : TransactionOcrRequestEntity(id, companyId, storeId, userId, deviceId, month, moduleCode, type, timestamp, count)
