package app.inventory.dao

import app.inventory.model2.SurveyFieldType

/**
 * DAO over SurveyFieldType; shared operations come from BaseEntityDao.
 */
abstract class ItemListDao : BaseEntityDao<SurveyFieldType>() {
    abstract fun getAll(): List<SurveyFieldType>

    // The name the database's legacy copy reads all rows by.
    fun findAllItems(): List<SurveyFieldType> = getAll()
}
