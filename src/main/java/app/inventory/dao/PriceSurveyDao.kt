/*
 * Keeps price survey headers and their detail rows in step with downloaded transactions and with
 * local config. syncPriceSurveys merges downloads: it inserts each new header at once to get an id
 * for its details, and it gathers merged headers and all details to write at the end.
 * importSurvey, carryOverMissingItems, deleteSurvey, rollbackSurvey and removeEntries reach the
 * detail DAO through InventoryModuleDatabase.getInstance(context) and pair it with this DAO's
 * queries.
 */
package app.inventory.dao

import android.content.Context
import androidx.lifecycle.LiveData
import app.inventory.InventoryUtils
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity
import com.zalvolia.inventorymoduleapi.sync.model.ApiPriceSurveyTransactionData
import app.cache.model2.PriceSurveyListItem
import app.cache.model2.VoidedTransactionListItem

/**
 * insertAndGetId and insertAll, called by syncPriceSurveys, are not declared in this class and
 * come from BaseEntityDao over the header entity.
 */
abstract class PriceSurveyDao : BaseEntityDao<TransactionPriceSurveyHeaderEntity>() {

    abstract fun getLatest(): TransactionPriceSurveyHeaderEntity?

    abstract fun getHeadersByParent(parentId: Long): List<TransactionPriceSurveyHeaderEntity>

    abstract fun getAllHeaders(): List<TransactionPriceSurveyHeaderEntity>

    abstract fun findByCode(code: String): TransactionPriceSurveyHeaderEntity?

    abstract fun existsByCode(code: String): Boolean

    abstract fun getHeaderById(id: Long): TransactionPriceSurveyHeaderEntity?

    abstract fun hasHeader(id: Long): Boolean

    abstract fun updateStatus(status: Int, version: Long, id: Long?)


    abstract fun findHeaderByKey(storeId: Long?, cycleId: Long): TransactionPriceSurveyHeaderEntity?

    abstract fun updateCode(status: Int, transactionCode: String)


    /**
     * syncPriceSurveys calls this with the incoming deviceCreatedBy as storeId, cycleId as cycleId
     * and storeId as userId.
     */
    abstract fun findHeaderByKeys(storeId: Long, cycleId: Long?, userId: Long?): TransactionPriceSurveyHeaderEntity?


    abstract fun deleteHeaders(storeId: Long?, cycleId: Long?)

    abstract fun deleteDetails(storeId: Long?, cycleId: Long?)

    /**
     * Called for incoming status 0 with the header's cycleId as storeId and deviceCreatedBy as
     * cycleId.
     */
    abstract fun discardHeader(storeId: Long?, cycleId: Long)

    abstract fun resetHeader(storeId: Long, cycleId: Long?)

    abstract fun clearPending(storeId: Long, cycleId: Long?)

    /**
     * Its array feeds deleteByIds when an incoming header has status 7.
     */
    abstract fun getIds(storeId: Long?, cycleId: Long): LongArray

    abstract fun hasRecords(storeId: Long?, cycleId: Long): Boolean

    abstract fun getPendingHeaders(): List<TransactionPriceSurveyHeaderEntity>

    abstract fun isComplete(storeId: Long?, cycleId: Long?): Boolean

    abstract fun markDeleted(storeId: Long?, cycleId: Long?)

    abstract fun deleteDetailsFor(storeId: Long?, cycleId: Long?)

    abstract fun insertDetails(details: List<TransactionPriceSurveyDetailEntity>)


