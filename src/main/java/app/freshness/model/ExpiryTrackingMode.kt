package app.freshness.model

/**
 * What a freshness lot carries besides its quantities, from the FRESHNESS_ADDTL_INFO setting
 * (0: nothing, so no lots are added).
 */
enum class ExpiryTrackingMode(private val id: Int) {
    DISABLED(0),
    LOT_NO_AND_EXPIRY(1);

    fun getId(): Int = id
}
