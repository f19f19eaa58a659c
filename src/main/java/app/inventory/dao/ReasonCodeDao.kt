package app.inventory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.inventory.model2.ModuleEntity

@Dao
abstract class ReasonCodeDao : BaseEntityDao<ModuleEntity>() {

    /**
     * Get all reason codes
     */
    @Query("""
        SELECT * FROM reasons 
        WHERE is_deleted = 0 
        ORDER BY name COLLATE NOCASE ASC
    """)
    /**
     * The sort ignores case, so "apple" comes before "Banana".
     */
    abstract fun getAll(): List<ModuleEntity>

    /**
     * Find ID by reason name
     */
    @Query("""
        SELECT id FROM reasons 
        WHERE name = :name COLLATE NOCASE AND is_deleted = 0 
        LIMIT 1
    """)
    /**
     * The name match ignores case and skips deleted rows; with no match Room returns 0.
     */
    abstract fun findIdByName(name: String): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll6(items: List<ModuleEntity>)

    /** The module's id by its code (e.g. "near_ex"), the name the inventory screens call. */
    fun getIdByCode(code: String): Long = findIdByName(code)

    /** The name the module download (TaxSyncTask) stores its rows by. */
    fun saveAll(rows: List<ModuleEntity>) = insertAll(rows)
}
