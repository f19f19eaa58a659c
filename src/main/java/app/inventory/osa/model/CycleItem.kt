package app.inventory.osa.model

// A counted line of a cycle's transaction, with its OCR trail and the page it was entered on.
data class CycleItem(
    var id: Long,
    var headerId: Long,
    var itemId: Long,
    var quantity: Double?,
    var uomId: Long,
    var reasonId: Long,
    var osaNpiTigTag: Int,
    var daysOos: Long?,
    var ocrScanned: Int?,
    var ocrEdited: Int?,
    var ocrFromValue: String?,
    var ocrToValue: String?,
    var status: Int,
    var page: Int
)
