/*
 * Declares the store queries: counts, lookups of one store, search lists, and Paging DataSource
 * factories of BasicListItem filtered by name, the shopping and consul flags, category and an
 * optional id list. The default methods add no logic; each forwards its arguments unchanged to one
 * abstract query. Several screen names therefore share a query: getStoreById, getItemById,
 * findStoreById and getStore all call findItemById.
 */
package app.cache.dao

import app.attendance.model.ReasonEntity
import app.attendance.model.Store
import app.cache.model.BasicListItem

interface StoreItemDao {
    fun getNameById(id: Long): String?

    fun countAll(): Int

    fun insertStore(store: Store)

    fun getAll(): List<Store>

    fun findItemById(id: Long): Store?

    fun findItems(
        name: String,
        shopping: Boolean,
        consul: Boolean,
        category: String,
        ids: List<Long>,
    ): List<BasicListItem>

    fun insertEntries(items: List<ReasonEntity>)

    /**
     * Returns a factory rather than a list, so the Paging library loads the rows in pages.
     */
    fun pagedByStore(store: String): androidx.paging.DataSource.Factory<Int, BasicListItem>

    fun getAllItems(): List<Store>

    fun countItems(): Int

    fun pagedByCategory(category: String): androidx.paging.DataSource.Factory<Int, BasicListItem>

    fun pagedByName(name: String): androidx.paging.DataSource.Factory<Int, BasicListItem>

    fun updateAll(items: List<Store>)

    fun pagedFiltered(name: String, shopping: Boolean, consul: Boolean, category: String): androidx.paging.DataSource.Factory<Int, BasicListItem>

    fun pagedFilteredByIds(
        name: String,
        shopping: Boolean,
        consul: Boolean,
        category: String,
        ids: List<Long>,
    ): androidx.paging.DataSource.Factory<Int, BasicListItem>

    fun findFiltered(name: String, shopping: Boolean, consul: Boolean, category: String): List<BasicListItem>

    fun findByStore(store: String): List<BasicListItem>

    fun getItemDetail(id: Long): Store?

    /** The store picker's names for the paged store list, without and with an id filter. */
    fun getStoreItems(name: String, shopping: Boolean, consul: Boolean, category: String) =
        pagedFiltered(name, shopping, consul, category)

    fun getStoreItemsIn(name: String, shopping: Boolean, consul: Boolean, category: String, ids: List<Long>) =
        pagedFilteredByIds(name, shopping, consul, category, ids)

    /** The store lookups under the names the store screens call them by. */
    fun getStoreById(id: Long): Store? = findItemById(id)

    fun getItemById(id: Long): Store? = findItemById(id)

    /**
     * Passes the attendance id unchanged as getItemDetail's id.
     */
    fun getStoreByAttendanceId(attendanceId: Long): Store? = getItemDetail(attendanceId)

    /**
     * Overloaded: with a filter it returns a paged factory from pagedByStore, and without one a
     * full list from getAllItems.
     */
    fun getAllStores(nameFilter: String) = pagedByStore(nameFilter)

    fun getAllStores(): List<Store> = getAllItems()

    fun findStoreById(id: Long): Store? = findItemById(id)

    /**
     * The filter string goes to pagedByCategory here and to pagedByName in the next method.
     */
    fun getStoresWithLocation(nameFilter: String) = pagedByCategory(nameFilter)

    fun getStoresWithoutLocation(nameFilter: String) = pagedByName(nameFilter)

    // The main screen's names: the active stores' count, a store by id, the stores of a day.
    fun getStoreCount(): Int = countItems()

    fun getStore(id: Long): Store? = findItemById(id)

    /**
     * The date string is passed as findByStore's store argument.
     */
    fun getScheduledStores(date: String): List<BasicListItem> = findByStore(date)
}
