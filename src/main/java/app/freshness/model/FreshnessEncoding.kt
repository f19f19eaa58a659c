package app.freshness.model

/**
 * How freshness rows are recorded, from the FRESHNESS_ENCODING setting (default 1): per lot
 * number and expiry date, or per item.
 */
enum class FreshnessEncoding(private val id: Int) {
    LOT_NO_AND_EXPIRY(1),
    ITEM_LEVEL(2);

    fun getId(): Int = id

    companion object {
        /** The encoding with this setting value, or null for an unknown one. */
        @JvmStatic
        fun fromCode(code: Int): FreshnessEncoding? = entries.firstOrNull { it.id == code }
    }
}
