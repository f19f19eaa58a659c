/*
 * Prunes and maintains the local SQLite tables behind inventory, OSA, near-expiry, share-of-shelf,
 * survey, sellout, freshness and not-carried records through Room. Fixed statements are prepared
 * in the constructor and reused by small methods, while methods that take id arrays build their IN
 * lists at call time, one placeholder per element. The settings and cycles readers supply the post
 * ranges, day offsets and cutoff start dates that callers hand to the header prunes. The status
 * updates that set status = 0 feed the mapping deletes, which touch only status-0 rows, so those
 * updates have to run first. Composite methods and the overrides that wrap a super call run their
 * steps inside one outer transaction.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.db.util.CommonHelpers;
import app.inventory.model2.CycleCountDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Cleanup DAO over the inventory, near-expiry, OSA, share-of-shelf, survey, sellout, freshness and
 * not-carried tables. Each single-statement method brackets one statement with assertNotMainThread(), beginTransaction() before and
 * setTransactionSuccessful(), endTransaction() after. The composite methods put the same bracket around several calls, so the inner
 * brackets run nested inside the outer one. Most deletes use NOT IN against a parent table, so the
 * order in which the composite methods call them decides what counts as an orphan.
 */
public final class TransactionCleanupDao extends SelloutPipeline {
    /**
     * Database that every statement and query in this class runs on. The begin/end calls made by
     * the methods nest on it, and on Android an inner bracket that ends without
     * setTransactionSuccessful() makes the outermost transaction roll back when it ends.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Writes CycleCountDetail rows into transaction_not_carried with INSERT OR REPLACE, so a row
     * that hits an existing key overwrites the stored row instead of failing. showResults uses it,
     * and refreshByDate goes through showResults to put back the rows it loaded before its delete.
     */
    public final androidx.room.EntityInsertionAdapter<CycleCountDetail> notCarriedInsertionAdapter;
    /**
     * Each SharedSQLiteStatement keeps one compiled statement that acquire() hands out and
     * release() takes back. An acquire made while that statement is still held compiles a separate
     * one, which is why every caller below releases in a finally block.
     */
    public final androidx.room.SharedSQLiteStatement deleteTransactionDetailsStatement;
    public final androidx.room.SharedSQLiteStatement deleteNearExpiryDetailsStatement;
    public final androidx.room.SharedSQLiteStatement deleteShareOfShelfDetailsStatement;
    public final androidx.room.SharedSQLiteStatement deleteOsaDetailStatement;
    public final androidx.room.SharedSQLiteStatement deleteSurveyDetailStatement;
    public final androidx.room.SharedSQLiteStatement deleteSurveySubDetailStatement;
    /**
     * Bound with one date string. setDateRange is the only method that uses it.
     */
    public final androidx.room.SharedSQLiteStatement deleteNotCarriedBeforeDateStatement;
    public final androidx.room.SharedSQLiteStatement deleteSelloutSubDetailStatement;
    public final androidx.room.SharedSQLiteStatement deleteSelloutDetailStatement;
    public final androidx.room.SharedSQLiteStatement deleteSelloutDailyStatement;
    public final androidx.room.SharedSQLiteStatement deleteSelloutTargetStatement;
    public final androidx.room.SharedSQLiteStatement deleteTagsStatement;
    public final androidx.room.SharedSQLiteStatement deleteItemTagMappingStatement;
    public final androidx.room.SharedSQLiteStatement deleteDetailPostHistoriesStatement;
    public final androidx.room.SharedSQLiteStatement deleteHeaderPostHistoriesStatement;
    public final androidx.room.SharedSQLiteStatement deleteOsaDetailPostHistoriesStatement;
    public final androidx.room.SharedSQLiteStatement deleteOsaHeaderPostHistoriesStatement;
    public final androidx.room.SharedSQLiteStatement deleteShareOfShelfDetailPostHistoriesStatement;
    public final androidx.room.SharedSQLiteStatement deleteShareOfShelfHeaderPostHistoriesStatement;
    public final androidx.room.SharedSQLiteStatement deleteNearExpiryDetailPostHistoriesStatement;
    /**
     * Although the name says header, the SQL deletes from
     * transaction_near_expiry_header_post_histories, not from transaction_near_expiry_header.
     * updateFourthCache runs it.
     */
    public final androidx.room.SharedSQLiteStatement deleteNearExpiryHeaderStatement;
    /**
     * The six update…StatusStatement fields set status = 0 on mapping rows whose date window has
     * closed relative to a bound day. The matching delete…Map statements remove only status-0
     * rows, so these updates decide which rows those deletes may touch.
     */
    public final androidx.room.SharedSQLiteStatement updateItemOwnerStatusStatement;
    public final androidx.room.SharedSQLiteStatement updateItemStoreInventoryStatusStatement;
    public final androidx.room.SharedSQLiteStatement updateItemStoreOsaStatusStatement;
    public final androidx.room.SharedSQLiteStatement updateItemStoreNearExpiryStatusStatement;
    public final androidx.room.SharedSQLiteStatement updateItemStoreSurveyStatusStatement;
    public final androidx.room.SharedSQLiteStatement updateItemStoreSelloutStatusStatement;
    /**
     * Deletes status-0 item_owner_mapping rows that no detail row refers to. finishSecondary runs
     * it.
     */
    public final androidx.room.SharedSQLiteStatement deleteItemOwnerMappingStatement;
    public final androidx.room.SharedSQLiteStatement deleteItemStoreInventoryMapStatement;
    public final androidx.room.SharedSQLiteStatement deleteItemStoreOsaMapStatement;
    public final androidx.room.SharedSQLiteStatement deleteItemStoreSosMapStatement;
    public final androidx.room.SharedSQLiteStatement deleteItemStoreNearExpiryMapStatement;
    public final androidx.room.SharedSQLiteStatement deleteItemStoreSurveyMapStatement;
    public final androidx.room.SharedSQLiteStatement deleteItemStoreSelloutMapStatement;
    public final androidx.room.SharedSQLiteStatement deleteItemUomMappingStatement;
    public final androidx.room.SharedSQLiteStatement deleteConversionStatement;
    /**
     * Keeps the two most recent survey headers of one store and survey and deletes the rest,
     * except rows whose status is 2 or 6. unlinkPair runs it.
     */
    public final androidx.room.SharedSQLiteStatement deleteSurveyHeaderStatement;
    public final androidx.room.SharedSQLiteStatement deleteFreshnessDetailStatement;
    public final androidx.room.SharedSQLiteStatement deleteOcrRequestImageStatement;

