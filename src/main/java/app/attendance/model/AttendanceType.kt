package app.attendance.model

/**
 * The type of a promo's item mapping (app_promo_item_mapping.type): PROMO matches its ids as they
 * are, PROMO_UOM through filterActiveItemIds, PROMO_EXCLUDE through filterItemIds. An unknown value
 * reads as null.
 */
enum class AttendanceType(val value: Int) {
    PROMO(1),
    PROMO_UOM(2),
    PROMO_EXCLUDE(3);

    companion object {
        fun fromValue(value: Int): AttendanceType? = values().firstOrNull { it.value == value }

        // The POP repositories' names for the same three types.
        val STORE_SPECIFIC_ITEMS = PROMO
        val ALL_ACTIVE_STORE_ITEMS = PROMO_UOM
        val ALL_STORE_ITEMS = PROMO_EXCLUDE

        // PromoQueriesImpl's names, by the filter each applies (as PromoRepositoryImpl's).
        val ITEM = PROMO
        val BRAND = PROMO_EXCLUDE
        val CATEGORY = PROMO_UOM

        fun fromId(value: Int): AttendanceType? = fromValue(value)
    }
}
