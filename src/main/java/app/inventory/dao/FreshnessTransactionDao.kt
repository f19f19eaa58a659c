/*
 * Reads and writes freshness transaction headers and their detail rows, through Room queries and
 * two hand-built cursor queries. The cursor queries number a header's detail rows by ascending id
 * into pages of a given length with ROW_NUMBER, and map each row's columns into FreshnessDetailRow
 * objects. importFreshnessMetaData takes one such page and writes it back with status 3 and the
 * metadata's version, after saving the header with a status mapped from the metadata.
 * saveResponseDetails stamps OCR response objects with a header id, status and version, then
 * inserts them in one REPLACE batch. Many open methods carry a query annotation, but their bodies
 * return the abstract members declared at the end of the class.
 */
package app.inventory.dao

import android.content.Context
import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import app.inventory.model2.FreshnessDetail
import app.inventory.model2.FreshnessEntry
import app.inventory.osa.model.FreshnessDetailItem
import app.inventory.osa.model.FreshnessDetailRow
import app.inventory.ocr.DefaultTransactionOcrRequest
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.sync.model.ApiPostFreshnessDetailMetaData
import java.util.ArrayList

@Dao
abstract class FreshnessTransactionDao : BaseEntityDao<FreshnessDetail>() {

    /**
     * Hands back an open Cursor over one header's rows for one item, and the caller has to close
     * it.
     */
    @Query("SELECT * FROM transaction_freshness_detail WHERE header_id = :headerId AND item_id = :itemId")
    abstract fun queryDetailCursor(headerId: Long, itemId: Long): Cursor

