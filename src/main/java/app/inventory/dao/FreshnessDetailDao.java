/*
 * Reads and writes freshness detail rows in transaction_freshness_detail, and reads freshness
 * headers from transaction_freshness_header, through Room, on top of the parent
 * FreshnessTransactionDao. The constructor builds every reusable SQL object up front: replace and
 * ignore insertion adapters that share one column binding, shared statements for bulk status,
 * quantity and delete changes, four INSERT ... SELECT statements that seed a header's details from
 * inventory counts joined with lot and expiry mappings, and id-keyed update and delete adapters.
 * Write methods open a transaction on db, run one statement or adapter call, mark it successful
 * and end it in a finally block; those using a shared statement release it afterwards. Read
 * methods acquire a RoomSQLiteQuery, walk a Cursor, and close and release both in finally, except
 * observeDetailsPage, which hands its query to a LiveData that reruns it when its tables change.
 * Four overrides only wrap the parent's logic in one transaction.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.inventory.model2.FreshnessDetail;
import app.inventory.model2.FreshnessEntry;
import app.inventory.ocr.DefaultTransactionOcrRequest;
import app.inventory.osa.model.FreshnessDetailItem;
import app.inventory.osa.model.FreshnessDetailRow;

import com.zalvolia.inventorymoduleapi.sync.model.ApiPostFreshnessDetailMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room implementation of the freshness detail queries on transaction_freshness_detail.
 */
public final class FreshnessDetailDao extends FreshnessTransactionDao {
    /**
     * The single database that every adapter, shared statement and query here is created against;
     * transactions begin and end on it, and observeDetailsPage gets its invalidation tracker from
     * it.
     */
    public final androidx.room.RoomDatabase db;
    /**
     * Inserts with INSERT OR REPLACE: when a new row clashes with a stored one on a unique or
     * primary key constraint, the stored row is removed and the new one written in its place.
     * insertDetailRows, insertAll and insertAndGetId go through it.
     */
    public final androidx.room.EntityInsertionAdapter<FreshnessDetail> replaceAdapter;
    /**
     * Same columns and binding as replaceAdapter, but INSERT OR IGNORE, so a clashing row is
     * skipped and the stored row, with its quantity and status, stays as it was; insertAndReturnId
     * then yields -1 rather than a row id. insertDetail, insertIgnoreAll and insertIgnoreAndGetId
     * use it.
     */
    public final androidx.room.EntityInsertionAdapter<FreshnessDetail> ignoreAdapter;
    /**
     * Deletes all details of one header; its only parameter is the header id, bound by
     * deleteDetailsByHeader.
     */
    public final androidx.room.SharedSQLiteStatement deleteByHeaderStatement;
    /**
     * Sets one status on all details of a header; parameter 1 is the status and parameter 2 the
     * header id, the order updateDetailStatus binds them in.
     */
    public final androidx.room.SharedSQLiteStatement updateStatusStatement;
    /**
     * Seeds lot-based details for a whole header. Its parameters are modified date, created date,
     * modified by, the header id used in the join to the freshness header, and the same header id
     * again for the EXCEPT subquery.
     */
    public final androidx.room.SharedSQLiteStatement insertLotStatement;
    /**
     * Seeds expiry-based details for a whole header, with lot_no left NULL; its five parameters
     * have the same order and meaning as in insertLotStatement.
     */
    public final androidx.room.SharedSQLiteStatement insertExpiryStatement;
    /**
     * Lot-based seeding limited to one inventory item; the item id is parameter 4, which pushes
     * the two header ids to positions 5 and 6.
     */
    public final androidx.room.SharedSQLiteStatement insertItemLotStatement;
    /**
     * Expiry-based seeding limited to one inventory item, with the same six-parameter order as
     * insertItemLotStatement.
     */
    public final androidx.room.SharedSQLiteStatement insertItemExpiryStatement;
    /**
     * Sets the quantity of a single detail chosen by its id; parameter 1 is the quantity, which
     * may be NULL, and parameter 2 the detail id.
     */
    public final androidx.room.SharedSQLiteStatement updateQuantityStatement;
    /**
     * Deletes details by lot number only; the WHERE clause has no header condition, so matching
     * rows under every header go.
     */
    public final androidx.room.SharedSQLiteStatement deleteByLotStatement;
    /**
     * Moves the statuses of one header's details through a fixed mapping, shown in the SQL the
     * constructor gives it.
     */
    public final androidx.room.SharedSQLiteStatement transitionStatusStatement;
    /**
     * Sets status 3 on all details of one header, whatever their status was.
     */
    public final androidx.room.SharedSQLiteStatement markStatusThreeStatement;

