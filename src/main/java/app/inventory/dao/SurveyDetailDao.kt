/*
 * Serves transaction_survey_detail rows and the queries around them: pages of a header's details,
 * survey fields, candidate missing items, deletes, status updates and inserts. The two paged
 * readers bypass Room's generated code. They run raw SQL through
 * InventoryModuleDatabase.getInstance(context).query and map cursor columns by name into
 * SurveyDetailRow. SurveyTransactionDao uses getPagedDetails when it applies an upload result and
 * getAllPagedDetails (through getSurveyDetails) when it reads details for posting, so both must
 * number pages the same way for the same limit. The remaining members are Room-generated queries
 * and inserts over the MissingItemHeaderEntity type.
 */
package app.inventory.dao

import android.content.Context
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.sqlite.db.SimpleSQLiteQuery
import app.inventory.model2.MissingItemHeaderEntity
import app.inventory.model2.SurveyHeaderEntity
import app.inventory.osa.model.SurveyDetailRow
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.remote.SurveyDetailListItem
import com.zalvolia.inventorymoduleapi.entity.remote.SurveyFieldListItem
import com.zalvolia.inventorymoduleapi.entity.remote.SurveyMissingItemModel

@Dao
abstract class SurveyDetailDao : BaseEntityDao<MissingItemHeaderEntity>() {

    /**
     * Detail rows of a header on one page, where pages are numbered by detail id in blocks of [limit].
     */
    open fun getPagedDetails(
            context: Context,
            headerId: Long,
            limit: Int,
            page: Int
    ): List<SurveyDetailRow> {
        // Filled row by row and returned even when reading fails partway, so a caller may receive
        // a partial page.
        val list = ArrayList<SurveyDetailRow>()
        // Parameters bind to the placeholders in order: limit to the page formula, headerId to the
        // WHERE clause, then page to the outer filter, so any change to the SQL must keep the
        // array in step. The page formula uses integer division: with limit 20, row numbers 1 to
        // 20 give page 1, and row 21 gives ((21 - 1) / 20) + 1 = 2. A limit of 0 divides by zero,
        // which SQLite turns into NULL, so no row matches any page. GROUP BY detail.id collapses
        // join duplicates before ROW_NUMBER counts, so each detail gets exactly one number.
        val cursor: Cursor = InventoryModuleDatabase.getInstance(context)
                .query(SimpleSQLiteQuery("""
            SELECT * FROM (
                SELECT detail.*, 
                ((ROW_NUMBER() OVER (ORDER BY detail.id ASC) - 1) / ?) + 1  as page
                FROM transaction_survey_detail detail 
                JOIN transaction_survey_header header
                    ON header.id = detail.header_id
                WHERE header.id = ?
                GROUP BY detail.id
            ) WHERE page = ?
            ORDER BY page
            """, arrayOf<Any>(limit, headerId, page)), null)
        // Only the reading loop is guarded; a failure in the query call itself propagates to the
        // caller.
        try {
            // getColumnIndex returns -1 for a missing column, and the getter then throws; that
            // exception lands in the catch below.
            while (cursor.moveToNext()) {
                list.add(
                        SurveyDetailRow(
                                cursor.getLong(cursor.getColumnIndex("id")),
                                cursor.getLong(cursor.getColumnIndex("header_id")),
                                cursor.getLong(cursor.getColumnIndex("item_survey_mapping_id")),
                                cursor.getInt(cursor.getColumnIndex("status")),
                                cursor.getInt(cursor.getColumnIndex("page"))
                        )
                )
            }
        } catch (e: Exception) {
            // The error is only printed, and the rows read so far are still returned.
            e.printStackTrace()
        } finally {
            // The cursor is closed whether reading succeeded or not.
            cursor.close()
        }
        return list
    }

