/*
 * Lists conversion rows in ascending sequence order, either all of them or only those flagged
 * active.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import app.inventory.model2.ConversionEntity

@Dao
abstract class ConversionDao2 : BaseEntityDao<ConversionEntity>() {

    @Query(
        """
        SELECT * FROM conversion 
        ORDER BY sequence ASC
    """
    )
    abstract fun getAll(): List<ConversionEntity>

    @Query(
        """
        SELECT * FROM conversion 
        WHERE is_active = 1 
        ORDER BY sequence ASC
    """
    )
    /**
     * Rows whose is_active is anything other than 1, including NULL, are left out.
     */
    abstract fun getAllActive(): List<ConversionEntity>
}
