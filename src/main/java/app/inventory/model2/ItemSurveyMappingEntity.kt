package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ItemSurveyMappingEntity(
    var id: Long,
    var surveyId: Long,
    var itemMappingId: Long,
    var packSize: String?,
    var packType: String?,
    var status: Long,
    var createdDate: String?,
    var createdBy: String?,
    var modifiedDate: String?,
    var modifiedBy: String?,
    var version: Long
)
