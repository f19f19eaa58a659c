/*
 * Extends BaseEntityDao for ItemWithDetails with a full list, an owner's LiveData list, a Double
 * total and a lookup by date string, and the latest version.
 */
package app.inventory.dao

import androidx.lifecycle.LiveData
import app.inventory.model2.ItemWithDetails

abstract class StockDao2 : BaseEntityDao<ItemWithDetails>() {

    abstract fun getAll(): List<ItemWithDetails>

    abstract fun getCurrentMonthByOwner(ownerId: Long): LiveData<List<ItemWithDetails>>

    abstract fun getTotalForDate(ownerId: Long, dateStr: String): Double

    abstract fun getLatestVersion(): Long

    abstract fun findByDate(storeId: Long, dateStr: String): ItemWithDetails?
}
