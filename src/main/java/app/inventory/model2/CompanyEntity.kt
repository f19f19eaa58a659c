package app.inventory.model2

import com.google.gson.annotations.SerializedName

// A row of the inventory database, with the fields its DAOs bind and read.
class CompanyEntity(
    var id: Long,
    @SerializedName("feg_calendar_id") var fegCalendarId: Long,
    @SerializedName("survey_id") var surveyId: Long,
    var status: Int,
    @SerializedName("created_date") var createdDate: String?,
    @SerializedName("created_by") var createdBy: String?,
    @SerializedName("modified_date") var modifiedDate: String?,
    @SerializedName("modified_by") var modifiedBy: String?,
    var version: Long
)
