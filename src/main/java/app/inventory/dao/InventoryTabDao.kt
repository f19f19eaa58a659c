/*
 * Reads inventory_tab rows sorted by name: all rows with id above zero, only the visible ones, or
 * one row by id.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity

@Dao
abstract class InventoryTabDao : BaseEntityDao<InventoryTabEntity>() {

    @Query(
        """
        SELECT * FROM inventory_tab 
        WHERE id > 0
        ORDER BY name ASC
    """
    )
    abstract fun getAllInventoryTabs(): List<InventoryTabEntity>

    @Query(
        """
        SELECT * FROM inventory_tab 
        WHERE is_visible = 1 
        ORDER BY name ASC
    """
    )
    /**
     * There is no id filter here, so a visible row with id zero or below is still returned, unlike
     * in the full list.
     */
    abstract fun getVisibleInventoryTabs(): List<InventoryTabEntity>

    @Query(
        """
        SELECT * FROM inventory_tab 
        WHERE id = :id
    """
    )
    /**
     * Null when no row has that id.
     */
    abstract fun findById(id: Long): InventoryTabEntity?
}
