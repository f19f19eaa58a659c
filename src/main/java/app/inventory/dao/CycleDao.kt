package app.inventory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.inventory.model2.CycleEntity

@Dao
abstract class CycleDao : BaseEntityDao<CycleEntity>() {

    /**
     * Get all cycles
     */
    @Query(
        """
        SELECT * FROM cycles
        WHERE id > 0
        ORDER BY name, description ASC
        """
    )
    /**
     * Sorted by name and then by description; ids of 0 or below are skipped.
     */
    abstract fun getAll(): List<CycleEntity>

    /**
     * Insert multiple cycles
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll7(rows: List<CycleEntity>)

    /**
     * Check if cycle exists in store
     */
    @Query(
        """
        SELECT EXISTS(
            SELECT 1 FROM transaction_inventory_header
            WHERE store_id = :storeId
            AND cycle_id = :cycleId
            AND is_deleted = 0
            AND status != 2
        )
        """
    )
    /**
     * True while a store has an inventory header for the cycle that is not deleted and has any
     * status other than 2.
     */
    abstract fun exists(storeId: Long, cycleId: Long): Boolean

    /**
     * Check if cycle pending headers exist
     */
    @Query(
        """
        SELECT EXISTS(
            SELECT 1 FROM transaction_inventory_header
            WHERE store_id = :storeId
            AND cycle_id = :cycleId
            AND status IN(0,1,3)
        )
        """
    )
    /**
     * Pending means status 0, 1 or 3; unlike exists, deleted headers count too.
     */
    abstract fun hasPending(
        storeId: Long,
        cycleId: Long,
    ): Boolean

    /** The name the module owner download (ProductSyncTask) stores its rows by. */
    fun storeAll(rows: List<CycleEntity>) = insertAll(rows)
}
