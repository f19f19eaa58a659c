package app.inventory.osa.model

// A transaction_price_survey_detail row with the page it falls on when the header's details are
// posted in blocks (PriceSurveyDetailDao.getDetailRows, PriceSurveyTransactionSync).
class PriceSurveyDetailRow(
    val id: Long,
    val headerId: Long,
    val itemId: Long,
    val uomId: Long,
    val price: Double?,
    val status: Int,
    val page: Int,
    val remarks: String? = null
)
