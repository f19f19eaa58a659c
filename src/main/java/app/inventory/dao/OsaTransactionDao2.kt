/*
 * Reads and writes OSA transaction headers and their detail rows. Most open methods carry a Room
 * annotation but return the result of an abstract member declared at the end of the class, so what
 * they do is whatever those members do. The substantial work happens in the @Transaction methods.
 * applyNestedTransactions merges server transactions into local headers and details, dropping,
 * updating or inserting by status. updateHeadersFromTransactions refreshes only status, version
 * and audit fields. addMissingOsaItems builds detail rows for pending headers with other DAOs.
 * deleteTransaction, clearTransactionData and revertCompletedTransactions remove local data for a
 * header. Both merge methods store a server status of 1 locally as 3.
 */
package app.inventory.dao

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.inventory.module.DateUtils
import app.cache.model2.OsaHeaderListItem
import app.cache.model2.VoidedTransactionListItem
import inventory.osa.mapper.OsaTransactionMapper
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.NestedOsaTransaction
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader

@Dao
abstract class OsaTransactionDao2 {

    @Query("SELECT COUNT(*) FROM transaction_osa")
    open fun countAllTransactions() : Int = countAll()

    @Query("SELECT * FROM transaction_osa WHERE status = 0 OR status = -1")
    open fun getUnsentHeaders(): List<TransactionOsaHeader> = getAll()
    @Query("SELECT * FROM transaction_osa WHERE transaction_cycle_id = :id AND store = :productId")
    open fun findHeaderByItem(id: Long?, productId: Long): TransactionOsaHeader? = getUserIdByCycleAndOwner(id, productId)

    @Query("SELECT * FROM transaction_osa WHERE osa_user = :osaUser ORDER BY id DESC")
    open fun getHeadersByStore(osaUser: Long): List<TransactionOsaHeader> = getHeadersByCycle(osaUser)

    @Query("""
        SELECT header.*, transaction_osa_details.id as details_id,
        transaction_osa_details.sku_id as details_sku_id, 
        product.*
        from transaction_osa as header, transaction_osa_details
        JOIN skus product 
        WHERE header.id = transaction_osa_details.transaction_header_id 
        AND transaction_osa_details.sku_id = product.id 
        AND transaction_osa_details.transaction_header_id = :id 
        AND header.store = :store
        ORDER BY product.name ASC
        """)
    /**
     * The LiveData comes from getMessagedItems with the same id.
     */
    open fun observeDetailsByHeader(
        id: Long?
    ): LiveData<List<OsaHeaderListItem>> = getMessagedItems(id)


    @Query("""
        SELECT header.*, transaction_osa_details.id as details_id, transaction_osa_details.sku_id as osa_detail_sku_id, product.*
        from transaction_osa as header, transaction_osa_details
        JOIN skus product
        WHERE header.id = transaction_osa_details.transaction_header_id
        AND transaction_osa_details.sku_id = product.id
        AND transaction_osa_details.transaction_header_id = :id
        ORDER BY product.name ASC
        """)
    open fun observeItemsByKey(
        id: Long, userId: Long
    ): LiveData<List<VoidedTransactionListItem>> = getAllMessagedItems(id, userId)

    @Query("DELETE FROM transaction_osa_details WHERE transaction_header_id = :id AND store = :headerId")
    open fun deleteItemsByHeader(id: Long?, headerId: Long) = copyToArchive(id, headerId)

    @Query("""
        DELETE FROM transaction_osa_details 
        WHERE transaction_header_id = :id 
        AND sku_id = :skuId
        """)
    /**
     * Passes id and skuId to deleteArchive as its cycleId and ownerId.
     */
    open fun deleteDetailsForItem(id: Long?, skuId: Long?) = deleteArchive(id, skuId)

    @Query("UPDATE transaction_osa SET status = '1' WHERE transaction_id_single_stockadj = :singleStockId AND osa_user = :osaUser")
    open fun updateHeaderStatus(singleStockId: Long, osaUser: Long?) = markCompleted(singleStockId, osaUser)

    @Query("UPDATE transaction_osa SET transaction_id_single_stockadj = 0 WHERE transaction_id_single_stockadj = :singleStockId AND osa_user = :osaUser")
    open fun clearHeaderLinks(singleStockId: Long, osaUser: Long?) = markPreviousCycles(singleStockId, osaUser)

