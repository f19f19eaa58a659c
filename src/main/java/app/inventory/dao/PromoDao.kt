/*
 * Lists item_lot_expiry_mapping rows with id above zero, earliest expiry first, with ties broken
 * by lot number.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import app.inventory.model2.ItemLotExpiryEntity

@Dao
abstract class PromoDao : BaseEntityDao<ItemLotExpiryEntity>() {

    @Query(
        """
        SELECT * FROM item_lot_expiry_mapping
        WHERE id > 0
        ORDER BY expiry ASC, lot_number
    """
    )
    abstract fun getAll(): List<ItemLotExpiryEntity>

}
