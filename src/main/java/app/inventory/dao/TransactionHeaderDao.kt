/*
 * Keeps transaction_freshness_header rows as FreshnessEntry. It offers lookups by key, by header
 * and item, or by those plus store, the pending set with status 0, 1 or 3, id ranges for batching,
 * and deletes. Downloads are merged by upsertHeaders, which matches each row on its reference and
 * saves the whole batch at once. updateHeaderStatuses marks known rows as status 3 with the
 * server's synced date. Each of the two runs as a single transaction.
 */
package app.inventory.dao

import android.content.Context
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.inventory.model2.FreshnessEntry

@Dao
abstract class TransactionHeaderDao : BaseEntityDao<FreshnessEntry>() {

    @Query(
        """
        SELECT * FROM transaction_freshness_header
        WHERE key = :key
        LIMIT 1
    """
    )
    /**
     * upsertHeaders and updateHeaderStatuses pass a row's referenceId as the key.
     */
    abstract fun findByKey(key: String): FreshnessEntry?

    @Query(
        """
        SELECT * FROM transaction_freshness_header
        WHERE header_id = :headerId AND item_id = :itemId
        """
    )
    /**
     * Without a LIMIT, Room maps the first row returned.
     */
    abstract fun findByHeaderAndItem(headerId: Long, itemId: Long): FreshnessEntry?

    @Query(
        """
        SELECT * FROM transaction_freshness_header
        WHERE status IN(0, 1, 3)
    """
    )
    abstract fun getAllPending(): List<FreshnessEntry>

    @Query(
        """
        SELECT * FROM transaction_freshness_header
    """
    )
    abstract fun getAll(): List<FreshnessEntry>

    @Query(
        """
        SELECT * FROM transaction_freshness_header
        WHERE store_id = :storeId AND header_id = :headerId AND item_id = :itemId
    """
    )
    abstract fun findByKeys(storeId: Long, headerId: Long, itemId: Long): FreshnessEntry?

    @Query(
        """
        SELECT EXISTS(
            SELECT 1 FROM transaction_freshness_header
            WHERE status IN(0, 1, 3)
        )
    """
    )
    /**
     * Uses the same status set as getAllPending, so it is true exactly when that list would be
     * non-empty.
     */
    abstract fun hasPending(): Boolean

    @Query(
        """
        SELECT * FROM transaction_freshness_header
        WHERE id = :headerId
        LIMIT 1
    """
    )
    abstract fun findById(headerId: Long): FreshnessEntry?

    @Query(
        """
        DELETE FROM transaction_freshness_header
        WHERE id IN (:ids)
    """
    )
    abstract fun deleteByIds(ids: List<Long>)

    @Query("DELETE FROM transaction_freshness_header WHERE id = :headerId")
    abstract fun deleteById(headerId: Long)

    @Query("SELECT COUNT(*) FROM transaction_freshness_header")
    abstract fun count(): Int

    @Query(
        """
        SELECT id 
        FROM transaction_freshness_header
        LIMIT :limit OFFSET :offset
    """
    )
    /**
     * There is no ORDER BY, so which ids a given offset yields follows the table's scan order;
     * offset 100 with limit 50 gives the 101st to 150th ids of that order.
     */
    abstract fun getIdsInRange(
        offset: Long,
        limit: Long,
    ): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertHeader(row: FreshnessEntry): Long

    /**
     * Merges downloaded headers into the local rows (status 3) and saves them in one batch.
     * Rows whose active flag is 0 are skipped.
     */
    @Transaction
    open fun upsertHeaders(
        context: Context?,
        responseHeaders: List<FreshnessEntry>,
        statusOverride: Long,
        useRowStatus: Boolean,
    ) {
        val updates = mutableListOf<FreshnessEntry>()

        // Inactive rows are skipped through return@forEach, which ends only that iteration.
        responseHeaders.forEach { row ->
            if (row.isActive == 0) return@forEach

            val existing = findByKey(row.referenceId)

            // A stored row keeps its local fields and takes status 3 and the server id. A new row
            // is the downloaded object itself, changed in place to status 3 with id 0.
            val target = if (existing != null) {
                existing.apply {
                    status = 3
                    serverId = row.serverId
                }
            } else {
                row.apply {
                    status = 3
                    id = 0L
                }
            }

            // useRowStatus takes each row's own synced date; otherwise every row gets
            // statusOverride.
            target.syncedDate =
                if (useRowStatus) row.syncedDate
                else statusOverride

            updates.add(target)
        }

        // Written as one REPLACE batch; an empty list writes nothing.
        saveAll(updates)
    }

    @Transaction
    open fun updateHeaderStatuses(
        context: Context?,
        headers: List<FreshnessEntry>,
    ) {
        // !! throws when a reference has no local row, and the transaction then rolls back every
        // update already made in this call.
        headers.forEach { row ->
            val existing = findByKey(row.referenceId)!!
            existing.status = 3
            existing.syncedDate = row.syncedDate
            // Each row is written back individually through insertAndGetId.
            insertAndGetId(existing)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(rows: List<FreshnessEntry>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAndReturnId(model: FreshnessEntry): Long

    /** InventoryFinalizer's name for writing back a row it read: the update adapter (bind). */
    open fun save(row: FreshnessEntry) = bind(row)
}
