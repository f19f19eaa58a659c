package app.ui.activity

/**
 * A competitor promo's activity type (txn_competitor_promo_header.activity_type), in the order
 * the type picker lists them. An unknown value reads as null.
 */
enum class ActivityType(val value: Int, private val label: String) {
    Promotion(1, "Promotion"),
    MerchDisplay(2, "Merch Display"),
    NewProduct(3, "New Product");

    override fun toString(): String = label

    companion object {
        fun fromValue(value: Int): ActivityType? = values().firstOrNull { it.value == value }

        /** The competitor promo screen's names for fromValue. */
        fun fromCode(value: Int): ActivityType? = fromValue(value)
        fun fromId(value: Int): ActivityType? = fromValue(value)
    }
}
