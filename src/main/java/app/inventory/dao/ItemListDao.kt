package app.inventory.dao

import app.inventory.model2.ItemListEntity

/**
 * DAO over ItemListEntity; shared operations come from BaseEntityDao.
 */
abstract class ItemListDao : BaseEntityDao<ItemListEntity>() {
    abstract fun getAll(): List<ItemListEntity>
}
