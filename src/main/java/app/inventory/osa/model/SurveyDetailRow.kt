package app.inventory.osa.model

// A transaction_survey_detail row with the page it falls on when the header's details are posted
// in blocks.
class SurveyDetailRow(
    val id: Long,
    val headerId: Long,
    val itemSurveyMappingId: Long,
    val status: Int,
    val page: Int
) {
    // The survey upload (SurveyPostSync) names the page a row is posted on its order, and its
    // status its type.
    val order: Int
        get() = page
    val type: Int
        get() = status
}
