/*
 * Chooses the storage bucket for an attendance attachment and maps a bucket name to the folder
 * path used inside it. The bucket is chosen by matching the attachment's table id against ids
 * looked up per transaction table. getBucketForAttachment needs an open database, while getFolder
 * works on any bucket string, including two buckets the first method never returns.
 */
package app.cloud

import app.attendance.model.AttendanceAttachment
import com.peldato.data.cache.PplusDb

/*
* Utility to solve the bucket for current
* uploading the file.
* */
internal class BucketResolver {

    /**
     * Queries six tables on every call, and returns null when the table id matches none of them or
     * an activity attachment has a type other than 1, 2 or 3.
     */
    fun getBucketForAttachment(db: PplusDb, attachment: AttendanceAttachment): String? {
        val dao = db.tableDao()
        val attendanceIn = dao.getLatestIdByDate("txn_attendance_in")
        val attendanceOut = dao.getLatestIdByDate("txn_attendance_out")
        val activityId = dao.getLatestIdByDate("txn_activity_item")
        val formId = dao.getLatestIdByDate("txn_form_transaction")
        val gpsId = dao.getLatestIdByDate("txn_gps_tagging")
        val promoId = dao.getLatestIdByDate("txn_promo_detail")
        // Branches are tried top to bottom, so if two lookups return the same id the earlier table
        // wins; for example, an attendance id that also equals the activity id goes to the
        // attendance bucket.
        return when (attachment.getTableId()) {
            attendanceIn, attendanceOut -> "pplus2-prod-attendance-attachment"
            activityId -> when (attachment.getType()) {
                1 -> "edtr-dev-activity-attachment"
                2 -> "edtr-dev-activity-files"
                3 -> "edtr-dev-activity-signatures"
                else -> null
            }
            formId -> "edtr-dev-forms-attachment"
            gpsId -> "edtr-prod-gps-attachment"
            promoId -> "edtr-prod-promo-attachment"
            else -> {
                null
            }
        }
    }

    /**
     * Compares case-insensitively, and a null or unrecognized bucket yields an empty folder.
     */
    fun getFolder(bucket: String?): String {
        return when {
            bucket.equals("pplus2-prod-attendance-attachment", ignoreCase = true) -> "attendance"
            bucket.equals("edtr-dev-activity-attachment", ignoreCase = true) -> "activities/images"
            bucket.equals("edtr-dev-activity-files", ignoreCase = true) -> "activities/files"
            bucket.equals("edtr-dev-activity-signatures", ignoreCase = true) -> "activities/signatures"
            bucket.equals("edtr-dev-forms-attachment", ignoreCase = true) -> "forms/files"
            bucket.equals("edtr-prod-gps-attachment", ignoreCase = true) -> "storeTagging/files"
            bucket.equals("edtr-dev-sellout-attachment", ignoreCase = true) -> "sellout/receipt"
            bucket.equals("edtr-prod-promo-attachment", ignoreCase = true) -> "promo/images"
            bucket.equals("edtr-dev-ocr-attachment", ignoreCase = true) -> "ocr/images"
            else -> ""
        }
    }

}
