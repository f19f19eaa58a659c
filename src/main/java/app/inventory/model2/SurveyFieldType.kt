package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SurveyFieldType(
    var id: Long,
    var name: String?,
    var code: String?,
    var status: Int,
    var createdDate: String?,
    var createdBy: String?,
    var modifiedDate: String?,
    var modifiedBy: String?,
    var version: Long
)
