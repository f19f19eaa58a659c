/*
 * Manages survey transaction headers in transaction_survey_header, and their detail and sub detail
 * rows through the SurveyDetailDao taken from InventoryModuleDatabase. Upload results come back
 * through syncSurveyTransaction, which finds the header by its reference, updates its status and
 * version, and rewrites one page of details. Downloads go through saveTransactions, which writes
 * the header, then each detail under the new header id, then all sub details in one final batch.
 * The remaining members are existence checks on statuses and calendar periods, lookups, and a
 * LiveData list that joins in user, company, store, item, category and brand names. Both write
 * paths set status 3 on the rows they store.
 */
package app.inventory.dao

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.inventory.model2.MissingItemHeaderEntity
import app.inventory.model2.SubDetailEntity
import app.inventory.model2.SurveyHeaderEntity
import app.inventory.model2.TransactionEntity
import app.inventory.osa.model.SurveyDetailRow
import app.cache.model2.SurveyHeaderListItem
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.sync.model.ApiPostSurveyTransactionMetaData

@Dao
abstract class SurveyTransactionDao : BaseEntityDao<SurveyHeaderEntity>() {

    /**
     * Applies the server's answer to a posted survey header and marks one page of its details as synced (status 3).
     */
    open fun syncSurveyTransaction(
        context: Context,
        metaData: ApiPostSurveyTransactionMetaData,
        limit: Int,
    ) {
        val database = InventoryModuleDatabase.getInstance(context)
        val detailDao = database.surveyDetailDao()
        // Matched on reference_id; when no header has that code, the call does nothing at all.
        val header = findByUuid(metaData.transactionCode)
        if (header != null) {
            val status = metaData.status
            // A server status of 1 is stored as 3; any other value is stored unchanged, so 2 stays
            // 2.
            header.status = if (status == 1) 3 else status
            val syncDate = metaData.version
            // A version of 0 or below keeps the header's current version.
            header.version = if (syncDate <= 0L) header.version else syncDate
            // Pages are recomputed from limit, so limit must equal the one used when the page was
            // read for posting; with a different limit, page 2 would cover different details. Each
            // row is rebuilt with 3 as its last constructor argument.
            val details = detailDao.getPagedDetails(context, header.id, limit, metaData.page)
                .map { MissingItemHeaderEntity(it.id, it.headerId, it.itemSurveyMappingId, 3) }
            // The header is written before the details, through insertAndGetId; the returned id is
            // not used here.
            insertAndGetId(header)
            // REPLACE overwrites each detail under its existing id.
            detailDao.insertAll8(details)
        }
    }

    /**
     * Stores downloaded survey transactions with their details and sub details.
     * Transactions whose active flag is 0 are skipped.
     */
    open fun saveTransactions(
        context: Context?,
        surveyTransactionEntities: List<TransactionEntity>,
        syncedDate: Long,
        useEntityDate: Boolean,
    ) {
        // Sub details of all transactions are gathered here and written only after every header
        // and detail is stored.
        val subDetails = ArrayList<SubDetailEntity>()
        for (transaction in surveyTransactionEntities) {
            if (transaction.isActive == 0) continue
            var header: SurveyHeaderEntity? = findByUuid(transaction.transactionCode)
            if (header != null) {
                // An already stored header keeps its local id and other fields; only the status
                // and the modified date come from the download.
                header.status = 3
                header.modifiedDate = transaction.modifiedDate
            } else {
                // For a new header, the downloaded transaction itself is changed, and its id is
                // set to 0 so the server's id is not carried into the header built by toHeader.
                transaction.status = 3
                transaction.id = 0L
                header = transaction.toHeader()
            }
            // useEntityDate picks the transaction's own version; otherwise every header in the
            // batch gets the same syncedDate.
            header.version = if (useEntityDate) transaction.version else syncedDate
            // The id returned here links the details below to this header.
            val headerId = insertAndGetId(header)
            for (detail in transaction.details) {
                // Each downloaded detail is modified in place: its id is cleared and its header
                // and mapping ids are set before it is written.
                detail.id = 0L
                detail.headerId = headerId
                detail.itemSurveyMappingId = detail.mappingId
                // The database is looked up once per detail, and context may be null here.
                val database = InventoryModuleDatabase.getInstance(context)
                // The returned id becomes the parent of this detail's sub details.
                val detailId = database.surveyDetailDao().insertAndGetId(detail)
                for (subDetail in detail.subDetails) {
                    subDetails.add(SubDetailEntity(0L, detailId, subDetail.surveyFieldId, subDetail.value))
                }
            }
        }
        // Written as one REPLACE batch after the loop; if the loop throws, the headers and details
        // written so far remain but no sub details are written.
        insertAll3(subDetails)
    }

    @Query(
            """
        SELECT * FROM transaction_survey_header
    """
    )
    /**
     * Returns all headers, unsorted.
     */
    abstract fun getAll(): List<SurveyHeaderEntity>