    /**
     * Each transaction is matched on deviceCreatedBy, cycleId and storeId. It is then merged into
     * the existing header, or its pending data is cleared and a new header is inserted. The
     * Boolean named cycleId picks the syncId source: true keeps each transaction's version, false
     * stamps userId on all of them. applySurveys passes its version as userId and isLastPage as
     * this flag, so only the last page keeps the server versions.
     */
    open fun syncPriceSurveys(transactions: List<ApiPriceSurveyTransactionData>, userId: Long, cycleId: Boolean) {
        // Both lists are filled across the loop and written only after it, details first, then
        // headers.
        val details = ArrayList<TransactionPriceSurveyDetailEntity>()
        val headers = ArrayList<TransactionPriceSurveyHeaderEntity>()

        for (tx in transactions) {
            // Fields are copied crosswise from the API object (storeId from tx.userId,
            // deviceCreatedBy from tx.ownerId, voidedBy from tx.messageRead, and so on); the code
            // below works with these entity field names.
            val incomingHeader = TransactionPriceSurveyHeaderEntity(
                transactionCode = tx.transactionCode,
                storeId = tx.userId,
                cycleId = tx.cycleId,
                deviceCreatedBy = tx.ownerId,
                deviceCreatedDatetime = tx.deviceModifiedBy,
                createdDatetime = tx.deviceModifiedDatetime,
                serverCreatedDatetime = tx.deviceCreatedTime,
                syncId = tx.version,
                createdBy = tx.moduleId,
                lastModifiedBy = tx.modifiedBy,
                lastModifiedDatetime = tx.modifiedDatetime,
                status = tx.status,
                startLocation = tx.startLocation,
                startLatitude = tx.startLatitude,
                startLongitude = tx.startLongitude,
                endLocation = tx.endLocation,
                endLatitude = tx.endLatitude,
                endLongitude = tx.endLongitude,
                closedBy = tx.updatedBy,
                voidedBy = tx.messageRead,
                voidedDatetime = tx.messageReadDatetime,
                lateBy = tx.createdBy
            )
            val incomingDetails = tx.details

            // Status 0 discards the matching header and skips both merge and insert, so none of
            // its incoming details are queued.
            if (incomingHeader.status == 0) {
                discardHeader(storeId = incomingHeader.cycleId, cycleId = incomingHeader.deviceCreatedBy)
                continue
            }

            // Status 7 deletes the rows getIds returns and then falls through, so the transaction
            // is still merged or inserted afresh.
            if (incomingHeader.status == 7) {
                deleteByIds(getIds(incomingHeader.cycleId, incomingHeader.deviceCreatedBy))
            }

            // Example: flag true and tx.version 42 gives syncId 42; flag false and userId 7 gives
            // 7, whatever the version.
            val syncId = if (cycleId) incomingHeader.syncId else userId
            val existingHeader = findHeaderByKeys(storeId = incomingHeader.deviceCreatedBy, cycleId = incomingHeader.cycleId, userId = incomingHeader.storeId)

            if (existingHeader != null) {
                // Status mapping for an existing header: incoming 1 becomes 3; incoming 8 applies
                // only over a current 3 (3 becomes 8, 5 stays 5); any other status is copied as it
                // is.
                val headerToSave = if (incomingHeader.status == 1) {
                    existingHeader.status = 3
                    existingHeader
                } else if (incomingHeader.status == 8) {
                    if (existingHeader.status == 3) {
                        existingHeader.status = 8
                    }
                    existingHeader
                } else {
                    existingHeader.status = incomingHeader.status
                    existingHeader
                }

                // Only these modification, creation and sync stamps come from the incoming header;
                // code, location and creator fields keep their local values.
                headerToSave.lastModifiedBy = incomingHeader.lastModifiedBy
                headerToSave.lastModifiedDatetime = incomingHeader.lastModifiedDatetime
                headerToSave.serverCreatedDatetime = incomingHeader.serverCreatedDatetime
                headerToSave.createdDatetime = incomingHeader.createdDatetime
                headerToSave.syncId = syncId
                headers.add(headerToSave)

                for (detail in incomingDetails) {
                    // Matched on header id, item id and uomId; the third findDetail parameter is
                    // named cycleId but receives uomId.
                    val existingDetail = findDetail(headerToSave._id, detail.itemId, detail.uomId)
                    if (existingDetail != null) {
                        // A matched detail takes only the new price and keeps its other local
                        // fields.
                        existingDetail.price = detail.price
                        details.add(existingDetail)
                    } else {
                        // Unmatched incoming details are pointed at the existing header's _id.
                        detail.headerId = headerToSave._id
                        details.add(detail)
                    }
                }
                continue
            }

            // Same 1-to-3 mapping as for existing headers, but no status-8 check applies here.
            val newStatus = if (incomingHeader.status == 1) 3 else incomingHeader.status
            // Both clears run before the insert, on the same deviceCreatedBy and cycleId keys that
            // found no header.
            resetHeader(storeId = incomingHeader.deviceCreatedBy, cycleId = incomingHeader.cycleId)
            clearPending(storeId = incomingHeader.deviceCreatedBy, cycleId = incomingHeader.cycleId)

            // _id 0 is passed for the insert; voidedBy and voidedDatetime are not passed, so the
            // constructor defaults apply.
            val newHeader = TransactionPriceSurveyHeaderEntity(
                _id = 0,
                transactionCode = incomingHeader.transactionCode,
                storeId = incomingHeader.storeId,
                cycleId = incomingHeader.cycleId,
                deviceCreatedBy = incomingHeader.deviceCreatedBy,
                deviceCreatedDatetime = incomingHeader.deviceCreatedDatetime,
                createdDatetime = incomingHeader.createdDatetime,
                serverCreatedDatetime = incomingHeader.serverCreatedDatetime,
                syncId = syncId,
                createdBy = incomingHeader.createdBy,
                lastModifiedBy = incomingHeader.lastModifiedBy,
                lastModifiedDatetime = incomingHeader.lastModifiedDatetime,
                status = newStatus,
                startLocation = incomingHeader.startLocation,
                startLatitude = incomingHeader.startLatitude,
                startLongitude = incomingHeader.startLongitude,
                endLocation = incomingHeader.endLocation,
                endLatitude = incomingHeader.endLatitude,
                endLongitude = incomingHeader.endLongitude,
                closedBy = incomingHeader.closedBy,
                lateBy = incomingHeader.lateBy
            )

            // Inserted at once, unlike merged headers, because its details need the new id before
            // they are queued.
            val newHeaderId = insertAndGetId(newHeader)
            for (detail in incomingDetails) {
                detail.headerId = newHeaderId
                details.add(detail)
            }
        }

        // Details go in before headers: merged-header details already point at existing ids, and
        // new-header details point at ids inserted above.
        insertDetails(details)
        insertAll(headers)
    }


