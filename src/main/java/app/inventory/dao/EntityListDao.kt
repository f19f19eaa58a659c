/*
 * Reads entity_list rows with id above zero, sorted by name, and maps them into
 * ItemSurveyMappingEntity objects.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import app.inventory.model2.ItemSurveyMappingEntity

@Dao
abstract class EntityListDao : BaseEntityDao<ItemSurveyMappingEntity>() {

    @Query(
        """
        SELECT * FROM entity_list
        WHERE id > 0
        ORDER BY name ASC
    """
    )
    abstract fun getAll(): List<ItemSurveyMappingEntity>
}
