package app.inventory.model2

// A survey header row (transaction_survey_header), with the fields its DAOs bind and read.
data class SurveyHeaderEntity(
    var id: Long,
    var transactionCode: String?,
    var fegCalendarId: Long,
    var surveyId: Long,
    var storeId: Long,
    var deviceCreatedDate: String?,
    var deviceModifiedDate: String?,
    var deviceCreatedBy: String?,
    var deviceModifiedBy: String?,
    var modifiedDate: String?,
    var status: Int,
    var version: Long
) {
    // The survey repository's names (TransactionRepository.deleteTransaction), by the columns its
    // queries bind them to.
    val ownerId: Long get() = storeId
    val cycleId: Long get() = fegCalendarId
    val categoryId: Long get() = surveyId
}
