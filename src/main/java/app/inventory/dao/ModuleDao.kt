/*
 * Reads every module row whose id is above zero, unsorted.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import app.inventory.model2.ModuleEntity

@Dao
abstract class ModuleDao : BaseEntityDao<ModuleEntity>() {

    @Query("SELECT * FROM module WHERE id > 0")
    abstract fun getAll(): List<ModuleEntity>
}
