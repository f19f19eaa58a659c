package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SubDetailEntity(
    var id: Long,
    var detailId: Long,
    var surveyFieldMappingId: Long,
    var answer: String?
)
