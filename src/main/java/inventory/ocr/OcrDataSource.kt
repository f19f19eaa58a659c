/*
 * Declares what an OCR component needs from its data layer: an image source, lookups of items,
 * areas, templates, reasons and units of measure keyed by category, transaction, store or cycle
 * ids, writes of completed OCR results, settings and requests, an image upload, and numeric limits
 * and timeouts. Only signatures are defined, so caching, ordering and threading are up to each
 * implementation. Several lookups return a nullable Int or String, which callers must check before
 * use.
 */
package inventory.ocr

import android.graphics.Bitmap
import app.inventory.ocr.model.AreaUomOcrCode
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.model2.InventoryType
import app.inventory.model2.Reason
import app.inventory.model2.UnitOfMeasure
import app.inventory.osa.model.ItemOcr
import app.cache.model2.ItemQuantity
import app.imaging.ImageSource
import com.zalvolia.inventorymoduleapi.entity.AutoCorrectMapEntity
import com.zalvolia.inventorymoduleapi.entity.OcrTemplateEntity
import java.io.File

interface OcrDataSource {
    fun getImageSource(): ImageSource
    fun canAddItem(transactionId: Long, inventoryTypeId: Long, itemId: Long, ownerId: Long): Boolean
    fun getAutoCorrectMaps(): List<AutoCorrectMapEntity>
    fun completeOcr(transactionId: Long, ownerId: Long, data: List<InventoryAreaOcrItem>)
    fun getAreaUomOcrCodes(categoryId: Long, transactionId: Long): List<AreaUomOcrCode>
    fun putSetting(imageName: String, status: Int)
    val isOosEnabled: Boolean
    val isOutOfStockEnabled: Boolean
    fun listItems(ownerId: Long, typeId: Long): List<ItemOcr>
    fun putRequest(status: Int, categoryId: Long, transPk: Long, headerId: Long)
    fun getItemsForTransactionId(inventoryTypeId: Long, transactionId: Long): List<ItemQuantity>
    fun getOutOfStockAreas(storeId: Long, cycleId: Long): List<ItemQuantity>
    fun getAreaLabel(): String
    fun getInventoryTypes(storeId: Long, cycleId: Long): List<InventoryType>
    fun getReasons(): List<Reason>
    fun getTransactionDate(transactionId: Long): String
    fun getUom(uomId: Long): String
    fun getRemainingRows(categoryId: Long, transactionId: Long, templateId: Long): Int?
    fun getOcrTemplates(categoryId: Long, transactionId: Long): List<OcrTemplateEntity>
    fun getUomsFromContext(storeId: Long, cycleId: Long): List<UnitOfMeasure>
    fun getOcrRequestCount(categoryId: Long, transactionId: Long, templateId: Long): Int?
    fun getStoreLimit(categoryId: Long, id: Long): Int?
    val isMlApiEnabled: Boolean
    /**
     * Both timeouts come back unnamed in a Pair, so which element is which is set only by the
     * implementation and its callers.
     */
    fun getTextractTimeouts(): Pair<Int, Int>
    /**
     * The nullable String result means callers must handle a null return.
     */
    fun uploadImage(map: Bitmap, savePath: File, categoryId: Long, transactPk: Long, headerId: Long, status: Int): String?
    fun getTextractRegionCode(): String
    fun getLatencyThreshold(): Int
    fun getMaxImageSize(): Int
}
