/*
 * Builds an attachment's upload folder path as the schema name, a slash, then a folder chosen from
 * the attachment's table name, e.g. the schema name followed by /sellout for sellout headers.
 */
package app.sync.inventory

import app.cache.model2.OsaReason
import com.peldato.pplus2.sync.SyncServiceV2

class GetInventoryBucketFolder(
    val service: SyncServiceV2,
    val attachment: OsaReason,
) {

    suspend operator fun invoke(): String {
        val bucket = service.preferences.getString("SCHEMA_NAME")

        // A table not listed here goes to undefined-folder instead of raising an error.
        val folderPrefix =
            when (attachment.tableName) {
                "transaction_sellout_header" -> "sellout"
                "transaction_ocr_request_image" -> "inventory-area-ocr"
                else -> "undefined-folder"
            }

        return "$bucket/$folderPrefix"
    }
}