    @Query("DELETE FROM transaction_osa WHERE transaction_header_id = :header AND store = :store")
    open fun deleteByHeaderAndStore(header: Long?, store: Long) = deleteLinkedItem(header, store)

    @Query("DELETE FROM transaction_osa_details WHERE status = 7 AND transaction_header_id = :header AND transaction_id_single_stockadj = :single")
    open fun deleteBySource(header: Long?, single: Long?) = restoreFromArchive(header, single)

    /**
     * Merges server transactions in one Room transaction. A status 0 header only has its details
     * deleted. A status 7 header first loses its detail ids for the cycle and owner, then merges
     * like the others. The stored version is the server's when isCompare is true, otherwise
     * deviceInfo. A header found by owner, cycle and user is updated in place, and a new header is
     * inserted at once so its id can go on its details. Details and headers updated in place are
     * written in two batches at the end.
     */
    @Transaction
    open fun applyNestedTransactions(
        items: List<NestedOsaTransaction>,
        deviceInfo: Long,
        isCompare: Boolean
    ) {
        val insertDetails = arrayListOf<TransactionOsaDetail>()
        val insertHeaders = arrayListOf<TransactionOsaHeader>()
        for (item in items) {
            val header = OsaTransactionMapper.toTransactionOsaHeader(item)
            val details = item.details

            // The continue skips both the version handling and any insert for this transaction.
            if (header.status == 0) {
                deleteHeaderDetails(header.cycleId, header.ownerId)
                continue
            }

            if (header.status == 7 ) {
                // getDetailIds receives the header's cycleId and ownerId through parameters named
                // store and productId.
                val detailsToDelete = getDetailIds(header.cycleId, header.ownerId)
                deleteByIds(detailsToDelete)
            }

            val device = if (isCompare) header.version else deviceInfo
            val savedHeader = findHeaderByIds(header.ownerId, header.cycleId, header.userId)
            if (savedHeader != null) {
                // Server 1 becomes 3. Server 8 is taken only over a stored 3, so a stored 4 stays
                // 4. Any other server status replaces the stored one.
                when (header.status) {
                    1 -> {
                        savedHeader.status = 3
                    }
                    8 -> {
                        if (savedHeader.status == 3) {
                            savedHeader.status = 8
                        }
                    }
                    else -> {
                        savedHeader.status = header.status
                    }
                }
                savedHeader.modifiedBy = header.modifiedBy
                savedHeader.modifiedDatetime = header.modifiedDatetime
                savedHeader.createdBy = header.createdBy
                savedHeader.deviceCreatedDatetime = header.deviceCreatedDatetime
                savedHeader.version = device
                insertHeaders.add(savedHeader)
                for (detail in details) {
                    // An incoming detail with no stored match for the header and item is added as
                    // a new row under this header. A match keeps its own id and takes the incoming
                    // confirm flag, reason and item, so the REPLACE write overwrites it.
                    val saved = findDetailByItem(savedHeader.id, detail.itemId)
                    if (saved == null) {
                        detail.headerId = savedHeader.id
                        insertDetails.add(detail)
                    } else {
                        saved.isConfirm = detail.isConfirm
                        saved.reasonId = detail.reasonId
                        saved.itemId = detail.itemId
                        insertDetails.add(saved)
                    }
                }
            } else {
                // As with a stored header, a server status of 1 is saved as 3.
                val status = if (header.status == 1) 3 else header.status
                // These two calls run before the insert and receive the incoming header's ownerId
                // and cycleId.
                clearHeaderLinks(header.ownerId, header.cycleId)
                updateHeaderStatus(header.ownerId, header.cycleId)
                // The new header is built with 0 as its id and the version chosen above.
                val insert = TransactionOsaHeader(
                    0, header.userId, header.cycleId, header.dateCreated, header.ownerId,
                    header.deviceModifiedBy, header.deviceModifiedDatetime, header.deviceCreatedDatetime,
                    device, header.moduleId, header.modifiedBy, header.modifiedDatetime, status,
                    header.startLocation, header.startLatitude, header.startLongitude, header.endLocation,
                    header.endLatitude, header.endLongitude, header.updatedBy, header.isMessageRead,
                    header.messageReadDatetime, header.createdBy
                )
                // This Long id shadows the mapped header for the rest of this branch and becomes
                // the headerId of every incoming detail.
                val header = insertHeaderRecord(insert)
                for (detail in details) {
                    detail.headerId = header
                    insertDetails.add(detail)
                }
            }
        }
        // Details are written before headers. Only headers updated in place are in insertHeaders,
        // because new ones were already inserted in the loop.
        insertDetails(insertDetails)
        insertHeaders(insertHeaders)
    }

