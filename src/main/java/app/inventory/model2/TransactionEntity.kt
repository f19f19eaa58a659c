package app.inventory.model2

/**
 * A survey transaction as the survey download sends it: the transaction_survey_header columns, the
 * active flag, the details with their answers, and the ids the next page request starts from.
 */
class TransactionEntity(
    var id: Long,
    var transactionCode: String,
    var fegCalendarId: Long,
    var surveyId: Long,
    var storeId: Long,
    var deviceCreatedDate: String?,
    var deviceModifiedDate: String?,
    var deviceCreatedBy: String?,
    var deviceModifiedBy: String?,
    var modifiedDate: String?,
    var status: Int,
    var version: Long,
    var isActive: Int,
    var details: List<Detail>,
    var headerId: Long?,
    var detailId: Long?,
    var subdetailId: Long?
) {
    // A transaction_survey_detail row with its answers; mappingId is the item_survey_mapping id
    // as the server names it.
    class Detail(
        id: Long,
        headerId: Long,
        itemSurveyMappingId: Long,
        status: Int,
        var mappingId: Long,
        var subDetails: List<SubDetail>
    ) : MissingItemHeaderEntity(id, headerId, itemSurveyMappingId, status)

    // One answer: the survey field mapping and its value.
    class SubDetail(var surveyFieldId: Long, var value: String?)

    fun toHeader(): SurveyHeaderEntity = SurveyHeaderEntity(
        id, transactionCode, fegCalendarId, surveyId, storeId, deviceCreatedDate, deviceModifiedDate,
        deviceCreatedBy, deviceModifiedBy, modifiedDate, status, version
    )
}
