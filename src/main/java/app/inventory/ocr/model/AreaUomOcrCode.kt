/*
 * Links a type and a unit of measure, each by name and id, to a code string.
 */
package app.inventory.ocr.model

data class AreaUomOcrCode(
    val typeName: String,
    val typeId: Long,
    val uomName: String,
    val uomId: Long,
    val code: String
)