  /**
   * Writes every column of a detail back to the stored row that has the same id; the bind method
   * uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfFreshnessDetail;
  /**
   * Deletes the stored row whose id equals the given detail's id; no other field of the detail is
   * read.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfFreshnessDetail;

    /**
     * Only creates objects: each adapter and statement holds its SQL text and binding code, and
     * the SQL runs when a method later executes one of them.
     */
    public FreshnessDetailDao(androidx.room.RoomDatabase db) {
        this.db = db;
        replaceAdapter = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                // The cast holds for every caller in this class, since each hands over a
                // FreshnessDetail or a list of them; nullable getters get a bindNull branch, while
                // header, item and uom ids, status and version are bound directly as numbers.
                FreshnessDetail detail = (FreshnessDetail) entity;
                // Indexes 1 to 14 follow the column list in createQuery(). A new column has to go into both
                // places, and into the ignore adapter, at the same position.
                statement.bindLong(1, detail.getId());
                statement.bindLong(2, detail.getHeaderId());
                statement.bindLong(3, detail.getItemId());
                // lot_no is NULL for expiry-only details, such as the rows the two expiry seeding
                // statements insert.
                if (detail.getLotNo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, detail.getLotNo());
                }
                // expiry_date is stored as text; the year, month and day filters in
                // observeDetailsPage read it with strftime, which gives NULL for text SQLite
                // cannot parse as a date, so such rows never pass those filters.
                if (detail.getExpiryDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, detail.getExpiryDate());
                }
                if (detail.getExpiryLabel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, detail.getExpiryLabel());
                }
                statement.bindLong(7, detail.getUomId());
                // A NULL quantity marks a detail as not yet counted: getHeaderWithCountedDetails
                // skips such rows, and the SUM in queryDetailCursor leaves them out.
                if (detail.getQuantity() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, detail.getQuantity());
                }
                // is_new is stored as the Integer's int value, so a null flag stays NULL; the
                // seeding statements write 0 here.
                if (detail.getIsNew() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, detail.getIsNew().intValue());
                }
                // Status is bound as a plain number; the detail statuses named in this class's SQL
                // are 1, 2, 3, 5 and 6.
                statement.bindLong(10, detail.getStatus());
                if (detail.getModifiedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, detail.getModifiedDate());
                }
                if (detail.getCreatedDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, detail.getCreatedDate());
                }
                if (detail.getModifiedBy() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, detail.getModifiedBy());
                }
                statement.bindLong(14, detail.getVersion());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a detail built with id 0 is inserted
                // without an explicit id, while id 7 is written as 7 and, with OR REPLACE,
                // overwrites a stored row 7 if there is one.
                return "INSERT OR REPLACE INTO `transaction_freshness_detail` (`id`,`header_id`,`item_id`,`lot_no`,`expiry_date`,`expiry_label`,`uom_id`,`quantity`,`is_new`,`status`,`modified_date`,`created_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        ignoreAdapter = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                // Binding is identical to replaceAdapter's, index for index; only the conflict
                // clause in createQuery below differs.
                FreshnessDetail detail = (FreshnessDetail) entity;
                statement.bindLong(1, detail.getId());
                statement.bindLong(2, detail.getHeaderId());
                statement.bindLong(3, detail.getItemId());
                if (detail.getLotNo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, detail.getLotNo());
                }
                if (detail.getExpiryDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, detail.getExpiryDate());
                }
                if (detail.getExpiryLabel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, detail.getExpiryLabel());
                }
                statement.bindLong(7, detail.getUomId());
                if (detail.getQuantity() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, detail.getQuantity());
                }
                if (detail.getIsNew() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, detail.getIsNew().intValue());
                }
                statement.bindLong(10, detail.getStatus());
                if (detail.getModifiedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, detail.getModifiedDate());
                }
                if (detail.getCreatedDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, detail.getCreatedDate());
                }
                if (detail.getModifiedBy() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, detail.getModifiedBy());
                }
                statement.bindLong(14, detail.getVersion());
            }

            @Override
            public String createQuery() {
                // Also uses nullif(?, 0) for the id, so id 0 always inserts; a detail with a
                // stored id is skipped without error.
                return "INSERT OR IGNORE INTO `transaction_freshness_detail` (`id`,`header_id`,`item_id`,`lot_no`,`expiry_date`,`expiry_label`,`uom_id`,`quantity`,`is_new`,`status`,`modified_date`,`created_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        deleteByHeaderStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The newlines and spaces around the SQL text are whitespace to SQLite and have no
                // effect.
                return "\n            DELETE FROM transaction_freshness_detail \n            WHERE header_id = ?\n            ";
            }
        };
        updateStatusStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "\n            UPDATE transaction_freshness_detail\n                SET status = ?\n            WHERE header_id = ?\n            ";
            }
        };
        // Grouping on item, uom and lot gives one candidate per combination, with expiry date and
        // label taken from one row of the group. EXCEPT then removes candidates whose six values
        // already exist as a detail of the same header, so running the statement twice inserts
        // nothing the second time. New rows start with quantity NULL, is_new 0, status 1 and
        // version 0.
        insertLotStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Starts from inventory transaction details with reason_id 0, keeps those whose
                // inventory header matches the freshness header's store, cutoff cycle and area and
                // whose item's category has freshness_tag 1, requires the inventory cycle's
                // for_inventory to match the header's tab, then joins the item's lot and expiry
                // mappings for store 0 or this store and distributor 0 or this store's
                // distributor. A mapping must have a lot number and a window that overlaps the
                // freshness cycle or the inventory cycle.
                return "\n        INSERT INTO transaction_freshness_detail (id, header_id, item_id, lot_no, expiry_date, expiry_label, uom_id, quantity, is_new, status, modified_date, created_date, modified_by, version)\n        SELECT NULL, header_id, item_id, lot_no, expiry_date, expiry_label, uom_id, NULL, 0, 1, ?, ?, ?, 0\n        FROM (SELECT fresh_header.id as header_id, \n                     inv_detail.item_id as item_id, \n                     item_lot_ex_map.lot_no as lot_no, \n                     item_lot_ex_map.expiry_date as expiry_date, \n                     item_lot_ex_map.expiry_label as expiry_label,\n                     inv_detail.uom_id as uom_id\n            FROM transaction_headers inv_header\n            JOIN transaction_details inv_detail \n                ON inv_detail.header_id = inv_header.id\n                AND inv_detail.reason_id = 0\n            JOIN transaction_freshness_header fresh_header\n                ON fresh_header.store_id = inv_header.owner_id\n                AND fresh_header.inventory_cutoff_cycle_id = inv_header.cycle_id\n                AND fresh_header.inventory_area_id = inv_header.type_id\n                AND fresh_header.id = ?\n            JOIN inventory_items inv_item\n                ON inv_item.id = inv_detail.item_id\n            JOIN category cat\n                ON cat.id = inv_item.category_id \n                AND cat.freshness_tag = 1\n            JOIN cycles inv_cycle\n                ON inv_cycle.id = inv_header.cycle_id\n                AND inv_cycle.for_inventory = inv_header.inventory_tab_id\n            JOIN owner owner\n                ON owner.id = fresh_header.store_id\n            JOIN item_lot_expiry_mapping item_lot_ex_map\n                ON item_lot_ex_map.item_id = inv_item.id\n                AND (item_lot_ex_map.store_id = 0 OR item_lot_ex_map.store_id = owner.id)\n                AND (item_lot_ex_map.distributor_id = 0 OR item_lot_ex_map.distributor_id = owner.distributor_id)\n            LEFT JOIN cycles freshness_cycle\n                ON freshness_cycle.id = fresh_header.cycle_id\n            WHERE item_lot_ex_map.lot_no IS NOT NULL\n            AND (CASE       \n                WHEN freshness_cycle.start_date IS NOT NULL AND freshness_cycle.end_date IS NOT NULL       \n                    THEN DATE(freshness_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)   AND DATE(freshness_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)       \n                 WHEN freshness_cycle.start_date IS NOT NULL      \n                    THEN DATE(freshness_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)         \n                 WHEN freshness_cycle.end_date IS NOT NULL      \n                    THEN DATE(freshness_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)     \n            END\n            OR\n            CASE       \n                WHEN inv_cycle.start_date IS NOT NULL AND inv_cycle.end_date IS NOT NULL       \n                    THEN DATE(inv_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)   AND DATE(inv_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)       \n                 WHEN inv_cycle.start_date IS NOT NULL      \n                    THEN DATE(inv_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)         \n                 WHEN inv_cycle.end_date IS NOT NULL      \n                    THEN DATE(inv_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)     \n            END)\n            GROUP BY inv_detail.item_id, inv_detail.uom_id, item_lot_ex_map.lot_no\n            EXCEPT \n            SELECT detail.header_id,\n                   detail.item_id,\n                   detail.lot_no,\n                   detail.expiry_date,\n                   detail.expiry_label,\n                   detail.uom_id\n            FROM transaction_freshness_header header\n            JOIN transaction_freshness_detail detail\n                ON detail.header_id = header.id\n            WHERE header.id = ?\n        )\n    ";
            }
        };
        // Differs from the lot statement in three places: lot_no is selected as NULL, mappings
        // need an expiry date rather than a lot, and grouping is by expiry date. EXCEPT treats two
        // NULL lot numbers as equal, so expiry rows already stored for the header are still
        // recognised and skipped.
        insertExpiryStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The window test in all four seeding statements: with both cycle dates, a mapping
                // passes when cycle start <= expiry_effectivity_end_date and cycle end >=
                // effectivity_date, i.e. the ranges overlap. For a cycle on days 10 to 20, a
                // mapping valid 15 to 25 passes, one valid 21 to 25 fails on 20 >= 21. With one
                // date only that bound is checked; with none the CASE yields NULL and only the
                // other cycle can admit the mapping.
                return "\n        INSERT INTO transaction_freshness_detail (id, header_id, item_id, lot_no, expiry_date, expiry_label, uom_id, quantity, is_new, status, modified_date, created_date, modified_by, version)\n        SELECT NULL, header_id, item_id, lot_no, expiry_date, expiry_label, uom_id, NULL, 0, 1, ?, ?, ?, 0\n        FROM (SELECT fresh_header.id as header_id, \n                     inv_detail.item_id as item_id, \n                     NULL as lot_no, \n                     item_lot_ex_map.expiry_date as expiry_date, \n                     item_lot_ex_map.expiry_label as expiry_label,\n                     inv_detail.uom_id as uom_id\n            FROM transaction_headers inv_header\n            JOIN transaction_details inv_detail \n                ON inv_detail.header_id = inv_header.id\n                AND inv_detail.reason_id = 0\n            JOIN transaction_freshness_header fresh_header\n                ON fresh_header.store_id = inv_header.owner_id\n                AND fresh_header.inventory_cutoff_cycle_id = inv_header.cycle_id\n                AND fresh_header.inventory_area_id = inv_header.type_id\n                AND fresh_header.id = ?\n            JOIN inventory_items inv_item\n                ON inv_item.id = inv_detail.item_id\n            JOIN category cat\n                ON cat.id = inv_item.category_id \n                AND cat.freshness_tag = 1\n            JOIN cycles inv_cycle\n                ON inv_cycle.id = inv_header.cycle_id\n                AND inv_cycle.for_inventory = inv_header.inventory_tab_id\n            JOIN owner owner\n                ON owner.id = fresh_header.store_id\n            JOIN item_lot_expiry_mapping item_lot_ex_map\n                ON item_lot_ex_map.item_id = inv_item.id\n                AND (item_lot_ex_map.store_id = 0 OR item_lot_ex_map.store_id = owner.id)\n                AND (item_lot_ex_map.distributor_id = 0 OR item_lot_ex_map.distributor_id = owner.distributor_id)\n            LEFT JOIN cycles freshness_cycle\n                ON freshness_cycle.id = fresh_header.cycle_id\n            WHERE item_lot_ex_map.expiry_date IS NOT NULL\n            AND (CASE       \n                WHEN freshness_cycle.start_date IS NOT NULL AND freshness_cycle.end_date IS NOT NULL       \n                    THEN DATE(freshness_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)   AND DATE(freshness_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)       \n                 WHEN freshness_cycle.start_date IS NOT NULL      \n                    THEN DATE(freshness_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)         \n                 WHEN freshness_cycle.end_date IS NOT NULL      \n                    THEN DATE(freshness_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)     \n            END\n            OR\n            CASE       \n                WHEN inv_cycle.start_date IS NOT NULL AND inv_cycle.end_date IS NOT NULL       \n                    THEN DATE(inv_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)   AND DATE(inv_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)       \n                 WHEN inv_cycle.start_date IS NOT NULL      \n                    THEN DATE(inv_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)         \n                 WHEN inv_cycle.end_date IS NOT NULL      \n                    THEN DATE(inv_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)     \n            END)\n            GROUP BY inv_detail.item_id, inv_detail.uom_id, item_lot_ex_map.expiry_date\n            EXCEPT \n            SELECT detail.header_id,\n                   detail.item_id,\n                   detail.lot_no,\n                   detail.expiry_date,\n                   detail.expiry_label,\n                   detail.uom_id\n            FROM transaction_freshness_header header\n            JOIN transaction_freshness_detail detail\n                ON detail.header_id = header.id\n            WHERE header.id = ?\n        )\n    ";
            }
        };
        // Identical in output to insertLotStatement but limited to one item.
        insertItemLotStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The only change from insertLotStatement is the extra inv_detail.item_id = ?
                // condition in the first join, which is why this statement takes six parameters
                // instead of five.
                return "\n        INSERT INTO transaction_freshness_detail (id, header_id, item_id, lot_no, expiry_date, expiry_label, uom_id, quantity, is_new, status, modified_date, created_date, modified_by, version)\n        SELECT NULL, header_id, item_id, lot_no, expiry_date, expiry_label, uom_id, NULL, 0, 1, ?, ?, ?, 0\n        FROM (SELECT fresh_header.id as header_id, \n                     inv_detail.item_id as item_id, \n                     item_lot_ex_map.lot_no as lot_no, \n                     item_lot_ex_map.expiry_date as expiry_date, \n                     item_lot_ex_map.expiry_label as expiry_label,\n                     inv_detail.uom_id as uom_id\n            FROM transaction_headers inv_header\n            JOIN transaction_details inv_detail \n                ON inv_detail.header_id = inv_header.id\n                AND inv_detail.item_id = ?\n                AND inv_detail.reason_id = 0\n            JOIN transaction_freshness_header fresh_header\n                ON fresh_header.store_id = inv_header.owner_id\n                AND fresh_header.inventory_cutoff_cycle_id = inv_header.cycle_id\n                AND fresh_header.inventory_area_id = inv_header.type_id\n                AND fresh_header.id = ?\n            JOIN inventory_items inv_item\n                ON inv_item.id = inv_detail.item_id\n            JOIN category cat\n                ON cat.id = inv_item.category_id \n                AND cat.freshness_tag = 1\n\n            JOIN cycles inv_cycle\n                ON inv_cycle.id = inv_header.cycle_id\n                AND inv_cycle.for_inventory = inv_header.inventory_tab_id\n            JOIN owner owner\n                ON owner.id = fresh_header.store_id\n            JOIN item_lot_expiry_mapping item_lot_ex_map\n                ON item_lot_ex_map.item_id = inv_item.id\n                AND (item_lot_ex_map.store_id = 0 OR item_lot_ex_map.store_id = owner.id)\n                AND (item_lot_ex_map.distributor_id = 0 OR item_lot_ex_map.distributor_id = owner.distributor_id)\n            LEFT JOIN cycles freshness_cycle\n                ON freshness_cycle.id = fresh_header.cycle_id\n            WHERE item_lot_ex_map.lot_no IS NOT NULL\n            AND (CASE       \n                WHEN freshness_cycle.start_date IS NOT NULL AND freshness_cycle.end_date IS NOT NULL       \n                    THEN DATE(freshness_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)   AND DATE(freshness_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)       \n                 WHEN freshness_cycle.start_date IS NOT NULL      \n                    THEN DATE(freshness_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)         \n                 WHEN freshness_cycle.end_date IS NOT NULL      \n                    THEN DATE(freshness_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)     \n            END\n            OR\n            CASE       \n                WHEN inv_cycle.start_date IS NOT NULL AND inv_cycle.end_date IS NOT NULL       \n                    THEN DATE(inv_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)   AND DATE(inv_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)       \n                 WHEN inv_cycle.start_date IS NOT NULL      \n                    THEN DATE(inv_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)         \n                 WHEN inv_cycle.end_date IS NOT NULL      \n                    THEN DATE(inv_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)     \n            END)\n            GROUP BY inv_detail.item_id, inv_detail.uom_id, item_lot_ex_map.lot_no\n            EXCEPT \n            SELECT detail.header_id,\n                   detail.item_id,\n                   detail.lot_no,\n                   detail.expiry_date,\n                   detail.expiry_label,\n                   detail.uom_id\n            FROM transaction_freshness_header header\n            JOIN transaction_freshness_detail detail\n                ON detail.header_id = header.id\n            WHERE header.id = ?\n        )\n    ";
            }
        };
        // Identical in output to insertExpiryStatement but limited to one item.
        insertItemExpiryStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // As with the lot pair, the only change is inv_detail.item_id = ? in the first
                // join; grouping by item, uom and expiry date and the EXCEPT against the header's
                // details stay the same.
                return "\n        INSERT INTO transaction_freshness_detail (id, header_id, item_id, lot_no, expiry_date, expiry_label, uom_id, quantity, is_new, status, modified_date, created_date, modified_by, version)\n        SELECT NULL, header_id, item_id, lot_no, expiry_date, expiry_label, uom_id, NULL, 0, 1, ?, ?, ?, 0\n        FROM (SELECT fresh_header.id as header_id, \n                     inv_detail.item_id as item_id, \n                     NULL as lot_no, \n                     item_lot_ex_map.expiry_date as expiry_date, \n                     item_lot_ex_map.expiry_label as expiry_label,\n                     inv_detail.uom_id as uom_id\n            FROM transaction_headers inv_header\n            JOIN transaction_details inv_detail \n                ON inv_detail.header_id = inv_header.id\n                AND inv_detail.item_id = ?\n                AND inv_detail.reason_id = 0\n            JOIN transaction_freshness_header fresh_header\n                ON fresh_header.store_id = inv_header.owner_id\n                AND fresh_header.inventory_cutoff_cycle_id = inv_header.cycle_id\n                AND fresh_header.inventory_area_id = inv_header.type_id\n                AND fresh_header.id = ?\n            JOIN inventory_items inv_item\n                ON inv_item.id = inv_detail.item_id\n            JOIN category cat\n                ON cat.id = inv_item.category_id \n                AND cat.freshness_tag = 1\n            JOIN cycles inv_cycle\n                ON inv_cycle.id = inv_header.cycle_id\n                AND inv_cycle.for_inventory = inv_header.inventory_tab_id\n            JOIN owner owner\n                ON owner.id = fresh_header.store_id\n            JOIN item_lot_expiry_mapping item_lot_ex_map\n                ON item_lot_ex_map.item_id = inv_item.id\n                AND (item_lot_ex_map.store_id = 0 OR item_lot_ex_map.store_id = owner.id)\n                AND (item_lot_ex_map.distributor_id = 0 OR item_lot_ex_map.distributor_id = owner.distributor_id)\n            LEFT JOIN cycles freshness_cycle\n                ON freshness_cycle.id = fresh_header.cycle_id\n            WHERE item_lot_ex_map.expiry_date IS NOT NULL\n            AND (CASE       \n                WHEN freshness_cycle.start_date IS NOT NULL AND freshness_cycle.end_date IS NOT NULL       \n                    THEN DATE(freshness_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)   AND DATE(freshness_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)       \n                 WHEN freshness_cycle.start_date IS NOT NULL      \n                    THEN DATE(freshness_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)         \n                 WHEN freshness_cycle.end_date IS NOT NULL      \n                    THEN DATE(freshness_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)     \n            END\n            OR\n            CASE       \n                WHEN inv_cycle.start_date IS NOT NULL AND inv_cycle.end_date IS NOT NULL       \n                    THEN DATE(inv_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)   AND DATE(inv_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)       \n                 WHEN inv_cycle.start_date IS NOT NULL      \n                    THEN DATE(inv_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)         \n                 WHEN inv_cycle.end_date IS NOT NULL      \n                    THEN DATE(inv_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)     \n            END)\n            GROUP BY inv_detail.item_id, inv_detail.uom_id, item_lot_ex_map.expiry_date\n            EXCEPT \n            SELECT detail.header_id,\n                   detail.item_id,\n                   detail.lot_no,\n                   detail.expiry_date,\n                   detail.expiry_label,\n                   detail.uom_id\n            FROM transaction_freshness_header header\n            JOIN transaction_freshness_detail detail\n                ON detail.header_id = header.id\n            WHERE header.id = ?\n        )\n    ";
            }
        };
        updateQuantityStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Matches one row at most if id is unique; an unknown id changes nothing and
                // raises no error.
                return "\n            UPDATE transaction_freshness_detail\n                SET quantity = ?\n            WHERE id = ?\n            ";
            }
        };
        deleteByLotStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // lot_no = ? is never true for a NULL lot, so expiry-only details are never
                // removed by this statement.
                return "\n            DELETE FROM transaction_freshness_detail\n            WHERE lot_no = ?\n            ";
            }
        };
        transitionStatusStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Status 2 becomes 1, 3 and 6 become 5, and anything else, such as 1 or 4, keeps
                // its value. Each row is mapped from its own old status in a single pass, so a row
                // at 2 ends at 1, not 5, after one call.
                return "\n            UPDATE transaction_freshness_detail\n            SET status = CASE\n                WHEN status = 2 THEN 1\n                WHEN status = 3 OR status = 6 THEN 5\n                ELSE status END\n            WHERE header_id = ?\n            ";
            }
        };
        markStatusThreeStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Unconditional: details at any status, including 5, are set to 3.
                return "\n        UPDATE transaction_freshness_detail\n        SET status = 3\n        WHERE header_id = ?\n        ";
            }
        };
    this.__updateAdapterOfFreshnessDetail = new androidx.room.EntityDeletionOrUpdateAdapter(db) {
      @Override
      public String createQuery() {
        // With OR ABORT, values that break a constraint undo this statement and raise an
        // exception; an id with no stored row matches nothing, so no row changes.
        return "UPDATE OR ABORT `transaction_freshness_detail` SET `id` = ?,`header_id` = ?,`item_id` = ?,`lot_no` = ?,`expiry_date` = ?,`expiry_label` = ?,`uom_id` = ?,`quantity` = ?,`is_new` = ?,`status` = ?,`modified_date` = ?,`created_date` = ?,`modified_by` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                FreshnessDetail detail = (FreshnessDetail) entity;
                // Indexes 1 to 14 follow the column list in createQuery(). A new column has to go into both
                // places, and into the ignore adapter, at the same position.
                statement.bindLong(1, detail.getId());
                statement.bindLong(2, detail.getHeaderId());
                statement.bindLong(3, detail.getItemId());
                if (detail.getLotNo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, detail.getLotNo());
                }
                if (detail.getExpiryDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, detail.getExpiryDate());
                }
                if (detail.getExpiryLabel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, detail.getExpiryLabel());
                }
                statement.bindLong(7, detail.getUomId());
                if (detail.getQuantity() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, detail.getQuantity());
                }
                if (detail.getIsNew() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, detail.getIsNew().intValue());
                }
                statement.bindLong(10, detail.getStatus());
                if (detail.getModifiedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, detail.getModifiedDate());
                }
                if (detail.getCreatedDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, detail.getCreatedDate());
                }
                if (detail.getModifiedBy() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, detail.getModifiedBy());
                }
                statement.bindLong(14, detail.getVersion());
        // Parameter 15 is the WHERE id and comes from the same getter as parameter 1, so the row
        // keeps its id while every other column is overwritten.
        statement.bindLong(15, detail.getId());
      }
    };
    this.__deletionAdapterOfFreshnessDetail = new androidx.room.EntityDeletionOrUpdateAdapter(db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes; a detail whose id is not stored deletes nothing.
        return "DELETE FROM `transaction_freshness_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        FreshnessDetail detail = (FreshnessDetail) entity;
        // Index 1 is the only placeholder in the DELETE.
        statement.bindLong(1, detail.getId());
      }
    };
    }

    /**
     * Sets status 3 on all details of a header in one transaction; a following transitionStatus on
     * the same header then moves them to 5.
     */
    @Override
    public void markStatusThree(long headerId) {
        // This check runs before the shared statement is acquired, so if it throws no statement is
        // left acquired.
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = markStatusThreeStatement.acquire();
        // Binding happens before the transaction opens; only the execute call runs inside it.
        statement.bindLong(1, headerId);
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        // In each write method, setTransactionSuccessful() is reached only when the statement returns normally, while endTransaction()
        // in the finally block runs either way.
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement sharedStatement = markStatusThreeStatement;
            sharedStatement.release(statement);
        }
    }

    /**
     * Sets the quantity of one detail by id. A null quantity writes NULL, which
     * getHeaderWithCountedDetails and the SUM in queryDetailCursor then treat as uncounted.
     */
    @Override
    public void updateQuantity(long detailId, Double quantity) {
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updateQuantityStatement.acquire();
        if (quantity == null) {
            statement.bindNull(1);
        } else {
            statement.bindDouble(1, quantity);
        }
        // The detail id goes to parameter 2, after the quantity, matching the SET-then-WHERE order
        // of the SQL.
        statement.bindLong(2, detailId);
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = updateQuantityStatement;
            sharedStatement.release(statement);
        }
    }

    /**
     * Overwrites the status of every detail of the header with one value; a header without details
     * changes nothing.
     */
    @Override
    public void updateDetailStatus(long headerId, int status) {
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updateStatusStatement.acquire();
        // Status first, header id second, following the order of the placeholders in the SQL.
        statement.bindLong(1, status);
        statement.bindLong(2, headerId);
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = updateStatusStatement;
            sharedStatement.release(statement);
        }
    }

    /**
     * Applies the fixed status mapping to all details of a header in one transaction; calling it
     * twice maps 2 to 1 on the first call and leaves 1 alone on the second.
     */
    @Override
    public void transitionStatus(long headerId) {
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = transitionStatusStatement.acquire();
        statement.bindLong(1, headerId);
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = transitionStatusStatement;
            sharedStatement.release(statement);
        }
    }

    /**
     * Inserts the whole list in one transaction through replaceAdapter; if any row throws,
     * setTransactionSuccessful is skipped and none of the rows are kept.
     */
    @Override
    public void insertDetailRows(List<? extends FreshnessDetail> details) {
        this.db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            replaceAdapter.insert(details);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Casts to FreshnessDetail before any check or transaction, so an object of another type fails
     * with ClassCastException while nothing is open yet. Returns the row id from the ignore
     * adapter, or -1 when a clashing row already exists.
     */
    @Override
    public long insertDetail(Object entity) {
        FreshnessDetail detail = (FreshnessDetail) entity;
        this.db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        // Declared outside try so the value assigned inside can be returned after the finally
        // block has ended the transaction.
        long rowId;
        try {
            rowId = ignoreAdapter.insertAndReturnId(detail);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
        return rowId;
    }

    /**
     * Same as insertDetailRows but for a List<FreshnessDetail>: all rows go through replaceAdapter
     * in one transaction and are kept only together.
     */
    @Override
    public void insertAll(List<FreshnessDetail> details) {
        this.db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            replaceAdapter.insert(details);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Removes all details of one header in one transaction.
     */
    @Override
    public void deleteDetailsByHeader(long headerId) {
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByHeaderStatement.acquire();
        statement.bindLong(1, headerId);
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = deleteByHeaderStatement;
            sharedStatement.release(statement);
        }
    }

    /**
     * The list is matched against header_id, not against detail ids: for 4, 9 and 12 the SQL ends
     * in WHERE header_id IN (?,?,?) with 4, 9 and 12 bound at positions 1 to 3.
     */
    @Override
    public void deleteDetailsByIds(List<Long> headerIds) {
        this.db.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("            DELETE FROM transaction_freshness_detail ");
        builder.append("\n");
        builder.append("            WHERE header_id IN (");
        // one placeholder per header id
        androidx.room.util.StringUtil.appendPlaceholders(builder, headerIds.size());
        String sql = builder.append(")").append("\n").append("            ").toString();
        // The SQL text changes with the list size, so it is compiled on each call instead of
        // coming from a shared statement.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.db.compileStatement(sql);
        // Placeholders are numbered from 1, in list order.
        int index = 1;
        for (Long headerId : headerIds) {
            // A null entry binds NULL, which IN never matches, so that entry deletes nothing.
            if (headerId == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, headerId);
            }
            index++;
        }
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Removes every detail with this lot number, whatever its header. lotNo has no bindNull
     * branch, unlike the nullable strings bound elsewhere, so callers pass a non-null lot. On a
     * throw the catch block ends the transaction and releases the statement before rethrowing; on
     * success the same two steps run after the try.
     */
    @Override
    public void deleteByCode(String lotNo) {
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByLotStatement.acquire();
        statement.bindString(1, lotNo);
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.db.endTransaction();
            deleteByLotStatement.release(statement);
            throw throwable;
        }
        this.db.endTransaction();
        androidx.room.SharedSQLiteStatement sharedStatement = deleteByLotStatement;
        sharedStatement.release(statement);
    }

    /**
     * Reads every detail row into a new list, one FreshnessDetail per row in cursor order; an
     * empty table gives an empty list, not null.
     */
    @Override
    public List<FreshnessDetail> getAllDetails() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_freshness_detail", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
        ArrayList<FreshnessDetail> details;
        try {
            // The fourteen index values are taken once before the loop and reused for every row.
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int headerIdIndex = r1.v.w0.a.e(cursor, "header_id");
            int itemIdIndex = r1.v.w0.a.e(cursor, "item_id");
            int lotNoIndex = r1.v.w0.a.e(cursor, "lot_no");
            int expiryDateIndex = r1.v.w0.a.e(cursor, "expiry_date");
            int expiryLabelIndex = r1.v.w0.a.e(cursor, "expiry_label");
            int uomIdIndex = r1.v.w0.a.e(cursor, "uom_id");
            int quantityIndex = r1.v.w0.a.e(cursor, "quantity");
            int isNewIndex = r1.v.w0.a.e(cursor, "is_new");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            // The list is sized to the row count up front.
            details = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long headerId = cursor.getLong(headerIdIndex);
                long itemId = cursor.getLong(itemIdIndex);
                // Nullable columns are tested with isNull first so that NULL becomes a Java null;
                // id, header, item, uom, status and version are read straight as numbers.
                String lotNo = cursor.isNull(lotNoIndex) ? null : cursor.getString(lotNoIndex);
                String expiryDate = cursor.isNull(expiryDateIndex) ? null : cursor.getString(expiryDateIndex);
                String expiryLabel = cursor.isNull(expiryLabelIndex) ? null : cursor.getString(expiryLabelIndex);
                long uomId = cursor.getLong(uomIdIndex);
                Double quantity = cursor.isNull(quantityIndex) ? null : Double.valueOf(cursor.getDouble(quantityIndex));
                Integer isNew = cursor.isNull(isNewIndex) ? null : Integer.valueOf(cursor.getInt(isNewIndex));
                int status = cursor.getInt(statusIndex);
                String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedBy = cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex);
                long version = cursor.getLong(versionIndex);
                // Constructor arguments follow the same column order as the adapters' bindings.
                details.add(new FreshnessDetail(id, headerId, itemId, lotNo, expiryDate, expiryLabel, uomId, quantity, isNew, status, modifiedDate, createdDate, modifiedBy, version));
            }
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            cursor.close();
            query.release();
        }
        return details;
    }

    /**
     * Returns the parent's page of rows unchanged, with its database work committed only after it
     * returns normally.
     */
    @Override
    public List<FreshnessDetailRow> getFreshnessPage(Context context, long headerId, int pageNumber, int pageSize) {
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        List<FreshnessDetailRow> rows;
        try {
            // The parent's work runs between the same assertNotMainThread()/beginTransaction() and setTransactionSuccessful()/endTransaction() calls as the writes
            // here. If it throws, setTransactionSuccessful() is skipped.
            rows = super.getFreshnessPage(context, headerId, pageNumber, pageSize);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
        return rows;
    }

    /**
     * Same wrapping as getFreshnessPage, for the parent's listing by header and type.
     */
    @Override
    public List<FreshnessDetailRow> getFreshnessDetails(Context context, long headerId, int type) {
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        List<FreshnessDetailRow> rows;
        try {
            rows = super.getFreshnessDetails(context, headerId, type);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
        return rows;
    }

    /**
     * Looks up a freshness header by its transaction code and maps the first row to a
     * FreshnessEntry, or returns null when none matches. A null code is bound as NULL, and
     * transaction_code = NULL is never true, so that also returns null.
     */
    @Override
    public FreshnessEntry findHeaderByCode(String transactionCode) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT * \n            FROM transaction_freshness_header \n            WHERE transaction_code = ? \n            ",
                1);
        if (transactionCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, transactionCode);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
        FreshnessEntry header;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int transactionDateIndex = r1.v.w0.a.e(cursor, "transaction_date");
            int userIdIndex = r1.v.w0.a.e(cursor, "user_id");
            int inventoryAreaIdIndex = r1.v.w0.a.e(cursor, "inventory_area_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int cutoffCycleIdIndex = r1.v.w0.a.e(cursor, "inventory_cutoff_cycle_id");
            int cycleIdIndex = r1.v.w0.a.e(cursor, "cycle_id");
            int startLocationIndex = r1.v.w0.a.e(cursor, "start_location");
            int endLocationIndex = r1.v.w0.a.e(cursor, "end_location");
            int startLatitudeIndex = r1.v.w0.a.e(cursor, "start_latitude");
            int startLongitudeIndex = r1.v.w0.a.e(cursor, "start_longitude");
            int endLatitudeIndex = r1.v.w0.a.e(cursor, "end_latitude");
            int endLongitudeIndex = r1.v.w0.a.e(cursor, "end_longitude");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            // Only the first row is read; if several headers share a code, the one returned
            // depends on SQLite's row order.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String code = cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex);
                String transactionDate = cursor.isNull(transactionDateIndex) ? null : cursor.getString(transactionDateIndex);
                long userId = cursor.getLong(userIdIndex);
                long inventoryAreaId = cursor.getLong(inventoryAreaIdIndex);
                long storeId = cursor.getLong(storeIdIndex);
                long cutoffCycleId = cursor.getLong(cutoffCycleIdIndex);
                long cycleId = cursor.getLong(cycleIdIndex);
                String startLocation = cursor.isNull(startLocationIndex) ? null : cursor.getString(startLocationIndex);
                String endLocation = cursor.isNull(endLocationIndex) ? null : cursor.getString(endLocationIndex);
                // Coordinates are nullable Doubles: a NULL column stays null rather than becoming
                // 0.0.
                Double startLatitude = cursor.isNull(startLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLatitudeIndex));
                Double startLongitude = cursor.isNull(startLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLongitudeIndex));
                Double endLatitude = cursor.isNull(endLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLatitudeIndex));
                Double endLongitude = cursor.isNull(endLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLongitudeIndex));
                int status = cursor.getInt(statusIndex);
                String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedBy = cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex);
                long version = cursor.getLong(versionIndex);
                header = new FreshnessEntry(id, code, transactionDate, userId, inventoryAreaId, storeId, cutoffCycleId, cycleId, startLocation, endLocation, startLatitude, startLongitude, endLatitude, endLongitude, status, modifiedDate, createdDate, modifiedBy, version);
            } else {
                header = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return header;
    }

    /**
     * Returns the id of the first header with this code as a Long, or null when no row matches or
     * the id is NULL; a null code matches nothing, as in findHeaderByCode.
     */
    @Override
    public Long findHeaderIdByCode(String transactionCode) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT id\n            FROM transaction_freshness_header \n            WHERE transaction_code = ? \n            ",
                1);
        if (transactionCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, transactionCode);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.db, query, false, null);
        try {
            // The finally block closes the cursor and releases the query before the value reaches
            // the caller.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Finds one header at status 3 or 14 that has at least one detail at status 2 or 6 with a
     * non-null quantity. The join repeats the header once per matching detail; GROUP BY header.id
     * folds those copies and LIMIT 1 keeps the first header. E.g. a header at 3 with details
     * (status 2, quantity 5.0) and (status 1, quantity 4.0) qualifies through the first; a header
     * whose details all have NULL quantity does not.
     */
    @Override
    public FreshnessEntry getHeaderWithCountedDetails() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT header.*\n            FROM transaction_freshness_header header \n            JOIN transaction_freshness_detail detail \n                ON header.id = detail.header_id\n            WHERE header.status  IN (3, 14)\n            AND detail.status IN (2, 6)\n            AND detail.quantity IS NOT NULL\n            GROUP BY header.id LIMIT 1\n            ",
                0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
        FreshnessEntry header;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int transactionDateIndex = r1.v.w0.a.e(cursor, "transaction_date");
            int userIdIndex = r1.v.w0.a.e(cursor, "user_id");
            int inventoryAreaIdIndex = r1.v.w0.a.e(cursor, "inventory_area_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int cutoffCycleIdIndex = r1.v.w0.a.e(cursor, "inventory_cutoff_cycle_id");
            int cycleIdIndex = r1.v.w0.a.e(cursor, "cycle_id");
            int startLocationIndex = r1.v.w0.a.e(cursor, "start_location");
            int endLocationIndex = r1.v.w0.a.e(cursor, "end_location");
            int startLatitudeIndex = r1.v.w0.a.e(cursor, "start_latitude");
            int startLongitudeIndex = r1.v.w0.a.e(cursor, "start_longitude");
            int endLatitudeIndex = r1.v.w0.a.e(cursor, "end_latitude");
            int endLongitudeIndex = r1.v.w0.a.e(cursor, "end_longitude");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            // Mapping matches findHeaderByCode; with no qualifying header the method returns null.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String code = cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex);
                String transactionDate = cursor.isNull(transactionDateIndex) ? null : cursor.getString(transactionDateIndex);
                long userId = cursor.getLong(userIdIndex);
                long inventoryAreaId = cursor.getLong(inventoryAreaIdIndex);
                long storeId = cursor.getLong(storeIdIndex);
                long cutoffCycleId = cursor.getLong(cutoffCycleIdIndex);
                long cycleId = cursor.getLong(cycleIdIndex);
                String startLocation = cursor.isNull(startLocationIndex) ? null : cursor.getString(startLocationIndex);
                String endLocation = cursor.isNull(endLocationIndex) ? null : cursor.getString(endLocationIndex);
                Double startLatitude = cursor.isNull(startLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLatitudeIndex));
                Double startLongitude = cursor.isNull(startLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLongitudeIndex));
                Double endLatitude = cursor.isNull(endLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLatitudeIndex));
                Double endLongitude = cursor.isNull(endLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLongitudeIndex));
                int status = cursor.getInt(statusIndex);
                String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedBy = cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex);
                long version = cursor.getLong(versionIndex);
                header = new FreshnessEntry(id, code, transactionDate, userId, inventoryAreaId, storeId, cutoffCycleId, cycleId, startLocation, endLocation, startLatitude, startLongitude, endLatitude, endLongitude, status, modifiedDate, createdDate, modifiedBy, version);
            } else {
                header = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return header;
    }

    /**
     * Returns LiveData listing the details of one header and item, each with its uom short name
     * and the item's short name, filtered by mode. The query is bound once here; the LiveData
     * reruns that same bound query whenever transaction_freshness_detail, uom or inventory_items
     * change.
     */
    @Override
    public LiveData<List<FreshnessDetailItem>> observeDetailsPage(long headerId, long itemId, String search, String day, String month, String year, int mode) {
        // Mode 1 keeps rows whose lot_no matches search plus optional year, month and day of
        // expiry_date; mode 2 matches search against expiry_label, or against expiry_date when the
        // label is NULL or empty; any other mode, such as 0, keeps every row. JOIN uom drops
        // details whose uom is missing, while LEFT JOIN leaves item_name NULL for a missing item.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT detail.id, detail.item_id, detail.lot_no, detail.expiry_date, detail.expiry_label, uom.id as uom_id, uom.short_name as uom_name, detail.quantity, detail.is_new, item.short_name as item_name\n        FROM transaction_freshness_detail detail\n        JOIN uom ON uom.id = detail.uom_id\n        LEFT JOIN inventory_items item ON item.id = detail.item_id\n        WHERE detail.header_id = ?\n        AND detail.item_id = ?\n        AND CASE ?\n            WHEN 1 THEN detail.lot_no LIKE ?\n                AND (? IS NULL OR strftime('%Y', detail.expiry_date) = ?)\n                AND (? IS NULL OR strftime('%m', detail.expiry_date) = ?)\n                AND (? IS NULL OR strftime('%d', detail.expiry_date) = ?)\n            WHEN 2 THEN \n                CASE WHEN detail.expiry_label IS NULL OR LENGTH(detail.expiry_label) = 0 THEN detail.expiry_date LIKE ?\n                ELSE detail.expiry_label LIKE ? END\n            ELSE 1 = 1 \n        END\n    ",
                12);
        // Parameters follow the SQL: 1 header, 2 item, 3 the mode for CASE ?, 4 the lot pattern, 5
        // to 10 year, month and day each twice, 11 and 12 the search again for the date and label
        // patterns.
        query.bindLong(1, headerId);
        query.bindLong(2, itemId);
        query.bindLong(3, mode);
        // search is a LIKE pattern, so wildcards come from the caller: '%12%' matches lot 'A123',
        // while '12' only matches a lot that is exactly '12'.
        query.bindString(4, search);
        // Each date part appears twice in ? IS NULL OR strftime(...) = ?: a null year binds NULL
        // at both places, the first test passes and the year filter is off. strftime gives
        // two-digit month and day, so March must be passed as '03', not '3'.
        if (year == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, year);
        }
        if (year == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, year);
        }
        if (month == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, month);
        }
        if (month == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, month);
        }
        if (day == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, day);
        }
        if (day == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, day);
        }
        query.bindString(11, search);
        query.bindString(12, search);
        // The false argument means the Callable is not run inside a transaction; the string array
        // names the tables whose changes trigger a rerun.
        return db.getInvalidationTracker().createLiveData(new String[]{"transaction_freshness_detail", "uom", "inventory_items"}, false, new Callable<List<FreshnessDetailItem>>() {
            @Override
            public List<FreshnessDetailItem> call() {
                // Runs the captured query on each recomputation; only the cursor is closed
                // afterwards, the query stays acquired for the next run.
                Cursor cursor = androidx.room.util.DBUtil.query(FreshnessDetailDao.this.db, query, false, null);
                ArrayList<FreshnessDetailItem> items;
                try {
                    int idIndex = r1.v.w0.a.e(cursor, "id");
                    int itemIdIndex = r1.v.w0.a.e(cursor, "item_id");
                    int lotNoIndex = r1.v.w0.a.e(cursor, "lot_no");
                    int expiryDateIndex = r1.v.w0.a.e(cursor, "expiry_date");
                    int expiryLabelIndex = r1.v.w0.a.e(cursor, "expiry_label");
                    int uomIdIndex = r1.v.w0.a.e(cursor, "uom_id");
                    int uomNameIndex = r1.v.w0.a.e(cursor, "uom_name");
                    int quantityIndex = r1.v.w0.a.e(cursor, "quantity");
                    int isNewIndex = r1.v.w0.a.e(cursor, "is_new");
                    int itemNameIndex = r1.v.w0.a.e(cursor, "item_name");
                    items = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long rowItemId = cursor.getLong(itemIdIndex);
                        String lotNo = cursor.isNull(lotNoIndex) ? null : cursor.getString(lotNoIndex);
                        String expiryDate = cursor.isNull(expiryDateIndex) ? null : cursor.getString(expiryDateIndex);
                        String expiryLabel = cursor.isNull(expiryLabelIndex) ? null : cursor.getString(expiryLabelIndex);
                        long uomId = cursor.getLong(uomIdIndex);
                        String uomName = cursor.isNull(uomNameIndex) ? null : cursor.getString(uomNameIndex);
                        Double quantity = cursor.isNull(quantityIndex) ? null : Double.valueOf(cursor.getDouble(quantityIndex));
                        Integer isNew = cursor.isNull(isNewIndex) ? null : Integer.valueOf(cursor.getInt(isNewIndex));
                        String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                        // One FreshnessDetailItem per row, with uom_name and item_name possibly
                        // null.
                        items.add(new FreshnessDetailItem(id, rowItemId, lotNo, expiryDate, expiryLabel, uomId, uomName, quantity, isNew, itemName));
                    }
                } finally {
                    cursor.close();
                }
                return items;
            }

            // The query is released only when this Callable is finalized, since every
            // recomputation reuses it.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Returns an open cursor, which the caller must close, with one row per uom: uom_id and
     * SUM(quantity) over the details of a header and item. SUM skips NULL quantities and yields
     * NULL when all are NULL: uom 5 with 2.0 and 3.0 gives (5, 5.0), uom 6 with only NULL gives
     * (6, NULL).
     */
    @Override
    public Cursor queryDetailCursor(long headerId, long itemId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT uom_id, SUM(quantity)\n            FROM transaction_freshness_detail\n            WHERE header_id = ?\n            AND item_id = ?\n            GROUP BY uom_id\n            ",
                2);
        query.bindLong(1, headerId);
        query.bindLong(2, itemId);
        return db.query(query, null);
    }

    /**
     * Runs the parent's handling of the request list in one transaction, so whatever it writes is
     * committed together or not at all.
     */
    @Override
    public void saveResponseDetails(Context context, List<DefaultTransactionOcrRequest> requests, long id, boolean flag) {
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Same wrapping around the parent's processing; a throw from the parent skips setTransactionSuccessful().
            super.saveResponseDetails(context, requests, id, flag);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Runs the parent's import of the metadata in one transaction, so its database work is
     * committed together or not at all.
     */
    @Override
    public void importFreshnessMetaData(Context context, ApiPostFreshnessDetailMetaData apiPostFreshnessDetailMetaData, int option) {
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Same wrapping around the parent's import; a throw from the parent skips setTransactionSuccessful().
            super.importFreshnessMetaData(context, apiPostFreshnessDetailMetaData, option);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Checks whether any inventory detail of a freshness-tagged item has a lot or expiry mapping
     * whose window overlaps the given cycle or the inventory cycle. Unlike the seeding statements
     * there is no freshness header join and no reason_id filter, the freshness cycle comes
     * straight from the parameter, and the mapping needs neither lot nor expiry. An unknown
     * cycleId leaves the LEFT JOIN columns NULL, so only the inventory cycle can match.
     */
    @Override
    public boolean hasHeaderRecord(long cycleId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT inv_detail.item_id\n            FROM transaction_headers inv_header\n            JOIN transaction_details inv_detail \n                ON inv_detail.header_id = inv_header.id\n            JOIN inventory_items inv_item\n                ON inv_item.id = inv_detail.item_id\n            JOIN category cat\n                ON cat.id = inv_item.category_id \n                AND cat.freshness_tag = 1\n            JOIN cycles inv_cycle\n                ON inv_cycle.id = inv_header.cycle_id\n                AND inv_cycle.for_inventory = inv_header.inventory_tab_id\n            JOIN owner owner\n                ON owner.id = inv_header.owner_id\n            JOIN item_lot_expiry_mapping item_lot_ex_map\n                ON item_lot_ex_map.item_id = inv_item.id\n                AND (item_lot_ex_map.store_id = 0 OR item_lot_ex_map.store_id = owner.id)\n                AND (item_lot_ex_map.distributor_id = 0 OR item_lot_ex_map.distributor_id = owner.distributor_id)\n            LEFT JOIN cycles freshness_cycle\n                ON freshness_cycle.id = ?\n            WHERE \n            CASE       \n                WHEN freshness_cycle.start_date IS NOT NULL AND freshness_cycle.end_date IS NOT NULL       \n                    THEN DATE(freshness_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)   AND DATE(freshness_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)       \n                 WHEN freshness_cycle.start_date IS NOT NULL      \n                    THEN DATE(freshness_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)         \n                 WHEN freshness_cycle.end_date IS NOT NULL      \n                    THEN DATE(freshness_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)     \n            END\n            OR\n            CASE       \n                WHEN inv_cycle.start_date IS NOT NULL AND inv_cycle.end_date IS NOT NULL       \n                    THEN DATE(inv_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)   AND DATE(inv_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)       \n                 WHEN inv_cycle.start_date IS NOT NULL      \n                    THEN DATE(inv_cycle.start_date) <= DATE(item_lot_ex_map.expiry_effectivity_end_date)       \n                 WHEN inv_cycle.end_date IS NOT NULL      \n                    THEN DATE(inv_cycle.end_date) >= DATE(item_lot_ex_map.effectivity_date)     \n            END\n            GROUP BY inv_detail.item_id LIMIT 1\n    ",
                1);
        query.bindLong(1, cycleId);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.db, query, false, null);
        try {
            // True only when a first row exists and its item_id is non-zero; no rows gives false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * COUNT(id) == 0 yields 1 for a table with no non-null ids and 0 otherwise, so the method
     * returns true only in the first case.
     */
    @Override
    public boolean isDetailTableEmpty() {
        // Starts false and is set true only when the single result row reads non-zero.
        boolean empty = false;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(id) == 0 FROM transaction_freshness_detail", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                empty = true;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return empty;
    }

    /**
     * Adds expiry-based freshness details of one inventory item to a freshness header.
     *
     * @param itemId     The ID of the inventory item.
     * @param headerId   The ID of the freshness header.
     * @param date       The modified and created date of the records.
     * @param modifiedBy The user who modified the records.
     */
    @Override
    public void updateExpiryDetails(long itemId, long headerId, String date, String modifiedBy) {
        // Shared statements are acquired after this check and released in the finally block below,
        // so each call reuses the same compiled insert.
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = insertItemExpiryStatement.acquire();
        // The same date is bound twice, as modified_date (1) and created_date (2), so new rows
        // start with equal dates.
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        if (modifiedBy == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, modifiedBy);
        }
        // Item id at 4, header id at 5 for the freshness header join and at 6 for the EXCEPT
        // subquery; both header ids must be the same value, otherwise existing rows of this header
        // would not be skipped.
        statement.bindLong(4, itemId);
        statement.bindLong(5, headerId);
        statement.bindLong(6, headerId);
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Inserts as many rows as the SELECT yields, possibly none; the value executeInsert
            // returns is not used.
            statement.executeInsert();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = insertItemExpiryStatement;
            sharedStatement.release(statement);
        }
    }

    /**
     * Adds expiry-based freshness details to a freshness header.
     *
     * @param headerId   The ID of the freshness header.
     * @param date       The modified and created date of the records.
     * @param modifiedBy The user who modified the records.
     */
    @Override
    public void insertExpiryDetails(long headerId, String date, String modifiedBy) {
        // Same acquire, bind, execute and release order as updateExpiryDetails, without the item
        // id.
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = insertExpiryStatement.acquire();
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        if (modifiedBy == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, modifiedBy);
        }
        // Header id at 4 for the join and at 5 for EXCEPT; with no item filter every eligible item
        // of the header is covered.
        statement.bindLong(4, headerId);
        statement.bindLong(5, headerId);
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeInsert();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = insertExpiryStatement;
            sharedStatement.release(statement);
        }
    }

    /**
     * Adds lot-based freshness details of one inventory item to a freshness header.
     *
     * @param itemId     The ID of the inventory item.
     * @param headerId   The ID of the freshness header.
     * @param date       The modified and created date of the records.
     * @param modifiedBy The user who modified the records.
     */
    @Override
    public void updateLotDetails(long itemId, long headerId, String date, String modifiedBy) {
        // Same pattern as updateExpiryDetails, but the lot statement inserts rows keyed by lot
        // number and skips mappings without one.
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = insertItemLotStatement.acquire();
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        if (modifiedBy == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, modifiedBy);
        }
        // Item id at 4, then the same header id at 5 for the join and at 6 for the EXCEPT
        // subquery.
        statement.bindLong(4, itemId);
        statement.bindLong(5, headerId);
        statement.bindLong(6, headerId);
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeInsert();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = insertItemLotStatement;
            sharedStatement.release(statement);
        }
    }

    /**
     * Adds lot-based freshness details to a freshness header.
     *
     * @param headerId   The ID of the freshness header.
     * @param date       The modified and created date of the records.
     * @param modifiedBy The user who modified the records.
     */
    @Override
    public void insertLotDetails(long headerId, String date, String modifiedBy) {
        // Header-wide lot seeding; calling it after updateLotDetails for one item adds only the
        // missing lots of other items, since EXCEPT skips rows already stored.
        this.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = insertLotStatement.acquire();
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        if (modifiedBy == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, modifiedBy);
        }
        // Header id at 4 for the join and at 5 for EXCEPT; no item filter.
        statement.bindLong(4, headerId);
        statement.bindLong(5, headerId);
        androidx.room.RoomDatabase database = this.db;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeInsert();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = insertLotStatement;
            sharedStatement.release(statement);
        }
    }

    /**
     * Returns true when the first detail matching header, item and lot has a non-zero id. lot_no =
     * ? never matches a NULL lot, so expiry-only details are never found here; lotNo is bound with
     * bindString and has no null branch.
     */
    @Override
    public boolean existsDetail(long headerId, long itemId, String lotNo) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT id\n            FROM transaction_freshness_detail\n            WHERE header_id = ?\n            AND item_id = ?\n            AND lot_no = ?\n            ",
                3);
        query.bindLong(1, headerId);
        query.bindLong(2, itemId);
        query.bindString(3, lotNo);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

  /**
   * Inserts a list with INSERT OR IGNORE in one transaction; rows clashing with stored ones are
   * skipped and the rest written. Only assertNotSuspendingTransaction is checked before the
   * transaction begins.
   */
  @Override
  public void insertIgnoreAll(final List<FreshnessDetail> items) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      ignoreAdapter.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the new row id, or -1 when a conflict made the insert skip; the return inside try
   * still runs the finally, which ends the transaction after it was marked successful.
   */
  @Override
  public long insertIgnoreAndGetId(final FreshnessDetail item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = ignoreAdapter.insertAndReturnId(item);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * With OR REPLACE a clash removes the stored row before writing, so saving a detail with stored
   * id 7 returns 7 again; id 0 returns a newly assigned id.
   */
  @Override
  public long insertAndGetId(final FreshnessDetail item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = replaceAdapter.insertAndReturnId(item);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Writes all columns of item to the stored row with the same id through the update adapter in
   * one transaction; the number of changed rows is not returned, so an unknown id passes without
   * any sign.
   */
  @Override
  public void bind(final FreshnessDetail item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfFreshnessDetail.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Deletes the row with item's id through the deletion adapter in one transaction; the
   * changed-row count is not returned.
   */
  @Override
  public void deleteItem(final FreshnessDetail item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfFreshnessDetail.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
