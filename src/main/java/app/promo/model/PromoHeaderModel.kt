package app.promo.model

/**
 * PromoHeaderDiffCallback compares these by equality on every field but status, summary and
 * isDetailPosted, and by those three as contents.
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
