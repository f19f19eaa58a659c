package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SubDetailEntity(
    var id: Long,
    var detailId: Long,
    var surveyFieldMappingId: Long,
    var answer: String?
) {
    /**
     * A new answer row as the survey repository makes it: fieldId is the detail row's id,
     * detailId the field mapping's id (SurveyMissingItemModel.detailId), fieldValue the answer.
     */
    constructor(fieldId: Long, detailId: Long, fieldValue: String?) : this(0L, fieldId, detailId, fieldValue)
}