    /**
     * Applies a downloaded status and version to the local header with the same transactionCode
     * and saves its details again with status 3. Returns that header as read before the update, or
     * null when no code matches, in which case nothing is changed.
     */
    open fun importSurvey(context: Context, data: ApiPriceSurveyTransactionData, cycleId: Int, userId: Int): TransactionPriceSurveyHeaderEntity? {
        val priceSurveyDetailDao = InventoryModuleDatabase.getInstance(context).getPriceSurveyDetailDao()
        val record = findByCode(data.transactionCode)

        if (record != null) {
            // Incoming status 1 is stored as 3, as in syncPriceSurveys.
            val newStatus = if (data.status == 1) 3 else data.status
            // A version of 0 or below keeps the record's current syncId; for example, version 12
            // replaces it and version 0 does not.
            val syncId = data.version.takeIf { it > 0 } ?: record.syncId

            // Each fetched row becomes a detail entity with the same id, header, item, uom and
            // price, and a final field of 3.
            val details = priceSurveyDetailDao.getDetailRowsPaged(context, record._id, userId, cycleId)
                .map { TransactionPriceSurveyDetailEntity(it.id, it.headerId, it.itemId, it.uomId, it.price, 3) }

            // updateStatus takes only values, so the record object returned below still holds its
            // old status and syncId.
            updateStatus(newStatus, syncId, record._id)
            priceSurveyDetailDao.insertAll4(details)
        }

        return record
    }

