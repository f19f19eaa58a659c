/*
 * Writes sellout transaction headers, details, sub-details and labels that come in from sync, and
 * reads them for counts, lists and totals. settleSelloutTransactions copies sub-detail statuses
 * onto stored rows and saves each matched header with status 4. applySelloutStockChanges stamps
 * the host id, version and status 3 on each header. When the SELLOUT_SETUP control code count is
 * above zero, it also recomputes the owner's stock total for the transaction date.
 * insertSelloutTransactions saves each header, replaces its details, and gathers sub-details and
 * labels for two batch inserts at the end. Other DAOs are reached through
 * InventoryModuleDatabase.getInstance(ctx), and each of these runs in one Room transaction.
 */
package app.inventory.dao

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.inventory.module.DateUtils
import app.cache.model2.FailedSelloutListItem
import app.cache.model2.TransactionSelloutDaily
import app.inventory.model2.ItemWithDetails
import app.inventory.model2.SelloutDetail
import app.inventory.model2.SelloutHeaderWithDetails
import app.inventory.model2.SelloutLabel
import app.inventory.model2.SelloutSubDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.SelloutTransactionHeader
import java.util.ArrayList

@Dao
abstract class SelloutTransactionDao2: BaseEntityDao<SelloutTransactionHeader>() {

        /**
         * Headers not found by txnCode are skipped. Each incoming detail is matched to a stored
         * detail by the header id and item id, then each label to a stored sub-detail by that
         * detail's id and serial number. Only matched sub-details get the incoming status. The
         * header is set to 4 and saved even when nothing below it matched.
         */
        @Transaction
        open fun settleSelloutTransactions(ctx: Context?, selloutTransactionEntities: List<SelloutHeaderWithDetails>) {
                for (header in selloutTransactionEntities) {
                        val selloutHeader = findSelloutByCode(header.txnCode)
                        selloutHeader?.let {
                                for (detail in header.selloutDetailEntities) {
                                        val saved =
                                            InventoryModuleDatabase.getInstance(ctx).selloutDetailDao().findOne(it.id, detail.itemId)
                                        // Inside this let, it is the stored detail, so the
                                        // sub-detail lookup uses the detail id.
                                        saved?.let {
                                                for (label in detail.subDetails) {
                                                        val orderDetail = InventoryModuleDatabase.getInstance(ctx).selloutSubDetailDao().findByCodeAndName(it.id, label.serialNumber)
                                                        // Here it is the sub-detail, and the update writes
                                                        // only rows that were found.
                                                        orderDetail?.let {
                                                                it.status = label.status
                                                                InventoryModuleDatabase.getInstance(ctx).selloutSubDetailDao().update(it)
                                                        }
                                                }
                                        }
                                }
                                // Outside the inner lets, it is the stored header again.
                                it.status = 4
                                insertAndGetId(it)
                        }
                }
        }

