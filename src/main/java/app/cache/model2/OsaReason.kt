package app.cache.model2

/**
 * Not a data class, so two instances are equal only when they are the same reference.
 */
class OsaReason {
    var description: String? = null
    var reasonId: Long = 0
    var reasonCode: String? = null
}
