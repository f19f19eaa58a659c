package app.ocr.match

/**
 * One recognised text cell and the entry it is assigned to; unmatched cells have none yet.
 */
data class OcrCell(
    val id: Long,
    val name: String,
    val unmatched: Boolean,
    var assignedId: Long? = null,
    var assignedName: String? = null,
    var assignedCode: String? = null
)
