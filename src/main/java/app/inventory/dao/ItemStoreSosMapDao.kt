/*
 * Declares the ItemStoreSosMap DAO, adding no members to BaseEntityDao.
 */
package app.inventory.dao

import app.inventory.model2.ItemStoreSosMap

abstract class ItemStoreSosMapDao : BaseEntityDao<ItemStoreSosMap>()
