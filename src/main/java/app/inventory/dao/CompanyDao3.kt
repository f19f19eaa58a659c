/*
 * Reads company rows whose id is above zero, in no set order, through Room.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import app.inventory.model2.CompanyEntity

@Dao
abstract class CompanyDao3 : BaseEntityDao<CompanyEntity>() {

    @Query(
        """
        SELECT * FROM company WHERE id > 0
    """
    )
    abstract fun getAll(): List<CompanyEntity>
}
