/*
 * Declares the ItemStoreSelloutMap DAO, adding no members to BaseEntityDao.
 */
package app.inventory.dao

import app.inventory.model2.ItemStoreSelloutMap

abstract class WeightDao : BaseEntityDao<ItemStoreSelloutMap>()
