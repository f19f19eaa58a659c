/*
 * Holds an event's outcome: a success flag, an optional untyped payload and an optional error
 * message.
 */
package app.promo.event

data class PromoEventResult(
    val successful: Boolean,
    val data: Any?,
    val errorMessage: String?
)
