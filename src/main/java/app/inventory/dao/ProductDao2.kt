/*
 * Declares the ItemStoreSurveyMapEntity DAO, adding no members to BaseEntityDao.
 */
package app.inventory.dao

import app.inventory.model2.ItemStoreSurveyMapEntity

abstract class ProductDao2 : BaseEntityDao<ItemStoreSurveyMapEntity>()
