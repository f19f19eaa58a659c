package com.zalvolia.inventorymoduleapi.entity.remote

/**
 * A survey item the header has no detail for yet: its item_survey_mapping_id, the
 * survey_field_mapping_id of one of its fields and that field's answer on an earlier header.
 */
class SurveyMissingItemModel(
    val itemSurveyMappingId: Long,
    val surveyFieldMappingId: Long,
    val previousAnswer: String?
) {
    // The names TransactionRepository reads: the mapping groups the detail rows, each field
    // becomes a sub detail carrying the earlier answer.
    val categoryId: Long get() = itemSurveyMappingId
    val detailId: Long get() = surveyFieldMappingId
    val fieldValue: String? get() = previousAnswer
}
