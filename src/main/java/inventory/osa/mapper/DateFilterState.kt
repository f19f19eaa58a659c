package inventory.osa.mapper

/**
 * One survey field of one item in a survey transaction: its sub-detail's field ([fieldId] is the
 * survey_field_mapping id), type code ("TEXT", "DATE", "CHECK_BOX", ...), the answer being edited
 * and the field's rules.
 */
class DateFilterState(
    val id: Long,
    val detailId: Long,
    val fieldName: String,
    val fieldType: String,
    val fieldId: Long,
    var answer: String?,
    val options: SurveyFieldOptions
)
