/*
 * Builds an attachment's storage folder path: the SCHEMA_NAME preference, a slash, then a folder
 * picked by matching the attachment's tableId against ids looked up for eight transaction table
 * names. Activity items are split further by attachment type.
 */
package app.sync.inventory

import app.attendance.model.AttendanceAttachment
import com.peldato.pplus2.sync.SyncServiceV2

fun SyncServiceV2.getBucketFolder(attachment: AttendanceAttachment): String {
    val scheduleSyncDao = db.scheduleSyncBase()
    // All eight lookups run on every call, before any matching starts, even when an early branch
    // would match.
    val attendanceInId = scheduleSyncDao.getLatestIdByDate("txn_attendance_in")
    val attendanceOutId = scheduleSyncDao.getLatestIdByDate("txn_attendance_out")
    val activityItemId = scheduleSyncDao.getLatestIdByDate("txn_activity_item")
    val formTransactionId = scheduleSyncDao.getLatestIdByDate("txn_form_transaction")
    val gpsTaggingId = scheduleSyncDao.getLatestIdByDate("txn_gps_tagging")
    val promoDetailId = scheduleSyncDao.getLatestIdByDate("txn_promo_detail")
    val popDetailId = scheduleSyncDao.getLatestIdByDate("txn_pop_detail")
    val competitorPromoDetailId = scheduleSyncDao.getLatestIdByDate("txn_competitor_promo_detail")
    val schemaName = preferences.getString("SCHEMA_NAME")
    // Branches are tried top to bottom, so if two lookups return the same id, the earlier table's
    // folder wins.
    val folder = when (attachment.tableId) {
        attendanceInId -> "attendance-in"
        attendanceOutId -> "attendance-out"
        activityItemId -> when (attachment.type) {
            1 -> "activity"
            2 -> "files"
            3 -> "signatures"
            else -> "undefined-folder"
        }
        formTransactionId -> "forms"
        gpsTaggingId -> "gps-attachment"
        promoDetailId -> "promo"
        popDetailId -> "pop"
        competitorPromoDetailId -> "competitor-promo"
        else -> "undefined-folder"
    }
    // Example: with SCHEMA_NAME "s1", an activity item of type 2 gives "s1/files"; an unmatched
    // tableId gives "s1/undefined-folder".
    return "$schemaName/$folder"
}