    @Query(
        """
        SELECT EXISTS(
            SELECT 1 FROM transaction_survey_header
            WHERE
              id = :id
              AND is_deleted = 0
              AND status = 3
        )
    """
    )
    /**
     * True only for an existing row with is_deleted = 0 and status 3.
     */
    abstract fun isDeleted(id: Long): Boolean

    @Query(
        """
        SELECT EXISTS(
            SELECT 1 FROM transaction_survey_header   
            WHERE store_id = :storeId
              AND survey_id = :surveyId
              AND is_deleted = 0
              AND status = 2
        )
    """
    )
    /**
     * True when a non-deleted header of the store and survey has status 2.
     */
    abstract fun hasPendingRows(storeId: Long, surveyId: Long): Boolean

    @Query(
        """
        SELECT EXISTS(
            SELECT 1 FROM transaction_survey_header
            WHERE is_deleted = 0 AND status IN(0, 1)
        )
    """
    )
    /**
     * Looks across all stores and surveys for any non-deleted header with status 0 or 1.
     */
    abstract fun hasAny(): Boolean

    @Query(
        """
        SELECT EXISTS(
            SELECT 1 FROM transaction_survey_header
            WHERE 
              is_deleted = 0 AND
              store_id = :storeId AND
              modified_date < :lastLocalModified
        )
    """
    )
    /**
     * True when the store has a non-deleted header modified strictly before lastLocalModified; an
     * equal timestamp does not count.
     */
    abstract fun existsPair(storeId: Long, lastLocalModified: Long): Boolean

    /**
     * Used by saveTransactions; REPLACE resolves key clashes by rewriting the row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll3(details: List<SubDetailEntity>)

    @Query(
            """
        SELECT * FROM transaction_survey_header WHERE reference_id = :uuid LIMIT 1
    """
    )
    /**
     * Because of LIMIT 1, if several headers share a reference, only one of them comes back, in no
     * set order.
     */
    abstract fun findByUuid(uuid: String): SurveyHeaderEntity?

    @Query(
            """
        SELECT * FROM transaction_survey_header
        ORDER BY id DESC
        LIMIT 1
    """
    )
    /**
     * Reads the header with the highest id, or null on an empty table; it creates nothing.
     */
    abstract fun createEmpty(): SurveyHeaderEntity?

    @Query(
            """
        SELECT * FROM transaction_survey_header
        WHERE id = :id
        LIMIT 1
    """
    )
    abstract fun findById(id: Long): SurveyHeaderEntity?

    @Query(
        """
        DELETE FROM transaction_survey_header WHERE id IN (:id)
    """
    )
    /**
     * IN with one bound value acts as equality, and detail rows are not touched by this statement.
     */
    abstract fun deleteById(id: Long)

    @Query(
            """
        SELECT * FROM transaction_survey_header
        WHERE id = :id
        LIMIT 1
    """
    )
    /**
     * Emits null while no header has that id, and a new value whenever the table changes.
     */
    abstract fun observeById(id: Long): LiveData<SurveyHeaderEntity?>

    /**
     * Builds one list row per header, with the names of its user, company, store and item, plus an
     * optional category and brand. The INNER JOINs drop any header whose user, company, store,
     * item or survey row is missing, while the LEFT JOINs keep headers without a category or brand
     * and leave those columns null. Each media subquery takes a single path for its parent id. A
     * null storeId or surveyId turns that filter off, so with both null every joinable header is
     * listed. There is no ORDER BY, so the list order is unspecified.
     */
    @Query(
        """
        SELECT DISTINCT
          transaction_survey_header.id,
          transaction_survey_header.reference_id,
          transaction_survey_header.sub_id,
          transaction_survey_header.company_id,
          transaction_survey_header.store_id,
          transaction_survey_header.user_id,
          user.reference_id as survey_user_reference_id,
          user.name as survey_user_name,
          
          transaction_survey_header.survey_id,
          transaction_survey_header.item_id,
          company.name as company_name,
          store.name as store_name,
          store.reference_id as store_reference_id,
          
          (SELECT path FROM media WHERE parent_id = transaction_survey_header.item_id LIMIT 1) as path,
          transaction_survey_header.category_id,
          item_category.name as category_name,
          item_category.reference_id as category_reference_id,
          (SELECT path FROM media WHERE parent_id = transaction_survey_header.category_id LIMIT 1) as category_media,
          transaction_survey_header.brand_id,
          item_brand.name as brand_name,
          item_brand.reference_id as brand_reference_id,
          (SELECT path FROM media WHERE parent_id = transaction_survey_header.brand_id LIMIT 1) as brand_media,
          
          transaction_survey_header.unit,
          transaction_survey_header.length,
          transaction_survey_header.breadth,
          transaction_survey_header.gradient,
          transaction_survey_header.face,
          transaction_survey_header.page,
          transaction_survey_header.total,
          transaction_survey_header.order_sequence,
        
          transaction_survey_header.status,
          transaction_survey_header.created_date, 
          transaction_survey_header.modified_date, 
          transaction_survey_header.start_time,
          transaction_survey_header.end_time
        FROM transaction_survey_header
        INNER JOIN user
            ON user.id = transaction_survey_header.user_id
        INNER JOIN company
            ON company.id = transaction_survey_header.company_id
        INNER JOIN store
            ON store.id = transaction_survey_header.store_id
        INNER JOIN item
            ON item.id = transaction_survey_header.item_id  
        INNER JOIN survey
            ON survey.id = transaction_survey_header.survey_id   
        LEFT JOIN item_category
            ON item_category.id = transaction_survey_header.category_id
        LEFT JOIN item_brand
            ON item_brand.id = transaction_survey_header.brand_id
        WHERE (:storeId IS NULL OR transaction_survey_header.store_id = :storeId)
          AND (:surveyId IS NULL OR transaction_survey_header.survey_id = :surveyId)
    """
    )
    /**
     * Room re-runs the query whenever any table it reads changes.
     */
    abstract fun observeSurveyRows(storeId: Long?, surveyId: Long?): LiveData<List<SurveyHeaderListItem>?>

