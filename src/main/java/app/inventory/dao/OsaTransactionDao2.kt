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
    abstract fun countAllTransactions() : Int

    /**
     * Only statuses 0 and -1 count as unsent here. Most other header queries treat 1 and 3 as the
     * open statuses.
     */
    @Query("SELECT * FROM transaction_osa WHERE status = 0 OR status = -1")
    abstract fun getUnsentHeaders(): List<TransactionOsaHeader>
    @Query("SELECT * FROM transaction_osa WHERE transaction_cycle_id = :id AND store = :productId")
    abstract fun findHeaderByItem(id: Long?, productId: Long): TransactionOsaHeader?

    @Query("SELECT * FROM transaction_osa WHERE osa_user = :osaUser ORDER BY id DESC")
    abstract fun getHeadersByStore(osaUser: Long): List<TransactionOsaHeader>

    /**
     * Header and details are joined implicitly and then joined to skus, with the WHERE clause
     * tying the three together. The detail id and sku id are aliased so they don't clash with
     * same-named columns in header.* and product.*. Room maps result columns to fields by name, so
     * renaming an alias changes what gets filled.
     */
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
    abstract fun observeDetailsByHeader(
        id: Long,
        store: Long
    ): LiveData<List<OsaHeaderListItem>>


    /**
     * This is the same join as observeDetailsByHeader but without the store filter, and the sku
     * alias is osa_detail_sku_id instead of details_sku_id.
     */
    @Query("""
        SELECT header.*, transaction_osa_details.id as details_id, transaction_osa_details.sku_id as osa_detail_sku_id, product.*
        from transaction_osa as header, transaction_osa_details
        JOIN skus product
        WHERE header.id = transaction_osa_details.transaction_header_id
        AND transaction_osa_details.sku_id = product.id
        AND transaction_osa_details.transaction_header_id = :id
        ORDER BY product.name ASC
        """)
    abstract fun observeItemsByKey(
        id: Long?
    ): LiveData<List<VoidedTransactionListItem>>

    @Query("DELETE FROM transaction_osa_details WHERE transaction_header_id = :id AND store = :headerId")
    abstract fun deleteItemsByHeader(id: Long?, headerId: Long)

    @Query("""
        DELETE FROM transaction_osa_details 
        WHERE transaction_header_id = :id 
        AND sku_id = :skuId
        """)
    abstract fun deleteDetailsForItem(id: Long?, skuId: Long?)

    @Query("UPDATE transaction_osa SET status = '1' WHERE transaction_id_single_stockadj = :singleStockId AND osa_user = :osaUser")
    abstract fun updateHeaderStatus(singleStockId: Long, osaUser: Long?)

    @Query("UPDATE transaction_osa SET transaction_id_single_stockadj = 0 WHERE transaction_id_single_stockadj = :singleStockId AND osa_user = :osaUser")
    abstract fun clearHeaderLinks(singleStockId: Long, osaUser: Long?)

    @Query("DELETE FROM transaction_osa WHERE transaction_header_id = :header AND store = :store")
    abstract fun deleteByHeaderAndStore(header: Long?, store: Long)

    @Query("DELETE FROM transaction_osa_details WHERE status = 7 AND transaction_header_id = :header AND transaction_id_single_stockadj = :single")
    abstract fun deleteBySource(header: Long?, single: Long?)

    /**
     * Merges server transactions into local tables. Incoming status 0 only deletes that header's
     * details. Status 7 first deletes the matching detail ids and then merges like the others. For
     * an existing header (same store, cycle and transaction) the status is mapped, audit fields
     * are copied and details are upserted by sku. Otherwise a new header is inserted.
     */
    @Transaction
    fun applyNestedTransactions(
        items: List<NestedOsaTransaction>,
        deviceInfo: Long,
        isCompare: Boolean
    ) {
        val insertDetails = arrayListOf<TransactionOsaDetail>()
        val insertHeaders = arrayListOf<TransactionOsaHeader>()
        for (item in items) {
            val header = OsaTransactionMapper.toTransactionOsaHeader(item)
            val details = item.details

            if (header.status == 0) {
                deleteHeaderDetails(header.cycleId, header.storeId)
                continue
            }

            if (header.status == 7 ) {
                val detailsToDelete = getDetailIds(header.cycleId, header.storeId)
                deleteByIds(detailsToDelete)
            }

            // With isCompare the server's version is kept. Otherwise every merged header is
            // stamped with deviceInfo.
            val device = if (isCompare) header.version else deviceInfo
            val savedHeader = findHeaderByIds(header.storeId, header.cycleId, header.transactionId)
            if (savedHeader != null) {
                // Status mapping: incoming 1 is stored as 3, and incoming 8 is stored only if the
                // saved status is 3. Any other incoming status overwrites the saved one. For
                // example, incoming 8 over saved 4 keeps 4, but the modified and created fields
                // are still updated.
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
                savedHeader.modifiedDate = header.modifiedDate
                savedHeader.createdBy = header.createdBy
                savedHeader.createdDate = header.createdDate
                savedHeader.version = device
                insertHeaders.add(savedHeader)
                for (detail in details) {
                    // Only details with status 1 or 3 are matched (see findDetailByItem). A detail
                    // for the same sku in any other status leads to an extra row being added.
                    val saved = findDetailByItem(savedHeader.id, detail.skuId)
                    if (saved == null) {
                        detail.osaHeaderId = savedHeader.id
                        insertDetails.add(detail)
                    } else {
                        saved.detailId = detail.detailId
                        saved.detailPrice = detail.detailPrice
                        saved.itemId = detail.itemId
                        insertDetails.add(saved)
                    }
                }
            } else {
                val status = if (header.status == 1) 3 else header.status
                clearHeaderLinks(header.storeId, header.cycleId)
                updateHeaderStatus(header.storeId, header.cycleId)
                // id = 0 leaves the key for the insert to assign. Every other field comes from the
                // mapped header; the status is remapped and the version follows the rule above.
                val insert = TransactionOsaHeader(
                    id = 0,
                    transactionId = header.transactionId,
                    cycleId = header.cycleId,
                    storeId = header.storeId,
                    transactionDate = header.transactionDate,
                    createdDate = header.createdDate,
                    createdBy = header.createdBy,
                    version = device,
                    userId = header.userId,
                    modifiedBy = header.modifiedBy,
                    modifiedDate = header.modifiedDate,
                    status = status,
                    startAddress = header.startAddress,
                    startLatitude = header.startLatitude,
                    startLongitude = header.startLongitude,
                    endAddress = header.endAddress,
                    endLatitude = header.endLatitude,
                    endLongitude = header.endLongitude,
                    remarks = header.remarks,
                    reference = header.reference
                )
                // This insert happens immediately, not in the batch, because the returned row id
                // is needed as osaHeaderId for this header's details. The local val shadows the
                // loop's header.
                val header = insertHeaderRecord(insert)
                for (detail in details) {
                    detail.osaHeaderId = header
                    insertDetails.add(detail)
                }
            }
        }
        // The batched writes run after the loop inside the same transaction, so a failure here
        // also undoes the deletes and header inserts done earlier in the loop.
        insertDetails(insertDetails)
        insertHeaders(insertHeaders)
    }

    /**
     * Only headers that already exist locally (matched on store and cycle) are updated, and
     * unknown ones are ignored. Status 1 becomes 3 as in applyNestedTransactions. The version is
     * overwritten only when the incoming version is above 0.
     */
    @Transaction
    fun updateHeadersFromTransactions(items: List<NestedOsaTransaction>) {
        val toUpdate = arrayListOf<TransactionOsaHeader>()
        for (item in items) {
            val header = OsaTransactionMapper.toTransactionOsaHeader(item)
            val mapped = findHeaderByNumber(header.storeId, header.cycleId)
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
                mapped.modifiedDate = item.modifiedDate
                toUpdate.add(mapped)
            }
        }
        insertHeaders(toUpdate)
    }

    /**
     * Runs only when countByCode("ADD_MISSING_ITEMS", 0) returns 0. For every header with status 1
     * or 3 it rebuilds detail rows from osaDetailDao().getOsaDetails and writes them with REPLACE.
     */
    @Transaction
    fun addMissingOsaItems(ctx: Context) {
        val dao = InventoryModuleDatabase.getInstance(ctx)
        val missingItems = dao.controlCodeDao().countByCode("ADD_MISSING_ITEMS", 0)
        if(missingItems == 0) {
            val missingItemsEnabled = dao.controlCodeDao().countByCode("OSA_DATA_HANDLING", 1) > 0
            val defStatus = dao.controlCodeDao().countByCode("OSA_DEFAULT_STATE", -1)
            dao.osaSkuDao().setDefaultState(defStatus)
            val headers = getAllPendingHeaders()
            for (header in headers) {
                val dao = InventoryModuleDatabase.getInstance(ctx)
                val details = dao.osaDetailDao().getOsaDetails(header.id, header.storeId, DateUtils.isNotCarriedActive(ctx))
                val osaHeader = findHeaderByKey(header.storeId, header.cycleId)
                val returnDetails = arrayListOf<TransactionOsaDetail>()
                for (sku in details) {
                    // With OSA_DATA_HANDLING on and an open header for the same store and cycle,
                    // the values are copied from that header's existing detail for the sku.
                    // Otherwise detailId is the OSA_DEFAULT_STATE count and detailPrice is 0. For
                    // example, a count of 2 with handling off gives detailId 2 and detailPrice 0
                    // for every sku.
                    val returnValue =
                        if (missingItemsEnabled && osaHeader != null)
                            getDetailIdForItem(osaHeader.id, sku.skuId)
                        else defStatus.toLong()
                    val osaDetail =
                        if (missingItemsEnabled && osaHeader != null)
                            getDetailFlagForItem(osaHeader.id, sku.skuId)
                        else 0L
                    returnDetails.add(
                        TransactionOsaDetail(
                            osaHeaderId = header.id,
                            skuId = sku.skuId,
                            detailId = returnValue,
                            detailPrice = osaDetail,
                            itemId = sku.itemId
                        )
                    )
                }
                dao.osaDetailDao().insertDetails(returnDetails)
            }
        }
    }

    @Query("SELECT COUNT(*) FROM transaction_osa WHERE transaction_id_single_stockadj = :singleId AND synced = 0")
    abstract fun getStatusCount(singleId: Long): Int



    /**
     * Order: the OSA state is reset first, then detail rows are deleted by osa_header_id/skuId,
     * then status-7 rows by source, then rows by transaction_header_id/sku_id. All of it commits
     * or rolls back together.
     */
    @Transaction
    fun deleteTransaction(ctx: Context?, header: Long?, productId: Long?) {
        val dao = InventoryModuleDatabase.getInstance(ctx)
        dao.osaDetailDao().resetOsa(header, productId)
        deleteHeaderByKey(header, productId)
        deleteBySource(header, productId)
        deleteDetailsForItem(header, productId)
    }

    /**
     * Deletes the header rows, then the detail rows, then refreshes osaDetailDao for the same
     * pair, all in one transaction.
     */
    @Transaction
    fun clearTransactionData(ctx: Context?, header: Long?, store: Long) {
        deleteByHeaderAndStore(header, store)
        deleteItemsByHeader(header, store)
        InventoryModuleDatabase.getInstance(ctx).osaDetailDao().refresh(header, store)
    }

    /**
     * Only headers found locally with status 3 are cleared. Each one's cycleId is passed as the
     * header argument of clearTransactionData.
     */
    @Transaction
    fun revertCompletedTransactions(ctx: Context?, items: List<NestedOsaTransaction>) {
        for (item in items) {
            val header = OsaTransactionMapper.toTransactionOsaHeader(item)
            val mapped = findHeaderByNumber(header.storeId, header.cycleId)
            if(mapped != null && mapped.status == 3) {
                clearTransactionData(ctx, mapped.cycleId, mapped.storeId)
            }
        }
    }

    // Queries
    @Query("SELECT * FROM transaction_osa WHERE synced = 0")
    abstract fun getPendingHeaders(): List<TransactionOsaHeader>

    @Query("SELECT * FROM transaction_osa WHERE synced = 1")
    abstract fun getSyncedHeaders(): List<TransactionOsaHeader>

    @Query("SELECT * FROM transaction_osa WHERE id = :id")
    abstract fun findHeaderById(id: Long): TransactionOsaHeader?

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa WHERE id = :id AND skuId = :skuId AND status = 0)")
    abstract fun hasUnsentItems(id: Long?, skuId: Long): Boolean

    @Query("SELECT * FROM transaction_osa")
    abstract fun observeAllHeaders(): LiveData<List<TransactionOsaHeader>>

    @Query("SELECT * FROM transaction_osa WHERE id = :osaHeaderId")
    abstract fun observeHeader(osaHeaderId: Long): LiveData<TransactionOsaHeader?>

    @Query("SELECT COUNT(*) FROM transaction_osa_details WHERE transaction_header_id = :headerId")
    abstract fun observeDetailCount(headerId: Long): LiveData<Int>

    /**
     * If several rows match, Room returns the first one the query yields.
     */
    @Query("SELECT * FROM transaction_osa WHERE store = :store AND transaction_cycle_id = :cycle")
    abstract fun findHeaderByNumber(store: Long, cycle: Long?): TransactionOsaHeader?

    @Query("SELECT * FROM transaction_osa WHERE store = :store AND transaction_cycle_id = :cycle AND transaction_id = :transaction")
    abstract fun findHeaderByIds(store: Long, cycle: Long?, transaction: Long?): TransactionOsaHeader?

    @Query("SELECT * FROM transaction_osa " +
            "WHERE (status = 1 OR status = 3)")
    /**
     * Statuses 1 and 3 form the "open" set shared by findHeaderByKey, hasOpenTransaction and the
     * open-header queries.
     */
    abstract fun getAllPendingHeaders(): List<TransactionOsaHeader>

    @Query("SELECT COUNT(*) FROM transaction_osa")
    abstract fun getTotalCount(): Int

    @Query("""
        SELECT * FROM transaction_osa 
        WHERE (status = 1 OR status = 3) 
        AND store = :store
        AND transaction_cycle_id = :singleStockId
        """)
    abstract fun findHeaderByKey(store: Long, singleStockId: Long?): TransactionOsaHeader?

    @Query("""
        SELECT EXISTS(SELECT 1 FROM transaction_osa 
        WHERE store = :store 
        AND transaction_cycle_id = :cycle 
        AND synced = :synced 
        AND (status = 1 OR status = 3))
        """)
    /**
     * Room binds the Boolean as 1 or 0.
     */
    abstract fun hasOpenTransaction(store: Long, cycle: Long?, synced: Boolean): Boolean

    @Query("""
        SELECT EXISTS(SELECT 1 FROM transaction_osa 
        WHERE store = :store 
        AND transaction_cycle_id = :cycle 
        AND synced = :synced 
        AND status = 4)
        """)
    abstract fun hasClosedTransaction(store: Long, cycle: Long?, synced: Boolean): Boolean

    @Query("""
        SELECT detail_id FROM transaction_osa_details 
        WHERE transaction_header_id = :headerId 
        AND sku_id = :skuId 
        LIMIT 1
        """)
    /**
     * With no ORDER BY, LIMIT 1 returns whichever matching row SQLite reads first when several
     * details share a header and sku.
     */
    abstract fun getDetailIdForItem(headerId: Long, skuId: Long): Long

    @Query("""
        SELECT detail_price FROM transaction_osa_details 
        WHERE transaction_header_id = :headerId 
        AND sku_id = :skuId 
        LIMIT 1
        """)
    abstract fun getDetailFlagForItem(headerId: Long, skuId: Long): Long

    @Query("SELECT * FROM transaction_osa WHERE status = 1 OR status = 3")
    abstract fun observeOpenHeaders(): LiveData<List<TransactionOsaHeader>>

    @Query("SELECT * FROM transaction_osa WHERE status = 1 OR status = 3")
    abstract fun getOpenHeaders(): List<TransactionOsaHeader>

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE transaction_header_id = :headerId)")
    abstract fun isHeaderActive(headerId: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa WHERE id = :headerId AND synced = 1)")
    abstract fun isHeaderSynced(headerId: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE status = 9)")
    abstract fun hasAnyTransaction(): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE transaction_header_id = :headerId AND sku_id = :productId AND status = 9)")
    abstract fun isHeaderSent(headerId: Long?, productId: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE osa_header_id = :headerId AND skuId = :productId)")
    abstract fun hasHeader(headerId: Long?, productId: Long?): Boolean

    /**
     * Rows with status 7 or status 9 and above are never changed. Status 9 is what hasSentDetail
     * and isHeaderSent test for.
     */
    @Query("""
        UPDATE transaction_osa_details SET status = :status
        WHERE transaction_header_id = :headerId AND status != 7 AND status < 9
        """)
    abstract fun setDetailStatus(headerId: Long, status: Int)

    @Query("UPDATE transaction_osa SET transaction_id_single_stockadj = :singleStockId WHERE id = :headerId")
    abstract fun linkSingleStock(headerId: Long, singleStockId: Long)

    @Query("UPDATE transaction_osa_details SET status = 1 WHERE transaction_header_id = :headerId AND sku_id = :productId AND status != 7 AND status < 9")
    abstract fun resetHeader(headerId: Long?, productId: Long?)

    @Query("SELECT COUNT(*) FROM transaction_osa_details WHERE transaction_header_id = :headerId AND status = '9'")
    abstract fun countDetails(headerId: Long): Int

    @Query("""
        SELECT id FROM transaction_osa_details 
        WHERE transaction_header_id = :headerId 
        AND (status = 1 OR status = 3)
        """)
    abstract fun getIdsByHeader(headerId: Long): List<Long>

    @Query("""
        SELECT id FROM transaction_osa_details 
        WHERE transaction_header_id = :store 
        AND sku_id = :productId 
        AND status != 7
        """)
    /**
     * The LongArray is passed to deleteByIds. Room expands IN (:ids) to one placeholder per
     * element, and an empty array matches nothing.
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
     * Only details with status 1 or 3 are returned; LIMIT 1 keeps one row even if several match.
     */
    abstract fun findDetailByItem(headerId: Long, skuId: Long): TransactionOsaDetail?


    @Query("DELETE FROM transaction_osa_details WHERE transaction_header_id = :header AND store = :store")
    abstract fun deleteHeaderDetails(header: Long?, store: Long)

    @Query("DELETE FROM transaction_osa_details WHERE detail_id IN (:ids)")
    abstract fun deleteByIds(ids: LongArray)

    @Query("DELETE FROM transaction_osa_details WHERE id = :headerId")
    abstract fun deleteHeader(headerId: Long)

    @Query("""
        DELETE FROM transaction_osa_details 
        WHERE osa_header_id = :id 
        AND skuId = :skuId
        """)
    abstract fun deleteHeaderByKey(id: Long?, skuId: Long?)

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE transaction_header_id = :headerId AND sku_id = :skuId LIMIT 1)")
    abstract fun existsInTransaction(headerId: Long, skuId: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE transaction_header_id = :headerId AND sku_id = :skuId AND status = 9)")
    abstract fun hasSentDetail(headerId: Long, skuId: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE transaction_header_id = :headerId AND sku_id = :skuId AND status = 0)")
    abstract fun hasUnsentDetail(headerId: Long, skuId: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM transaction_osa_details WHERE header_id = :headerId AND item_id = :itemId LIMIT 1)")
    abstract fun isDetailPresent(headerId: Long?, itemId: Long): Boolean

    /**
     * On a key conflict REPLACE deletes the existing row and inserts the new one. The returned
     * Long is the inserted row id.
     */
    @Insert(onConflict  = OnConflictStrategy.REPLACE)
    abstract fun insertHeaderRecord(detail: TransactionOsaHeader): Long

    @Insert(onConflict  = OnConflictStrategy.REPLACE)
    abstract fun insertHeader(detail: TransactionOsaHeader): Long

    @Insert(onConflict  = OnConflictStrategy.REPLACE)
    abstract fun insertDetails(details: List<TransactionOsaDetail>)

    @Insert(onConflict  = OnConflictStrategy.REPLACE)
    abstract fun insertHeaders(details: List<TransactionOsaHeader>)
}
