package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SubDetailEntity {
    var id: Long = 0L
    var detailId: Long = 0L
    var surveyFieldMappingId: Long = 0L
    var answer: String? = null
}
