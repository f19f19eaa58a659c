/*
 * Fetches one ocr_api row by id; if several rows share that id, the most recently modified one
 * comes first.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalvolia.inventorymoduleapi.entity.OcrApiEntity

@Dao
abstract class OcrApiDao2 : BaseEntityDao<OcrApiEntity>() {

    @Query(
        """
        SELECT * FROM ocr_api
        WHERE id = :id
        ORDER BY modified_date DESC
    """
    )
    abstract fun findById(id: Long): OcrApiEntity

}