        /**
         * The !! throws when no stored header has the txnCode, and Room then rolls back the whole
         * call. Stock work happens only when insertAndGetId returns a positive id, after the
         * header's sub-details are deleted by its id.
         */
        @Transaction
        open fun applySelloutStockChanges(
                ctx: Context?,
                selloutTransactionEntities: List<SelloutHeaderWithDetails>
        ) {
                for (header in selloutTransactionEntities) {
                        val headerEntity = findSelloutByCode(header.txnCode)!!
                        headerEntity.hostId = header.id
                        headerEntity.status = 3
                        headerEntity.version = header.version
                        if (insertAndGetId(headerEntity) > 0L) {
                                InventoryModuleDatabase.getInstance(ctx).selloutSubDetailDao().deleteByParent(headerEntity.id)
                                val sellout =
                                    InventoryModuleDatabase.getInstance(ctx).controlCodeDao().countByCode("SELLOUT_SETUP", 0)
                                if (sellout > 0) {
                                        val itemStockDao = InventoryModuleDatabase.getInstance(ctx).itemStockDao()
                                        val orderDetailDao = InventoryModuleDatabase.getInstance(ctx).selloutDetailDao()
                                        val currDocNo = itemStockDao.getLatestVersion()
                                        val docNo = itemStockDao.findByDate(
                                            headerEntity.ownerId,
                                            headerEntity.transactionDate!!
                                        )
                                        // With no stock row for the owner and date, a new one is
                                        // built with the date cut from yyyy-MM-dd HH:mm:ss to
                                        // yyyy-MM-dd.
                                        val stockEntity = docNo ?: ItemWithDetails(0L, 0L, null, 0.0, 0, null, null, 0, 0L).apply {
                                                ownerId = headerEntity.ownerId
                                                transactionDate = DateUtils.convert("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", headerEntity.transactionDate!!)
                                        }
                                        // The !! throws when the header has no modifiedBy.
                                        stockEntity.modifiedBy = headerEntity.modifiedBy!!
                                        stockEntity.modifiedDatetime = DateUtils.getUTCTimestamp("yyyy-MM-dd HH:mm:ss")
                                        // The version is one above the latest version the stock
                                        // DAO reports.
                                        stockEntity.version = currDocNo + 1
                                        stockEntity.status = 1

                                        // The total is read for the stock entity's date, which is
                                        // the found row's date or the shortened one.
                                        var storeQty = itemStockDao.getTotalForDate(
                                            headerEntity.ownerId,
                                            stockEntity.transactionDate!!
                                        )
                                        val qty = orderDetailDao.sumTotal(headerEntity.id)
                                        // Type 1 adds the detail sum and type 2 subtracts it,
                                        // while any other type leaves the stored total as is. With
                                        // 10 stored and a sum of 3, type 1 gives 13 and type 2
                                        // gives 7.
                                        when (headerEntity.txnType.toInt()) {
                                                1 -> storeQty = storeQty.plus(qty)
                                                2 -> storeQty = storeQty.minus(qty)
                                        }
                                        stockEntity.total = storeQty

                                        itemStockDao.insertAndGetId(stockEntity)

                                }
                        }
                }
        }

        /**
         * Status 0 headers are skipped. A header stored under the same code and user reference is
         * updated, and otherwise the incoming one is inserted as new. Its details are then deleted
         * and inserted again, and each detail's insert id ties its sub-details and labels to it.
         * Sub-details and labels from every header go in as two REPLACE batches at the end.
         */
        @Transaction
        open fun insertSelloutTransactions(ctx: Context?, selloutTransactionEntities: List<SelloutHeaderWithDetails>) {
                val selloutSubDetails = ArrayList<SelloutSubDetail>()
                val selloutItems = ArrayList<SelloutLabel>()
                selloutTransactionEntities.forEach { i ->
                        if (i.status == 0) { return@forEach }
                        val saved = findSelloutByCodes(i.txnCode, i.userId)
                        val mappedHeader = saved?.let {
                                it.hostId = i.id
                                it.status = 3
                                it.modifiedBy = i.modifiedBy
                                it.modifiedDateTime = i.modifiedDateTime
                                it.userId = i.userId
                                it.deviceCreatedTime = i.deviceCreatedTime
                                it
                        }
                            ?: let {
                                    // hostId has to take the server id before id is set to 0, or
                                    // the server id would be lost.
                                    i.hostId = i.id
                                    i.status = 3
                                    i.id = 0
                                    i
                            }
                        val transactionId = insertAndGetId(mappedHeader)
                        // Removes only the header's rows in transaction_sellout_details, before
                        // the incoming details are inserted again.
                        deleteSellout(transactionId)
                        i.selloutDetailEntities.forEach { d ->
                                d.headerId = transactionId
                                // Each detail is saved with an empty sellout value, and the id
                                // returned by the insert links the rows built below.
                                d.sellout = ""
                                val detailId = InventoryModuleDatabase.getInstance(ctx).selloutDetailDao().insert(d)
                                d.subDetails.forEach { j ->
                                        selloutSubDetails.add(
                                            SelloutSubDetail(
                                                id = 0L, detailId = detailId, sellout = j.serialNumber,
                                                status = j.status, isScan = j.isScan
                                            )
                                        )
                                }
                                d.labels.forEach { j ->
                                        selloutItems.add(
                                            SelloutLabel(
                                                id = 0L, detailId = detailId,
                                                fieldId = j.lotId,
                                                value = j.lotNumber
                                            )
                                        )
                                }
                        }
                }
                // Each batch may be empty, and with REPLACE any row whose key already exists is
                // overwritten.
                insertSelloutUnitLinks(selloutSubDetails)
                insertSelloutItemLinks(selloutItems)
        }

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract fun insertSelloutUnitLinks(selloutSubDetails: List<SelloutSubDetail>)

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract fun insertSelloutItemLinks(selloutItems: List<SelloutLabel>)

