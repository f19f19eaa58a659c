/*
 * Reads, deletes and updates sellout_sub_detail rows grouped by ref_id: all rows, those of one
 * parent, or a single row by parent and name.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import app.inventory.model2.SelloutSubDetail

@Dao
abstract class TransactionSelloutSubDetailDao : BaseEntityDao<SelloutSubDetail>() {

    @Query(
        """
        SELECT * FROM sellout_sub_detail
        WHERE id > 0
        ORDER BY ref_id, name ASC
    """
    )
    abstract fun getAll(): List<SelloutSubDetail>

    @Query(
        """
        SELECT * FROM sellout_sub_detail
        WHERE ref_id = :parentId
        ORDER BY ref_id, name ASC
    """
    )
    /**
     * All rows here share one ref_id, so they effectively come back ordered by name.
     */
    abstract fun findByParent(parentId: Long): Array<SelloutSubDetail>

    /**
     * IS instead of = lets a null parentId match rows whose ref_id is NULL; for example, a null
     * parentId with name "A" finds an unparented row named A.
     */
    @Query(
        """
        SELECT * FROM sellout_sub_detail
        WHERE ref_id IS :parentId AND name = :name LIMIT 1
    """
    )
    abstract fun findByCodeAndName(
        parentId: Long?,
        name: String,
    ): SelloutSubDetail?

    @Query("DELETE FROM sellout_sub_detail WHERE id = :id")
    abstract fun deleteById(id: Long)

    /**
     * Removes every sub detail of the parent in one statement.
     */
    @Query("DELETE FROM sellout_sub_detail WHERE ref_id = :parentId")
    abstract fun deleteByParent(parentId: Long)

    @Update
    abstract fun update(item: SelloutSubDetail)

    /** The name the sell-out upload (SelloutSync) reads a detail line's serial numbers by. */
    fun getSubDetails(detailId: Long): List<SelloutSubDetail> = findByParent(detailId).toList()
}
