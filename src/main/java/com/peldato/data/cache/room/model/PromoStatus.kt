package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_promo_status. */
data class PromoStatus(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "name")
    var name: String,
    @Json(name = "show_reason")
    var showReason: Int = 0,
    @Json(name = "reason_label")
    var reasonLabel: String? = null,
    @Json(name = "show_date")
    var showDate: Int = 0,
    @Json(name = "date_label")
    var dateLabel: String? = null,
    @Json(name = "final_status")
    var finalStatus: Int = 0,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "created_date")
    var createdDate: String? = null,
    @Json(name = "modified_date")
    var modifiedDate: String? = null,
    @Json(name = "modified_by")
    var modifiedBy: String? = null,
    @Json(name = "version")
    var version: Int = 0
) {
    /** The promo detail screen's names for the reason and date flags and the date's label. */
    val requireReason: Int get() = showReason
    val requireDateExecuted: Int get() = showDate
    val dateExecutedLabel: String? get() = dateLabel

    /** The status picker's name for the status name. */
    val statusName: String get() = name

    /** The status picker's text once a status is picked (the drop-down shows an item by its toString). */
    override fun toString(): String = name
}
