package app.attendance.model

/**
 * The type of a promo's item mapping (app_promo_item_mapping.type): its reference ids are items
 * (PROMO), brands (PROMO_UOM) or categories (PROMO_EXCLUDE). An unknown value reads as null.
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

        fun fromId(value: Int): AttendanceType? = fromValue(value)
    }
}