    /**
     * Neither is_deleted nor status is checked, so deleted headers also count. device_created_date
     * must equal the calendar's start_date exactly as stored, so a created date with a time part
     * does not match a start date without one.
     */
    @Query(
            """
        SELECT EXISTS(
            SELECT 1 FROM transaction_survey_header
            WHERE
            store_id = :storeId
            AND survey_id = :surveyId
            AND (
               feg_calendar_id = :calendarId
               OR device_created_date = (
                   SELECT start_date FROM feg_calendar WHERE id = :calendarId
               )
            )
        )
    """
    )
    /**
     * A header of the store and survey in the calendar period: its calendar is calendarId, or it
     * was created on that calendar's start date. A null calendarId never matches, so the result is
     * false.
     */
    abstract fun hasOpenHeader(calendarId: Long?, storeId: Long, surveyId: Long): Boolean

    /**
     * Only calendars with status 1 count. DATE() cuts device_created_date to YYYY-MM-DD text
     * before it is compared with start_date as stored, so the comparison orders correctly only
     * when start_date uses that same format. As in hasOpenHeader, deleted headers are included.
     */
    @Query(
            """
        SELECT EXISTS(
            SELECT 1 FROM transaction_survey_header
            WHERE store_id = :storeId
            AND survey_id = :surveyId
            AND (
               feg_calendar_id IN (
                  SELECT id FROM feg_calendar
                  WHERE status = 1
                  AND start_date >= (
                      SELECT end_date FROM feg_calendar WHERE id = :calendarId
                  )
               )
               OR DATE(device_created_date) >= (
                   SELECT start_date FROM feg_calendar WHERE id = :calendarId
               )
            )
        )
    """
    )
    /**
     * Like hasOpenHeader, but for a later period: a header in an active calendar that starts on or
     * after calendarId's end date, or created on or after its start date. A null calendarId returns
     * false.
     */
    abstract fun hasOpenHeaderForItem(calendarId: Long?, storeId: Long, surveyId: Long): Boolean

    @Query(
        """
        SELECT EXISTS(
          SELECT 1 FROM transaction_survey_header
          WHERE
            store_id = :storeId
            AND item_id = :itemId
            AND survey_id = :surveyId
            AND is_deleted = 0
            AND status = 2
          
        )
    """
    )
    /**
     * True when the store, item and survey have a non-deleted header with status 2.
     */
    abstract fun existsInScope(storeId: Long, itemId: Long, surveyId: Long): Boolean

    // Single-row inserts that return the new row id; TransactionSurveyHeaderDao holds them.
    abstract fun insertOrIgnore(obj: Any): Long

    abstract fun insertOrReplace(obj: Any): Long

    /** The name the survey download (UserTransactionSync) calls saveTransactions by. */
    open fun save(context: Context?, transactions: List<TransactionEntity>, syncedDate: Long, useEntityDate: Boolean) =
        saveTransactions(context, transactions, syncedDate, useEntityDate)

    /** All detail rows of a header with the page each is posted on, as the survey upload (SurveyPostSync) reads them. */
    open fun getSurveyDetails(context: Context, headerId: Long, limit: Int): List<SurveyDetailRow> =
        InventoryModuleDatabase.getInstance(context).surveyDetailDao().getAllPagedDetails(context, headerId, limit)

    /** The cut-off check's name: a header of the store and survey in the calendar period (hasOpenHeader's SQL). */
    open fun hasTransactionInCutoff(calendarId: Long, storeId: Long, surveyId: Long): Boolean =
        hasOpenHeader(calendarId, storeId, surveyId)

    /** The cut-off check's name: a header of the store and survey in a later calendar period (hasOpenHeaderForItem's SQL). */
    open fun hasTransactionAfterCutoff(calendarId: Long, storeId: Long, surveyId: Long): Boolean =
        hasOpenHeaderForItem(calendarId, storeId, surveyId)
}