    /**
     * Refreshes only headers that already exist locally, found by owner and cycle, and skips the
     * rest. Status 1 is stored as 3. The version changes only when the item's version is above 0,
     * so 0 keeps the stored one. Modifier and modified time always come from the item, and all
     * changed headers go out in one write.
     */
    @Transaction
    open fun updateHeadersFromTransactions(items: List<NestedOsaTransaction>) {
        val toUpdate = arrayListOf<TransactionOsaHeader>()
        for (item in items) {
            val header = OsaTransactionMapper.toTransactionOsaHeader(item)
            val mapped = findHeaderByNumber(header.ownerId, header.cycleId)
            if (mapped != null) {
                if (header.status == 1) {
                    mapped.status = 3
                } else {
                    mapped.status = header.status
                }
                if(item.version > 0) {
                    mapped.version = item.version
                }
                mapped.modifiedBy = item.modifiedBy
                mapped.modifiedDatetime = item.modifiedDatetime
                toUpdate.add(mapped)
            }
        }
        insertHeaders(toUpdate)
    }

    /**
     * Runs only when the ADD_MISSING_ITEMS control code count with 0 comes back 0. The
     * OSA_DEFAULT_STATE count goes first to the SKU DAO's setDefaultState. For each header from
     * getAllPendingHeaders, a new detail row with id 0 is built for every SKU that osaDetailDao
     * returns. When OSA_DATA_HANDLING is enabled and a header matches by owner and cycle, two
     * values come from that header's detail for the SKU. Otherwise they are the default state and
     * 0.
     */
    @Transaction
    open fun addMissingOsaItems(ctx: Context) {
        val dao = InventoryModuleDatabase.getInstance(ctx)
        val missingItems = dao.controlCodeDao().countByCode("ADD_MISSING_ITEMS", 0)
        if(missingItems == 0) {
            // The check is count > 0, so any positive count turns the copy from the matching
            // header on.
            val missingItemsEnabled = dao.controlCodeDao().countByCode("OSA_DATA_HANDLING", 1) > 0
            val defStatus = dao.controlCodeDao().countByCode("OSA_DEFAULT_STATE", -1)
            dao.osaSkuDao().setDefaultState(defStatus)
            val headers = getAllPendingHeaders()
            for (header in headers) {
                // The database is fetched again inside the loop, and this dao shadows the outer
                // one.
                val dao = InventoryModuleDatabase.getInstance(ctx)
                // The third argument comes from DateUtils.isNotCarriedActive for this context.
                val details = dao.osaDetailDao().getOsaDetails(header.id, header.ownerId, DateUtils.isNotCarriedActive(ctx))
                val osaHeader = findHeaderByKey(header.ownerId, header.cycleId)
                val returnDetails = arrayListOf<TransactionOsaDetail>()
                for (sku in details) {
                    val returnValue =
                        if (missingItemsEnabled && osaHeader != null)
                            getDetailIdForItem(osaHeader.id, sku.itemId)
                        else defStatus.toLong()
                    val osaDetail =
                        if (missingItemsEnabled && osaHeader != null)
                            getDetailFlagForItem(osaHeader.id, sku.itemId)
                        else 0L
                    returnDetails.add(
                        TransactionOsaDetail(
                            0, header.id, sku.itemId, returnValue, osaDetail, sku.code, null
                        )
                    )
                }
                // Each header's rows are inserted separately inside the surrounding transaction,
                // and headers without SKUs insert an empty list.
                dao.osaDetailDao().insertDetails(returnDetails)
            }
        }
    }

    @Query("SELECT COUNT(*) FROM transaction_osa WHERE transaction_id_single_stockadj = :singleId AND synced = 0")
    open fun getStatusCount(singleId: Long): Int = countStores(singleId)



    /**
     * In one transaction, the detail DAO's resetOsa runs first, then three deletes follow, each
     * given the same header and productId by position.
     */
    @Transaction
    open fun deleteTransaction(ctx: Context?, header: Long?, productId: Long?) {
        val dao = InventoryModuleDatabase.getInstance(ctx)
        dao.osaDetailDao().resetOsa(header, productId)
        deleteHeaderByKey(header, productId)
        deleteBySource(header, productId)
        deleteDetailsForItem(header, productId)
    }

