/*
 * Holds one area item's identifiers, status and mapping flags, unit-of-measure entries and
 * out-of-stock details, several of which can be reassigned after construction.
 */
package app.inventory.ocr.model

import app.inventory.model2.Reason

/**
 * Because it is a data class with var fields, its equals and hashCode results change when any of
 * those fields is reassigned.
 */
data class InventoryAreaOcrItem(
    val id: Long,
    val code: String,
    val name: String,
    val status: Int,
    val mappingStatus: Int,
    var hasTransaction: Boolean,
    val isMapped: Boolean,
    var isNotCarried: Boolean,
    val isEffective: Boolean,
    val effectivityDate: String?,
    var uoms: List<InventoryAreaOcrUom> = arrayListOf(),
    var carriedTag: Boolean? = false,
    var isOutOfStock: Boolean = false,
    var outOfStockReason: Reason? = null,
    var sumOfUoms: Double? = null,
    var isModified: Boolean = false,
    var daysOutOfStock: Long? = null
)