    /**
     * Adds detail rows to each pending header for the items getItemsWithStatus returns, optionally
     * priced from another header. Does nothing unless countByCode("ADD_MISSING_ITEMS", 0) is
     * exactly 1.
     */
    fun carryOverMissingItems(context: Context) {
        val configDao = InventoryModuleDatabase.getInstance(context).getConfigDao()
        if (configDao.countByCode("ADD_MISSING_ITEMS", 0) != 1) return

        // Price carry-over is on when the PRICE_SURVEY_CARRY_OVER lookup, called with 1 as its
        // second argument, is above 0.
        val shouldCarryOverPrice = configDao.countByCode("PRICE_SURVEY_CARRY_OVER", 1) > 0
        val pendingHeaders = getPendingHeaders()

        for (header in pendingHeaders) {
            // The database instance and detail DAO are looked up again for every header.
            val db = InventoryModuleDatabase.getInstance(context)
            val detailDao = db.getPriceSurveyDetailDao()
            val items = detailDao.getItemsWithStatus(header._id, header.deviceCreatedBy, header.cycleId, InventoryUtils.isNotCarriedActive(context))
            // findHeader is keyed by the pending header's deviceCreatedBy and cycleId, and it is
            // not queried when carry-over is off.
            val previousHeader = if (shouldCarryOverPrice) findHeader(header.deviceCreatedBy, header.cycleId) else null

            val newDetails = items.map {
                // price is null when carry-over is off or no header was found; otherwise it is
                // sumPrice for that header's item and uom.
                val price = if (shouldCarryOverPrice && previousHeader != null) {
                    detailDao.sumPrice(previousHeader._id, it.itemId, it.uomId)
                } else null

                // Each new row has _id 0 and a final field of 0, and points at the pending
                // header's _id.
                TransactionPriceSurveyDetailEntity(0, header._id, it.itemId, it.uomId, price, 0)
            }

            detailDao.insertIgnoreAll(newDetails)
        }
    }


    /**
     * Clears a store's survey for a cycle: the detail DAO's rows by header first, then this DAO's
     * headers, details and deleteDetailsFor rows, all keyed by storeId and cycleId. context may be
     * null and goes straight to getInstance.
     */
    open fun deleteSurvey(context: Context?, storeId: Long?, cycleId: Long?) {
        val priceSurveyDetailDao = InventoryModuleDatabase.getInstance(context).getPriceSurveyDetailDao()
        priceSurveyDetailDao.deleteByHeader(storeId, cycleId)
        this.deleteHeaders(storeId, cycleId)
        this.deleteDetails(storeId, cycleId)
        this.deleteDetailsFor(storeId, cycleId)
    }


    /**
     * Puts the store's price survey of the cycle back to its posted copy (the post histories), as
     * the OSA DAO's deleteTransaction does: details, then headers, then the copies are cleared.
     */
    open fun rollbackSurvey(context: Context?, cycleId: Long?, storeId: Long) {
        // restoreFromHistories and restoreHeaders take cycleId first, while deleteHeaders and
        // deleteDetails take storeId first.
        InventoryModuleDatabase.getInstance(context).getPriceSurveyDetailDao().restoreFromHistories(cycleId, storeId)
        deleteHeaders(storeId, cycleId)
        // Runs after deleteHeaders, so the delete for this store and cycle finishes before the
        // headers are copied back.
        restoreHeaders(cycleId, storeId)
        deleteDetails(storeId, cycleId)
    }

    /** Copies the posted headers of the cycle and store back into transaction_price_survey_header. */
    abstract fun restoreHeaders(cycleId: Long?, storeId: Long)