    /**
     * Deletes through deleteByHeaderAndStore and deleteItemsByHeader, then has the detail DAO
     * refresh for the same header and store, all in one transaction.
     */
    @Transaction
    open fun clearTransactionData(ctx: Context?, header: Long?, store: Long) {
        deleteByHeaderAndStore(header, store)
        deleteItemsByHeader(header, store)
        InventoryModuleDatabase.getInstance(ctx).osaDetailDao().refresh(header, store)
    }

    /**
     * Only transactions whose local header, found by owner and cycle, has status 3 are cleared.
     * The header's cycleId goes in as the header argument and its ownerId as the store.
     */
    @Transaction
    open fun revertCompletedTransactions(ctx: Context?, items: List<NestedOsaTransaction>) {
        for (item in items) {
            val header = OsaTransactionMapper.toTransactionOsaHeader(item)
            val mapped = findHeaderByNumber(header.ownerId, header.cycleId)
            if(mapped != null && mapped.status == 3) {
                clearTransactionData(ctx, mapped.cycleId, mapped.ownerId)
            }
        }
    }

    // Queries
    @Query("SELECT * FROM transaction_osa WHERE synced = 0")
    open fun getPendingHeaders(): List<TransactionOsaHeader> = getNextToSync()

    @Query("SELECT * FROM transaction_osa WHERE synced = 1")
    open fun getSyncedHeaders(): List<TransactionOsaHeader> = getMessageHeaders()