        @Query("SELECT COUNT(*) FROM transaction_sellout")
        abstract fun countSellouts() : Int

        @Query("SELECT COUNT(*) FROM transaction_sellout WHERE status = 1")
        abstract fun getPendingSelloutCount(): Int

        @Query("SELECT * FROM transaction_sellout ")
        abstract fun getAllSellouts(): List<SelloutTransactionHeader>

        @Query("DELETE FROM transaction_sellout_details WHERE header_id = :id")
        abstract fun deleteSellout(id: Long)

        @Query("DELETE FROM transaction_sellout WHERE id = :id")
        abstract fun deleteSelloutById(id: Long)

        @Query("SELECT * FROM transaction_sellout WHERE id = :id")
        abstract fun findSelloutById(id: Long): SelloutTransactionHeader?

        @Query(
                "SELECT * FROM transaction_sellout " +
                "WHERE transaction_id_single_stockadj = :docNumber"
        )
        /**
         * The document number is matched against the transaction_id_single_stockadj column.
         */
        abstract fun findSelloutByCode(docNumber: String): SelloutTransactionHeader?

        @Query("SELECT * FROM transaction_sellout WHERE status = :status")
        abstract fun getSelloutsByStatus(status : Int): List<SelloutTransactionHeader>

        @Query(
                "SELECT * FROM transaction_sellout_details " +
                "WHERE header_id = :id"
        )
        abstract fun getDetailsByHeader(id: Long): List<SelloutDetail>

        @Query(
                "SELECT * FROM transaction_sellout " +
                "WHERE transaction_id_single_stockadj = :_code " +
                "AND transaction_ref = :id"
        )
        /**
         * The second argument is matched against transaction_ref.
         */
        abstract fun findSelloutByCodes(_code: String, id: String): SelloutTransactionHeader?

        @Query("SELECT SUM(selling_price * qty) FROM transaction_sellout_details WHERE header_id = :id AND status != :status")
        abstract fun getTotalAmount(id: Long, status : Int) : Double

        @Query("SELECT * FROM transaction_sellout_details WHERE header_id = :id AND status = :status")
        abstract fun observeSelloutDetails(id: Long, status: Int): LiveData<List<TransactionSelloutDaily>>

        /**
         * An empty dateCreated means any date, though LIKE '%' is never true for a NULL date. The
         * code is matched as a substring of customer_code, so an empty code matches any non-null
         * customer_code.
         */
        @Query(
                "SELECT header.* " +
                "FROM transaction_sellout AS header " +
                "WHERE header.tenant_id = :_destStore " +
                "AND CASE WHEN :dateCreated != '' THEN header.date_created = :dateCreated " +
                "ELSE header.date_created LIKE '%' END " +
                "AND header.status = :status " +
                "AND header.customer_code LIKE '%' || :_code || '%' " +
                "ORDER BY header.id ASC"
        )
        abstract fun observeSelloutHeaders(_destStore: Long, dateCreated: String, status: Int, _code: String) : LiveData<List<SelloutTransactionHeader>>

        @Query("SELECT * FROM transaction_sellout WHERE status = :status")
        abstract fun observeSelloutsByStatus(status: Int) : LiveData<List<FailedSelloutListItem>>

        // Single-row writes with the conflict strategy in the name; Room generates their
        // implementations.
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract fun insertHeaderReplaceAndGetId(header: SelloutTransactionHeader): Long

        /**
         * With IGNORE, Room returns -1 when the row conflicts and nothing is inserted.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        abstract fun insertHeaderIgnoreAndGetId(header: SelloutTransactionHeader): Long

        /**
         * Room deletes the row whose primary key matches the given header.
         */
        @Delete
        abstract fun deleteHeader(header: SelloutTransactionHeader)
}