    /**
     * All detail rows of a header, each tagged with its page number for blocks of [limit].
     */
    open fun getAllPagedDetails(
            context: Context,
            headerId: Long,
            limit: Int
    ): List<SurveyDetailRow> {
        val list = ArrayList<SurveyDetailRow>()
        // Uses the same numbering as getPagedDetails but without the outer page filter, so every
        // detail of the header comes back tagged with its page; the bind order is limit, then
        // headerId. For example, 45 details with limit 20 give 20 rows on page 1, 20 on page 2 and
        // the last 5 on page 3.
        val cursor: Cursor = InventoryModuleDatabase.getInstance(context)
                .query(SimpleSQLiteQuery("""
            SELECT detail.*, 
            ((ROW_NUMBER() OVER (ORDER BY detail.id ASC) - 1) / ?) + 1  as page
            FROM transaction_survey_detail detail 
            JOIN transaction_survey_header header
                ON header.id = detail.header_id
            WHERE header.id = ?
            GROUP BY detail.id
            ORDER BY page
            """, arrayOf<Any>(limit, headerId)), null)
        try {
            while (cursor.moveToNext()) {
                list.add(
                        SurveyDetailRow(
                                cursor.getLong(cursor.getColumnIndex("id")),
                                cursor.getLong(cursor.getColumnIndex("header_id")),
                                cursor.getLong(cursor.getColumnIndex("item_survey_mapping_id")),
                                cursor.getInt(cursor.getColumnIndex("status")),
                                cursor.getInt(cursor.getColumnIndex("page"))
                        )
                )
            }
        } catch (e: Exception) {
            // As in getPagedDetails, errors are printed and the partial list is returned.
            e.printStackTrace()
        } finally {
            cursor.close()
        }
        return list
    }

    /**
     * Counts header rows in transaction_survey_header, whatever their status or deleted flag, not
     * detail rows.
     */
    @Query(
            """ 
        SELECT COUNT(*) FROM transaction_survey_header
    """
    )
    abstract fun count(): Int

    /**
     * Searches transaction_inventory_header rows that are not deleted, have the given status and,
     * unless id is 0, belong to store id. The query string goes to LIKE as given, so the caller
     * adds any % wildcards, and the numeric id is matched as text. Pages start at 1: with limit
     * 20, page 3 skips (3 - 1) * 20 = 40 rows. Results are ordered by highest status first, then
     * by newest modification.
     */
    @Query(
            """
        SELECT * FROM transaction_inventory_header
        WHERE is_deleted = 0 AND (:id = 0 OR store_id = :id)
        AND status = :status
        AND (
            id LIKE :query OR 
            reference_id LIKE :query OR 
            description LIKE :query
        )
        ORDER BY transaction_inventory_header.status DESC, modified_date DESC
        LIMIT :limit OFFSET ((:page - 1) * :limit)
    """
    )
    abstract fun findDetails(
            id: Long,
            query: String,
            limit: Long,
            page: Long,
            status: Int
    ): List<SurveyDetailListItem>

    /**
     * Here id is the store id, and headerId is matched with IN, which acts as equality for a
     * single value. The result is null when no header of that store and item has that id.
     */
    @Query(
            """
        SELECT * FROM transaction_survey_header
        WHERE
            store_id = :id AND 
            item_id = :itemId AND id IN (:headerId)
        LIMIT 1
    """
    )
    abstract fun findHeader(
            id: Long,
            headerId: Long,
            itemId: Long
    ): SurveyHeaderEntity?

    @Query(
            """
        SELECT * FROM survey_field_type
        WHERE survey_id = :surveyId
    """
    )
    /**
     * Returns every survey_field_type row of the survey, unsorted.
     */
    abstract fun findFields(surveyId: Long): List<SurveyFieldListItem>

