/*
 * Reads calendar table rows as ItemSummary, either all rows with id above zero by ascending date,
 * or one row watched through LiveData.
 */
package app.inventory.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.inventory.model2.ItemSummary

@Dao
abstract class SettingsDao2 : BaseEntityDao<ItemSummary>() {

    @Query(
        """
        SELECT * FROM calendar
        WHERE id > 0
        ORDER BY date ASC
    """
    )
    abstract fun getAll(): List<ItemSummary>

    @Query(
        """
        SELECT * FROM calendar
        WHERE id = :id LIMIT 1
    """
    )
    /**
     * While observed, Room re-runs the query and posts a new value whenever the calendar table
     * changes.
     */
    abstract fun observeById(id: Long): LiveData<ItemSummary>
}
