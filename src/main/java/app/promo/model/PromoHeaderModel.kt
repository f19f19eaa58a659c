package app.promo.model

/**
 * PromoHeaderDiffCallback compares these by full equality and by status, summary and
 * isDetailPosted.
 */
data class PromoHeaderModel(
    val id: Long,
    val transactionCode: String,
    val transactionDate: String,
    val createdDate: String,
    val status: Int,
    val type: Int,
    val summary: String?,
    val isDetailPosted: Boolean,
    val showDetails: Boolean,
)
