package app.cache.model2

/**
 * Not a data class, so two instances are equal only when they are the same reference.
 */
class OsaReason {
    var description: String? = null
    var reasonId: Long = 0
    var reasonCode: String? = null

    // An image row waiting for upload, as SelloutImageDao reads it: its table, row id and S3 key.
    @JvmField var tableName: String? = null
    @JvmField var id: Long = 0
    @JvmField var s3Key: String? = null
}
