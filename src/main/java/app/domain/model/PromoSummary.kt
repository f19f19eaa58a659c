package app.domain.model

/** A promo with what its transaction asks for. */
data class PromoSummary(
    var id: Long = 0,
    var name: String? = null,
    var type: String? = null,
    var location: String? = null,
    var itemCount: Int = 0,
    var mechanics: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var photoRefS3Key: String? = null,
    var hasBundle: Int = 0,
    var hasPhoto: Int = 0,
    var photoCount: Int = 0,
    var photoSource: Int = 0,
    var hasRemarks: Int = 0,
    var remarksLabel: String? = null
)
