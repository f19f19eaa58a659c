/*
 * Keeps records in the transaction_not_carried table and, for one owner and item, counts or
 * deletes matching rows in the OSA, near-expiry, transaction-details, share-of-shelf, price-survey
 * and sellout tables through Room. The constructor builds every statement once: an INSERT OR
 * IGNORE adapter, an INSERT OR REPLACE adapter, an update adapter and a delete adapter keyed on
 * id, and five shared DELETE statements. All of them are held in final fields and reused by the
 * public methods. Every write runs between beginTransaction and endTransaction and calls
 * setTransactionSuccessful only after the statement succeeds, so a thrown exception rolls the
 * write back. Each query acquires a RoomSQLiteQuery, reads it through DBUtil and builds entities
 * row by row. getItemsByMode reads the ITEM_STORE_UPLOAD setting and picks one of two item-list
 * queries, which share the same filter and ordering scheme.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model2.SelectableItem;
import app.inventory.model2.CycleCountDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class implements Database operations of CycleCountDetail model
 *
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionNotCarriedDaoImpl extends TransactionDetailDao {

  // The database that every adapter and statement in this class is compiled against. Its
  // beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write below.
  public final RoomDatabase __db;

  // Insert adapter whose SQL uses INSERT OR IGNORE, so a row that breaks a uniqueness constraint
  // is skipped without an error. Used by insertIgnoreAll and insertIgnoreAndGetId.
  public final EntityInsertionAdapter<CycleCountDetail> __insertionAdapterOfCycleCountDetail;

  // Has the same column list and binding as the field above, but its SQL uses INSERT OR REPLACE,
  // so a clashing row is removed and the new one is written. Used by insertAndReturnId, insertAll
  // and insertAndGetId.
  public final EntityInsertionAdapter<CycleCountDetail> __insertionAdapterOfCycleCountDetail_1;

  // Shared DELETE that updateStatus runs. It removes OSA detail rows for one owner (parameter 1)
  // and one item (parameter 2) whose header is open and in a cycle that covers today.
  public final SharedSQLiteStatement __preparedStmtOfDeleteOsaDetail;

  // Shared DELETE that markSkipped runs. It applies the same owner, item, status-1 and
  // current-cycle test to near-expiry detail rows.
  public final SharedSQLiteStatement __preparedStmtOfDeleteNearExpiryDetail;

  // Shared DELETE that markDone runs. It applies the same test to transaction_details rows and
  // their transaction_headers.
  public final SharedSQLiteStatement __preparedStmtOfDeleteDetail;

  // Shared DELETE that resetSelection runs. It applies the same test to share-of-shelf detail
  // rows.
  public final SharedSQLiteStatement __preparedStmtOfDeleteShareOfShelfDetail;

  // Shared DELETE that clearPending runs. It applies the same test to price-survey detail rows.
  public final SharedSQLiteStatement __preparedStmtOfDeletePriceSurveyDetail;

  // UPDATE OR ABORT adapter that rewrites every column of the row matched by id. Used only by
  // bind(CycleCountDetail).
  private final androidx.room.EntityDeletionOrUpdateAdapter<CycleCountDetail> __updateAdapterOfCycleCountDetail;
  // Delete-by-id adapter used only by deleteItem.
  private final androidx.room.EntityDeletionOrUpdateAdapter<CycleCountDetail> __deletionAdapterOfCycleCountDetail;

  // Builds each adapter and shared statement once, so the methods below only acquire, bind and run
  // them. The anonymous classes all capture __db, so every table named in their SQL must live in
  // that database.
  public TransactionNotCarriedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCycleCountDetail = new EntityInsertionAdapter<CycleCountDetail>(__db) {
      @Override
      public String createQuery() {
        // The thirteen columns listed here fix the parameter order. bind below fills index 1 with
        // the id and index 13 with the status, so adding or moving a column means changing both
        // this list and the indexes.
        return "INSERT OR IGNORE INTO `transaction_not_carried` (`id`,`user_id`,`item_id`,`is_not_carried`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleCountDetail value) {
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
    this.__insertionAdapterOfCycleCountDetail_1 = new EntityInsertionAdapter<CycleCountDetail>(__db) {
      @Override
      public String createQuery() {
        // Identical to the ignore adapter's SQL except for OR REPLACE. The bind method below
        // repeats the same index order, so the two adapters must be kept in step with each other
        // and with the column list.
        return "INSERT OR REPLACE INTO `transaction_not_carried` (`id`,`user_id`,`item_id`,`is_not_carried`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleCountDetail value) {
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
    this.__preparedStmtOfDeleteOsaDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A SQLite DELETE cannot join, so the subquery collects the matching detail ids. A detail
        // qualifies only if its header belongs to the owner, has status 1 and points to a cycle
        // whose start and end dates enclose today's local date, and the detail's item matches.
        // DATE() drops any time part, so a cycle that ends today still counts on its last day.
        final String _query = "DELETE FROM transaction_osa_detail"
                + "  WHERE id in ("
                + " SELECT tod.id FROM transaction_osa_header toh"
                + " JOIN transaction_osa_detail tod ON tod.header_id = toh.id"
                + " WHERE toh.owner_id = ? AND tod.item_id = ? AND toh.status = 1 AND toh.cycle_id in (SELECT id FROM cycles WHERE DATE('now', 'localtime')  BETWEEN DATE(start_date) AND DATE(end_date))"
                + ")";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNearExpiryDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Here the owner and current-cycle tests sit in the LEFT JOIN's ON clause, while the
        // header link and status 1 sit in WHERE. Because WHERE tests header columns, details
        // without a matching header are dropped, so the result is the same as an inner join.
        // Parameter 1 is the owner and 2 is the item, the order every shared delete here uses.
        final String _query = "DELETE FROM transaction_near_expiry_detail WHERE id IN (SELECT tned.id FROM transaction_near_expiry_detail tned"
                + "             LEFT JOIN transaction_near_expiry_header tneh ON tneh.owner_id = ? "
                + "             AND tneh.cycle_id IN (SELECT id FROM cycles WHERE DATE('now', 'localtime') BETWEEN DATE(start_date) AND DATE(end_date))"
                + "             WHERE tned.item_id = ? AND tneh.status = 1 AND tned.header_id = tneh.id )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the near-expiry delete, applied to transaction_details joined to
        // transaction_headers. Only status-1 headers in a cycle covering today's local date are
        // affected.
        final String _query = "DELETE FROM transaction_details WHERE id IN (SELECT td.id FROM transaction_details td"
                + "             LEFT JOIN transaction_headers th ON th.owner_id = ? "
                + "             AND th.cycle_id IN (SELECT id FROM cycles WHERE DATE('now', 'localtime') BETWEEN DATE(start_date) AND DATE(end_date))"
                + "             WHERE td.item_id = ? AND th.status = 1 AND td.header_id = th.id )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteShareOfShelfDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same owner, item, status-1 and current-cycle test, applied to share-of-shelf details and
        // their headers.
        final String _query = "DELETE FROM transaction_share_of_shelf_details WHERE id IN (SELECT tsosd.id FROM transaction_share_of_shelf_details tsosd"
                + "             LEFT JOIN transaction_share_of_shelf_header tsosh ON tsosh.owner_id = ? "
                + "             AND tsosh.cycle_id IN (SELECT id FROM cycles WHERE DATE('now', 'localtime') BETWEEN DATE(start_date) AND DATE(end_date))"
                + "             WHERE tsosd.item_id = ? AND tsosh.status = 1 AND tsosd.header_id = tsosh.id )";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePriceSurveyDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same test, applied to price-survey details and headers. The tsosd and tsosh aliases are
        // reused from the share-of-shelf query but refer to the price-survey tables here.
        final String _query = "DELETE FROM transaction_price_survey_detail WHERE id IN (SELECT tsosd.id FROM transaction_price_survey_detail tsosd"
                + "             LEFT JOIN transaction_price_survey_header tsosh ON tsosh.owner_id = ? "
                + "             AND tsosh.cycle_id IN (SELECT id FROM cycles WHERE DATE('now', 'localtime') BETWEEN DATE(start_date) AND DATE(end_date))"
                + "             WHERE tsosd.item_id = ? AND tsosh.status = 1 AND tsosd.header_id = tsosh.id )";
        return _query;
      }
    };
    this.__updateAdapterOfCycleCountDetail = new androidx.room.EntityDeletionOrUpdateAdapter<CycleCountDetail>(__db) {
      @Override
      public String createQuery() {
        // Writes all thirteen columns, id included, and matches the row through a fourteenth
        // parameter. OR ABORT makes a constraint clash undo this statement and raise an error
        // instead of skipping or replacing.
        return "UPDATE OR ABORT `transaction_not_carried` SET `id` = ?,`user_id` = ?,`item_id` = ?,`is_not_carried` = ?,`owner_id` = ?,`device_modified_by` = ?,`device_modified_datetime` = ?,`device_created_datetime` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleCountDetail value) {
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
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    this.__deletionAdapterOfCycleCountDetail = new androidx.room.EntityDeletionOrUpdateAdapter<CycleCountDetail>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to find the row; every other field of the entity is ignored.
        return "DELETE FROM `transaction_not_carried` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleCountDetail value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertIgnoreAll(final List<CycleCountDetail> transactionNotCarriedDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCycleCountDetail.insert(transactionNotCarriedDetails);
      // Runs only after the insert returns. If the insert throws, this is skipped and
      // endTransaction in finally rolls back any rows already written from the list.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(final CycleCountDetail transactionNotCarriedDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCycleCountDetail_1.insertAndReturnId(transactionNotCarriedDetail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CycleCountDetail> transactionNotCarriedDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCycleCountDetail_1.insert(transactionNotCarriedDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // True when the item has transactions of the owner in status 2, 6 or 14 in any module.
  @Override
  public boolean hasSubmittedTransactions(final long ownerId, final long itemId) {
    // UNION ALL stacks six per-module counts and the outer query sums them. Each inner query
    // groups by item, so it yields at most one row, and a module with no matching rows yields
    // none. For example, 2 OSA details and 1 price-survey detail for the item give rows 2 and 1, a
    // sum of 3, and true. With no ORDER BY or GROUP BY outside, the outer SUM always returns one
    // row.
    final String _sql = "SELECT SUM(ctr) FROM ( SELECT COUNT(*) ctr FROM transaction_osa_header toh JOIN transaction_osa_detail tod ON tod.header_id = toh.id WHERE toh.status IN (2,6,14) AND tod.item_id = ? AND toh.owner_id = ? GROUP BY tod.item_id  UNION ALL  SELECT COUNT(*) ctr FROM transaction_near_expiry_detail tned LEFT JOIN transaction_near_expiry_header tneh ON tneh.owner_id = ?  WHERE tneh.status IN (2,6,14) AND tned.item_id = ? AND tned.header_id = tneh.id GROUP BY tned.item_id  UNION ALL  SELECT COUNT(*) ctr FROM transaction_details td LEFT JOIN transaction_headers th ON th.owner_id = ? WHERE th.status IN (2,6,14) AND td.item_id = ? AND td.header_id = th.id GROUP BY td.item_id  UNION ALL  SELECT COUNT(*) ctr FROM transaction_share_of_shelf_details tsosd LEFT JOIN transaction_share_of_shelf_header tsosh ON tsosh.owner_id = ? WHERE tsosh.status IN (2,6,14) AND tsosd.item_id = ? AND tsosd.header_id = tsosh.id GROUP BY tsosd.item_id UNION ALL  SELECT COUNT(*) ctr FROM transaction_sellout_detail tsosd LEFT JOIN transaction_sellout_header tsosh ON tsosh.owner_id = ? WHERE tsosh.status IN (2,6,14) AND tsosd.item_id = ? AND tsosd.header_id = tsosh.id GROUP BY tsosd.item_id UNION ALL SELECT COUNT(*) ctr FROM transaction_price_survey_detail tsosd LEFT JOIN transaction_price_survey_header tsosh ON tsosh.owner_id = ? WHERE tsosh.status IN (2,6,14) AND tsosd.item_id = ? AND tsosd.header_id = tsosh.id GROUP BY tsosd.item_id )";
    // There are twelve placeholders, two per module. The first module names the item before the
    // owner in its WHERE clause, so it binds item then owner. The other five put the owner in the
    // join's ON clause ahead of the item in WHERE, so they bind owner then item. The bindings
    // below must keep this order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 11;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 12;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // moveToFirst succeeds because the aggregate yields one row. The total is read as an int,
      // and any non-zero sum means at least one submitted transaction.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the query object to
      // Room's pool even when reading throws. Every query method here except observeAll ends this
      // way.
      _cursor.close();
      _statement.release();
    }
  }

  // True when the item has open (status 1) transactions of the owner in a cycle chosen by the NOT_CARRIED_CYCLE_BASIS setting.
  @Override
  public boolean hasPendingTransactions(final long ownerId, final long itemId) {
    // In the first four modules a header counts only if its cycle passes the
    // NOT_CARRIED_CYCLE_BASIS test. With setting value 0, a cycle qualifies when
    // DATE(device_created_datetime) is on or before the cycle's start date; with value 1, on or
    // before its end date. Any other value makes the CASE NULL, and a missing settings row leaves
    // the join empty, so no cycle qualifies. Sellout and price-survey counts have no cycle test at
    // all.
    final String _sql = "SELECT SUM(ctr) FROM ( SELECT COUNT(*) ctr FROM transaction_osa_header toh JOIN transaction_osa_detail tod ON tod.header_id = toh.id WHERE cycle_id IN (SELECT cy.id FROM cycles cy              JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'             WHERE DATE(device_created_datetime) <=              CASE stg.value             WHEN 0 THEN DATE(cy.start_date)             WHEN 1 THEN DATE(cy.end_date)             END) AND tod.item_id = ? AND toh.owner_id = ? AND toh.status = 1 GROUP BY tod.item_id  UNION ALL  SELECT COUNT(*) ctr FROM transaction_near_expiry_detail tned LEFT JOIN transaction_near_expiry_header tneh ON tneh.owner_id = ?  AND tneh.cycle_id IN (SELECT cy.id FROM cycles cy              JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'             WHERE DATE(device_created_datetime) <=              CASE stg.value             WHEN 0 THEN DATE(cy.start_date)             WHEN 1 THEN DATE(cy.end_date)             END) WHERE tned.item_id = ? AND tneh.status = 1 AND tned.header_id = tneh.id GROUP BY tned.item_id  UNION ALL  SELECT COUNT(*) ctr FROM transaction_details td LEFT JOIN transaction_headers th ON th.owner_id = ? AND th.cycle_id IN (SELECT cy.id FROM cycles cy              JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'             WHERE DATE(device_created_datetime) <=              CASE stg.value             WHEN 0 THEN DATE(cy.start_date)             WHEN 1 THEN DATE(cy.end_date)             END) WHERE td.item_id = ? AND th.status = 1 AND td.header_id = th.id GROUP BY td.item_id  UNION ALL  SELECT COUNT(*) ctr FROM transaction_share_of_shelf_details tsosd LEFT JOIN transaction_share_of_shelf_header tsosh ON tsosh.owner_id = ? AND tsosh.cycle_id IN (SELECT cy.id FROM cycles cy              JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'             WHERE DATE(device_created_datetime) <=              CASE stg.value             WHEN 0 THEN DATE(cy.start_date)             WHEN 1 THEN DATE(cy.end_date)             END) WHERE tsosd.item_id = ? AND tsosh.status = 1 AND tsosd.header_id = tsosh.id GROUP BY tsosd.item_id UNION ALL  SELECT COUNT(*) ctr FROM transaction_sellout_detail tsosd LEFT JOIN transaction_sellout_header tsosh ON tsosh.owner_id = ? WHERE tsosd.item_id = ? AND tsosh.status = 1 AND tsosd.header_id = tsosh.id GROUP BY tsosd.item_id UNION ALL  SELECT COUNT(*) ctr FROM transaction_price_survey_detail tsosd LEFT JOIN transaction_price_survey_header tsosh ON tsosh.owner_id = ? WHERE tsosd.item_id = ? AND tsosh.status = 1 AND tsosd.header_id = tsosh.id GROUP BY tsosd.item_id )";
    // Twelve parameters in the same order as hasSubmittedTransactions: item then owner for the OSA
    // block, then owner then item for each of the other five modules.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 11;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 12;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // As in hasSubmittedTransactions, the single aggregate row is read as an int, and any
      // non-zero total of open rows gives true.
      if(_cursor.moveToFirst()) {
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

  @Override
  public void updateStatus(final long ownerId, final long itemId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns a compiled statement that must be handed back through release. The finally
    // block below does that after endTransaction, so the statement is returned even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOsaDetail.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, itemId);
    // Both values are bound before the transaction opens, so a failure while binding leaves no
    // transaction behind. The same order is used by the other four delete methods and by
    // updateSelection.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOsaDetail.release(_stmt);
    }
  }

  @Override
  public void clearPending(final long ownerId, final long itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePriceSurveyDetail.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePriceSurveyDetail.release(_stmt);
    }
  }

  @Override
  public void markDone(final long ownerId, final long itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetail.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDetail.release(_stmt);
    }
  }

  @Override
  public void markSkipped(final long ownerId, final long itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNearExpiryDetail.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNearExpiryDetail.release(_stmt);
    }
  }

  @Override
  public void resetSelection(final long ownerId, final long itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShareOfShelfDetail.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteShareOfShelfDetail.release(_stmt);
    }
  }

  @Override
  public List<CycleCountDetail> getAllPending() {
    final String _sql = "SELECT * FROM transaction_not_carried ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // The list is presized from the cursor's row count. Each row then becomes a new
      // CycleCountDetail filled field by field, the same mapping used by getAllSelected, getAll
      // and observeAll.
      final List<CycleCountDetail> _result = new ArrayList<CycleCountDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CycleCountDetail _item;
        _item = new CycleCountDetail();
        final Long _tmpId;
        // id and user id are nullable Longs, so an SQL NULL stays null instead of turning into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        // Item, not-carried flag and owner go straight from getLong into the setters with no
        // isNull check, unlike id and user id above.
        _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
        _item.setIsNotCarried(_cursor.getLong(_cursorIndexOfIsNotCarried));
        _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        final String _tmpDeviceModifiedBy;
        // The text columns keep NULL as a Java null, so callers must handle missing device and
        // modified fields.
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        _item.setDeviceModifiedBy(_tmpDeviceModifiedBy);
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        _item.setDeviceModifiedDatetime(_tmpDeviceModifiedDatetime);
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        _item.setDeviceCreatedDatetime(_tmpDeviceCreatedDatetime);
        _item.setVersion(_cursor.getLong(_cursorIndexOfVersion));
        // module_id and status are read with getInt, while version and the id columns use getLong.
        _item.setModuleId(_cursor.getInt(_cursorIndexOfModuleId));
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CycleCountDetail> getAllSelected() {
    final String _sql = "SELECT * FROM transaction_not_carried WHERE status = 1 LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<CycleCountDetail> _result = new ArrayList<CycleCountDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CycleCountDetail _item;
        _item = new CycleCountDetail();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
        _item.setIsNotCarried(_cursor.getLong(_cursorIndexOfIsNotCarried));
        _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        final String _tmpDeviceModifiedBy;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        _item.setDeviceModifiedBy(_tmpDeviceModifiedBy);
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        _item.setDeviceModifiedDatetime(_tmpDeviceModifiedDatetime);
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        _item.setDeviceCreatedDatetime(_tmpDeviceCreatedDatetime);
        _item.setVersion(_cursor.getLong(_cursorIndexOfVersion));
        _item.setModuleId(_cursor.getInt(_cursorIndexOfModuleId));
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT(id) skips rows with a NULL id. This counts the same status-1 rows getAllSelected draws
    // from, but without its 100 cap, so the count can be larger than that list.
    final String _sql = "SELECT COUNT(id) FROM transaction_not_carried WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
  public int getMode() {
    final String _sql = "SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
  public List<SelectableItem> getItemsByMode(final long ownerId, final String query,
      final int carriedState, final long brandId, final long categoryId) {
    __db.beginTransaction();
    try {
      List<SelectableItem> _result = null;
      if (getMode() == 1) {
        _result = listByNearExpiry(ownerId, query, carriedState, brandId, categoryId);
      } else {
        _result = listByOsa(ownerId, query, carriedState, brandId, categoryId);
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SelectableItem> listByNearExpiry(final long ownerId, final String query,
      final int carriedState, final long brandId, final long categoryId) {
    // The six mapping tables (inventory, OSA, item_store_sos_map, near-expiry, sellout,
    // price-survey) are each filtered to status-1 rows whose store, channel, store channel and
    // region equal the owner's or are 0. Sorting those ids descending puts owner-specific rows
    // before wildcard rows, then newer dates, then higher ids, before grouping by item. UNION
    // merges the six item lists without duplicates, and the join keeps active inventory items that
    // appear in any of them.
    final String _sql = "SELECT nc.* FROM (SELECT * FROM (   SELECT inventory.id, inventory.short_name,       CASE WHEN tnc.id IS NULL THEN 1       WHEN tnc.is_not_carried == 1 THEN 0       WHEN tnc.is_not_carried == 0 THEN 1 END as carried, 0 as is_selectable, 0 as is_selected FROM inventory_items inventory     JOIN (             SELECT * FROM (           SELECT iom.item_id, iom.status FROM item_store_inventory_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC,                CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1           UNION            SELECT * FROM (           SELECT iom.item_id, iom.status FROM item_store_osa_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC,                CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1           UNION            SELECT * FROM (           SELECT iom.item_id, iom.status FROM item_store_sos_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC,                CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1           UNION            SELECT * FROM (           SELECT iom.item_id, iom.status FROM item_store_near_expiry_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC,                CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1           UNION            SELECT * FROM (           SELECT iom.item_id, iom.status FROM item_store_sellout_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC,                CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1           UNION            SELECT * FROM (           SELECT iom.item_id, iom.status FROM item_store_price_survey_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC,                CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1   ) iom    ON iom.item_id = inventory.id    LEFT JOIN (SELECT * FROM (               SELECT * FROM transaction_not_carried                WHERE owner_id = ?               GROUP BY item_id               HAVING MAX(device_created_datetime)               )              GROUP BY item_id) tnc ON tnc.item_id = inventory.id   WHERE (inventory.short_name LIKE ? OR inventory.code LIKE ?)    AND inventory.status = 1    AND CASE ?       WHEN 0 THEN 1 = 1       WHEN -1 THEN (inventory.brand_id = 0 OR inventory.brand_id IS NULL)      ELSE inventory.brand_id = ? END    AND CASE ?       WHEN 0 THEN 1 = 1        WHEN -1 THEN (inventory.category_id = 0 OR inventory.category_id IS NULL)       ELSE inventory.category_id = ? END    ORDER BY tnc.device_created_datetime DESC, inventory.sequence ASC, inventory.long_name ASC)GROUP BY id) nc LEFT JOIN inventory_items items ON items.id = nc.id LEFT JOIN category cat ON cat.id = items.category_id WHERE CASE ? WHEN 1 THEN carried == 1 WHEN 2 THEN carried == 0 WHEN 3 THEN items.is_owned == 1 WHEN 4 THEN items.is_owned == 0 ELSE 1 = 1 END ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC";
    // Fourteen parameters: 1 to 6 are the owner for the mapping subqueries and 7 is the owner for
    // the not-carried lookup. Then 8 and 9 are the search text, 10 and 11 the brand, 12 and 13 the
    // category, and 14 the carried state for the final filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 14);
    int _argIndex = 1;
    // The owner row is LEFT JOINed by this id. If no owner has it, every o column is NULL, so each
    // "= o.x OR = 0" test passes only for 0, and only full-wildcard mapping rows supply items.
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, ownerId);
    // The not-carried subquery reduces this owner's transaction_not_carried rows to one per item,
    // and that row's is_not_carried sets carried. No row gives 1, flag 1 gives 0, flag 0 gives 1,
    // and any other flag gives NULL.
    _argIndex = 7;
    _statement.bindLong(_argIndex, ownerId);
    // The same text is matched against short_name and code with LIKE, and no wildcards are added
    // here. For example, "soap" matches only that exact value (case-insensitive for ASCII), while
    // "%soap%" matches any name or code containing it. A null query binds NULL, LIKE NULL is never
    // true, and the list comes back empty.
    _argIndex = 8;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 9;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Brand is bound twice: once as the CASE selector and once for the equality in ELSE. 0
    // disables the filter, -1 keeps items whose brand is 0 or NULL, and any other value keeps only
    // that brand. For example, brandId 5 selects the ELSE branch and the filter becomes
    // inventory.brand_id = 5.
    _argIndex = 10;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 11;
    _statement.bindLong(_argIndex, brandId);
    // Category follows the same rule as brand: 0 keeps everything, -1 keeps uncategorised items (0
    // or NULL), and any other value must equal inventory.category_id.
    _argIndex = 12;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 13;
    _statement.bindLong(_argIndex, categoryId);
    // Applied after the per-item grouping. 1 keeps carried items, 2 keeps not-carried items, 3
    // keeps items with is_owned 1, 4 keeps is_owned 0, and any other value keeps all. Results are
    // ordered by category sequence, item sequence, then long name. SQLite sorts NULL first in
    // ascending order, so items without a category lead the list.
    _argIndex = 14;
    _statement.bindLong(_argIndex, carriedState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfCarried = r1.v.w0.a.e(_cursor, "carried");
      final int _cursorIndexOfIsSelectable = r1.v.w0.a.e(_cursor, "is_selectable");
      final int _cursorIndexOfIsSelected = r1.v.w0.a.e(_cursor, "is_selected");
      final List<SelectableItem> _result = new ArrayList<SelectableItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectableItem _item;
        _item = new SelectableItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.shortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        // carried (1, 0 or NULL) goes into carriedQuantity. is_selectable and is_selected are the
        // literal 0 in the SQL, so both booleans always come out false from this method.
        _item.carriedQuantity = _cursor.getLong(_cursorIndexOfCarried);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelectable);
        _item.isSelectable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _item.isSelected = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SelectableItem> listByOsa(final long ownerId, final String query,
      final int carriedState, final long brandId, final long categoryId) {
    // The candidate item set comes first from item_owner_mapping. Rows are matched on owner_id
    // rather than store_id, plus channel, store channel and region, each with 0 as a wildcard. An
    // item is kept if its grouped mapping row has for_inventory > 0, for_near_expiry = 1, for_osa
    // > 0 or for_sos > 0. Items from the sellout and price-survey maps are added. The rest of the
    // query repeats listByNearExpiry's lookup, filters and ordering.
    final String _sql = "SELECT nc.* FROM (SELECT * FROM (   SELECT inventory.id, inventory.short_name,       CASE WHEN tnc.id IS NULL THEN 1       WHEN tnc.is_not_carried == 1 THEN 0       WHEN tnc.is_not_carried == 0 THEN 1 END as carried, 0 as is_selectable, 0 as is_selected FROM inventory_items inventory     JOIN (SELECT item_id FROM (SELECT iom.* FROM item_owner_mapping iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING for_inventory > 0 OR for_near_expiry = 1 OR for_osa > 0 OR for_sos > 0           UNION            SELECT item_id FROM (           SELECT iom.item_id, iom.status FROM item_store_sellout_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC,                CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1           UNION            SELECT item_id FROM (           SELECT iom.item_id, iom.status FROM item_store_price_survey_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC,                CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1) iom    ON iom.item_id = inventory.id    LEFT JOIN (SELECT * FROM (               SELECT * FROM transaction_not_carried                WHERE owner_id = ?               GROUP BY item_id               HAVING MAX(device_created_datetime)               )              GROUP BY item_id) tnc ON tnc.item_id = inventory.id   WHERE (inventory.short_name LIKE ? OR inventory.code LIKE ?)    AND inventory.status = 1    AND CASE ?       WHEN 0 THEN 1 = 1       WHEN -1 THEN (inventory.brand_id = 0 OR inventory.brand_id IS NULL)      ELSE inventory.brand_id = ? END    AND CASE ?       WHEN 0 THEN 1 = 1        WHEN -1 THEN (inventory.category_id = 0 OR inventory.category_id IS NULL)       ELSE inventory.category_id = ? END    ORDER BY tnc.device_created_datetime DESC, inventory.sequence ASC, inventory.long_name ASC)GROUP BY id) nc LEFT JOIN inventory_items items ON items.id = nc.id LEFT JOIN category cat ON cat.id = items.category_id WHERE CASE ? WHEN 1 THEN carried == 1 WHEN 2 THEN carried == 0 WHEN 3 THEN items.is_owned == 1 WHEN 4 THEN items.is_owned == 0 ELSE 1 = 1 END ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC";
    // Eleven parameters: 1 to 3 are the owner for the three mapping subqueries and 4 is the owner
    // for the not-carried lookup. Then 5 and 6 are the search text, 7 and 8 the brand, 9 and 10
    // the category, and 11 the carried state. The owner block is three slots shorter than in
    // listByNearExpiry, so every later index is three lower.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 5;
    // As in listByNearExpiry, a null query binds NULL to both LIKE tests, and no item matches.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 11;
    _statement.bindLong(_argIndex, carriedState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfCarried = r1.v.w0.a.e(_cursor, "carried");
      final int _cursorIndexOfIsSelectable = r1.v.w0.a.e(_cursor, "is_selectable");
      final int _cursorIndexOfIsSelected = r1.v.w0.a.e(_cursor, "is_selected");
      final List<SelectableItem> _result = new ArrayList<SelectableItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectableItem _item;
        _item = new SelectableItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.shortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        // Mapped the same way as in listByNearExpiry. is_selectable and is_selected are constant 0
        // in this SQL too, so both flags are false.
        _item.carriedQuantity = _cursor.getLong(_cursorIndexOfCarried);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelectable);
        _item.isSelectable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _item.isSelected = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existsDetail(final long userId, final long itemId, final long ownerId,
      final String deviceCreatedDatetime, final int moduleId) {
    final String _sql = "SELECT id FROM transaction_not_carried "
            + " WHERE user_id = ? AND item_id = ? AND owner_id = ? AND device_created_datetime = ? AND device_modified_datetime = ? AND module_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 4;
    if (deviceCreatedDatetime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceCreatedDatetime);
    }
    _argIndex = 5;
    if (deviceCreatedDatetime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceCreatedDatetime);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, moduleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The column read is the row's id, so a found row with id 0 still yields false. No row at
      // all yields false through the else branch.
      if(_cursor.moveToFirst()) {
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

  @Override
  public long getLatestId() {
    final String _sql = "SELECT (COALESCE(MAX(id), 0) + 1) FROM transaction_not_carried";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public List<CycleCountDetail> getAll() {
    final String _sql = "SELECT * FROM transaction_not_carried WHERE status NOT IN (3, 7)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<CycleCountDetail> _result = new ArrayList<CycleCountDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CycleCountDetail _item;
        _item = new CycleCountDetail();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
        _item.setIsNotCarried(_cursor.getLong(_cursorIndexOfIsNotCarried));
        _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        final String _tmpDeviceModifiedBy;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        _item.setDeviceModifiedBy(_tmpDeviceModifiedBy);
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        _item.setDeviceModifiedDatetime(_tmpDeviceModifiedDatetime);
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        _item.setDeviceCreatedDatetime(_tmpDeviceCreatedDatetime);
        _item.setVersion(_cursor.getLong(_cursorIndexOfVersion));
        _item.setModuleId(_cursor.getInt(_cursorIndexOfModuleId));
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasAnySelected() {
    final String _sql = "SELECT COUNT(id) == 0 FROM transaction_not_carried";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public LiveData<List<CycleCountDetail>> observeAll() {
    final String _sql = "SELECT * FROM transaction_not_carried WHERE status NOT IN (3, 7)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // One statement is acquired here and shared by every run of the callable. call() therefore
    // closes only its cursor, and release waits for finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"transaction_not_carried"}, false, new Callable<List<CycleCountDetail>>() {
      @Override
      public List<CycleCountDetail> call() throws Exception {
        // Runs on each recomputation of the LiveData and maps rows exactly as getAllPending does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
          final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
          final List<CycleCountDetail> _result = new ArrayList<CycleCountDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CycleCountDetail _item;
            _item = new CycleCountDetail();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
            _item.setIsNotCarried(_cursor.getLong(_cursorIndexOfIsNotCarried));
            _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
            final String _tmpDeviceModifiedBy;
            if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
              _tmpDeviceModifiedBy = null;
            } else {
              _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
            }
            _item.setDeviceModifiedBy(_tmpDeviceModifiedBy);
            final String _tmpDeviceModifiedDatetime;
            if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
              _tmpDeviceModifiedDatetime = null;
            } else {
              _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
            }
            _item.setDeviceModifiedDatetime(_tmpDeviceModifiedDatetime);
            final String _tmpDeviceCreatedDatetime;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
              _tmpDeviceCreatedDatetime = null;
            } else {
              _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
            }
            _item.setDeviceCreatedDatetime(_tmpDeviceCreatedDatetime);
            _item.setVersion(_cursor.getLong(_cursorIndexOfVersion));
            _item.setModuleId(_cursor.getInt(_cursorIndexOfModuleId));
            final String _tmpModifiedBy;
            if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
              _tmpModifiedBy = null;
            } else {
              _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
            }
            _item.setModifiedBy(_tmpModifiedBy);
            final String _tmpModifiedDateTime;
            if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
              _tmpModifiedDateTime = null;
            } else {
              _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
            }
            _item.setModifiedDateTime(_tmpModifiedDateTime);
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Ties the release of the shared statement to finalization of the callable, so it goes
        // back to the pool only once the LiveData's callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public void updateSelection(final List<Long> ids, final long version) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE transaction_not_carried SET status = 3, version = ");
    _stringBuilder.append("?");
    _stringBuilder.append("  WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement produces a fresh statement each call, unlike the shared delete statements,
    // because the placeholder count changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, version);
    _argIndex = 2;
    // Ids start at parameter 2, after the version. A null element binds NULL, which matches no
    // row. An empty list yields IN (), which SQLite accepts and which updates nothing.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final CycleCountDetail item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCycleCountDetail.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final CycleCountDetail item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCycleCountDetail_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(final CycleCountDetail item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCycleCountDetail.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final CycleCountDetail item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCycleCountDetail.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
