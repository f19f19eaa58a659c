package app.inventory.osa.model

// The promo scheme and its value that apply to one item in one store on a date.
data class PromoSchemeResult(
    val scheme: Int?,
    val value: Double?
)