    /**
     * Returns one row per field of the survey mapped to the header's details for that item,
     * ordered by order_sequence, then name. The aliases give the id, name and date columns of each
     * joined table their own names, since several tables share those column names. Although item
     * is LEFT JOINed, the WHERE on item.id drops details whose mapping or item row is missing.
     * Columns outside the field table come from whichever row of each group SQLite picks.
     */
    @Query(
            """
        SELECT 
            survey_field_mapping.*,
            survey_field_mapping.id as survey_field_id,
            survey_field_mapping.name as survey_field_name,
            survey_field_mapping.input_type as survey_field_input_type,
            survey_field_mapping.options as survey_field_options,
            survey_field_mapping.is_mandatory as survey_field_is_mandatory,
            survey_field_mapping.order_sequence as survey_field_order_seq,
            survey_field_mapping.created_date as survey_field_created_date,
            survey_field_mapping.modified_date as survey_field_modified_date,
            item_survey_mapping.id,
            item_survey_mapping.item_id as item_id,
            item.id as item_item_id,
            item.name as item_item_name,
            item.reference_id as item_item_reference_id,
            item_survey_mapping.survey_id,
            item_survey_mapping.created_date as survey_mapping_created_date,
            item_survey_mapping.modified_date as survey_mapping_modified_date,
            transaction_survey_detail.id as transaction_survey_detail_id,
            transaction_survey_detail.header_id as transaction_survey_detail_header_id,
            transaction_survey_detail.item_survey_mapping_id as transaction_survey_detail_item_survey_mapping_id,
            transaction_survey_detail.status as transaction_survey_detail_status
        FROM transaction_survey_detail
        LEFT JOIN item_survey_mapping
        ON item_survey_mapping.id = transaction_survey_detail.item_survey_mapping_id
        LEFT JOIN item
        ON item.id = item_survey_mapping.item_id
        LEFT JOIN survey_field_mapping
        ON survey_field_mapping.survey_id = item_survey_mapping.survey_id
        WHERE item.id = :itemId AND transaction_survey_detail.header_id = :headerId
        GROUP BY survey_field_mapping.id
        ORDER BY survey_field_mapping.order_sequence, survey_field_mapping.name
    """
    )
    abstract fun findDetailsByItem(
            itemId: Long,
            headerId: Long
    ): List<SurveyDetailListItem>

    /**
     * Returns items linked to the store through store_category_mapping (by category where columns
     * = 0, or by brand where columns = 1) that are not yet mapped to the survey, are not itemId
     * and have status statusId. A categoryId of 0 and a null brandId each turn their filter off.
     * For example, categoryId 7 with brandId null keeps only items in category 7, of any brand.
     */
    @Query(
            """
        SELECT item.* FROM item
        WHERE (
            item.id IN (SELECT item_id FROM item_category_mapping WHERE category_id IN (SELECT category_id FROM store_category_mapping WHERE columns = 0 AND store_id = :storeId))
            OR item.id IN (SELECT item_id FROM item_brand_mapping WHERE brand_id IN (SELECT brand_id FROM store_category_mapping WHERE columns = 1 AND store_id = :storeId))
        )
        AND item.id NOT IN (SELECT item_id FROM item_survey_mapping WHERE survey_id = :surveyId)
        AND item.id != :itemId
        AND (:categoryId = 0 OR item.id IN (SELECT item_id FROM item_category_mapping WHERE category_id = :categoryId))
        AND (:brandId IS NULL OR item.id IN (SELECT item_id FROM item_brand_mapping WHERE brand_id = :brandId))
        AND item.status = :statusId
        """
    )
    abstract fun findMissingItems(
        storeId: Long,
        surveyId: Long,
        itemId: Long,
        categoryId: Long,
        statusId: Int,
        brandId: Long?
    ): List<SurveyMissingItemModel>