    /**
     * Removes rows for a header and item in three places: deleteEntries, deleteByHeader and the
     * detail DAO's deleteByIds, each given headerId and then itemId.
     */
    open fun removeEntries(context: Context, headerId: Long?, itemId: Long) {
        deleteEntries(headerId, itemId)
        deleteByHeader(headerId, itemId)
        val priceSurveyDetailDao = InventoryModuleDatabase.getInstance(context).getPriceSurveyDetailDao()
        priceSurveyDetailDao.deleteByIds(headerId, itemId)
    }

    /**
     * removeEntries passes its itemId as transactionType here and in deleteByHeader.
     */
    abstract fun deleteEntries(entryId: Long?, transactionType: Long)

    abstract fun deleteByHeader(headerId: Long?, transactionType: Long)

    abstract fun deleteByIds(ids: LongArray)

    abstract fun isActive(id: Long): Boolean

    abstract fun observeHeaders(): LiveData<List<TransactionPriceSurveyHeaderEntity>>

    abstract fun observeActiveHeaders(): LiveData<List<TransactionPriceSurveyHeaderEntity>>

    /** The dashboard's unsent price surveys (queued for the sync), as observeHeaders lists them. */
    abstract fun getUnsentTransactions(): List<TransactionPriceSurveyHeaderEntity>

    /** The dashboard's draft price surveys, as observeActiveHeaders lists them. */
    abstract fun getHeaderList(): List<TransactionPriceSurveyHeaderEntity>

    abstract fun observeHeader(id: Long): LiveData<TransactionPriceSurveyHeaderEntity?>

    abstract fun observeItems(storeId: Long, cycleId: Long): LiveData<List<VoidedTransactionListItem>>

    /** Marks the voided headers observeItems lists as read (the voided transactions dialog's Done). */
    abstract fun markMessagesRead(ownerId: Long, userId: Long)

    /** The owner has voided headers whose message is still unread (the list's voided prompt). */
    abstract fun hasVoidedHeaders(ownerId: Long): Boolean

    abstract fun observeDetailsByHeader(headerId: Long?): LiveData<List<PriceSurveyListItem>>

    abstract fun countPending(headerId: Long): LiveData<Int>

    abstract fun setCycleStatus(deviceId: Long)

    abstract fun updateCycleStatus(cycleId: Long, status: Int)

    abstract fun existsFor(id: Long, cycleId: Long?, syncId: Boolean): Boolean

    /**
     * carryOverMissingItems uses it to find the header it copies prices from.
     */
    abstract fun findHeader(storeId: Long, cycleId: Long?): TransactionPriceSurveyHeaderEntity?

    abstract fun isMatched(id: Int, cycleId: Long): Boolean

    abstract fun countDetails(headerId: Long): Int

    abstract fun findDetail(transactionHeaderId: Long, itemId: Long, cycleId: Long): TransactionPriceSurveyDetailEntity?

    abstract fun hasDetails(headerId: Long?, cycleId: Long): Boolean

    abstract fun hasItems(headerId: Long, itemId: Long): Boolean

    abstract fun isLocked(storeId: Long?, cycleId: Long): Boolean

    abstract fun isPosted(storeId: Long, cycleId: Long): Boolean

    abstract fun hasEntry(headerId: Long, itemId: Long): Boolean

    abstract fun getIdsForCompany(start: Long): List<Long>

    abstract fun count(): Int

    abstract fun getHeaders(): List<TransactionPriceSurveyHeaderEntity>

    abstract fun clearDetails(transactionHeaderId: Long, itemId: Long)

    abstract fun countByCycle(cycleId: Long): Int

    /** The names the price survey download (PriceSurveySyncTask) calls syncPriceSurveys and carryOverMissingItems by. */
    open fun applySurveys(transactions: List<ApiPriceSurveyTransactionData>, version: Long, isLastPage: Boolean) =
        syncPriceSurveys(transactions, version, isLastPage)

    /**
     * Forwards to carryOverMissingItems with the same context.
     */
    open fun removeStale(context: Context) = carryOverMissingItems(context)
}
