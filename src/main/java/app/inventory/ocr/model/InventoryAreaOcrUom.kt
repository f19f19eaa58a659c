/*
 * Carries one unit-of-measure entry with a nullable quantity, a separate nullable originalValue,
 * editing flags and an optional mapped bitmap.
 */
package app.inventory.ocr.model

import android.graphics.Bitmap

data class InventoryAreaOcrUom(
    val typeId: Long,
    val code: String,
    val uomId: Long,
    val uom: String,
    var quantity: Double?,
    val error: Boolean,
    var modified: Boolean = false,
    var isOutStockAllowed: Boolean = false,
    var isEditable: Boolean = true,
    var mappedImage: Bitmap? = null,
    var originalValue: Double?
)
