package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
open class MissingItemHeaderEntity(
    var id: Long,
    var headerId: Long,
    var itemSurveyMappingId: Long,
    var status: Int
)
