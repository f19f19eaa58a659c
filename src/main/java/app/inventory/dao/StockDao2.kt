package app.inventory.dao

import androidx.lifecycle.LiveData
import app.inventory.model2.ItemWithDetails

/**
 * DAO over ItemWithDetails, with keyed lookup, LiveData observation and sums on top of
 * BaseEntityDao.
 */
abstract class StockDao2 : BaseEntityDao<ItemWithDetails>() {

    abstract fun getAll(): List<ItemWithDetails>

    abstract fun observeByKey(id: Long): LiveData<List<ItemWithDetails>>

    abstract fun sumAmount(storeId: Long, balanceType: String): Double

    abstract fun countAll(): Long

    abstract fun findByKey(itemId: Long, code: String): ItemWithDetails?
}
