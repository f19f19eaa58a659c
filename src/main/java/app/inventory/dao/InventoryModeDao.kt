/*
 * Adds to BaseEntityDao for InventoryModeEntity a role-id lookup of Int ids and a parent-id lookup
 * of entities.
 */
package app.inventory.dao

import com.zalvolia.inventorymoduleapi.entity.InventoryModeEntity

abstract class InventoryModeDao : BaseEntityDao<InventoryModeEntity>() {

    abstract fun getIds(roleId: Long): MutableList<Int>

    abstract fun getByParent(parentId: Long): List<InventoryModeEntity>
}
