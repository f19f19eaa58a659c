/*
 * Reads and deletes sellout_label rows, either all rows with id above zero or those of one parent
 * item_id, sorted by sequence, then name.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import app.inventory.model2.SelloutLabel

@Dao
abstract class TransactionSelloutLabelDao : BaseEntityDao<SelloutLabel>() {

    @Query(
        """
        SELECT * FROM sellout_label
        WHERE id > 0
        ORDER BY sequence, name ASC
    """
    )
    abstract fun getAll(): List<SelloutLabel>

    @Query(
        """
        SELECT * FROM sellout_label
        WHERE item_id = :parentId
        ORDER BY `sequence`, name ASC
    """
    )
    /**
     * Returns an array that is empty when nothing matches; getLabels turns it into a List.
     */
    abstract fun findByParent(parentId: Long): Array<SelloutLabel>

    /**
     * Removes every label of the parent in one statement.
     */
    @Query("DELETE FROM sellout_label WHERE item_id = :parentId")
    abstract fun deleteByParent(parentId: Long)

    abstract fun insertLabel(entity: Any): Long

    /** The name the sell-out upload (SelloutSync) reads a detail line's labels by. */
    fun getLabels(detailId: Long): List<SelloutLabel> = findByParent(detailId).toList()
}
