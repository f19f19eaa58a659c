/*
 * Backs lookups and writes for SelloutTransactionType on sellout_txn_type through Room. Reads come
 * in three shapes: every row, only rows with status 1 ordered by id, and a single row fetched by
 * id. Each read acquires a pooled query, maps the five columns into the entity's constructor, and
 * releases the cursor and statement in finally. Writes go through the four adapters built by the
 * constructor, each call inside its own transaction on the shared database.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.SelloutTransactionType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes sellout_txn_type rows as SelloutTransactionType. Both insert adapters use the same column
 * list and binding order. A schema change must be made in both SQL strings and both binders.
 */
public final class SelloutTxnDao extends SelloutTxnBaseDao {
  /**
   * Database shared by the adapters, the queries and every transaction.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Used by insertIgnoreAll and insertIgnoreAndGetId. Rows whose key already exists are skipped.
   */
  public final androidx.room.EntityInsertionAdapter<SelloutTransactionType> insertIgnoreAdapter;

  /**
   * Used by insertAll and insertAndGetId. Rows whose key already exists are replaced.
   */
  public final androidx.room.EntityInsertionAdapter<SelloutTransactionType> insertReplaceAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<SelloutTransactionType> __updateAdapterOfSelloutTransactionType;
  private final androidx.room.EntityDeletionOrUpdateAdapter<SelloutTransactionType> __deletionAdapterOfSelloutTransactionType;

  public SelloutTxnDao(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new androidx.room.EntityInsertionAdapter<SelloutTransactionType>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL rather than as key 0, while an id of 7 stays 7.
        return "INSERT OR IGNORE INTO `sellout_txn_type` (`id`,`code`,`description`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final SelloutTransactionType value) {
        // code and description bind NULL when null. Placeholder 1 is id, 4 is status and 5 is
        // version.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getVersion());
      }
    };
    this.insertReplaceAdapter = new androidx.room.EntityInsertionAdapter<SelloutTransactionType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sellout_txn_type` (`id`,`code`,`description`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final SelloutTransactionType value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getVersion());
      }
    };
    // Flags that are created but never used.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__updateAdapterOfSelloutTransactionType = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutTransactionType>(__db) {
      @Override
      public String createQuery() {
        // The id is bound in SET and in WHERE from the same getter, so this never moves a row to a
        // new key. OR ABORT throws on a constraint failure, and the caller's transaction then
        // rolls back.
        return "UPDATE OR ABORT `sellout_txn_type` SET `id` = ?,`code` = ?,`description` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final SelloutTransactionType value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getVersion());
        // The WHERE id has to come after the five SET values to line up with the sixth
        // placeholder.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__deletionAdapterOfSelloutTransactionType = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutTransactionType>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only; code, description and status are ignored.
        return "DELETE FROM `sellout_txn_type` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final SelloutTransactionType value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertIgnoreAll(final List<SelloutTransactionType> data) {
    // Batch ignoring insert, committed as one unit. An exception leaves none of the list's rows
    // stored, while key conflicts are skipped silently.
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertIgnoreAdapter.insert(data);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SelloutTransactionType> data) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // With OR REPLACE, an entity whose id already exists overwrites that row. A later entity in
      // the list with the same id wins over an earlier one.
      this.insertReplaceAdapter.insert(data);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<SelloutTransactionType> getAll() {
    // No filter and no ORDER BY, so rows of every status are included and their order is not
    // fixed.
    final String _sql = "SELECT * FROM sellout_txn_type";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<SelloutTransactionType> _result = new ArrayList<SelloutTransactionType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        // A NULL code becomes a null field; the same holds for description below.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.add(new SelloutTransactionType(_tmpId, _tmpCode, _tmpDescription, _tmpStatus, _tmpVersion));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SelloutTransactionType> getAllActive() {
    // The newlines and spaces are only whitespace to SQLite. For example, ids 3 (status 1), 1
    // (status 0) and 2 (status 1) come back as 2 then 3.
    final String _sql = "\n"
            + "            SELECT * FROM sellout_txn_type\n"
            + "                WHERE status = 1\n"
            + "                ORDER BY id\n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // Presized to the row count of the filtered query; no active rows gives an empty list.
      final List<SelloutTransactionType> _result = new ArrayList<SelloutTransactionType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.add(new SelloutTransactionType(_tmpId, _tmpCode, _tmpDescription, _tmpStatus, _tmpVersion));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SelloutTransactionType getByPosition(final int position) {
    // Despite the parameter name, the value is matched against the id column, not used as a row
    // offset. Position 3 returns the row with id 3, wherever it falls in the ordered list from
    // getAllActive.
    final String _sql = "\n"
            + "            SELECT * FROM sellout_txn_type \n"
            + "                WHERE id = ?\n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds to placeholder 1 as a long; the int widens without loss.
    _statement.bindLong(_argIndex, position);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final SelloutTransactionType _result;
      // Only the first matching row is read. When no row has that id, moveToFirst is false and the
      // method returns null, so callers must handle null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result = new SelloutTransactionType(_tmpId, _tmpCode, _tmpDescription, _tmpStatus, _tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final SelloutTransactionType item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the inserted rowid, or -1 from the framework's executeInsert when OR IGNORE
      // skipped the row.
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final SelloutTransactionType item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the rowid of the row written, either new or replacing one with the same key.
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final SelloutTransactionType item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Update by id inside a transaction. An item with no matching row changes nothing and raises
      // no error.
      __updateAdapterOfSelloutTransactionType.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final SelloutTransactionType item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes the row with the item's id. The transaction commits only if handle returns
      // normally.
      __deletionAdapterOfSelloutTransactionType.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
