package inventory.ocr

import android.graphics.Bitmap
import app.inventory.ocr.model.AreaUomOcrCode
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.model2.InventoryType
import app.inventory.model2.Reason
import app.inventory.model2.UnitOfMeasure
import app.inventory.osa.model.ItemOcr
import app.cache.model2.ItemQuantity
import app.client.core.ui.OcrConfig
import com.zalvolia.inventorymoduleapi.entity.AutoCorrectMapEntity
import com.zalvolia.inventorymoduleapi.entity.OcrTemplateEntity
import h1.j
import java.io.File

/**
 * No member has a default body, so every implementation must supply all of them.
 */
interface OcrDataSource {
    fun getConfig(): OcrConfig
    fun checkExists(ownerId: Long, keyId: Long, typeId: Long, itemId: Long): Boolean
    fun getAutoCorrectMaps(): List<AutoCorrectMapEntity>
    fun saveResults(ownerId: Long, sessionId: Long, results: List<InventoryAreaOcrItem>)
    fun listEntries(ownerId: Long, typeId: Long): List<AreaUomOcrCode>
    fun updateName(name: String, id: Int)
    fun isReady(): Boolean
    fun isEnabled(): Boolean
    fun listItems(ownerId: Long, typeId: Long): List<ItemOcr>
    fun updateStatus(item: Int, ownerId: Long, typeId: Long, areaId: Long)
    fun listFields(ownerId: Long, typeId: Long): List<ItemQuantity>
    fun getLabel(): String
    fun listLines(ownerId: Long, typeId: Long): List<InventoryType>
    fun listAllTemplates(): List<Reason>
    fun getTemplateName(templateId: Long): String
    fun getTitle(templateId: Long): String
    /**
     * The count is nullable, so callers must handle null separately from a count of zero.
     */
    fun getCountByKey(ownerId: Long, enclosureId: Long, projectId: Long): Int?
    fun listTemplates(ownerId: Long, moduleId: Long): List<OcrTemplateEntity>
    fun listRecords(ownerId: Long, lineId: Long): List<UnitOfMeasure>
    /**
     * Nullable like the count above, so null and zero cannot be treated as the same result.
     */
    fun getMaxValue(ownerId: Long, enclosureId: Long, projectId: Long): Int?
    fun getRecordCount(ownerId: Long, lineId: Long): Int?
    fun hasPending(): Boolean
    fun getResolution(): j<Int, Int>
    /**
     * Both image and file are nullable, so every implementation has to accept null for either one
     * and still return a String.
     */
    fun saveImage(image: Bitmap?, file: File?, ownerId: Long, lineId: Long, moduleId: Long, recordId: Int): String
    fun getToken(): String
    fun getVersion(): Int
    fun getMode(): Int
}
