/*
 * Holds the display fields of one promo. Dates are stored as text, and the Int flags and counts
 * are kept as raw numbers.
 */
package app.promo.info

import app.util.formatDateDefault
import app.util.toDate

data class PromoInfoItem (
    var id: Long = 0,
    var name: String = "",
    var type: String = "",

    var location: String = "",
    var itemCount: Int = 0,
    var mechanics: String = "",

    var startDate: String = "", // yyyy-MM-dd HH:mm:ss
    var endDate: String = "",

    var photoRefS3Key: String? = null,
    var hasBundle: Int = 0,
    var hasPhoto: Int = 0,
    var photoCount: Int = 0,
    var photoSource: Int = 0,
    var hasRemarks: Int = 0,
    var remarksLabel: String? = null,

    var isEditable: Boolean = false,
    var isPhotoReferenceDownloading: Boolean = false,
    var isPhotoReferenceExists: Boolean = false
) {
    /**
     * Both dates must parse with this pattern; otherwise the !! throws. The result reads as "MMM
     * dd, yyyy to MMM dd, yyyy".
     */
    fun formatDateRange() : String {
        val start = startDate.toDate("yyyy-MM-dd HH:mm:ss")!!.formatDateDefault("MMM dd, yyyy")
        val end =  endDate.toDate("yyyy-MM-dd HH:mm:ss")!!.formatDateDefault("MMM dd, yyyy")

        return "${start} to ${end}"
    }
}