    @Query(
            """
        SELECT 
            survey_field_mapping.*,
            survey_field_mapping.id as survey_field_id,
            survey_field_mapping.name as survey_field_name,
            survey_field_mapping.input_type as survey_field_input_type,
            survey_field_mapping.options as survey_field_options,
            survey_field_mapping.is_mandatory as survey_field_is_mandatory,
            survey_field_mapping.order_sequence as survey_field_order_seq,
            survey_field_mapping.created_date as survey_field_created_date,
            survey_field_mapping.modified_date as survey_field_modified_date,
            item_survey_mapping.id,
            item_survey_mapping.item_id as item_id,
            item.id as item_item_id,
            item.name as item_item_name,
            item.reference_id as item_item_reference_id,
            item_survey_mapping.survey_id,
            item_survey_mapping.created_date as survey_mapping_created_date,
            item_survey_mapping.modified_date as survey_mapping_modified_date,
            transaction_survey_detail.id as transaction_survey_detail_id,
            transaction_survey_detail.header_id as transaction_survey_detail_header_id,
            transaction_survey_detail.item_survey_mapping_id as transaction_survey_detail_item_survey_mapping_id,
            transaction_survey_detail.status as transaction_survey_detail_status
        FROM transaction_survey_detail
        LEFT JOIN item_survey_mapping
        ON item_survey_mapping.id = transaction_survey_detail.item_survey_mapping_id
        LEFT JOIN item
        ON item.id = item_survey_mapping.item_id
        LEFT JOIN survey_field_mapping
        ON survey_field_mapping.survey_id = item_survey_mapping.survey_id
        WHERE transaction_survey_detail.header_id = :headerId AND item_survey_mapping.survey_id = :surveyId
        GROUP BY survey_field_mapping.id
        ORDER BY survey_field_mapping.order_sequence, survey_field_mapping.name
    """
    )
    abstract fun findDetailsByHeader(
            headerId: Long,
            surveyId: Long,
    ): List<SurveyDetailListItem>

    /**
     * Applies the same filters as findMissingItems, but the store's items come from
     * item_store_survey_map instead of category and brand links. The SQL has no LIMIT, so every
     * match is returned.
     */
    @Query(
            """
        SELECT item.* FROM item
        WHERE item.id IN (SELECT item_id FROM item_store_survey_map WHERE store_id = :storeId)
        AND item.id NOT IN (SELECT item_id FROM item_survey_mapping WHERE survey_id = :surveyId)
        AND item.id != :itemId
        AND (:categoryId = 0 OR item.id IN (SELECT item_id FROM item_category_mapping WHERE category_id = :categoryId))
        AND (:brandId IS NULL OR item.id IN (SELECT item_id FROM item_brand_mapping WHERE brand_id = :brandId))
        AND item.status = :statusId
    """
    )
    abstract fun findMissingItemsByPage(
            storeId: Long,
            surveyId: Long,
            itemId: Long,
            categoryId: Long,
            statusId: Int,
            brandId: Long?
    ): List<SurveyMissingItemModel>

    @Query(
            """
        SELECT *
        FROM transaction_survey_detail
    """
    )
    /**
     * Returns every detail row of every header.
     */
    abstract fun getAll(): List<MissingItemHeaderEntity>

    @Query(
            """
        DELETE FROM transaction_survey_detail 
        WHERE id = :id
    """
    )
    abstract fun deleteById(id: Long)

    @Query(
            """
        DELETE FROM transaction_survey_detail 
        WHERE header_id = :headerId
    """
    )
    /**
     * Removes only detail rows; the header row itself is left in place.
     */
    abstract fun deleteByHeader(headerId: Long)

    /**
     * Returns details of header id with the given status whose item_survey_mapping_id, compared as
     * text, matches the LIKE pattern; a pattern of "%" matches all. Paging works as in
     * findDetails, with page 1 first.
     */
    @Query(
            """
        SELECT * FROM transaction_survey_detail
        WHERE header_id = :id AND status = :status
        AND item_survey_mapping_id LIKE :query
        LIMIT :limit OFFSET ((:page - 1) * :limit)
    """
    )
    abstract fun findDetailsWithFilter(
            id: Long,
            query: String,
            limit: Long,
            page: Long,
            status: Int
    ): List<SurveyDetailListItem>

    @Query(
            """
        UPDATE transaction_survey_detail SET status = :status 
        WHERE id = :id
    """
    )
    /**
     * Changes one detail row; an unknown id changes nothing.
     */
    abstract fun updateStatus(id: Long, status: Int)

    /**
     * REPLACE deletes any row that clashes on a key and inserts the new one; syncSurveyTransaction
     * relies on this to rewrite a page of details with status 3.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll8(details: List<MissingItemHeaderEntity>)

    // Single-row inserts that return the new row id.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity: MissingItemHeaderEntity): Long

    /**
     * With REPLACE, the returned value is the row id of the newly written row, after any clashing
     * row has been removed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOrReplace(entity: MissingItemHeaderEntity): Long
}
