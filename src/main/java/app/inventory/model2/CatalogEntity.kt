package app.inventory.model2

/** A survey_field_type row as the survey field type download (CatalogPageSync) names it. */
typealias CatalogEntity = SurveyFieldType
