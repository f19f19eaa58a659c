/*
 * Picks the storage bucket name for an attachment by matching its tableId against the same
 * per-table id lookups that getBucketFolder uses. It returns null when no table matches, or when
 * an activity item's type is not 1, 2 or 3.
 */
package app.sync.inventory

import app.attendance.model.AttendanceAttachment
import com.peldato.pplus2.sync.SyncServiceV2

fun SyncServiceV2.getBucket(attachment: AttendanceAttachment): String? {
    val scheduleSyncDao = db.scheduleSyncBase()
    // Every lookup runs on each call. Matching is first-wins, so equal ids resolve to the earlier
    // branch.
    val attendanceInId = scheduleSyncDao.getLatestIdByDate("txn_attendance_in")
    val attendanceOutId = scheduleSyncDao.getLatestIdByDate("txn_attendance_out")
    val activityItemId = scheduleSyncDao.getLatestIdByDate("txn_activity_item")
    val formTransactionId = scheduleSyncDao.getLatestIdByDate("txn_form_transaction")
    val gpsTaggingId = scheduleSyncDao.getLatestIdByDate("txn_gps_tagging")
    val promoDetailId = scheduleSyncDao.getLatestIdByDate("txn_promo_detail")
    val popDetailId = scheduleSyncDao.getLatestIdByDate("txn_pop_detail")
    val competitorPromoDetailId = scheduleSyncDao.getLatestIdByDate("txn_competitor_promo_detail")
    return when (
        attachment.tableId
    ) {
        // Attendance in and out share one bucket. Only the folder from getBucketFolder
        // ("attendance-in" or "attendance-out") tells them apart.
        attendanceInId,
        attendanceOutId -> "pplus2-prod-attendance-attachment"
        activityItemId -> when (attachment.type) {
            1 -> "edtr-dev-activity-attachment"
            2 -> "edtr-dev-activity-files"
            3 -> "edtr-dev-activity-signatures"
            else -> null
        }
        formTransactionId -> "edtr-dev-forms-attachment"
        gpsTaggingId -> "edtr-prod-gps-attachment"
        // These three tables share one bucket and are separated only by the folders "promo", "pop"
        // and "competitor-promo".
        promoDetailId,
        popDetailId,
        competitorPromoDetailId -> "edtr-prod-promo-attachment"
        else -> null
    }
}