    @Query("SELECT * FROM transaction_osa WHERE id = :id")
    open fun findHeaderById(id: Long): TransactionOsaHeader? = getById(id)

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa WHERE id = :id AND skuId = :skuId AND status = 0)")
    open fun hasUnsentItems(id: Long?, skuId: Long): Boolean = hasLinkedItem(id, skuId)

    @Query("SELECT * FROM transaction_osa")
    open fun observeAllHeaders(): LiveData<List<TransactionOsaHeader>> = getMessages()

    @Query("SELECT * FROM transaction_osa WHERE id = :osaHeaderId")
    open fun observeHeader(osaHeaderId: Long): LiveData<TransactionOsaHeader?> = getItem(osaHeaderId)

    @Query("SELECT COUNT(*) FROM transaction_osa_details WHERE transaction_header_id = :headerId")
    open fun observeDetailCount(headerId: Long): LiveData<Int> = getItemCount(headerId)

    @Query("SELECT * FROM transaction_osa WHERE store = :store AND transaction_cycle_id = :cycle")
    open fun findHeaderByNumber(store: Long, cycle: Long?): TransactionOsaHeader? = getSyncStatus(store, cycle)

    @Query("SELECT * FROM transaction_osa WHERE store = :store AND transaction_cycle_id = :cycle AND transaction_id = :transaction")
    open fun findHeaderByIds(store: Long, cycle: Long?, transaction: Long?): TransactionOsaHeader? = findByIdAndStore(store, cycle, transaction)

    @Query("SELECT * FROM transaction_osa " +
            "WHERE (status = 1 OR status = 3)")
    /**
     * The headers come from getAllPendingItems.
     */
    open fun getAllPendingHeaders(): List<TransactionOsaHeader> = getAllPendingItems()

    @Query("SELECT COUNT(*) FROM transaction_osa")
    open fun getTotalCount(): Int = getItemStoreUploadSetting()

    @Query("""
        SELECT * FROM transaction_osa 
        WHERE (status = 1 OR status = 3) 
        AND store = :store
        AND transaction_cycle_id = :singleStockId
        """)
    /**
     * addMissingOsaItems uses this to find the header whose details supply the copied values, and
     * the result comes from getLinkedItem.
     */
    open fun findHeaderByKey(store: Long, singleStockId: Long?): TransactionOsaHeader? = getLinkedItem(store, singleStockId)

    @Query("""
        SELECT EXISTS(SELECT 1 FROM transaction_osa 
        WHERE store = :store 
        AND transaction_cycle_id = :cycle 
        AND synced = :synced 
        AND (status = 1 OR status = 3))
        """)
    /**
     * The answer comes from isEditable with the same three arguments.
     */
    open fun hasOpenTransaction(store: Long, cycle: Long?, synced: Boolean): Boolean = isEditable(store, cycle, synced)

    @Query("""
        SELECT EXISTS(SELECT 1 FROM transaction_osa 
        WHERE store = :store 
        AND transaction_cycle_id = :cycle 
        AND synced = :synced 
        AND status = 4)
        """)
    /**
     * The answer comes from isMessagePending with the same three arguments.
     */
    open fun hasClosedTransaction(store: Long, cycle: Long?, synced: Boolean): Boolean = isMessagePending(store, cycle, synced)

    @Query("""
        SELECT detail_id FROM transaction_osa_details 
        WHERE transaction_header_id = :headerId 
        AND sku_id = :skuId 
        LIMIT 1
        """)
    /**
     * Returns a non-null Long from getDetailStatus.
     */
    open fun getDetailIdForItem(headerId: Long, skuId: Long): Long = getDetailStatus(headerId, skuId)

    @Query("""
        SELECT detail_price FROM transaction_osa_details 
        WHERE transaction_header_id = :headerId 
        AND sku_id = :skuId 
        LIMIT 1
        """)
    /**
     * Returns a non-null Long from getReasonId.
     */
    open fun getDetailFlagForItem(headerId: Long, skuId: Long): Long = getReasonId(headerId, skuId)

    @Query("SELECT * FROM transaction_osa WHERE status = 1 OR status = 3")
    open fun observeOpenHeaders(): LiveData<List<TransactionOsaHeader>> = getItems()

    /**
     * Abstract, so Room generates it from this annotation. It lists headers with status 1 or 3.
     */
    @Query("SELECT * FROM transaction_osa WHERE status = 1 OR status = 3")
    abstract fun getOpenHeaders(): List<TransactionOsaHeader>

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE transaction_header_id = :headerId)")
    open fun isHeaderActive(headerId: Long): Boolean = isDraft(headerId)

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa WHERE id = :headerId AND synced = 1)")
    open fun isHeaderSynced(headerId: Long): Boolean = hasOpenHeader(headerId)

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE status = 9)")
    open fun hasAnyTransaction(): Boolean = !isEmpty()

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE transaction_header_id = :headerId AND sku_id = :productId AND status = 9)")
    open fun isHeaderSent(headerId: Long?, productId: Long): Boolean = isInArchive(headerId, productId)

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE osa_header_id = :headerId AND skuId = :productId)")
    open fun hasHeader(headerId: Long?, productId: Long?): Boolean = isInArchive(headerId, productId)

    @Query("""
        UPDATE transaction_osa_details SET status = :status
        WHERE transaction_header_id = :headerId AND status != 7 AND status < 9
        """)
    /**
     * Passes headerId and status on to updateStatus.
     */
    open fun setDetailStatus(headerId: Long, status: Int) = updateStatus(headerId, status)

    @Query("UPDATE transaction_osa SET transaction_id_single_stockadj = :singleStockId WHERE id = :headerId")
    open fun linkSingleStock(headerId: Long, singleStockId: Long) = markMessagesRead(headerId, singleStockId)

    @Query("UPDATE transaction_osa_details SET status = 1 WHERE transaction_header_id = :headerId AND sku_id = :productId AND status != 7 AND status < 9")
    open fun resetHeader(headerId: Long?, productId: Long?) = hardReset(headerId, productId)

    @Query("SELECT COUNT(*) FROM transaction_osa_details WHERE transaction_header_id = :headerId AND status = '9'")
    open fun countDetails(headerId: Long): Int = countPendingItems(headerId)

    @Query("""
        SELECT id FROM transaction_osa_details 
        WHERE transaction_header_id = :headerId 
        AND (status = 1 OR status = 3)
        """)
    /**
     * The ids come from getInventoryItems with headerId.
     */
    open fun getIdsByHeader(headerId: Long): List<Long> = getInventoryItems(headerId)

    @Query("""
        SELECT id FROM transaction_osa_details 
        WHERE transaction_header_id = :store 
        AND sku_id = :productId 
        AND status != 7
        """)
    /**
     * Abstract, so this SQL is what runs: the ids of the header's details for one SKU, leaving out
     * status 7. The LongArray feeds deleteByIds in the merge.
     */
    abstract fun getDetailIds(store: Long?, productId: Long): LongArray

    @Query("""
        SELECT * FROM transaction_osa_details 
        WHERE transaction_header_id = :headerId
        AND sku_id = :skuId 
        AND (status = 1 OR status = 3) 
        LIMIT 1
        """)
    /**
     * The merge uses this to choose between updating an existing detail and inserting the incoming
     * one, and the result comes from getInventoryDetail.
     */
    open fun findDetailByItem(headerId: Long, skuId: Long): TransactionOsaDetail? = getInventoryDetail(headerId, skuId)


    @Query("DELETE FROM transaction_osa_details WHERE transaction_header_id = :header AND store = :store")
    open fun deleteHeaderDetails(header: Long?, store: Long) = disableTransaction(header, store)

    @Query("DELETE FROM transaction_osa_details WHERE detail_id IN (:ids)")
    open fun deleteByIds(ids: LongArray) = deleteDetailsByHeaderIds(ids)

    @Query("DELETE FROM transaction_osa_details WHERE id = :headerId")
    open fun deleteHeader(headerId: Long) = removePendingItems(headerId)

    @Query("""
        DELETE FROM transaction_osa_details 
        WHERE osa_header_id = :id 
        AND skuId = :skuId
        """)
    /**
     * Passes id and skuId to deleteByCycleAndOwner.
     */
    open fun deleteHeaderByKey(id: Long?, skuId: Long?) = deleteByCycleAndOwner(id, skuId)

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE transaction_header_id = :headerId AND sku_id = :skuId LIMIT 1)")
    open fun existsInTransaction(headerId: Long, skuId: Long): Boolean = isInArchive(headerId, skuId)

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE transaction_header_id = :headerId AND sku_id = :skuId AND status = 9)")
    open fun hasSentDetail(headerId: Long, skuId: Long): Boolean = isInArchive(headerId, skuId)

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE transaction_header_id = :headerId AND sku_id = :skuId AND status = 0)")
    open fun hasUnsentDetail(headerId: Long, skuId: Long): Boolean = isPending(headerId, skuId)

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE header_id = :headerId AND item_id = :itemId LIMIT 1)")
    open fun isDetailPresent(headerId: Long?, itemId: Long): Boolean = isPresent(headerId, itemId)

    @Insert(onConflict  = OnConflictStrategy.REPLACE)
    open fun insertHeaderRecord(detail: TransactionOsaHeader): Long = insertSingle(detail)

    @Insert(onConflict  = OnConflictStrategy.REPLACE)
    open fun insertHeader(detail: TransactionOsaHeader): Long = insertIfAbsent(detail)

    /**
     * Abstract with REPLACE: rows with an existing id overwrite it, and the rows built with id 0
     * are added as new.
     */
    @Insert(onConflict  = OnConflictStrategy.REPLACE)
    abstract fun insertDetails(details: List<TransactionOsaDetail>)

    @Insert(onConflict  = OnConflictStrategy.REPLACE)
    open fun insertHeaders(details: List<TransactionOsaHeader>) = insertAll(details)

    // The names OsaPolicyImpl and the compliance loaders call, handing on to the queries below.
    open fun hasPendingHeaders(ownerId: Long): Boolean = hasOpenHeader(ownerId)

    /**
     * The answer comes from hasLinkedItem with the same arguments.
     */
    open fun hasTransactionAfter(cycleId: Long?, ownerId: Long): Boolean = hasLinkedItem(cycleId, ownerId)

    /**
     * The answer comes from hasPreviousCycleHeader.
     */
    open fun hasDetails(cycleId: Long?, ownerId: Long): Boolean = hasPreviousCycleHeader(cycleId, ownerId)

    /**
     * Returns the Boolean from isMessagePending with the same three arguments.
     */
    open fun updateHeaderFlag(ownerId: Long, cycleId: Long?, excludeNotCarried: Boolean): Boolean =
        isMessagePending(ownerId, cycleId, excludeNotCarried)

    /**
     * Returns the Boolean from isEditable with the same three arguments.
     */
    open fun setHeaderSynced(ownerId: Long, cycleId: Long?, excludeNotCarried: Boolean): Boolean =
        isEditable(ownerId, cycleId, excludeNotCarried)

    /**
     * The answer comes from the open hasHeader above, which in turn calls isInArchive.
     */
    open fun hasTransaction(ownerId: Long, cycleId: Long): Boolean = hasHeader(ownerId, cycleId)

    // The queries of transaction_osa_header and transaction_osa_detail; OsaTransactionDao3 holds
    // their SQL.
    abstract fun getInventoryDetail(inventoryId: Long, itemId: Long): TransactionOsaDetail?
    abstract fun findByIdAndStore(ownerId: Long, cycleId: Long?, userId: Long?): TransactionOsaHeader?
    abstract fun getLinkedItem(ownerId: Long, cycleId: Long?): TransactionOsaHeader?
    abstract fun getDetailStatus(headerId: Long, itemId: Long): Long
    abstract fun getReasonId(headerId: Long, itemId: Long): Long
    abstract fun getInventoryItems(cycleId: Long): List<Long>
    abstract fun getUserIdByCycleAndOwner(cycleId: Long?, ownerId: Long): TransactionOsaHeader?
    abstract fun getHeadersByCycle(cycleId: Long): List<TransactionOsaHeader>
    abstract fun getMessageHeaders(): List<TransactionOsaHeader>
    abstract fun getAllMessagedItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>>
    abstract fun hasPreviousCycleHeader(cycleId: Long?, ownerId: Long): Boolean
    abstract fun isInArchive(cycleId: Long?, ownerId: Long?): Boolean
    abstract fun isDraft(ownerId: Long): Boolean
    abstract fun isPending(ownerId: Long, cycleId: Long): Boolean
    abstract fun isEmpty(): Boolean
    abstract fun isPresent(cycleId: Long?, ownerId: Long): Boolean
    abstract fun hasLinkedItem(cycleId: Long?, ownerId: Long): Boolean
    abstract fun hasOpenHeader(ownerId: Long): Boolean
    abstract fun insertIfAbsent(transactionOsaHeader: TransactionOsaHeader): Long
    abstract fun hasHeader(ownerId: Long, cycleId: Long): Boolean
    abstract fun hardReset(cycleId: Long?, ownerId: Long?)
    abstract fun copyToArchive(cycleId: Long?, ownerId: Long)
    abstract fun restoreFromArchive(cycleId: Long?, ownerId: Long?)
    abstract fun markCompleted(ownerId: Long, cycleId: Long?)
    abstract fun markPreviousCycles(ownerId: Long, cycleId: Long?)
    abstract fun isEditable(ownerId: Long, cycleId: Long?, excludeNotCarried: Boolean): Boolean
    abstract fun disableTransaction(cycleId: Long?, ownerId: Long)
    abstract fun isMessagePending(ownerId: Long, cycleId: Long?, excludeNotCarried: Boolean): Boolean
    abstract fun updateStatus(headerId: Long, status: Int)
    abstract fun countPendingItems(ownerId: Long): Int
    abstract fun markMessagesRead(ownerId: Long, userId: Long)
    abstract fun hasUnreadMessages(ownerId: Long, userId: Long): Boolean

    /** The OSA list's voided prompt: the owner has voided headers whose message is unread. */
    open fun hasVoidedTransactions(ownerId: Long, userId: Long): Boolean = hasUnreadMessages(ownerId, userId)
    abstract fun insertSingle(transactionOsaHeader: TransactionOsaHeader): Long
    abstract fun countAll(): Int
    abstract fun deleteLinkedItem(cycleId: Long?, ownerId: Long)
    abstract fun insertAll(list: List<TransactionOsaHeader>)
    abstract fun deleteDetailsByHeaderIds(headerIds: LongArray)
    abstract fun removePendingItems(headerId: Long)
    abstract fun deleteArchive(cycleId: Long?, ownerId: Long?)
    abstract fun deleteByCycleAndOwner(cycleId: Long?, ownerId: Long?)
    abstract fun getAll(): List<TransactionOsaHeader>
    abstract fun getNextToSync(): List<TransactionOsaHeader>
    abstract fun countStores(cycleId: Long): Int
    abstract fun getById(id: Long): TransactionOsaHeader?
    abstract fun getSyncStatus(ownerId: Long, cycleId: Long?): TransactionOsaHeader?
    abstract fun getItemStoreUploadSetting(): Int
    abstract fun getAllPendingItems(): List<TransactionOsaHeader>
    abstract fun getItemCount(cycleId: Long): LiveData<Int>
    abstract fun getItems(): LiveData<List<TransactionOsaHeader>>
    abstract fun getItem(id: Long): LiveData<TransactionOsaHeader?>
    abstract fun getMessagedItems(ownerId: Long?): LiveData<List<OsaHeaderListItem>>
    abstract fun getMessages(): LiveData<List<TransactionOsaHeader>>
}
