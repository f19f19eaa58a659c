package app.inventory.model2

import com.google.gson.annotations.SerializedName

// A survey_field_mapping row (SurveyFieldMappingDaoImpl, LocationSync), with the columns of its table.
class SurveyFieldMapping(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("survey_id") var surveyId: Long = 0,
    @SerializedName("group_name") var groupName: String? = null,
    @SerializedName("field_code") var fieldCode: String? = null,
    @SerializedName("field_short_name") var fieldShortName: String? = null,
    @SerializedName("field_long_name") var fieldLongName: String? = null,
    @SerializedName("sequence") var sequence: Int = 0,
    @SerializedName("required") var required: Int = 0,
    @SerializedName("field_type_id") var fieldTypeId: Long = 0,
    @SerializedName("max_length") var maxLength: String? = null,
    @SerializedName("min_value") var minValue: String? = null,
    @SerializedName("max_value") var maxValue: String? = null,
    @SerializedName("single_select_choices") var singleSelectChoices: String? = null,
    @SerializedName("display_option") var displayOption: Int = 0,
    @SerializedName("disabled_survey_field_mapping_id") var disabledSurveyFieldMappingId: Long? = null,
    @SerializedName("disabled_condition") var disabledCondition: String? = null,
    @SerializedName("disabled_value") var disabledValue: String? = null,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("created_date") var createdDate: String? = null,
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("modified_date") var modifiedDate: String? = null,
    @SerializedName("modified_by") var modifiedBy: String? = null,
    @SerializedName("version") var version: Long = 0
)
