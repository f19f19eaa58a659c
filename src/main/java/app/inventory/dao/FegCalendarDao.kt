/*
 * Looks up feg_calendar rows as CalendarEntity: the whole table, one row by id, or whether a store
 * and item pair exists.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import app.inventory.model2.CalendarEntity

@Dao
abstract class FegCalendarDao : BaseEntityDao<CalendarEntity>() {

    @Query(
            """
        SELECT * FROM feg_calendar
    """
    )
    abstract fun getAll(): List<CalendarEntity>

    @Query(
            """
        SELECT * FROM feg_calendar
        WHERE id = :id LIMIT 1
    """
    )
    /**
     * A null id makes the comparison id = NULL, which never holds, so the result is null.
     */
    abstract fun findByNullableId(id: Long?): CalendarEntity?

    @Query(
            """
        SELECT EXISTS(
            SELECT 1 FROM feg_calendar
            WHERE store_id = :id AND item_id = :itemId LIMIT 1
        )
    """
    )
    /**
     * The id parameter is matched against store_id, not against the row id.
     */
    abstract fun exists(id: Long, itemId: Long): Boolean

    @Query(
            """
        SELECT * FROM feg_calendar
        WHERE id = :id LIMIT 1
    """
    )
    abstract fun findById(id: Long): CalendarEntity?
}