    /**
     * Builds one page of a header's detail rows. The inner query numbers every detail of the
     * header by ascending id and turns that number into a page that starts at 1. With pageLength
     * 50, rows 1 to 50 give (0..49)/50 + 1 = 1 and row 51 gives 50/50 + 1 = 2. SQLite divides
     * these integers as integers, and a pageLength of 0 yields a NULL page, so no rows match.
     */
    open fun getFreshnessPage(
        ctx: Context,
        headerId: Long,
        page: Int,
        pageLength: Int
    ) : List<FreshnessDetailRow> {
        val details = ArrayList<FreshnessDetailRow>()
        // The page filter sits in the outer query so the row numbers count all of the header's
        // rows before one page is picked out. The three ? placeholders bind, in order, pageLength,
        // headerId and page.
        val sql = """
            SELECT * FROM (
                SELECT detail.*, 
                ((ROW_NUMBER() OVER (ORDER BY detail.id ASC) - 1) / ?) + 1  as page
                FROM transaction_freshness_detail detail 
                JOIN transaction_freshness_header header
                    ON header.id = detail.header_id
                WHERE header.id = ?
                GROUP BY detail.id
            ) WHERE page = ?
            ORDER BY page
            """
        // Runs through the database instance rather than a generated method, so the columns are
        // read by name below, and any column the result lacks gives index -1.
        val cursor = InventoryModuleDatabase.getInstance(ctx)
            .query(SimpleSQLiteQuery(sql, arrayOf<Any>(pageLength, headerId, page)), null)
        try {
            // An empty result skips the loop and returns an empty list.
            if (cursor.moveToNext()) {
                do {
                    // The is_new column feeds selloutId and expiry_label feeds expiryDateLabel.
                    // The page column comes from the computed alias, not from the table.
                    val freshnessDetailRow = FreshnessDetailRow(
                        id = cursor.getLong(cursor.getColumnIndex("id")),
                        headerId = cursor.getLong(cursor.getColumnIndex("header_id")),
                        itemId = cursor.getLong(cursor.getColumnIndex("item_id")),
                        lotNo = cursor.getString(cursor.getColumnIndex("lot_no")),
                        expiryDate = cursor.getString(cursor.getColumnIndex("expiry_date")),
                        expiryDateLabel = cursor.getString(cursor.getColumnIndex("expiry_label")),
                        uom = cursor.getLong(cursor.getColumnIndex("uom_id")),
                        quantity = cursor.getDouble(cursor.getColumnIndex("quantity")),
                        selloutId = cursor.getInt(cursor.getColumnIndex("is_new")),
                        status = cursor.getInt(cursor.getColumnIndex("status")),
                        modifiedDate = cursor.getString(cursor.getColumnIndex("modified_date")),
                        createdDate = cursor.getString(cursor.getColumnIndex("created_date")),
                        modifiedBy = cursor.getString(cursor.getColumnIndex("modified_by")),
                        version = cursor.getLong(cursor.getColumnIndex("version")),
                        page = cursor.getInt(cursor.getColumnIndex("page"))
                    )
                    details.add(freshnessDetailRow)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // An exception ends the loop, and the rows mapped before it are still returned.
            e.printStackTrace()
        } finally {
            // Closing in finally releases the cursor whether the loop finishes, throws or reads
            // nothing.
            cursor.close()
        }
        return details
    }
    /**
     * Returns every page of a header at once, leaving out rows whose quantity is NULL. ROW_NUMBER
     * runs after the WHERE, so only the kept rows are numbered, and the page numbers can differ
     * from getFreshnessPage. With ids 1, 2 and 3, id 2 NULL and pageLength 2, this gives id 1 and
     * id 3 page 1, while getFreshnessPage gives id 3 page 2.
     */
    open fun getFreshnessDetails(
        ctx: Context,
        headerId: Long,
        pageLength: Int
    ) : List<FreshnessDetailRow> {
        val details = ArrayList<FreshnessDetailRow>()
        val sql = """
            SELECT detail.*, 
            ((ROW_NUMBER() OVER (ORDER BY detail.id ASC) - 1) / ?) + 1  as page
            FROM transaction_freshness_detail detail 
            JOIN transaction_freshness_header header
                ON header.id = detail.header_id
            WHERE header.id = ?
            AND quantity IS NOT NULL
            GROUP BY detail.id
            ORDER BY page
            """
        // Only two placeholders exist here, bound as pageLength then headerId.
        val cursor = InventoryModuleDatabase.getInstance(ctx)
            .query(SimpleSQLiteQuery(sql, arrayOf<Any>(pageLength, headerId)), null)
        try {
            if (cursor.moveToNext()) {
                do {
                    val freshnessDetailRow = FreshnessDetailRow(
                        id = cursor.getLong(cursor.getColumnIndex("id")),
                        headerId = cursor.getLong(cursor.getColumnIndex("header_id")),
                        itemId = cursor.getLong(cursor.getColumnIndex("item_id")),
                        lotNo = cursor.getString(cursor.getColumnIndex("lot_no")),
                        expiryDate = cursor.getString(cursor.getColumnIndex("expiry_date")),
                        expiryDateLabel = cursor.getString(cursor.getColumnIndex("expiry_label")),
                        uom = cursor.getLong(cursor.getColumnIndex("uom_id")),
                        quantity = cursor.getDouble(cursor.getColumnIndex("quantity")),
                        selloutId = cursor.getInt(cursor.getColumnIndex("is_new")),
                        status = cursor.getInt(cursor.getColumnIndex("status")),
                        modifiedDate = cursor.getString(cursor.getColumnIndex("modified_date")),
                        createdDate = cursor.getString(cursor.getColumnIndex("created_date")),
                        modifiedBy = cursor.getString(cursor.getColumnIndex("modified_by")),
                        version = cursor.getLong(cursor.getColumnIndex("version")),
                        page = cursor.getInt(cursor.getColumnIndex("page"))
                    )
                    details.add(freshnessDetailRow)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor.close()
        }
        return details
    }

    /**
     * An itemId of 0 or an empty string in a filter means no filter on that column. A NULL
     * argument makes the != comparison NULL, so the CASE also takes the ELSE branch. The ELSE side
     * uses LIKE '%', which is not true for a NULL column, so rows with NULL in an unfiltered
     * column are still left out. Results come newest id first.
     */
    @Query("""
        SELECT *
        FROM transaction_freshness_detail detail
        JOIN transaction_freshness_header header
            ON header.id = detail.header_id
        WHERE header.id = :headerId
        AND CASE WHEN :itemId != 0 THEN item_id = :itemId ELSE item_id LIKE '%' END
        AND CASE WHEN :lotNo != '' THEN lot_no = :lotNo ELSE lot_no LIKE '%' END
        AND CASE WHEN :expiryDate != '' THEN expiry_date = :expiryDate ELSE expiry_date LIKE '%' END
        AND CASE WHEN :expiryLabel != '' THEN expiry_label = :expiryLabel ELSE expiry_label LIKE '%' END
        AND CASE WHEN :uomId != '' THEN uom_id = :uomId ELSE uom_id LIKE '%' END
        AND detail.status = :status
        GROUP BY detail.id
        ORDER BY detail.id DESC
        """)
    /**
     * The LiveData emits again whenever Room sees the queried tables change, so observers get
     * fresh lists without calling again.
     */
    abstract fun observeDetailsPage(
        headerId: Long,
        itemId: Long,
        lotNo: String?,
        expiryDate: String?,
        expiryLabel: String?,
        uomId: String?,
        status: Int
    ): LiveData<List<FreshnessDetailItem>>

    /**
     * With REPLACE, a row whose primary key already exists is deleted and the new one inserted in
     * its place.
     */
    @Insert(onConflict  = OnConflictStrategy.REPLACE)
    abstract fun insertDetailRows(details: List<FreshnessDetail>)

    @Query("""
        SELECT EXISTS(
            SELECT id
            FROM transaction_freshness_header 
            WHERE id = :headerId
        )
        """)
    abstract fun hasHeaderRecord(headerId: Long): Boolean

    @Query("SELECT EXISTS(SELECT id FROM transaction_freshness_header)")
    open fun hasAnyRecord(): Boolean = !isDetailTableEmpty()

    @Query("""
        UPDATE transaction_freshness_detail 
        SET lot_no = :lotNo, expiry_date = :expiryDate 
        WHERE header_id = :headerId
        AND id = :detailId
        """)
    /**
     * The four arguments pass by position into updateLotDetails, whose parameters are named
     * itemId, headerId, date and modifiedBy.
     */
    open fun updateDetailFields(headerId: Long, detailId: Long, lotNo: String?, expiryDate: String?) = updateLotDetails(headerId, detailId, lotNo, expiryDate)

    @Query("""
        UPDATE transaction_freshness_detail 
        SET uom_id = :uomId 
        WHERE id = :detailId
        AND lot_no = :code
        """)
    /**
     * Passes detailId, code and uomId by position to insertExpiryDetails.
     */
    open fun updateDetailByCode(detailId: Long, code: String?, uomId: String?) = insertExpiryDetails(detailId, code, uomId)

    @Query("""
        UPDATE transaction_freshness_detail 
        SET is_new = :status 
        WHERE header_id = :headerId
        AND id = :detailId
        AND lot_no = :lotNo
        """)
    /**
     * Passes its four arguments by position to updateExpiryDetails.
     */
    open fun updateDetailStatus(headerId: Long, detailId: Long, lotNo: String?, status: String?) = updateExpiryDetails(headerId, detailId, lotNo, status)

    @Query("""
        UPDATE transaction_freshness_detail 
        SET expiry_date = :expiryDate
        WHERE id = :detailId
        AND lot_no = :lotNo
        """)
    open fun updateDetailByLot(detailId: Long, lotNo: String?, expiryDate: String?) = insertLotDetails(detailId, lotNo, expiryDate)

    @Query("UPDATE transaction_freshness_detail SET quantity = :quantity WHERE id = :detailId")
    open fun updateDetailQuantity(detailId: Long, quantity: Double?) = updateQuantity(detailId, quantity)

    @Query("UPDATE transaction_freshness_header SET status = :status WHERE id = :headerId")
    open fun updateHeaderStatus(headerId: Long, status: Int) = updateDetailStatus(headerId, status)

    @Query("""
        SELECT EXISTS(
            SELECT id
            FROM transaction_freshness_detail 
            WHERE header_id = :headerId
            AND item_id = :itemId
            AND lot_no = :lotNo
        )
        """)
    /**
     * The answer comes from existsDetail with the same three arguments.
     */
    open fun hasLotForItem(headerId: Long, itemId: Long, lotNo: String?): Boolean = existsDetail(headerId, itemId, lotNo)

    /**
     * When no header has metaData.code, nothing is written. Otherwise a metadata status of 1 is
     * stored on the header as 3, and any other status is copied as is. Only the rows on
     * metaData.page, using pageLength rows per page, are rewritten: with pageLength 100 and page 2
     * those are rows 101 to 200. The rows of other pages keep their status and version.
     */
    open fun importFreshnessMetaData(ctx: Context, metaData: ApiPostFreshnessDetailMetaData, pageLength: Int) {
        val db = InventoryModuleDatabase.getInstance(ctx)
        val dao = db.freshnessHeaderDao()
        val header = findHeaderByCode(metaData.code)
        header?.let { mappedHeader ->
            if (metaData.status == 1) {
                mappedHeader.status = 3
            } else {
                mappedHeader.status = metaData.status
            }
            // Uses the raw paging query, so the page is chosen from all of the header's rows,
            // including those with a NULL quantity.
            val detailRows = getFreshnessPage(ctx, mappedHeader.id, metaData.page, pageLength)

            // Every field is copied from the row except status, which becomes 3, and version,
            // which becomes metaData.version.
            val updateDetails = detailRows.map { detail ->
                FreshnessDetail(
                    id = detail.id,
                    headerId = detail.headerId,
                    itemId = detail.itemId,
                    lotNo = detail.lotNo,
                    expiryDate = detail.expiryDate,
                    expiryLabel = detail.expiryDateLabel,
                    uomId = detail.uom,
                    quantity = detail.quantity,
                    isNew = detail.selloutId,
                    status = 3L,
                    modifiedDate = detail.modifiedDate,
                    createdDate = detail.createdDate,
                    modifiedBy = detail.modifiedBy,
                    version = metaData.version
                )
            }
            // The header goes through the header DAO obtained above, and the id it returns is not
            // used.
            dao.insertAndGetId(mappedHeader)

            // REPLACE overwrites the existing rows because each keeps its own id.
            insertDetailRows(updateDetails)
        }
    }

    @Query("SELECT id FROM transaction_freshness_header WHERE code = :code")
    open fun insertHeaderForCode(code: String?): Long? = findHeaderIdByCode(code)

    @Query("SELECT * FROM transaction_freshness_detail")
    abstract fun getAllDetails(): List<FreshnessDetail>

    /**
     * In SQL, code = NULL never matches, so a null code can match no header.
     */
    @Query("SELECT * FROM transaction_freshness_header WHERE code = :code")
    abstract fun findHeaderByCode(code: String?): FreshnessEntry?

    @Query("SELECT * FROM transaction_freshness_header ORDER BY id DESC LIMIT 1")
    open fun getLatestHeader(): FreshnessEntry? = getHeaderWithCountedDetails()

    @Query("DELETE FROM transaction_freshness_detail WHERE id = :id")
    open fun removeDetailById(id: Long) = markStatusThree(id)

    @Query("DELETE FROM transaction_freshness_detail WHERE header_id = :headerId")
    abstract fun deleteDetailsByHeader(headerId: Long)

    @Query("DELETE FROM transaction_freshness_detail WHERE id IN (:ids)")
    abstract fun deleteDetailsByIds(ids: List<Long>)

    @Query("DELETE FROM transaction_freshness_header WHERE id = :headerId")
    open fun deleteHeaderById(headerId: Long) = transitionStatus(headerId)

    @Query("DELETE FROM transaction_freshness_header WHERE code = :code")
    abstract fun deleteByCode(code: String?)

    /**
     * Everything runs in one Room transaction. Items with status 0 are skipped, and the rest get
     * the header id looked up for a null code, status 3 and a version. Items are also skipped when
     * that lookup returns null. All kept items go into a single REPLACE insert.
     */
    @Transaction
    open fun saveResponseDetails(ctx: Context?, list: List<DefaultTransactionOcrRequest>, dataVersion: Long, isComplete: Boolean) {
        val details = ArrayList<FreshnessDetail>()
        list.forEach { i ->
            if (i.status == 0L) {
                return@forEach
            }
            // The lookup repeats for each item with the same null argument.
            val header = insertHeaderForCode(null)
            header?.let {
                i.headerId = header
                i.status = 3
                // Same version rule as the OSA merge: the response's version when isComplete,
                // otherwise dataVersion.
                val value = if(isComplete) i.version else dataVersion
                i.version = value
                details.add(i)
            }
        }
        // When every item was skipped, the list is empty.
        insertDetailRows(details)
    }

    // The detail queries under the names FreshnessDetailDao implements them by.
    abstract fun markStatusThree(headerId: Long)

    abstract fun transitionStatus(headerId: Long)

    abstract fun updateQuantity(detailId: Long, quantity: Double?)

    abstract fun updateDetailStatus(headerId: Long, status: Int)

    abstract fun insertDetail(entity: Any): Long

    abstract fun findHeaderIdByCode(transactionCode: String?): Long?

    abstract fun getHeaderWithCountedDetails(): FreshnessEntry?

    abstract fun isDetailTableEmpty(): Boolean

    abstract fun updateExpiryDetails(itemId: Long, headerId: Long, date: String?, modifiedBy: String?)

    abstract fun insertExpiryDetails(headerId: Long, date: String?, modifiedBy: String?)

    abstract fun updateLotDetails(itemId: Long, headerId: Long, date: String?, modifiedBy: String?)

    abstract fun insertLotDetails(headerId: Long, date: String?, modifiedBy: String?)

    abstract fun existsDetail(headerId: Long, itemId: Long, lotNo: String?): Boolean

    /** The name the freshness upload (PostFreshnessSync) takes the next header to post by. */
    open fun createHeader(): FreshnessEntry? = getLatestHeader()
}
