package inventory.osa.mapper

/**
 * The rules of one survey field (a survey_field_mapping row as the survey detail query reads it):
 * its order, length, choices, the condition that shows it (the field [fieldId] compared by
 * [operator] with [compareValue], evaluated when [status] is 0), and its date and value bounds.
 */
class SurveyFieldOptions(
    val sequence: Int,
    val maxLength: Int?,
    /** Single-select choices, comma separated. */
    val options: String?,
    val compareValue: String?,
    val operator: String?,
    val required: Int,
    val fieldId: Long?,
    val minDate: String?,
    val maxDate: String?,
    val minValue: Double?,
    val maxValue: Double?,
    /** The field's display option: 0 shows it only while its condition holds. */
    val status: Int
)
