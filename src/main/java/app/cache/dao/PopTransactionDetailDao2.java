/*
 * Reads and writes the txn_pop_detail table for Room, mapping each result row into a
 * PopTransactionDetail, and runs a few day-and-store checks and a report query on the header,
 * promo and store tables. The constructor builds one insertion adapter and two shared statements,
 * and the write methods reuse them on every call. Plain reads take a pooled RoomSQLiteQuery, bind
 * it, run it through DBUtil.query and release it. observeByTransaction instead keeps its query
 * until the LiveData's callable is finalized. getByStatus and updateLink work as a pair:
 * getByStatus picks rows with new_entry = 1, and updateLink stores a host id and clears that flag.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.model.PromoMaterialTransactionModel;

import com.peldato.data.cache.room.model.PopTransactionDetail;
import com.peldato.data.remote.model.ApiPostPopTransactionDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for txn_pop_detail, with a few lookups on txn_pop_header and the promo tables. Every
 * read closes its cursor in a finally block. Every write reaches database.setTransactionSuccessful() only when its work
 * succeeds, and runs database.endTransaction() in finally on both paths.
 */
public final class PopTransactionDetailDao2 implements PopTransactionDetailDao {
  /**
   * The one RoomDatabase that every method here uses for transactions, queries, thread checks and
   * the invalidation tracker behind observeByTransaction(). It is set once in the constructor and
   * never replaced.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Built once and shared by insertAll() and insertDetail(), so both use the same INSERT OR
   * REPLACE text and the same bind order. Changing createQuery() or bind() changes both methods at
   * once.
   */
  public final androidx.room.EntityInsertionAdapter<PopTransactionDetail> detailInsertionAdapter;

  /**
   * Used only by updateLink(). Its two placeholders are host_id first and the row id second, and
   * updateLink() binds them in that order.
   */
  public final androidx.room.SharedSQLiteStatement updateHostStatement;

  /**
   * Used only by deleteById(). Its single placeholder matches header_id, not the detail's own id,
   * so one call can remove many rows.
   */
  public final androidx.room.SharedSQLiteStatement deleteByHeaderStatement;

