package app.inventory.model2

import com.google.gson.annotations.SerializedName

// A row of the inventory database, with the fields its DAOs bind and read.
class CalendarEntity(
    var id: Long,
    @SerializedName("cutoff_date") var cutoffDate: String?,
    @SerializedName("start_date") var startDate: String?,
    @SerializedName("end_date") var endDate: String?,
    var year: Int,
    @SerializedName("week_number") var weekNumber: Int,
    var status: Int,
    @SerializedName("created_date") var createdDate: String?,
    @SerializedName("created_by") var createdBy: String?,
    @SerializedName("modified_date") var modifiedDate: String?,
    @SerializedName("modified_by") var modifiedBy: String?,
    var version: Long
)
