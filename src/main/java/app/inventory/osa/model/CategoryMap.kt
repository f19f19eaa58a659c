package app.inventory.osa.model

// An inventory type paired with a unit of measure it may be counted in.
data class CategoryMap(
    var typeName: String?,
    var typeId: Long,
    var uomName: String?,
    var uomId: Long,
    var combinedCode: String?
)