  /**
   * Nothing here touches the database. Each anonymous class only returns SQL text from
   * createQuery() and bind logic for Room to use when a write method first needs the statement.
   */
  public PopTransactionDetailDao2(final androidx.room.RoomDatabase database) {
    this.database = database;
    new AtomicBoolean(false);
    // The adapter is tied to the same database as every other statement in this class, so inserts
    // take part in transactions begun on this.database.
    this.detailInsertionAdapter = new androidx.room.EntityInsertionAdapter<PopTransactionDetail>(database) {
      @Override
      public String createQuery() {
        // The column list and its 15 placeholders must stay in the same order as the bind calls in
        // bind() below. nullif(?, 0) stores an id of 0 as NULL rather than as 0. Because of OR
        // REPLACE, a nonzero id that already exists overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `txn_pop_detail` (`id`,`host_id`,`header_id`,`promo_id`,`material_id`,`allocation`,`type`,`reference_no`,`quantity`,`date`,`remarks`,`received_by`,`reason_id`,`new_entry`,`has_update`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final PopTransactionDetail entity) {
        // Placeholder numbers here follow the column list in createQuery(). Index 1 is the id, which nullif
        // maps from 0 to NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getHostId());
        statement.bindLong(3, entity.getHeaderId());
        statement.bindLong(4, entity.getPromoId());
        statement.bindLong(5, entity.getMaterialId());
        // Nullable columns follow one pattern: a null field binds SQL NULL instead of a number.
        // For example, an entity with allocation null stores NULL in column 6. findById() then
        // reads it back as a null Integer rather than 0, so the round trip keeps null.
        if (entity.getAllocation() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAllocation());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getType());
        }
        if (entity.getReferenceNo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getReferenceNo());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getQuantity());
        }
        if (entity.getDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDate());
        }
        if (entity.getRemarks() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRemarks());
        }
        if (entity.getReceivedBy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getReceivedBy());
        }
        if (entity.getReasonId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getReasonId());
        }
        // new_entry and has_update are plain ints and are always bound as numbers, never NULL. A
        // value of 1 in new_entry is what makes the row a candidate for getByStatus() once its
        // header has status 3.
        statement.bindLong(14, entity.getNewEntry());
        statement.bindLong(15, entity.getHasUpdate());
      }
    };
    // One statement object is shared by every updateLink() call; updateLink() binds fresh values each time.
    this.updateHostStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The leading newline and the indentation are only whitespace inside the SQL text. They do
        // not change what the statement does.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        UPDATE txn_pop_detail\n");
        _stringBuilder.append("        SET host_id = ?,\n");
        // Clearing new_entry here is what takes the row out of getByStatus(), which only picks rows with
        // new_entry = 1. Without this line, the same row would be picked again by every later getByStatus()
        // call.
        _stringBuilder.append("            new_entry = 0 \n");
        // This id is placeholder 2. Placeholder 1 is the new host_id in the SET clause above,
        // which is why updateLink() binds hostId before id.
        _stringBuilder.append("        WHERE id = ?\n");
        _stringBuilder.append("    ");
        return _stringBuilder.toString();
      }
    };
    new AtomicBoolean(false);
    // The delete statement is shared in the same way as updateHostStatement: deleteById() acquires
    // it, binds the header id, runs it and releases it again.
    this.deleteByHeaderStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("\n");
        // Matching on header_id removes every detail row of that header in one statement. A header
        // with no details simply deletes zero rows.
        _stringBuilder.append("        DELETE FROM txn_pop_detail WHERE header_id = ?\n");
        _stringBuilder.append("    ");
        return _stringBuilder.toString();
      }
    };
  }

  @Override
  public void insertAll(final List<PopTransactionDetail> details) {
    // Both checks run before the transaction starts. Calling from the main thread therefore fails
    // before anything is written, and the Room helpers can only be used off the main thread.
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    // One transaction wraps the whole list, so all rows become visible together instead of one by
    // one.
    this.database.beginTransaction();
    try {
      // database.setTransactionSuccessful() is reached only if detailInsertionAdapter.insert(details) returns without
      // throwing, so a failure part way through the list never reaches it.
      this.detailInsertionAdapter.insert(details);
      this.database.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful() was not reached, endTransaction() rolls back every row of
      // this call that was already inserted. The list is then either fully stored or not stored at
      // all.
      this.database.endTransaction();
    }
  }

  @Override
  public PopTransactionDetail findById(final long id) {
    final String _sql = "SELECT * FROM txn_pop_detail WHERE id = ?";
    // The 1 is the number of placeholders in _sql. The pooled query acquired here must be released
    // exactly once, which the finally block below does.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    // The false argument asks DBUtil.query not to copy the cursor, so rows are read straight from
    // the live cursor. That is why the cursor has to stay open until mapping ends.
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      // These fifteen lookups run once, before any row is read. Each result is then passed as the
      // column position to the matching getter below, so the lookups must name the same columns
      // that SELECT * returns.
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
      final int _cursorIndexOfMaterialId = r1.v.w0.a.e(_cursor, "material_id");
      final int _cursorIndexOfAllocation = r1.v.w0.a.e(_cursor, "allocation");
      final int _cursorIndexOfType = r1.v.w0.a.e(_cursor, "type");
      final int _cursorIndexOfReferenceNo = r1.v.w0.a.e(_cursor, "reference_no");
      final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
      final int _cursorIndexOfDate = r1.v.w0.a.e(_cursor, "date");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfReceivedBy = r1.v.w0.a.e(_cursor, "received_by");
      final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
      final PopTransactionDetail _result;
      // Only the first row is mapped, and any further rows are ignored. With no matching row, the
      // else branch leaves _result null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final long _tmpPromoId;
        _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
        final long _tmpMaterialId;
        _tmpMaterialId = _cursor.getLong(_cursorIndexOfMaterialId);
        final Integer _tmpAllocation;
        // Allocation, type, quantity and the string columns are checked with isNull() first, so a
        // stored NULL becomes null in the entity instead of a zero or empty value.
        if (_cursor.isNull(_cursorIndexOfAllocation)) {
          _tmpAllocation = null;
        } else {
          _tmpAllocation = _cursor.getInt(_cursorIndexOfAllocation);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpReferenceNo;
        if (_cursor.isNull(_cursorIndexOfReferenceNo)) {
          _tmpReferenceNo = null;
        } else {
          _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
        }
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpReceivedBy;
        if (_cursor.isNull(_cursorIndexOfReceivedBy)) {
          _tmpReceivedBy = null;
        } else {
          _tmpReceivedBy = _cursor.getString(_cursorIndexOfReceivedBy);
        }
        final Long _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
        }
        // new_entry and has_update are read with getInt() and no isNull() check, matching bind(),
        // which always writes them as numbers.
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final int _tmpHasUpdate;
        _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
        // The arguments are passed in the same column order as the insert, from id through
        // has_update. A new column would need to be added in the insert, in bind() and in all four
        // row mappings of this class.
        _result = new PopTransactionDetail(_tmpId,_tmpHostId,_tmpHeaderId,_tmpPromoId,_tmpMaterialId,_tmpAllocation,_tmpType,_tmpReferenceNo,_tmpQuantity,_tmpDate,_tmpRemarks,_tmpReceivedBy,_tmpReasonId,_tmpNewEntry,_tmpHasUpdate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ApiPostPopTransactionDetail> getPendingApiDetails(final int limit) {
    // There is no assertNotSuspendingTransaction() here, unlike the other methods. Only the
    // main-thread check runs before beginTransaction().
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // The list is returned only after database.setTransactionSuccessful() completes. If getPopTransactionDetailsForPost throws, database.endTransaction()
      // still runs and nothing is returned.
      final List<ApiPostPopTransactionDetail> _tmpResult = app.util.AppUtilsKt.getPopTransactionDetailsForPost(this, limit);
      this.database.setTransactionSuccessful();
      return _tmpResult;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateLink(final long id, final long hostId) {
    this.database.assertNotSuspendingTransaction();
    // acquire() hands out the shared statement, and the finally block below gives it back with
    // release().
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.updateHostStatement.acquire();
    int _argIndex = 1;
    // hostId goes to placeholder 1 (SET host_id) and id to placeholder 2 (WHERE id), in the order
    // of the SQL text.
    _stmt.bindLong(_argIndex, hostId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // The count of changed rows is not used. An id with no row changes nothing, and the
      // transaction still commits without error.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // hand the shared statement back so it can be reused
      if (_stmt != null) {
        this.updateHostStatement.release(_stmt);
      }
    }
  }

  /**
   * Deletes every detail of the header, including rows still marked new_entry = 1 that getByStatus() would
   * otherwise pick up.
   */
  @Override
  public void deleteById(final long headerId) {
    this.database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteByHeaderStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, headerId);
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // Deleting zero rows is not an error, so an unknown header id commits an empty transaction.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Same hand-back as in updateLink(). It sits in finally so it also runs when the delete throws.
      if (_stmt != null) {
        this.deleteByHeaderStatement.release(_stmt);
      }
    }
  }

  @Override
  public long countByTransaction(final long hostId) {
    final String _sql = "SELECT id FROM txn_pop_detail WHERE host_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hostId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        final long _tmp;
        // Column 0 is the only column selected, the detail id.
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existsByCode(final long storeId, final String date) {
    // DATE() on both sides compares calendar days only. A transaction_date that carries a time of
    // day still matches a date argument for the same day.
    final String _sql = "\n        SELECT id FROM txn_pop_header\n        WHERE DATE(transaction_date) = DATE(?)\n        AND store_id = ?\n    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The date fills placeholder 1 and the store id placeholder 2, following the order in which
    // they appear in the SQL.
    _statement.bindString(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // The result is read from the header id. It is true only when the first matching id is
        // nonzero, so a matching header whose id is 0 would yield false.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // No header for this store and day gives false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Picks up to limit details with new_entry = 1 whose header has status 3. GROUP BY detail.id
   * keeps one row per detail even if the join repeats it. There is no ORDER BY, so which rows fill
   * a batch is not fixed. It is updateLink() clearing new_entry that moves later calls on to other rows. In
   * SQLite a negative LIMIT means no limit.
   */
  public List<PopTransactionDetail> getByStatus(final int limit) {
    // Two conditions must hold together: the header must have status 3 and the detail new_entry =
    // 1. A detail that is new but whose header has another status is not returned.
    final String _sql = "\n        SELECT detail.* FROM txn_pop_detail detail\n        JOIN txn_pop_header header\n            ON header.id = detail.header_id\n        WHERE header.status = 3\n        AND detail.new_entry = 1\n        GROUP BY detail.id\n        LIMIT ?\n    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a number into LIMIT ?. For example, with limit 50 and 120 eligible
    // rows, the first call returns 50. If updateLink() clears each of those rows, later calls
    // return the next 50, then 20, then an empty list.
    _statement.bindLong(_argIndex, limit);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
      final int _cursorIndexOfMaterialId = r1.v.w0.a.e(_cursor, "material_id");
      final int _cursorIndexOfAllocation = r1.v.w0.a.e(_cursor, "allocation");
      final int _cursorIndexOfType = r1.v.w0.a.e(_cursor, "type");
      final int _cursorIndexOfReferenceNo = r1.v.w0.a.e(_cursor, "reference_no");
      final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
      final int _cursorIndexOfDate = r1.v.w0.a.e(_cursor, "date");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfReceivedBy = r1.v.w0.a.e(_cursor, "received_by");
      final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
      // getCount() is used only to size the list up front. The rows are still added one by one in
      // the loop below.
      final List<PopTransactionDetail> _result = new ArrayList<PopTransactionDetail>(_cursor.getCount());
      // A new cursor starts before the first row, so moveToNext() visits every row, starting with
      // the first. The loop ends when no rows remain.
      while (_cursor.moveToNext()) {
        final PopTransactionDetail _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final long _tmpPromoId;
        _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
        final long _tmpMaterialId;
        _tmpMaterialId = _cursor.getLong(_cursorIndexOfMaterialId);
        final Integer _tmpAllocation;
        if (_cursor.isNull(_cursorIndexOfAllocation)) {
          _tmpAllocation = null;
        } else {
          _tmpAllocation = _cursor.getInt(_cursorIndexOfAllocation);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpReferenceNo;
        if (_cursor.isNull(_cursorIndexOfReferenceNo)) {
          _tmpReferenceNo = null;
        } else {
          _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
        }
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpReceivedBy;
        if (_cursor.isNull(_cursorIndexOfReceivedBy)) {
          _tmpReceivedBy = null;
        } else {
          _tmpReceivedBy = _cursor.getString(_cursorIndexOfReceivedBy);
        }
        final Long _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
        }
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final int _tmpHasUpdate;
        _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
        _item = new PopTransactionDetail(_tmpId,_tmpHostId,_tmpHeaderId,_tmpPromoId,_tmpMaterialId,_tmpAllocation,_tmpType,_tmpReferenceNo,_tmpQuantity,_tmpDate,_tmpRemarks,_tmpReceivedBy,_tmpReasonId,_tmpNewEntry,_tmpHasUpdate);
        _result.add(_item);
      }
      // When nothing qualifies, the list is empty rather than null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same day-and-store check as existsByCode(), but only headers with status 2 or 3 count.
   */
  @Override
  public boolean hasValue(final long storeId, final String date) {
    // Only headers with status 2 or 3 count here. A header on that day with any other status makes
    // this return false even though existsByCode() returns true.
    final String _sql = "\n        SELECT id FROM txn_pop_header \n        WHERE DATE(transaction_date) = DATE(?)\n        AND status IN (2, 3)\n        AND store_id = ?\n    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // As in existsByCode(), the answer comes from the first matching header id being nonzero.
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
  public List<PopTransactionDetail> getAllByHeader(final long headerId) {
    // The ORDER BY on promo name and then material name fixes the order of the returned list.
    // observeByTransaction() and getByTransaction() use the same order.
    final String _sql = "\n        SELECT detail.*\n        FROM txn_pop_detail detail\n        JOIN app_promo promo\n            ON promo.id = detail.promo_id\n        JOIN app_material material\n            ON material.id = detail.material_id\n        WHERE detail.header_id = ?\n        ORDER BY promo.name, material.name\n    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
      final int _cursorIndexOfMaterialId = r1.v.w0.a.e(_cursor, "material_id");
      final int _cursorIndexOfAllocation = r1.v.w0.a.e(_cursor, "allocation");
      final int _cursorIndexOfType = r1.v.w0.a.e(_cursor, "type");
      final int _cursorIndexOfReferenceNo = r1.v.w0.a.e(_cursor, "reference_no");
      final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
      final int _cursorIndexOfDate = r1.v.w0.a.e(_cursor, "date");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfReceivedBy = r1.v.w0.a.e(_cursor, "received_by");
      final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
      // The same fifteen-column mapping as findById() follows, repeated for each row.
      final List<PopTransactionDetail> _result = new ArrayList<PopTransactionDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PopTransactionDetail _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final long _tmpPromoId;
        _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
        final long _tmpMaterialId;
        _tmpMaterialId = _cursor.getLong(_cursorIndexOfMaterialId);
        final Integer _tmpAllocation;
        if (_cursor.isNull(_cursorIndexOfAllocation)) {
          _tmpAllocation = null;
        } else {
          _tmpAllocation = _cursor.getInt(_cursorIndexOfAllocation);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpReferenceNo;
        if (_cursor.isNull(_cursorIndexOfReferenceNo)) {
          _tmpReferenceNo = null;
        } else {
          _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
        }
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpReceivedBy;
        if (_cursor.isNull(_cursorIndexOfReceivedBy)) {
          _tmpReceivedBy = null;
        } else {
          _tmpReceivedBy = _cursor.getString(_cursorIndexOfReceivedBy);
        }
        final Long _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
        }
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final int _tmpHasUpdate;
        _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
        _item = new PopTransactionDetail(_tmpId,_tmpHostId,_tmpHeaderId,_tmpPromoId,_tmpMaterialId,_tmpAllocation,_tmpType,_tmpReferenceNo,_tmpQuantity,_tmpDate,_tmpRemarks,_tmpReceivedBy,_tmpReasonId,_tmpNewEntry,_tmpHasUpdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PopTransactionDetail>> observeByTransaction(final long headerId) {
    final String _sql = "\n        SELECT detail.*\n        FROM txn_pop_detail detail\n        JOIN app_promo promo\n            ON promo.id = detail.promo_id\n        JOIN app_material material\n            ON material.id = detail.material_id\n        WHERE detail.header_id = ?\n        ORDER BY promo.name, material.name\n    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    // The table names list every table the query reads. A write to txn_pop_detail, app_promo or
    // app_material triggers a re-query. The false argument means each query runs outside a
    // transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"txn_pop_detail","app_promo","app_material"}, false, new Callable<List<PopTransactionDetail>>() {
      @Override
      public List<PopTransactionDetail> call() throws Exception {
        // The statement is bound once, outside call(), and call() may run more than once. For that
        // reason call() closes only the cursor and leaves _statement.release() to finalize().
        final Cursor _cursor = androidx.room.util.DBUtil.query(PopTransactionDetailDao2.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
          final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
          final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
          final int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
          final int _cursorIndexOfMaterialId = r1.v.w0.a.e(_cursor, "material_id");
          final int _cursorIndexOfAllocation = r1.v.w0.a.e(_cursor, "allocation");
          final int _cursorIndexOfType = r1.v.w0.a.e(_cursor, "type");
          final int _cursorIndexOfReferenceNo = r1.v.w0.a.e(_cursor, "reference_no");
          final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
          final int _cursorIndexOfDate = r1.v.w0.a.e(_cursor, "date");
          final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
          final int _cursorIndexOfReceivedBy = r1.v.w0.a.e(_cursor, "received_by");
          final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
          final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
          final int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
          // Each run builds a new list, so lists already handed to observers are not changed by
          // later runs.
          final List<PopTransactionDetail> _result = new ArrayList<PopTransactionDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PopTransactionDetail _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHostId;
            _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
            final long _tmpHeaderId;
            _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
            final long _tmpPromoId;
            _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
            final long _tmpMaterialId;
            _tmpMaterialId = _cursor.getLong(_cursorIndexOfMaterialId);
            final Integer _tmpAllocation;
            if (_cursor.isNull(_cursorIndexOfAllocation)) {
              _tmpAllocation = null;
            } else {
              _tmpAllocation = _cursor.getInt(_cursorIndexOfAllocation);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpReferenceNo;
            if (_cursor.isNull(_cursorIndexOfReferenceNo)) {
              _tmpReferenceNo = null;
            } else {
              _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
            }
            final Integer _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpRemarks;
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _tmpRemarks = null;
            } else {
              _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            }
            final String _tmpReceivedBy;
            if (_cursor.isNull(_cursorIndexOfReceivedBy)) {
              _tmpReceivedBy = null;
            } else {
              _tmpReceivedBy = _cursor.getString(_cursorIndexOfReceivedBy);
            }
            final Long _tmpReasonId;
            if (_cursor.isNull(_cursorIndexOfReasonId)) {
              _tmpReasonId = null;
            } else {
              _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
            }
            final int _tmpNewEntry;
            _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
            final int _tmpHasUpdate;
            _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
            _item = new PopTransactionDetail(_tmpId,_tmpHostId,_tmpHeaderId,_tmpPromoId,_tmpMaterialId,_tmpAllocation,_tmpType,_tmpReferenceNo,_tmpQuantity,_tmpDate,_tmpRemarks,_tmpReceivedBy,_tmpReasonId,_tmpNewEntry,_tmpHasUpdate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize() runs only when the callable is garbage-collected. Until then, the pooled query
      // stays acquired together with its bound header id.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single-row form of insertAll(), using the same INSERT OR REPLACE, so a nonzero id that already exists
   * overwrites that row. The value is returned only after database.setTransactionSuccessful() completes.
   */
  @Override
  public long insertDetail(final PopTransactionDetail detail) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // An entity with id 0 binds NULL through nullif, and the returned value is the row id SQLite
      // reports for this insert.
      final long _result = this.detailInsertionAdapter.insertAndReturnId(detail);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Same query and ordering as getAllByHeader() and observeByTransaction(), run once here with no change tracking.
   */
  @Override
  public List<PopTransactionDetail> getByTransaction(final long headerId) {
    // The inner joins on app_promo and app_material mean that details pointing at a missing promo
    // or material are left out here too.
    final String _sql = "\n        SELECT detail.*\n        FROM txn_pop_detail detail\n        JOIN app_promo promo\n            ON promo.id = detail.promo_id\n        JOIN app_material material\n            ON material.id = detail.material_id\n        WHERE detail.header_id = ?\n        ORDER BY promo.name, material.name\n    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
      final int _cursorIndexOfMaterialId = r1.v.w0.a.e(_cursor, "material_id");
      final int _cursorIndexOfAllocation = r1.v.w0.a.e(_cursor, "allocation");
      final int _cursorIndexOfType = r1.v.w0.a.e(_cursor, "type");
      final int _cursorIndexOfReferenceNo = r1.v.w0.a.e(_cursor, "reference_no");
      final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
      final int _cursorIndexOfDate = r1.v.w0.a.e(_cursor, "date");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfReceivedBy = r1.v.w0.a.e(_cursor, "received_by");
      final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
      // Each row becomes a new PopTransactionDetail, mapped the same way as in getAllByHeader().
      final List<PopTransactionDetail> _result = new ArrayList<PopTransactionDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PopTransactionDetail _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final long _tmpPromoId;
        _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
        final long _tmpMaterialId;
        _tmpMaterialId = _cursor.getLong(_cursorIndexOfMaterialId);
        final Integer _tmpAllocation;
        if (_cursor.isNull(_cursorIndexOfAllocation)) {
          _tmpAllocation = null;
        } else {
          _tmpAllocation = _cursor.getInt(_cursorIndexOfAllocation);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpReferenceNo;
        if (_cursor.isNull(_cursorIndexOfReferenceNo)) {
          _tmpReferenceNo = null;
        } else {
          _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
        }
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpReceivedBy;
        if (_cursor.isNull(_cursorIndexOfReceivedBy)) {
          _tmpReceivedBy = null;
        } else {
          _tmpReceivedBy = _cursor.getString(_cursorIndexOfReceivedBy);
        }
        final Long _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
        }
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final int _tmpHasUpdate;
        _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
        _item = new PopTransactionDetail(_tmpId,_tmpHostId,_tmpHeaderId,_tmpPromoId,_tmpMaterialId,_tmpAllocation,_tmpType,_tmpReferenceNo,_tmpQuantity,_tmpDate,_tmpRemarks,_tmpReceivedBy,_tmpReasonId,_tmpNewEntry,_tmpHasUpdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one row per promo and material pair available to the store on the date. The id,
   * header_id, type and status of each row come from this header's matching detail when one
   * exists.
   */
  @Override
  public List<PromoMaterialTransactionModel> getReportRows(final long headerId, final long storeId,
      final String date) {
    // Promos come only from active mappings for the given store, and 0 in a mapping's store,
    // channel, store_channel or region column matches any store. The store is joined with LEFT
    // JOIN but then filtered on status = 1 and store_status = 1. An unknown or inactive store
    // therefore leaves no mapping rows, and the inner join on mapping makes the whole result
    // empty. The CASE on allocation takes the store allocation only when no detail of this header
    // exists for the promo and material; otherwise it is 1. When a promo has both start_date and
    // end_date, the date must lie between them.
    final String _sql = "\n        SELECT txn_pop_header.id,\n            txn_pop_header.header_id,\n            promo.id as promo_id,\n            promo.name as promo_name,\n            material.id as material_id,\n            material.name as material_name,\n            txn_pop_header.type as type,\n            txn_pop_header.status as status,\n            CASE WHEN txn_pop_header.header_id ISNULL\n                THEN allocation.allocation\n            ELSE 1 \n                END as allocation\n        FROM app_promo promo\n        JOIN app_promo_item_mapping item_mapping\n            ON item_mapping.promo_id = promo.id\n        JOIN app_promo_location location\n            ON location.id = promo.location_id\n        JOIN app_promo_type type\n            ON type.id = promo.type_id\n        JOIN app_promo_material_mapping promo_material_mapping\n            ON promo_material_mapping.promo_id = promo.id\n        JOIN app_material material\n            ON material.id = promo_material_mapping.material_id\n        JOIN (SELECT * FROM (SELECT mapping.* FROM app_promo_mapping mapping\n                LEFT JOIN app_store store ON store.id = ?\n                WHERE store.status = 1\n                AND store.store_status = 1\n                AND mapping.status = 1\n                AND (mapping.store_id = store.id OR mapping.store_id = 0)\n                AND (mapping.channel_id = store.channel_id OR mapping.channel_id = 0)\n                AND (mapping.store_channel_id = store.store_channel_id OR mapping.store_channel_id = 0)\n                AND (mapping.region_id = store.region_id OR mapping.region_id = 0)\n                ) GROUP BY promo_id\n             ) mapping ON promo.id = mapping.promo_id\n        LEFT JOIN (\n            SELECT detail.id AS id,\n                   header.id AS header_id,\n                   detail.promo_id AS promo_id,\n                   detail.material_id AS material_id,\n                   detail.type as type,\n                   header.status as status,\n                   detail.allocation as allocation\n            FROM txn_pop_detail detail\n            JOIN txn_pop_header header\n                ON header.id = detail.header_id\n            WHERE header.id = ?\n        ) txn_pop_header ON txn_pop_header.promo_id = promo.id AND txn_pop_header.material_id = material.id\n        LEFT JOIN (\n                    SELECT * FROM (\n                        SELECT allocation.*\n                        FROM app_store_allocation allocation\n                        LEFT JOIN app_store store \n                            ON store.id = ?\n                        WHERE store.status = 1\n                        AND store.store_status = 1\n                        AND allocation.status = 1\n                        AND (allocation.store_id = store.id OR allocation.store_id = 0)\n                        AND (allocation.channel_id = store.channel_id OR allocation.channel_id = 0)\n                        ORDER BY allocation.channel_id, allocation.store_id\n                    ) GROUP BY promo_id, material_id\n                ) allocation \n            ON promo.id = allocation.promo_id \n            AND material.id = allocation.material_id\n        WHERE promo.status = 1\n        AND item_mapping.status = 1\n        AND location.status = 1\n        AND promo_material_mapping.status = 1\n        AND material.status = 1\n        AND CASE \n            WHEN promo.start_date IS NOT NULL AND promo.end_date IS NOT NULL \n                THEN DATE(promo.end_date) >= DATE(?) AND DATE(promo.start_date) <= DATE(?)\n            WHEN promo.start_date IS NOT NULL AND promo.end_date IS NULL\n                THEN DATE(promo.start_date) <= DATE(?)\n            WHEN promo.start_date IS NULL AND promo.end_date IS NOT NULL\n                THEN DATE(promo.end_date) >= DATE(?)\n            WHEN promo.start_date IS NULL AND promo.end_date IS NULL \n                THEN 1 END \n        GROUP BY promo.id, material.id\n        ORDER BY promo.name, material.name\n    ";
    // The seven placeholders are, in order: the store id, the header id, the store id again, and
    // then the date four times for the CASE branches. The binds below must follow this order.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 7);
    // The store id appears twice because the mapping subquery and the allocation subquery each
    // join app_store by their own placeholder.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 4;
    // A null date binds NULL into all four date placeholders. DATE(NULL) is NULL, so the date
    // comparisons yield NULL and the WHERE clause drops those promos. Only promos with neither
    // start_date nor end_date, which reach THEN 1, remain.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 5;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    this.database.assertNotSuspendingTransaction();
    // The same DBUtil.query call as the other reads. The query is released in finally after
    // mapping.
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
      final int _cursorIndexOfPromoName = r1.v.w0.a.e(_cursor, "promo_name");
      final int _cursorIndexOfMaterialId = r1.v.w0.a.e(_cursor, "material_id");
      final int _cursorIndexOfMaterialName = r1.v.w0.a.e(_cursor, "material_name");
      final int _cursorIndexOfType = r1.v.w0.a.e(_cursor, "type");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // allocation is the CASE result. With no detail for the pair it is the store allocation, and
      // it is NULL when no allocation row matched either.
      final int _cursorIndexOfAllocation = r1.v.w0.a.e(_cursor, "allocation");
      final List<PromoMaterialTransactionModel> _result = new ArrayList<PromoMaterialTransactionModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PromoMaterialTransactionModel _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final long _tmpPromoId;
        _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
        final String _tmpPromoName;
        if (_cursor.isNull(_cursorIndexOfPromoName)) {
          _tmpPromoName = null;
        } else {
          _tmpPromoName = _cursor.getString(_cursorIndexOfPromoName);
        }
        final long _tmpMaterialId;
        _tmpMaterialId = _cursor.getLong(_cursorIndexOfMaterialId);
        final String _tmpMaterialName;
        if (_cursor.isNull(_cursorIndexOfMaterialName)) {
          _tmpMaterialName = null;
        } else {
          _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        }
        final Integer _tmpType;
        // type and status come from the left-joined detail subquery. They are NULL when this
        // header has no detail for the pair, and the boxed Integer keeps that null.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Integer _tmpAllocation;
        // For example, a pair with no detail and no active allocation row yields NULL here. A pair
        // that has a detail yields 1 from the CASE.
        if (_cursor.isNull(_cursorIndexOfAllocation)) {
          _tmpAllocation = null;
        } else {
          _tmpAllocation = _cursor.getInt(_cursorIndexOfAllocation);
        }
        // The nine values are passed in the order of the SELECT list, from id through allocation.
        _item = new PromoMaterialTransactionModel(_tmpId,_tmpHeaderId,_tmpPromoId,_tmpPromoName,_tmpMaterialId,_tmpMaterialName,_tmpType,_tmpStatus,_tmpAllocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads host_id from the header row with this local id, not from a detail.
   */
  public long getServerTransactionId(final long headerId) {
    final String _sql = "\n        SELECT host_id FROM txn_pop_header\n        WHERE id = ?\n    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        // A header id with no row returns 0, so a caller cannot tell this case apart from a stored
        // host_id of 0.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    /**
     * Passes this DAO's own database and a host_id query on txn_pop_detail to
     * AttachmentDaoImpl.localId, so the lookup reads the same table the other methods write.
     */
    @Override
    public long getPopDetailId(final long hostId) {
        return AttachmentDaoImpl.localId(database, "SELECT id FROM txn_pop_detail WHERE host_id = ?", hostId);
    }
}
