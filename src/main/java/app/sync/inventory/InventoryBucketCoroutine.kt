package app.sync.inventory

import app.cache.model2.OsaReason

/**
 * Resolves the storage bucket name for an attachment record.
 *
 * @param attachment The [OsaReason] record to inspect
 * @return The bucket name string, or null when no bucket matches
 */
fun getInventoryBucket(attachment: OsaReason): String? {
    // Only these two descriptions map to a bucket; any other gives null.
    return when (attachment.description) {
        "transaction_sellout_header" -> "edtr-dev-sellout-attachment"
        "transaction_ocr_request_image" -> "edtr-dev-ocr-attachment"
        else -> null
    }
}
