/*
 * Extends BaseEntityDao for SelloutDetail lines with reads, a delete and a Double sum keyed by a
 * parent header or order id. It also adds a LiveData view that filters by an Int type as well, and
 * an insert returning a Long; getSelloutDetails only forwards to getByParent.
 */
package app.inventory.dao

import androidx.lifecycle.LiveData
import app.inventory.model2.SelloutDetail

abstract class OrderLineDao : BaseEntityDao<SelloutDetail>() {

    abstract fun getNames(headerId: Long): List<String>

    abstract fun getByParent(id: Long): List<SelloutDetail>

    abstract fun getAllRecords(): List<SelloutDetail>

    abstract fun findOne(headerId: Long, itemId: Long): SelloutDetail?

    abstract fun getAllItems(): List<SelloutDetail>

    abstract fun deleteByParent(orderId: Long)


    abstract fun sumTotal(orderId: Long): Double

    abstract fun observeByParent(headerId: Long, type: Int): LiveData<List<SelloutDetail>>

    abstract fun insert(sellout: SelloutDetail): Long

    /** The name the sell-out upload (SelloutSync) reads a header's detail lines by. */
    fun getSelloutDetails(headerId: Long): List<SelloutDetail> = getByParent(headerId)
}
