package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ItemSurveyMappingEntity {
    var id: Long = 0L
    var surveyId: Long = 0L
    var itemMappingId: Long = 0L
    var packSize: String? = null
    var packType: String? = null
    var status: Long = 0L
    var createdDate: String? = null
    var createdBy: String? = null
    var modifiedDate: String? = null
    var modifiedBy: String? = null
    var version: Long = 0L
}
