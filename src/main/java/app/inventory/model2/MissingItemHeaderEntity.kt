package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
open class MissingItemHeaderEntity(
    var id: Long,
    var headerId: Long,
    var itemSurveyMappingId: Long,
    var status: Int
) {
    /**
     * A new detail row as the survey repository makes it for a missing item: transactionId is the
     * header's id, categoryId the item's mapping id (SurveyMissingItemModel.categoryId).
     */
    constructor(transactionId: Long, categoryId: Long) : this(0L, transactionId, categoryId, 1)
}