    /**
     * Only builds the statement wrappers. Room compiles each query when the statement is first
     * acquired, so an error in a query string surfaces on the first call of the method that uses
     * it, not here.
     */
    public TransactionCleanupDao(androidx.room.RoomDatabase database) {
        this.database = database;
        notCarriedInsertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The column list fixes the bind indexes 1 to 13 used in bind(). Adding or
                // reordering a column means changing both in step.
                return "INSERT OR REPLACE INTO `transaction_not_carried` (`id`,`user_id`,`item_id`,`is_not_carried`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object obj) {
                // Boxed fields that may be null get bindNull. Item id, is_not_carried, owner id,
                // version, module id and status are bound with no null check.
                CycleCountDetail value = (CycleCountDetail) obj;
                // A null id binds NULL into the id column, and the table definition decides what
                // key the new row then gets.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getUserId());
                }
                stmt.bindLong(3, value.getItemId());
                stmt.bindLong(4, value.getIsNotCarried());
                stmt.bindLong(5, value.getOwnerId());
                if (value.getDeviceModifiedBy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDeviceModifiedBy());
                }
                if (value.getDeviceModifiedDatetime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDeviceModifiedDatetime());
                }
                if (value.getDeviceCreatedDatetime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDeviceCreatedDatetime());
                }
                stmt.bindLong(9, value.getVersion());
                stmt.bindLong(10, value.getModuleId());
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getModifiedBy());
                }
                if (value.getModifiedDateTime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getModifiedDateTime());
                }
                stmt.bindLong(13, value.getStatus());
            }
        };
        new AtomicBoolean(false);
        // Removes inventory detail rows whose header_id matches no row in transaction_headers.
        // Because of SQLite's NOT IN rules, a detail with a NULL header_id survives while the
        // header table has any row and is deleted once it is empty. The details of headers deleted
        // by applyLabelToId are removed only if this runs after that method.
        deleteTransactionDetailsStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_details WHERE header_id NOT IN (   SELECT id FROM transaction_headers)";
                return _query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Removes near-expiry details whose header is gone. It has to run after applyLabelToGroup
        // to pick up the details of the headers that method just deleted.
        deleteNearExpiryDetailsStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_near_expiry_detail WHERE header_id NOT IN (   SELECT id FROM transaction_near_expiry_header)";
                return _query;
            }
        };
        // Removes share-of-shelf details whose header_id no longer exists. Run after
        // applyFieldFourLabel, it clears the details left behind by that header prune.
        deleteShareOfShelfDetailsStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_share_of_shelf_details WHERE header_id NOT IN (   SELECT id FROM transaction_share_of_shelf_header)";
                return _query;
            }
        };
        // Removes OSA details whose header is missing. It follows applyTypeOneLabelTo in the same
        // way the other detail deletes follow their header prunes.
        deleteOsaDetailStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_osa_detail WHERE header_id NOT IN (   SELECT id FROM transaction_osa_header)";
                return _query;
            }
        };
        // Removes survey details whose header was deleted, for example by the survey header
        // statement that unlinkPair runs.
        deleteSurveyDetailStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_survey_detail WHERE header_id NOT IN (   SELECT id FROM transaction_survey_header)";
                return _query;
            }
        };
        // The subquery joins details to live headers, so a sub-detail goes as soon as its detail's
        // header is gone, even while the orphaned detail row still exists. For example, header 5
        // is deleted and detail 40 still points at 5: detail 40 is missing from the join, so its
        // sub-details are deleted. This delete therefore gives the same result whether it runs
        // before or after the survey detail delete.
        deleteSurveySubDetailStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_survey_sub_detail WHERE detail_id NOT IN (   SELECT tsd.id FROM transaction_survey_header tsh   JOIN transaction_survey_detail tsd ON tsd.header_id = tsh.id)";
                return _query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Only rows with status 3 are candidates. DATE() drops the time part, so a row created at
        // any hour on the bound day itself is kept. A NULL bound date makes every comparison NULL,
        // and nothing is deleted.
        deleteNotCarriedBeforeDateStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_not_carried WHERE status = 3 AND DATE(device_created_datetime) < ?  ";
                return _query;
            }
        };
        // A LEFT JOIN followed by header.id IS NOT NULL keeps only details that have a live
        // header, the same as an inner join. A sub-detail therefore goes when its detail is gone
        // or its detail's header is gone, in either order relative to the sellout detail delete.
        deleteSelloutSubDetailStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_sellout_sub_detail WHERE detail_id NOT IN (   SELECT detail.id FROM transaction_sellout_detail detail   LEFT JOIN transaction_sellout_header header   ON header.id = detail.header_id   WHERE header.id IS NOT NULL)";
                return _query;
            }
        };
        // Removes sellout details whose header_id matches no sellout header. This catches the rows
        // left behind after appendLabels deletes headers by txn_code.
        deleteSelloutDetailStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_sellout_detail WHERE header_id NOT IN (   SELECT id FROM transaction_sellout_header)";
                return _query;
            }
        };
        // strftime returns zero-padded text, so months compare correctly as strings. If the
        // current month is 05, a row from month 04 of this year is deleted, a row from any month
        // of an earlier year is deleted, and rows from month 05 or later of this year are kept. A
        // NULL transaction_date gives NULL on every comparison and the row is kept.
        deleteSelloutDailyStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "  DELETE FROM sellout_transaction_daily WHERE (strftime('%m', transaction_date) < strftime('%m',date('now', 'localtime')) AND strftime('%Y', transaction_date) = strftime('%Y',date('now', 'localtime')) ) OR strftime('%Y', transaction_date) < strftime('%Y',date('now', 'localtime'))";
                return _query;
            }
        };
        // Same current-month cutoff as the daily delete, but it compares the stored month and year
        // columns directly with strftime's zero-padded text. How a stored value compares against
        // that text depends on the columns' declared affinity.
        deleteSelloutTargetStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "  DELETE FROM sellout_target WHERE ( month < strftime('%m',date('now', 'localtime'))           AND year = strftime('%Y',date('now', 'localtime')) )  OR year < strftime('%Y',date('now', 'localtime')) ";
                return _query;
            }
        };
        // Unconditional: every tag row goes. notifyListeners runs it.
        deleteTagsStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM tags";
                return _query;
            }
        };
        // Unconditional delete of every item_tag_mapping row. updateViewE runs it.
        deleteItemTagMappingStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM item_tag_mapping";
                return _query;
            }
        };
        // Inventory detail post histories are matched by header_id and header post histories
        // (below) by their own id, both against the live transaction_headers ids. Neither depends
        // on the other, so the order refreshViews runs them in does not change the result.
        deleteDetailPostHistoriesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_detail_post_histories WHERE header_id NOT IN (SELECT id FROM transaction_headers)";
                return _query;
            }
        };
        deleteHeaderPostHistoriesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_header_post_histories WHERE id NOT IN (SELECT id FROM transaction_headers)";
                return _query;
            }
        };
        // The OSA, share-of-shelf and near-expiry post-history statements below follow the same
        // rule against their own header tables. Detail histories are matched by header_id and
        // header histories by id, and each pair is independent of the other pairs.
        deleteOsaDetailPostHistoriesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_osa_detail_post_histories WHERE header_id NOT IN (SELECT id FROM transaction_osa_header)";
                return _query;
            }
        };
        deleteOsaHeaderPostHistoriesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_osa_header_post_histories WHERE id NOT IN (SELECT id FROM transaction_osa_header)";
                return _query;
            }
        };
        deleteShareOfShelfDetailPostHistoriesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_share_of_shelf_detail_post_histories WHERE header_id NOT IN (SELECT id FROM transaction_share_of_shelf_header)";
                return _query;
            }
        };
        deleteShareOfShelfHeaderPostHistoriesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_share_of_shelf_header_post_histories WHERE id NOT IN (SELECT id FROM transaction_share_of_shelf_header)";
                return _query;
            }
        };
        deleteNearExpiryDetailPostHistoriesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_near_expiry_detail_post_histories WHERE header_id NOT IN (SELECT id FROM transaction_near_expiry_header)";
                return _query;
            }
        };
        // Deletes near-expiry header post histories, not near-expiry headers, whatever the field
        // name suggests.
        deleteNearExpiryHeaderStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_near_expiry_header_post_histories WHERE id NOT IN (SELECT id FROM transaction_near_expiry_header)";
                return _query;
            }
        };
        updateItemOwnerStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The four placeholders all take the same day. A row with both dates is kept if it
                // starts on or after that day or the day falls inside its window. A row with only
                // end_date is kept if it ends on or after the day, and a row with no end_date is
                // always kept. Example with day 10: start 1 and end 5 gets status 0, start 12 and
                // end 20 is kept, end 8 alone gets status 0, start 3 alone is kept. A NULL day
                // sets status 0 on every row that has an end_date.
                String _query = "UPDATE item_owner_mapping SET status = 0    WHERE id NOT IN        (SELECT iom.id        FROM item_owner_mapping iom        WHERE CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.start_date) >= DATE(?)                 OR (DATE(?)  >= DATE(iom.start_date) AND DATE(?) <= DATE(iom.end_date))            WHEN iom.start_date IS NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.end_date) >= DATE(?)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL THEN 1            WHEN iom.start_date IS NULL AND iom.end_date IS NULL THEN 1        END)";
                return _query;
            }
        };
        updateItemStoreInventoryStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same window rule and same four placeholders as the owner mapping update, applied
                // to item_store_inventory_map. The OSA, near-expiry and survey map updates below
                // differ only in their table.
                String _query = "UPDATE item_store_inventory_map SET status = 0    WHERE id NOT IN        (SELECT iom.id        FROM item_store_inventory_map iom        WHERE CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.start_date) >= DATE(?)                 OR (DATE(?)  >= DATE(iom.start_date) AND DATE(?) <= DATE(iom.end_date))            WHEN iom.start_date IS NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.end_date) >= DATE(?)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL THEN 1            WHEN iom.start_date IS NULL AND iom.end_date IS NULL THEN 1        END)";
                return _query;
            }
        };
        updateItemStoreOsaStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "UPDATE item_store_osa_map SET status = 0    WHERE id NOT IN        (SELECT iom.id        FROM item_store_osa_map iom        WHERE CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.start_date) >= DATE(?)                 OR (DATE(?)  >= DATE(iom.start_date) AND DATE(?) <= DATE(iom.end_date))            WHEN iom.start_date IS NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.end_date) >= DATE(?)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL THEN 1            WHEN iom.start_date IS NULL AND iom.end_date IS NULL THEN 1        END)";
                return _query;
            }
        };
        new AtomicBoolean(false);
        updateItemStoreNearExpiryStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "UPDATE item_store_near_expiry_map SET status = 0    WHERE id NOT IN        (SELECT iom.id        FROM item_store_near_expiry_map iom        WHERE CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.start_date) >= DATE(?)                 OR (DATE(?)  >= DATE(iom.start_date) AND DATE(?) <= DATE(iom.end_date))            WHEN iom.start_date IS NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.end_date) >= DATE(?)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL THEN 1            WHEN iom.start_date IS NULL AND iom.end_date IS NULL THEN 1        END)";
                return _query;
            }
        };
        updateItemStoreSurveyStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "UPDATE item_store_survey_map SET status = 0    WHERE id NOT IN        (SELECT iom.id        FROM item_store_survey_map iom        WHERE CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.start_date) >= DATE(?)                 OR (DATE(?)  >= DATE(iom.start_date) AND DATE(?) <= DATE(iom.end_date))            WHEN iom.start_date IS NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.end_date) >= DATE(?)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL THEN 1            WHEN iom.start_date IS NULL AND iom.end_date IS NULL THEN 1        END)";
                return _query;
            }
        };
        updateItemStoreSelloutStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unlike the other status updates, the day is computed in SQL as today plus a
                // signed day count. The bound integer is concatenated with ' days', so -30 gives
                // the local day thirty days back and 5 gives five days ahead. The window rule is
                // the same as in the other map updates.
                String _query = "UPDATE item_store_sellout_map SET status = 0    WHERE id NOT IN        (SELECT iom.id        FROM item_store_sellout_map iom        WHERE CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.start_date) >= DATE('now', 'localtime', ?||' days')                 OR (DATE('now', 'localtime', ?||' days')  >= DATE(iom.start_date) AND DATE('now', 'localtime', ?||' days') <= DATE(iom.end_date))            WHEN iom.start_date IS NULL AND iom.end_date IS NOT NULL THEN                DATE(iom.end_date) >= DATE('now', 'localtime', ?||' days')            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL THEN 1            WHEN iom.start_date IS NULL AND iom.end_date IS NULL THEN 1        END)";
                return _query;
            }
        };
        deleteItemOwnerMappingStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only status-0 rows can be deleted. A row survives if a detail in the inventory,
                // OSA, near-expiry or share-of-shelf tables has the same item under a header with
                // the same owner, or if a survey detail reaches it through item_survey_mapping.
                // Rows still active (status not 0) are never touched, so applyDefaultName decides
                // the candidates.
                String _query = "DELETE FROM item_owner_mapping   WHERE id NOT IN    (SELECT iom.id     FROM item_owner_mapping iom     JOIN transaction_headers th ON th.owner_id = iom.owner_id     JOIN transaction_details td ON td.header_id = th.id     AND td.item_id = iom.item_id     AND iom.status = 0     UNION      SELECT iom.id     FROM item_owner_mapping iom     JOIN transaction_osa_header toh ON toh.owner_id = iom.owner_id     JOIN transaction_osa_detail tod ON tod.header_id = toh.id     AND tod.item_id = iom.item_id     AND iom.status = 0     UNION      SELECT iom.id     FROM item_owner_mapping iom     JOIN transaction_near_expiry_header tneh ON tneh.owner_id = iom.owner_id     JOIN transaction_near_expiry_detail tned ON tned.header_id = tneh.id     AND tned.item_id = iom.item_id     AND iom.status = 0     UNION      SELECT iom.id     FROM item_owner_mapping iom     JOIN transaction_share_of_shelf_header tsosh ON tsosh.owner_id = iom.owner_id     JOIN transaction_share_of_shelf_details tsosd ON tsosd.header_id = tsosh.id     AND tsosd.item_id = iom.item_id     AND iom.status = 0     UNION      SELECT iom.id     FROM item_owner_mapping iom     JOIN item_survey_mapping ism ON ism.item_mapping_id = iom.id     JOIN transaction_survey_detail tsd ON tsd.item_survey_mapping_id = ism.item_mapping_id     AND iom.status = 0)  AND status = 0";
                return _query;
            }
        };
        deleteItemStoreInventoryMapStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A status-0 row is kept only while an inventory detail names the same item under
                // a header whose owner_id equals the map's store_id. The OSA, share-of-shelf,
                // near-expiry and sellout map deletes below apply the same rule to their own
                // header and detail tables.
                String _query = "DELETE FROM item_store_inventory_map WHERE id NOT IN (SELECT iom.id  FROM item_store_inventory_map iom  JOIN transaction_headers th ON th.owner_id = iom.store_id  JOIN transaction_details td ON td.header_id = th.id  AND td.item_id = iom.item_id  AND iom.status = 0) AND status = 0";
                return _query;
            }
        };
        deleteItemStoreOsaMapStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM item_store_osa_map WHERE id NOT IN (SELECT iom.id  FROM item_store_osa_map iom  JOIN transaction_osa_header th ON th.owner_id = iom.store_id  JOIN transaction_osa_detail td ON td.header_id = th.id  AND td.item_id = iom.item_id  AND iom.status = 0) AND status = 0";
                return _query;
            }
        };
        deleteItemStoreSosMapStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM item_store_sos_map WHERE id NOT IN (SELECT iom.id  FROM item_store_sos_map iom  JOIN transaction_share_of_shelf_header th ON th.owner_id = iom.store_id  JOIN transaction_share_of_shelf_details td ON td.header_id = th.id  AND td.item_id = iom.item_id  AND iom.status = 0) AND status = 0";
                return _query;
            }
        };
        deleteItemStoreNearExpiryMapStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM item_store_near_expiry_map WHERE id NOT IN (SELECT iom.id  FROM item_store_near_expiry_map iom  JOIN transaction_near_expiry_header th ON th.owner_id = iom.store_id  JOIN transaction_near_expiry_detail td ON td.header_id = th.id  AND td.item_id = iom.item_id  AND iom.status = 0) AND status = 0";
                return _query;
            }
        };
        deleteItemStoreSurveyMapStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Survey map rows are matched by id against
                // transaction_survey_detail.item_survey_mapping_id, not by store and item.
                String _query = "DELETE FROM item_store_survey_map WHERE id NOT IN (     SELECT iom.id     FROM item_store_survey_map iom     JOIN transaction_survey_detail tsd ON tsd.item_survey_mapping_id = iom.id     AND iom.status = 0) AND status = 0";
                return _query;
            }
        };
        deleteItemStoreSelloutMapStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM item_store_sellout_map WHERE id NOT IN (SELECT iom.id  FROM item_store_sellout_map iom  JOIN transaction_sellout_header th ON th.owner_id = iom.store_id  JOIN transaction_sellout_detail td ON td.header_id = th.id  AND td.item_id = iom.item_id  AND iom.status = 0) AND status = 0";
                return _query;
            }
        };
        new AtomicBoolean(false);
        deleteItemUomMappingStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Default mappings (is_default not 0) survive even when inactive. commitChanges
                // runs this.
                String _query = "DELETE FROM item_uom_mapping WHERE status = 0 AND is_default = 0";
                return _query;
            }
        };
        deleteConversionStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Drops every inactive conversion row. refreshFirstView runs it.
                String _query = "DELETE FROM conversion WHERE status = 0";
                return _query;
            }
        };
        deleteSurveyHeaderStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholders are store, survey, store, survey. The inner query ranks that
                // pair's headers by the linked calendar's start_date, newest first, and keeps two.
                // Headers with no matching calendar row never reach the kept list. Example: five
                // headers for one store and survey, none with status 2 or 6 → the two with the
                // latest calendar start stay and three are deleted. A header with status 2 or 6 is
                // kept in any case.
                String _query = "DELETE FROM transaction_survey_header    WHERE id NOT IN (         SELECT tsh.id FROM transaction_survey_header tsh        JOIN feg_calendar feg           ON tsh.feg_calendar_id = feg.id        WHERE tsh.store_id = ?           AND tsh.survey_id = ?        ORDER BY feg.start_date DESC LIMIT 2        )    AND store_id = ?    AND survey_id = ?   AND status NOT IN (2, 6)";
                return _query;
            }
        };
        deleteFreshnessDetailStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes freshness details whose header is gone. clearSelection runs it right
                // after clearCache so the details of headers just deleted are included.
                String _query = "DELETE FROM transaction_freshness_detail WHERE header_id NOT IN (   SELECT id FROM transaction_freshness_header)";
                return _query;
            }
        };
        deleteOcrRequestImageStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only rows where both status and image_status are 3 are deleted. finishOperation
                // runs this.
                String _query = "DELETE FROM transaction_ocr_request_image WHERE status = 3 AND image_status = 3";
                return _query;
            }
        };
    }

    /**
     * The statement is obtained before the bracket and handed back through release() in finally, so it
     * goes back even when the update throws. setTransactionSuccessful() is reached only when executeUpdateDelete returns
     * normally.
     */
    @Override
    public void updateFirstCache() {
        // Throws if called from inside a Room suspending transaction, before the statement is
        // acquired, so such a call fails without holding the shared statement.
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteDetailPostHistoriesStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteDetailPostHistoriesStatement.release(_stmt);
        }
    }

    /**
     * Deletes header post histories whose id is no longer in transaction_headers, in its own
     * transaction or nested in refreshViews.
     */
    @Override
    public void updateSecondCache() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteHeaderPostHistoriesStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteHeaderPostHistoriesStatement.release(_stmt);
        }
    }

    /**
     * Deletes near-expiry detail post histories whose header_id has no near-expiry header.
     */
    @Override
    public void updateThirdCache() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteNearExpiryDetailPostHistoriesStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteNearExpiryDetailPostHistoriesStatement.release(_stmt);
        }
    }

    /**
     * Deletes near-expiry header post histories whose id has no near-expiry header. refreshViews
     * runs it last.
     */
    @Override
    public void updateFourthCache() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteNearExpiryHeaderStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteNearExpiryHeaderStatement.release(_stmt);
        }
    }

    /**
     * Deletes status-3 not-carried rows created on a day before messageTrackingDate. A null date
     * binds NULL and deletes nothing. refreshByDate calls this between loading the rows it keeps
     * and inserting them again, so the rows it loaded come back.
     */
    @Override
    public void setDateRange(String messageTrackingDate) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteNotCarriedBeforeDateStatement.acquire();
        int _argIndex = 1;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteNotCarriedBeforeDateStatement.release(_stmt);
        }
    }

    /**
     * Deletes OSA detail post histories whose header_id has no OSA header.
     */
    @Override
    public void updateFifthCache() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOsaDetailPostHistoriesStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOsaDetailPostHistoriesStatement.release(_stmt);
        }
    }

    /**
     * Deletes OSA header post histories whose id has no OSA header.
     */
    @Override
    public void updateSixthCache() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOsaHeaderPostHistoriesStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOsaHeaderPostHistoriesStatement.release(_stmt);
        }
    }

    /**
     * Deletes share-of-shelf detail post histories whose header_id has no share-of-shelf header.
     */
    @Override
    public void updateSeventhCache() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteShareOfShelfDetailPostHistoriesStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteShareOfShelfDetailPostHistoriesStatement.release(_stmt);
        }
    }

    /**
     * Deletes share-of-shelf header post histories whose id has no share-of-shelf header.
     */
    @Override
    public void updateEighthCache() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteShareOfShelfHeaderPostHistoriesStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteShareOfShelfHeaderPostHistoriesStatement.release(_stmt);
        }
    }

    /**
     * Inserts the whole list in one transaction through the replace adapter, so either every row
     * lands or, if one fails, none do. An empty list writes nothing.
     */
    @Override
    public void showResults(List<CycleCountDetail> result) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            notCarriedInsertionAdapter.insert(result);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * With SELECT *, column 0 is the first column of settings as the table defines it, not the
     * value column. The result is true when that column of the first INVENTORY_POST_RANGE row is
     * non-zero, and false when no such row exists.
     */
    @Override
    public boolean hasLabelsA() {
        final String _sql = "SELECT * FROM settings WHERE code = 'INVENTORY_POST_RANGE'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes item_uom_mapping rows by uom_id. The loop fills one placeholder per id, in array
     * order, from index 1. refreshAfterRemoval calls it after deletePrimary with the same ids.
     */
    @Override
    public void deleteSecondary(long[] _ids) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "DELETE FROM item_uom_mapping WHERE uom_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, _ids.length, ")");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : _ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same check as hasLabelsA for the NEAR_EXPIRY_POST_RANGE row: column 0 of the first match is
     * tested for non-zero, and a missing row gives false.
     */
    @Override
    public boolean hasLabelsB() {
        final String _sql = "SELECT * FROM settings WHERE code = 'NEAR_EXPIRY_POST_RANGE'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes uom rows by id, one placeholder per array element. refreshAfterRemoval passes the
     * ids from getSelectedIdsD.
     */
    @Override
    public void deletePrimary(long[] _ids) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "DELETE FROM uom WHERE id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, _ids.length, ")");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : _ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the OSA map delete: status-0 item_store_osa_map rows with no OSA detail for the same
     * store and item. Run setThirdLabel first if rows whose window closed should count.
     */
    @Override
    public void updateLabelsView() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteItemStoreOsaMapStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteItemStoreOsaMapStatement.release(_stmt);
        }
    }

    /**
     * True when column 0 of the first OSA_POST_RANGE settings row is non-zero, false when there is
     * no such row.
     */
    @Override
    public boolean hasLabelsC() {
        final String _sql = "SELECT * FROM settings WHERE code = 'OSA_POST_RANGE'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the near-expiry map delete. Its candidates are the status-0 rows, which setSecondLabel
     * can add to.
     */
    @Override
    public void updateViewB() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteItemStoreNearExpiryMapStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteItemStoreNearExpiryMapStatement.release(_stmt);
        }
    }

    /**
     * Runs the share-of-shelf map delete: status-0 item_store_sos_map rows not matched by a
     * share-of-shelf detail for the same store and item.
     */
    @Override
    public void updateViewC() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteItemStoreSosMapStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteItemStoreSosMapStatement.release(_stmt);
        }
    }

    /**
     * Runs the survey map delete, which keeps status-0 rows only while a survey detail refers to
     * them by id. setFourthLabel sets status 0 on this table.
     */
    @Override
    public void updateViewD() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteItemStoreSurveyMapStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteItemStoreSurveyMapStatement.release(_stmt);
        }
    }

    /**
     * Empties item_tag_mapping entirely, with no condition.
     */
    @Override
    public void updateViewE() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteItemTagMappingStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteItemTagMappingStatement.release(_stmt);
        }
    }

    /**
     * Deletes item_owner_mapping rows for the given item ids regardless of status, unlike
     * finishSecondary, which removes only unreferenced status-0 rows.
     */
    @Override
    public void clearFirstGroup(long[] _ids) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "DELETE FROM item_owner_mapping WHERE item_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, _ids.length, ")");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : _ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes item_store_inventory_map rows by item_id, whatever their status or dates.
     */
    @Override
    public void clearSecondGroup(long[] _ids) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "DELETE FROM item_store_inventory_map WHERE item_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, _ids.length, ")");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : _ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes item_store_near_expiry_map rows by item_id, whatever their status.
     */
    @Override
    public void clearThirdGroup(long[] _ids) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "DELETE FROM item_store_near_expiry_map WHERE item_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, _ids.length, ")");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : _ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes item_store_osa_map rows by item_id, whatever their status.
     */
    @Override
    public void clearFourthGroup(long[] _ids) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "DELETE FROM item_store_osa_map WHERE item_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, _ids.length, ")");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : _ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes item_store_sellout_map rows by item_id, whatever their status.
     */
    @Override
    public void clearFifthGroup(long[] _ids) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "DELETE FROM item_store_sellout_map WHERE item_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, _ids.length, ")");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : _ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes item_store_sos_map rows by item_id, whatever their status.
     */
    @Override
    public void clearSixthGroup(long[] _ids) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "DELETE FROM item_store_sos_map WHERE item_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, _ids.length, ")");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : _ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes item_store_survey_map rows by item_id, whatever their status.
     */
    @Override
    public void clearSeventhGroup(long[] _ids) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "DELETE FROM item_store_survey_map WHERE item_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, _ids.length, ")");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : _ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the inventory map delete of status-0 rows no inventory detail uses. setFirstLabel is
     * the method that sets status 0 on this table.
     */
    @Override
    public void saveChanges() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteItemStoreInventoryMapStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteItemStoreInventoryMapStatement.release(_stmt);
        }
    }

    /**
     * Removes inactive, non-default unit mappings.
     */
    @Override
    public void commitChanges() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteItemUomMappingStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteItemUomMappingStatement.release(_stmt);
        }
    }

    /**
     * Deletes inventory_items rows by id, one bound placeholder per element.
     */
    @Override
    public void updateSelection(long[] _ids) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "DELETE FROM inventory_items WHERE id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, _ids.length, ")");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : _ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Binds messageTrackingDate into all four placeholders of the owner mapping window check, so
     * each branch compares against the same day. A null date binds NULL four times.
     */
    @Override
    public void applyDefaultName(String messageTrackingDate) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateItemOwnerStatusStatement.acquire();
        int _argIndex = 1;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 2;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 3;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 4;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateItemOwnerStatusStatement.release(_stmt);
        }
    }

    /**
     * Applies the window check to item_store_inventory_map, with the same date in all four
     * placeholders.
     */
    @Override
    public void setFirstLabel(String messageTrackingDate) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateItemStoreInventoryStatusStatement.acquire();
        int _argIndex = 1;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 2;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 3;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 4;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateItemStoreInventoryStatusStatement.release(_stmt);
        }
    }

    /**
     * Applies the window check to item_store_near_expiry_map, with the same date in all four
     * placeholders.
     */
    @Override
    public void setSecondLabel(String messageTrackingDate) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateItemStoreNearExpiryStatusStatement.acquire();
        int _argIndex = 1;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 2;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 3;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 4;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateItemStoreNearExpiryStatusStatement.release(_stmt);
        }
    }

    /**
     * Applies the window check to item_store_osa_map, with the same date in all four placeholders.
     */
    @Override
    public void setThirdLabel(String messageTrackingDate) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateItemStoreOsaStatusStatement.acquire();
        int _argIndex = 1;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 2;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 3;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 4;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateItemStoreOsaStatusStatement.release(_stmt);
        }
    }

    /**
     * Applies the window check to item_store_survey_map, with the same date in all four
     * placeholders.
     */
    @Override
    public void setFourthLabel(String messageTrackingDate) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateItemStoreSurveyStatusStatement.acquire();
        int _argIndex = 1;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 2;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 3;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        _argIndex = 4;
        if (messageTrackingDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageTrackingDate);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateItemStoreSurveyStatusStatement.release(_stmt);
        }
    }

    /**
     * Binds the same signed day count four times. Each copy is turned into a "today plus N days"
     * modifier in SQL, so -7 compares every window against the local day a week back.
     */
    @Override
    public void setOffsetValue(int _last) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateItemStoreSelloutStatusStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, _last);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, _last);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, _last);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, _last);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateItemStoreSelloutStatusStatement.release(_stmt);
        }
    }

    /**
     * Deletes every tag row.
     */
    @Override
    public void notifyListeners() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteTagsStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteTagsStatement.release(_stmt);
        }
    }

    /**
     * Deletes freshness details whose header is gone. clearSelection calls it after clearCache.
     */
    @Override
    public void finishLoad() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteFreshnessDetailStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteFreshnessDetailStatement.release(_stmt);
        }
    }

    /**
     * Deletes OCR request images whose status and image_status are both 3.
     */
    @Override
    public void finishOperation() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOcrRequestImageStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOcrRequestImageStatement.release(_stmt);
        }
    }

    /**
     * Deletes share-of-shelf details left without a header.
     */
    @Override
    public void commitBatch() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteShareOfShelfDetailsStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteShareOfShelfDetailsStatement.release(_stmt);
        }
    }

    /**
     * Deletes OSA details left without a header.
     */
    @Override
    public void finishFieldOne() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOsaDetailStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOsaDetailStatement.release(_stmt);
        }
    }

    /**
     * Deletes near-expiry details left without a header.
     */
    @Override
    public void finishFieldFour() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteNearExpiryDetailsStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteNearExpiryDetailsStatement.release(_stmt);
        }
    }

    /**
     * Deletes survey details whose header no longer exists.
     */
    @Override
    public void finishUnlinkPairs() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteSurveyDetailStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteSurveyDetailStatement.release(_stmt);
        }
    }

    /**
     * Runs the sellout map delete. setOffsetValue is the method that sets status 0 on
     * item_store_sellout_map.
     */
    @Override
    public void finishRun() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteItemStoreSelloutMapStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteItemStoreSelloutMapStatement.release(_stmt);
        }
    }

    /**
     * Runs the owner mapping delete of status-0 rows that no module's detail refers to.
     */
    @Override
    public void finishSecondary() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteItemOwnerMappingStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteItemOwnerMappingStatement.release(_stmt);
        }
    }

    /**
     * Reduces older not-carried history while keeping one row per item and owner. The three steps
     * share one outer transaction, so a failure in the insert also undoes the delete. Example with
     * day D: two status-3 rows for the same item and owner, created on D-3 and D-1, are both
     * loaded as one grouped row, both deleted, and then only the loaded row is written back.
     */
    @Override
    public void refreshByDate(String dateCheck) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Loading has to come first: the delete below removes the status-3 rows this list is
            // read from.
            List<CycleCountDetail> showResultsD = loadItemsByDate(dateCheck);
            setDateRange(dateCheck);
            // The replace insert writes the loaded rows back under their own ids. Rows created
            // after dateCheck were never deleted, so for them this only rewrites identical rows.
            showResults(showResultsD);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The first branch groups rows created before the date by item_id and owner_id, one row per
     * pair. The ORDER BY inside the subquery does not fix which row of a group SQLite returns. The
     * second branch adds rows created after the date. Rows created on the date itself, or with a
     * NULL creation time, match neither branch. UNION drops exact duplicates, and the result is
     * ordered by id.
     */
    @Override
    public List<CycleCountDetail> loadItemsByDate(String date) {
        final String _sql = "SELECT * FROM  (SELECT * FROM transaction_not_carried  WHERE DATE(device_created_datetime) < ?  ORDER BY device_created_datetime DESC) GROUP BY item_id, owner_id  UNION  SELECT * FROM transaction_not_carried  WHERE DATE(device_created_datetime) > ?  ORDER BY id";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfIsNotCarried = r1.v.w0.a.e(_cursor, "is_not_carried");
            final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
            final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
            final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
            final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            // The list is presized from the cursor's row count. Primitive fields such as item id
            // are read with no NULL check, and boxed ones become null when the column is NULL.
            final List<CycleCountDetail> _result = new ArrayList<CycleCountDetail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CycleCountDetail _item = new CycleCountDetail();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUserId)));
                _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
                _item.setIsNotCarried(_cursor.getLong(_cursorIndexOfIsNotCarried));
                _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
                _item.setDeviceModifiedBy(_cursor.isNull(_cursorIndexOfDeviceModifiedBy) ? null : _cursor.getString(_cursorIndexOfDeviceModifiedBy));
                _item.setDeviceModifiedDatetime(_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime) ? null : _cursor.getString(_cursorIndexOfDeviceModifiedDatetime));
                _item.setDeviceCreatedDatetime(_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDatetime));
                _item.setVersion(_cursor.getLong(_cursorIndexOfVersion));
                _item.setModuleId(_cursor.getInt(_cursorIndexOfModuleId));
                _item.setModifiedBy(_cursor.isNull(_cursorIndexOfModifiedBy) ? null : _cursor.getString(_cursorIndexOfModifiedBy));
                _item.setModifiedDateTime(_cursor.isNull(_cursorIndexOfModifiedDatetime) ? null : _cursor.getString(_cursorIndexOfModifiedDatetime));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The ids come from getSelectedIdsD, inactive units that no inventory or near-expiry detail
     * uses. Units are deleted before their item_uom_mapping rows, and both deletes share one
     * transaction so neither remains alone if the other fails.
     */
    @Override
    public void refreshAfterRemoval() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final long[] selectedIdsD = getSelectedIdsD();
            deletePrimary(selectedIdsD);
            deleteSecondary(selectedIdsD);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction() runs whether or not the deletes completed.
            database.endTransaction();
        }
    }

    /**
     * The inherited steps run inside one assertNotMainThread()/beginTransaction() ... setTransactionSuccessful() bracket with endTransaction() in finally. If any step
     * throws, setTransactionSuccessful() is skipped for the whole group. The other super-wrapping overrides below follow
     * the same pattern.
     */
    @Override
    public void refreshGroups() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.refreshGroups();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * COALESCE turns a NULL value into 0, and a missing ITEM_STORE_UPLOAD row also returns 0.
     */
    @Override
    public int getMode() {
        final String _sql = "SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the INVENTORY_POST_RANGE value as an int, returning 0 when the row is missing.
     */
    @Override
    public int getTypeIndex() {
        final String _sql = "SELECT value FROM settings WHERE code = 'INVENTORY_POST_RANGE'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every inventory_tab id, keeping a NULL id as a null element.
     */
    @Override
    public List<Long> getIdList() {
        final String _sql = "SELECT id FROM inventory_tab";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the inventory detail delete against transaction_headers.
     */
    @Override
    public void advanceCursor() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteTransactionDetailsStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteTransactionDetailsStatement.release(_stmt);
        }
    }

    /**
     * Reads the NEAR_EXPIRY_POST_RANGE value, returning 0 when the row is missing.
     */
    @Override
    public int getFieldThreeIndex() {
        final String _sql = "SELECT value FROM settings WHERE code = 'NEAR_EXPIRY_POST_RANGE'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the OSA_POST_RANGE value, returning 0 when the row is missing.
     */
    @Override
    public int getFieldOneIndex() {
        final String _sql = "SELECT value FROM settings WHERE code = 'OSA_POST_RANGE'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every owner id as a primitive array sized from the row count. clearSelection passes
     * it to clearCache, where it is matched against freshness store_id.
     */
    @Override
    public long[] getSelectedIds() {
        final String _sql = "SELECT id from owner";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final long[] _result = new long[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final long _item;
                _item = _cursor.getLong(0);
                _result[_index] = _item;
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A unit qualifies when it is inactive and both LEFT JOINs find no row, meaning no inventory
     * or near-expiry detail uses it. GROUP BY returns each id once.
     */
    @Override
    public long[] getSelectedIdsD() {
        final String _sql = "SELECT uoms.id FROM uom uoms LEFT JOIN transaction_details inventoryDetail ON inventoryDetail.uom_id = uoms.id LEFT JOIN transaction_near_expiry_detail nearExDetail  ON nearExDetail.uom_id = uoms.id WHERE uoms.status = 0 AND inventoryDetail.uom_id IS NULL AND nearExDetail.uom_id IS NULL GROUP BY uoms.id";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final long[] _result = new long[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final long _item;
                _item = _cursor.getLong(0);
                _result[_index] = _item;
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the SOS_POST_RANGE value, returning 0 when the row is missing.
     */
    @Override
    public int getFieldFourIndex() {
        final String _sql = "SELECT value FROM settings WHERE code = 'SOS_POST_RANGE'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * True when column 0 of the first SOS_POST_RANGE row is non-zero, false when the row is
     * missing.
     */
    @Override
    public boolean hasFieldFour() {
        final String _sql = "SELECT * FROM settings WHERE code = 'SOS_POST_RANGE'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns inactive items that no inventory, OSA, near-expiry, share-of-shelf, not-carried or
     * sellout detail refers to. Survey use is traced through item_survey_mapping to
     * item_owner_mapping. Every LEFT JOIN must come back NULL for an item to qualify.
     */
    @Override
    public long[] getSelectedIdsA() {
        final String _sql = "SELECT items.id FROM inventory_items items LEFT JOIN transaction_details inventoryDetail ON inventoryDetail.item_id = items.id LEFT JOIN transaction_osa_detail osa ON osa.item_id = items.id LEFT JOIN transaction_near_expiry_detail nearExDetail  ON nearExDetail.item_id = items.id LEFT JOIN transaction_share_of_shelf_details sosDetail ON sosDetail.item_id = items.id LEFT JOIN transaction_not_carried notCarried ON notCarried.item_id = items.id LEFT JOIN (   SELECT iom.item_id FROM transaction_survey_detail tsd   JOIN item_survey_mapping ism        ON ism.item_mapping_id = tsd.item_survey_mapping_id   JOIN item_owner_mapping iom       ON iom.id = ism.item_mapping_id   GROUP BY iom.item_id) surveyDetail ON surveyDetail.item_id = items.id LEFT JOIN transaction_sellout_detail selloutDetail ON selloutDetail.item_id = items.id WHERE items.status = 0 AND inventoryDetail.item_id IS NULL AND nearExDetail.item_id IS NULL AND osa.item_id IS NULL AND sosDetail.item_id IS NULL AND notCarried.item_id IS NULL AND surveyDetail.item_id IS NULL AND selloutDetail.item_id IS NULL GROUP BY items.id";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final long[] _result = new long[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final long _item;
                _item = _cursor.getLong(0);
                _result[_index] = _item;
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as getSelectedIdsA except that survey use is traced through item_store_survey_map, so
     * an item used only through the other survey path counts as unused here.
     */
    @Override
    public long[] getSelectedIdsB() {
        final String _sql = "SELECT items.id FROM inventory_items items LEFT JOIN transaction_details inventoryDetail ON inventoryDetail.item_id = items.id LEFT JOIN transaction_osa_detail osa ON osa.item_id = items.id LEFT JOIN transaction_near_expiry_detail nearExDetail  ON nearExDetail.item_id = items.id LEFT JOIN transaction_share_of_shelf_details sosDetail ON sosDetail.item_id = items.id LEFT JOIN transaction_not_carried notCarried ON notCarried.item_id = items.id LEFT JOIN (   SELECT iom.item_id FROM transaction_survey_detail tsd   JOIN item_store_survey_map iom       ON iom.id = tsd.item_survey_mapping_id   GROUP BY iom.item_id) surveyDetail ON surveyDetail.item_id = items.id LEFT JOIN transaction_sellout_detail selloutDetail ON selloutDetail.item_id = items.id WHERE items.status = 0 AND inventoryDetail.item_id IS NULL AND nearExDetail.item_id IS NULL AND osa.item_id IS NULL AND sosDetail.item_id IS NULL AND notCarried.item_id IS NULL AND surveyDetail.item_id IS NULL AND selloutDetail.item_id IS NULL GROUP BY items.id";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final long[] _result = new long[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final long _item;
                _item = _cursor.getLong(0);
                _result[_index] = _item;
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every survey id, as a primitive array sized from the row count.
     */
    @Override
    public long[] getSelectedIdsC() {
        final String _sql = "SELECT id from survey";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final long[] _result = new long[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final long _item;
                _item = _cursor.getLong(0);
                _result[_index] = _item;
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads SELLOUT_RETENTION as an int, returning 0 when the row is missing.
     */
    @Override
    public int getBaseOffset() {
        final String _sql = "SELECT value from settings WHERE code = 'SELLOUT_RETENTION'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads SELLOUT_NO_OF_BACKDATE as an int, returning 0 when the row is missing. shiftByOffset
     * takes a count of this kind and negates it.
     */
    @Override
    public int getShiftStep() {
        final String _sql = "SELECT value from settings WHERE code = 'SELLOUT_NO_OF_BACKDATE'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads SELLOUT_ENCODING_OPTION as an int, returning 0 when the row is missing.
     */
    @Override
    public int getDirection() {
        final String _sql = "SELECT value from settings WHERE code = 'SELLOUT_ENCODING_OPTION'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deriveEarliestDate() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.deriveEarliestDate();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The bound integer becomes a day modifier, so a negative count moves the cutoff back.
     * Example: step 7 in shiftByOffset binds -7, and with today as day 20 the cutoff is day 13, so
     * headers created on day 12 or earlier are returned. Rows whose status or image_status is 2 or
     * 6, or is NULL, are excluded.
     */
    @Override
    public List<String> buildLabelList(int descValue) {
        final String _sql = "  SELECT txn_code FROM transaction_sellout_header  WHERE DATE(device_created_datetime) < DATE('now', 'localtime', ?||' days')  AND status NOT IN (2, 6)  AND image_status NOT IN (2, 6) ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, descValue);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes sellout headers by txn_code. Room's appendPlaceholders adds one placeholder per list
     * element. A null code binds NULL, which never matches IN, so it deletes nothing.
     */
    @Override
    public void appendLabels(List<String> txnCodes) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("  DELETE FROM transaction_sellout_header WHERE txn_code IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, txnCodes.size());
        final String _sql = _stringBuilder.append(")").toString();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : txnCodes) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs all eight post-history deletes in one transaction. Each compares with a live header
     * table rather than with another history table, so the order shown does not affect which rows
     * go.
     */
    @Override
    public void refreshViews() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            updateSecondCache();
            updateFirstCache();
            updateSixthCache();
            updateFifthCache();
            updateSeventhCache();
            updateEighthCache();
            updateThirdCache();
            updateFourthCache();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Keeps four sets of share-of-shelf headers, all joined to cycles, for the listed owners. The
     * first is the latest-modified header per owner among statuses 2, 3, 5, 6 and 7. The second is
     * headers whose cycle includes today. The third is headers whose cycle starts on or after
     * dayOffset. The fourth is headers with status 2 or 6. Every other header is deleted,
     * including all headers of owners not in groupId and headers with no matching cycle.
     */
    @Override
    public void applyFieldFourLabel(String dayOffset, long[] groupId) {
        // The first branch's GROUP BY with MAX as its only aggregate lets SQLite take each owner's
        // id from the row with the latest device_modified_datetime. An owner whose latest value is
        // NULL fails the HAVING.
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "   DELETE FROM transaction_share_of_shelf_header WHERE ID NOT IN(      SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_share_of_shelf_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE th.owner_id IN (");
        final int _inputSize = groupId.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")             AND th.status IN (2, 3, 5, 6, 7)             GROUP BY th.owner_id             HAVING MAX(th.device_modified_datetime)             )     UNION     SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_share_of_shelf_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE DATE('now', 'localtime') >= DATE(cy.start_date)             AND DATE('now', 'localtime') <= DATE(cy.end_date)             AND th.owner_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, groupId.length);
        _stringBuilder.append(")             ORDER BY cy.start_date DESC    )    UNION     SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_share_of_shelf_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE DATE(cy.start_date) >= DATE(");
        _stringBuilder.append("?");
        _stringBuilder.append(")             AND th.owner_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, groupId.length);
        _stringBuilder.append(")             ORDER BY cy.start_date DESC     )    UNION     SELECT id FROM (             SELECT th.id FROM transaction_share_of_shelf_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE th.owner_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, groupId.length, ")             AND th.status IN (2, 6)    ))");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // the owner ids fill four IN lists; the date goes between the second and third
        int _argIndex = 1;
        for (long _item : groupId) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // With two owner ids, the ids take indexes 1–2 and 3–4, the date takes 5, and the ids take
        // 6–7 and 8–9, so 4n+1 placeholders in all.
        _argIndex = _inputSize + 1;
        for (long _item0 : groupId) {
            _stmt.bindLong(_argIndex, _item0);
            _argIndex++;
        }
        _argIndex = _inputSize + 1 + _inputSize;
        // dayOffset goes straight into DATE(?), so it must be a string SQLite's DATE() accepts. A
        // null or unparseable value leaves the third set empty.
        if (dayOffset == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dayOffset);
        }
        _argIndex = _inputSize + 2 + _inputSize;
        for (long _item1 : groupId) {
            _stmt.bindLong(_argIndex, _item1);
            _argIndex++;
        }
        _argIndex = _inputSize + 2 + _inputSize + _inputSize;
        for (long _item2 : groupId) {
            _stmt.bindLong(_argIndex, _item2);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void applyLabelOverride(String target, String effectiveValue) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.applyLabelOverride(target, effectiveValue);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same four keep-sets as the share-of-shelf prune, applied to transaction_osa_header and bound
     * the same way: ids, ids, date, ids, ids. Headers of owners outside groupId are deleted.
     * finishFieldOne afterwards removes their orphaned details.
     */
    @Override
    public void applyTypeOneLabelTo(String dayOffset, long[] groupId) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "   DELETE FROM transaction_osa_header WHERE ID NOT IN(      SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_osa_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE th.owner_id IN (");
        final int _inputSize = groupId.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")             AND th.status IN (2, 3, 5, 6, 7)             GROUP BY th.owner_id             HAVING MAX(th.device_modified_datetime)             )     UNION     SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_osa_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE DATE('now', 'localtime') >= DATE(cy.start_date)             AND DATE('now', 'localtime') <= DATE(cy.end_date)             AND th.owner_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, groupId.length);
        _stringBuilder.append(")     ORDER BY cy.start_date DESC    )    UNION     SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_osa_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE DATE(cy.start_date) >= DATE(");
        _stringBuilder.append("?");
        _stringBuilder.append(")             AND th.owner_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, groupId.length);
        _stringBuilder.append(")             ORDER BY cy.start_date DESC     )    UNION     SELECT id FROM (             SELECT th.id FROM transaction_osa_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE th.owner_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, groupId.length, ")             AND th.status IN (2, 6)    ))");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : groupId) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        _argIndex = _inputSize + 1;
        for (long _item0 : groupId) {
            _stmt.bindLong(_argIndex, _item0);
            _argIndex++;
        }
        _argIndex = _inputSize + 1 + _inputSize;
        if (dayOffset == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dayOffset);
        }
        _argIndex = _inputSize + 2 + _inputSize;
        for (long _item1 : groupId) {
            _stmt.bindLong(_argIndex, _item1);
            _argIndex++;
        }
        _argIndex = _inputSize + 2 + _inputSize + _inputSize;
        for (long _item2 : groupId) {
            _stmt.bindLong(_argIndex, _item2);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void applyTypeOneLabel() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.applyTypeOneLabel();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void runPipeline(String dateCheck, String typeCheck, String nameMatch) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.runPipeline(dateCheck, typeCheck, nameMatch);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void applyTypeFourLabel() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.applyTypeFourLabel();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void unlinkPairs() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.unlinkPairs();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * itemIdE fills both store_id placeholders and surveyIdE2 both survey_id placeholders, so the
     * kept two and the deleted rows belong to the same store and survey pair.
     */
    @Override
    public void unlinkPair(long itemIdE, long surveyIdE2) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteSurveyHeaderStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, itemIdE);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, surveyIdE2);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, itemIdE);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, surveyIdE2);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteSurveyHeaderStatement.release(_stmt);
        }
    }

    /**
     * Prunes inventory headers for one inventory tab only, because the outer condition repeats the
     * tab id. Headers of other tabs are untouched, while headers in this tab of owners outside
     * effectiveValue are deleted. The first branch keeps every header that shares owner, cycle and
     * tab with the latest-modified qualifying header of that owner and tab. The other branches
     * match the share-of-shelf prune, with target as the cutoff date.
     */
    @Override
    public void applyLabelToId(String target, long[] effectiveValue, long clearValue) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "   DELETE FROM transaction_headers WHERE id NOT IN (      SELECT id FROM (             SELECT * FROM transaction_headers th             JOIN (SELECT th.*, cy.start_date FROM transaction_headers th             JOIN cycles cy on th.cycle_id = cy.id             WHERE th.owner_id IN (");
        final int _inputSize = effectiveValue.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")             AND th.status IN (2, 3, 5, 6, 7)            AND th.inventory_tab_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append("             GROUP BY th.owner_id, th.inventory_tab_id             HAVING MAX(th.device_modified_datetime)             ) th2 ON th2.owner_id = th.owner_id AND th2.cycle_id = th.cycle_id AND th2.inventory_tab_id = th.inventory_tab_id)     UNION     SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_headers th             JOIN cycles cy on th.cycle_id = cy.id             WHERE DATE('now', 'localtime') >= DATE(cy.start_date)             AND DATE('now', 'localtime') <= DATE(cy.end_date)             AND th.owner_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, effectiveValue.length);
        _stringBuilder.append(")             AND th.inventory_tab_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append("             ORDER BY cy.start_date DESC    )    UNION     SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_headers th             JOIN cycles cy on th.cycle_id = cy.id             WHERE DATE(cy.start_date) >= DATE(");
        _stringBuilder.append("?");
        _stringBuilder.append(")             AND th.owner_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, effectiveValue.length);
        _stringBuilder.append(")             AND th.inventory_tab_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append("             ORDER BY cy.start_date DESC     )    UNION     SELECT id FROM (             SELECT th.id FROM transaction_headers th             JOIN cycles cy on th.cycle_id = cy.id             WHERE th.owner_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, effectiveValue.length);
        final String _sql = _stringBuilder.append(")             AND th.inventory_tab_id = ").append("?")
                .append("             AND th.status IN (2, 6)    )) AND inventory_tab_id = ").append("?").toString();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // each sub-query takes the owner ids followed by the tab id; the date sits before the third list
        int _argIndex = 1;
        for (long _item : effectiveValue) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // With two owner ids: ids 1–2, tab 3, ids 4–5, tab 6, date 7, ids 8–9, tab 10, ids 11–12,
        // tab 13, and the outer tab filter 14. That is 4n+6 placeholders, and clearValue fills all
        // five tab slots.
        _stmt.bindLong(_inputSize + 1, clearValue);
        _argIndex = _inputSize + 2;
        for (long _item0 : effectiveValue) {
            _stmt.bindLong(_argIndex, _item0);
            _argIndex++;
        }
        _stmt.bindLong(_inputSize + 2 + _inputSize, clearValue);
        _argIndex = _inputSize + 3 + _inputSize;
        if (target == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, target);
        }
        _argIndex = _inputSize + 4 + _inputSize;
        for (long _item1 : effectiveValue) {
            _stmt.bindLong(_argIndex, _item1);
            _argIndex++;
        }
        _stmt.bindLong(_inputSize + 4 + _inputSize + _inputSize, clearValue);
        _argIndex = _inputSize + 5 + _inputSize + _inputSize;
        for (long _item2 : effectiveValue) {
            _stmt.bindLong(_argIndex, _item2);
            _argIndex++;
        }
        _stmt.bindLong(_inputSize + 5 + _inputSize + _inputSize + _inputSize, clearValue);
        _stmt.bindLong(_inputSize + 6 + _inputSize + _inputSize + _inputSize, clearValue);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void applyRangeLabel() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.applyRangeLabel();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void shiftByOffset(int step) {
        // The main-thread check and the outer transaction are set up before the step count is
        // negated, so every nested step below runs on a background thread inside one transaction.
        database.assertNotMainThread();
        database.beginTransaction();
        // the backdate count is passed to SQLite as a negative day modifier
        int negatedStep = step * -1;
        try {
            // Codes are collected before any delete. The sub-detail delete runs before the detail
            // delete and still catches sub-details of details whose header is now gone, because it
            // joins through the header. The daily and target deletes use the current month and do
            // not depend on the headers removed here.
            appendLabels(buildLabelList(negatedStep));
            refreshThirdView();
            refreshSecondView();
            refreshFourthView();
            clearTypeOneLabels();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the earliest start_date among active cycles that have begun (today on or after
     * start_date or end_date) whose for_inventory equals descOrder exactly. It returns null when
     * no cycle matches or the start_date is NULL.
     */
    @Override
    public String labelById(long descOrder) {
        final String _sql = "SELECT start_date FROM cycles WHERE status = 1 AND (   DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date) ) AND for_inventory = ? ORDER BY start_date ASC LIMIT 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, descOrder);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Orders the begun active cycles for one for_inventory value newest first and skips offset
     * rows. Example: cycles starting on days 1, 11 and 21 with offset 1 return day 11. An offset
     * of 3 or more returns null.
     */
    @Override
    public String labelByIndexAndId(int offset, long naturalOrder) {
        final String _sql = "SELECT start_date FROM cycles WHERE status = 1 AND for_inventory = ? AND (   DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date) ) ORDER BY start_date DESC LIMIT 1 OFFSET ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, naturalOrder);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The CASE picks a flag column by selector value: 1 OSA, 2 inventory, 3 near-expiry, 4
     * share-of-shelf. Any other value makes the CASE NULL, so no cycle matches and null is
     * returned. OSA and inventory test for values above 0, while near-expiry and SOS need exactly
     * 1.
     */
    @Override
    public String labelForIndex(int theta, int offset) {
        final String _sql = "SELECT start_date FROM cycles WHERE status = 1 AND CASE ?    WHEN 1 THEN for_osa > 0    WHEN 2 THEN for_inventory > 0    WHEN 3 THEN for_near_expiry = 1    WHEN 4 THEN for_sos = 1 END AND (   DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date) ) ORDER BY start_date DESC LIMIT 1 OFFSET ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, offset);
        _argIndex = 2;
        _statement.bindLong(_argIndex, theta);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Earliest start_date of any active cycle that has begun, with no module flag filter. It
     * returns null when there is none.
     */
    @Override
    public String defaultLabel() {
        final String _sql = "SELECT start_date FROM cycles WHERE status = 1 AND (   DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date) ) ORDER BY start_date ASC LIMIT 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same four keep-sets and bind layout as the share-of-shelf prune, applied to
     * transaction_near_expiry_header. finishFieldFour removes the details these deletions leave
     * behind.
     */
    @Override
    public void applyLabelToGroup(String dayOffset, long[] groupId) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "   DELETE FROM transaction_near_expiry_header WHERE ID NOT IN(      SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_near_expiry_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE th.owner_id IN (");
        final int _inputSize = groupId.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")             AND th.status IN (2, 3, 5, 6, 7)             GROUP BY th.owner_id             HAVING MAX(th.device_modified_datetime)             )     UNION     SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_near_expiry_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE DATE('now', 'localtime') >= DATE(cy.start_date)             AND DATE('now', 'localtime') <= DATE(cy.end_date)             AND th.owner_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, groupId.length);
        _stringBuilder.append(")             ORDER BY cy.start_date DESC    )    UNION     SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_near_expiry_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE DATE(cy.start_date) >= DATE(");
        _stringBuilder.append("?");
        _stringBuilder.append(")             AND th.owner_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, groupId.length);
        _stringBuilder.append(")             ORDER BY cy.start_date DESC     )    UNION     SELECT id FROM (             SELECT th.id FROM transaction_near_expiry_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE th.owner_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, groupId.length, ")             AND th.status IN (2, 6)    ))");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : groupId) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        _argIndex = _inputSize + 1;
        for (long _item0 : groupId) {
            _stmt.bindLong(_argIndex, _item0);
            _argIndex++;
        }
        _argIndex = _inputSize + 1 + _inputSize;
        if (dayOffset == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dayOffset);
        }
        _argIndex = _inputSize + 2 + _inputSize;
        for (long _item1 : groupId) {
            _stmt.bindLong(_argIndex, _item1);
            _argIndex++;
        }
        _argIndex = _inputSize + 2 + _inputSize + _inputSize;
        for (long _item2 : groupId) {
            _stmt.bindLong(_argIndex, _item2);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Every owner id is used as a freshness store id. Details are deleted after the header prune
     * so that the details of headers just removed are included, and both steps share one
     * transaction.
     */
    @Override
    public void clearSelection() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            clearCache(getSelectedIds());
            finishLoad();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Keeps freshness headers for the listed stores that are in the latest-started cycle per store
     * among statuses 2, 3, 5, 6 and 7, whose cycle includes today, or whose store has an inventory
     * header in the freshness row's inventory_cutoff_cycle_id. Every other freshness header is
     * deleted. The stores fill three IN lists: with three ids they take indexes 1–3, 4–6 and 7–9.
     */
    @Override
    public void clearCache(long[] storeIds) {
        final StringBuilder _stringBuilder = CommonHelpers.startBuilder(database, "   DELETE FROM transaction_freshness_header WHERE ID NOT IN(      SELECT id FROM (             SELECT * FROM transaction_freshness_header th             JOIN (SELECT th.*, cy.start_date FROM transaction_freshness_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE th.store_id IN (");
        final int _inputSize = storeIds.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")             AND th.status IN (2, 3, 5, 6, 7)             GROUP BY th.store_id             HAVING MAX(cy.start_date)             ) th2 ON th2.store_id = th.store_id AND th2.cycle_id = th.cycle_id)     UNION     SELECT id FROM (             SELECT th.*, cy.start_date FROM transaction_freshness_header th             JOIN cycles cy on th.cycle_id = cy.id             WHERE DATE('now', 'localtime') >= DATE(cy.start_date)             AND DATE('now', 'localtime') <= DATE(cy.end_date)             AND th.store_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, storeIds.length);
        _stringBuilder.append(")             ORDER BY cy.start_date DESC    )    UNION     SELECT id FROM (             SELECT tfh.* FROM transaction_freshness_header tfh             JOIN transaction_headers th                 ON th.owner_id = tfh.store_id                 AND th.cycle_id = tfh.inventory_cutoff_cycle_id               WHERE tfh.store_id IN (");
        final String _sql = SqlParts.placeholdersThen(_stringBuilder, storeIds.length, ")     ))");
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : storeIds) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        _argIndex = _inputSize + 1;
        for (long _item0 : storeIds) {
            _stmt.bindLong(_argIndex, _item0);
            _argIndex++;
        }
        _argIndex = _inputSize + 1 + _inputSize;
        for (long _item1 : storeIds) {
            _stmt.bindLong(_argIndex, _item1);
            _argIndex++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void applyBatchLabels() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.applyBatchLabels();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void applyShiftedPosition() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.applyShiftedPosition();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every conversion row with status 0.
     */
    @Override
    public void refreshFirstView() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteConversionStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteConversionStatement.release(_stmt);
        }
    }

    /**
     * Deletes survey sub-details whose detail has no live header, through the join described in
     * the constructor.
     */
    @Override
    public void finishUnlink() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteSurveySubDetailStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteSurveySubDetailStatement.release(_stmt);
        }
    }

    /**
     * Deletes sellout sub-details that no longer reach a live header through their detail.
     * shiftByOffset calls it right after its header delete.
     */
    @Override
    public void refreshThirdView() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteSelloutSubDetailStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteSelloutSubDetailStatement.release(_stmt);
        }
    }

    /**
     * Deletes sellout details whose header_id matches no sellout header.
     */
    @Override
    public void refreshSecondView() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteSelloutDetailStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteSelloutDetailStatement.release(_stmt);
        }
    }

    /**
     * Deletes daily sellout rows from before the current local month.
     */
    @Override
    public void refreshFourthView() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteSelloutDailyStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteSelloutDailyStatement.release(_stmt);
        }
    }

    /**
     * Deletes sellout targets whose month and year fall before the current local month.
     */
    @Override
    public void clearTypeOneLabels() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteSelloutTargetStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteSelloutTargetStatement.release(_stmt);
        }
    }
}
