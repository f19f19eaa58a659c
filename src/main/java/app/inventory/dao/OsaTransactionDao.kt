/*
 * Declares the OSA transaction DAO, which extends no base DAO, so every read and write it needs is
 * declared here. Its open methods only compose abstract ones. getOsaItems reads a header's cycleId
 * and the mode to choose between two detail queries. refresh and resetOsa chain detail clears with
 * the post-history restore and copy steps through clearHeaders and deleteOldDetails, so a subclass
 * that overrides those two also changes what refresh and resetOsa do.
 */
package app.inventory.dao

import app.cache.model2.OsaDetailsListItem
import app.inventory.osa.model.OsaItem
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader

abstract class OsaTransactionDao {

    abstract fun getOsaDetailsForModeOne(headerId: Long, categoryCode: Long, cycleId: Long?, flag: Boolean): List<OsaItem>


    abstract fun getHeader(itemId: Long): TransactionOsaHeader

    abstract fun getMode(): Int

    abstract fun updateDetail(headerId: Long, storeId: Long, syncId: Long, cycleId: Long?)

    /**
     * Forwards both arguments, in the same order, to restoreDetailsFromPostHistory, whose
     * parameters are named cycleId and ownerId.
     */
    open fun clearHeaders(storeId: Long?, cycleId: Long?) = restoreDetailsFromPostHistory(storeId, cycleId)

    abstract fun isCompleted(headerId: Long): Boolean

    abstract fun existsItem(itemId: Long, depType: String): Boolean

    /**
     * Runs the restore (clearHeaders) before the copy (deleteOldDetails) with the same two
     * arguments; the copy needs a non-null userId.
     */
    open fun refresh(shelfId: Long?, userId: Long) {
        clearHeaders(shelfId, userId)
        deleteOldDetails(shelfId, userId)
    }

    // Mode 1 uses its own query; every other mode uses the default one
    open fun getOsaItems(headerId: Long, categoryCode: Long, flag: Boolean): List<OsaItem> {
        // getHeader returns a non-null header, but its cycleId may still be null and is passed on
        // unchanged.
        val cycleId = getHeader(headerId).cycleId
        // Example: getMode() returning 1 sends the call to getOsaDetailsForModeOne, while 0 or 2
        // use the four-argument getOsaDetails.
        return if (getMode() == 1) getOsaDetailsForModeOne(headerId, categoryCode, cycleId, flag) else getOsaDetails(headerId, categoryCode, cycleId, flag)
    }

    open fun resetOsa(shelfId: Long?, userId: Long?) {
        clearDetails(shelfId, userId)
        clearDetailsFor(shelfId, userId)
        // The restore step runs last, after both detail clears.
        clearHeaders(shelfId, userId)
    }


    open fun deleteOldDetails(transactionHeaderId: Long?, storeId: Long) = copyDetailsToPostHistory(transactionHeaderId, storeId)

    abstract fun getDetailsForHeader(shelfId: Long): List<TransactionOsaDetail>

    abstract fun getAllDetails(): List<TransactionOsaDetail>


    abstract fun clearDetails(shelfId: Long?, storeId: Long?)

    abstract fun updateDetails(lst: List<TransactionOsaDetail>)

    abstract fun deleteOsa(headerId: Long)

    abstract fun getOsaDetails(headerId: Long, categoryCode: Long, cycleId: Long?, flag: Boolean): List<OsaItem>


    abstract fun clearDetailsFor(storeId: Long?, cycleId: Long?)

    abstract fun insertDetails(details: List<TransactionOsaDetail>)

    abstract fun searchItemsByCode(headerId: Long, storeId: Long, query: String, limit: Int, offset: Int, sort: String?): List<OsaDetailsListItem>

    abstract fun searchItems(headerId: Long, storeId: Long, query: String, limit: Int, offset: Int, sort: String?): List<OsaDetailsListItem>

    // The OSA items due for a header, by the ITEM_STORE_UPLOAD setting (OsaDetailDao holds it).
    abstract fun getOsaDetails(headerId: Long, ownerId: Long, hasNotCarriedProducts: Boolean): List<OsaItem>

    abstract fun restoreDetailsFromPostHistory(cycleId: Long?, ownerId: Long?)

    abstract fun copyDetailsToPostHistory(cycleId: Long?, ownerId: Long)

    // Gives the details still unanswered (is_out_of_stock -1) the OSA_DEFAULT_STATE status.
    abstract fun setDefaultState(state: Int)

    /** The name the OSA upload (NestedOsaSyncTask) reads a header's details by. */
    fun getDetailsByHeader(headerId: Long): List<TransactionOsaDetail> = getDetailsForHeader(headerId)
}
