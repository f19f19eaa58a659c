/*
 * Stores and reads unit-of-measure conversion rows in the `conversion` table through the Room
 * database given to the constructor. The constructor builds four statement adapters that bind the
 * same fields in the same order: two inserts that differ only in how they handle a conflict, an
 * update keyed on id and a delete keyed on id. Each write method wraps one adapter call in its own
 * transaction on that database. getAll reads every row back into new UomConversion objects, one
 * column at a time.
 */
package app.inventory.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.inventory.model2.UomConversion;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversionDao extends ListDao {
  // The database that all four adapters were built on; every transaction and query below runs
  // against it.
  public final androidx.room.RoomDatabase __db;

  // INSERT OR IGNORE adapter: an incoming row that breaks a unique or primary key constraint is
  // skipped and the stored row is kept. insertIgnoreAll and insertIgnoreAndGetId use it.
  public final androidx.room.EntityInsertionAdapter<UomConversion> __insertionAdapterOfUomConversion;

  // INSERT OR REPLACE adapter despite the _1 suffix: on a conflict SQLite deletes the stored row
  // and writes the incoming one. insertAll and insertAndGetId use it.
  public final androidx.room.EntityInsertionAdapter<UomConversion> __insertionAdapterOfUomConversion_1;

  // Used only by bind(UomConversion), which runs an update despite its name.
  private final androidx.room.EntityDeletionOrUpdateAdapter<UomConversion> __updateAdapterOfUomConversion;
  private final androidx.room.EntityDeletionOrUpdateAdapter<UomConversion> __deletionAdapterOfUomConversion;

  public ConversionDao(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUomConversion = new androidx.room.EntityInsertionAdapter<UomConversion>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL into `id` when the entity's id is 0 and writes the id unchanged
        // otherwise. For example, id 0 is stored as NULL and id 42 as 42.
        return "INSERT OR IGNORE INTO `conversion` (`id`,`item_id`,`from_uom_id`,`to_uom_id`,`value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, UomConversion value) {
        // Positions 1 to 10 must follow the column list in createQuery() one to one. Swapping
        // positions 3 and 4, for example, would store every conversion with its from and to units
        // reversed.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getFromUomId());
        stmt.bindLong(4, value.getToUomId());
        stmt.bindDouble(5, value.getValue());
        stmt.bindLong(6, value.getVersion());
        stmt.bindLong(7, value.getModuleId());
        // modified_by and modified_datetime are the only fields that may be null. They are bound
        // as SQL NULL with bindNull instead of being passed to bindString.
        if (value.getModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getModifiedDateTime());
        }
        stmt.bindLong(10, value.getStatus());
      }
    };
    this.__insertionAdapterOfUomConversion_1 = new androidx.room.EntityInsertionAdapter<UomConversion>(__db) {
      @Override
      public String createQuery() {
        // Same column list and binding as the ignore adapter; only the conflict clause differs. A
        // column change therefore has to be made in both inserts and in the update.
        return "INSERT OR REPLACE INTO `conversion` (`id`,`item_id`,`from_uom_id`,`to_uom_id`,`value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, UomConversion value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getFromUomId());
        stmt.bindLong(4, value.getToUomId());
        stmt.bindDouble(5, value.getValue());
        stmt.bindLong(6, value.getVersion());
        stmt.bindLong(7, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getModifiedDateTime());
        }
        stmt.bindLong(10, value.getStatus());
      }
    };
    // Allocated but never used
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__updateAdapterOfUomConversion = new androidx.room.EntityDeletionOrUpdateAdapter<UomConversion>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, at 1 for SET and at 11 for WHERE, so the row keeps its id. An
        // entity whose id matches no row updates nothing. OR ABORT makes a constraint violation
        // throw, which skips setTransactionSuccessful in bind() so the transaction rolls back.
        return "UPDATE OR ABORT `conversion` SET `id` = ?,`item_id` = ?,`from_uom_id` = ?,`to_uom_id` = ?,`value` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, UomConversion value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getFromUomId());
        stmt.bindLong(4, value.getToUomId());
        stmt.bindDouble(5, value.getValue());
        stmt.bindLong(6, value.getVersion());
        stmt.bindLong(7, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getModifiedDateTime());
        }
        stmt.bindLong(10, value.getStatus());
        stmt.bindLong(11, value.getId());
      }
    };
    this.__deletionAdapterOfUomConversion = new androidx.room.EntityDeletionOrUpdateAdapter<UomConversion>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row; every other field of the passed entity is ignored.
        return "DELETE FROM `conversion` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, UomConversion value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Use this when stored rows must win over incoming ones. insertAll is the overwriting variant.
  // setTransactionSuccessful() runs only after the whole list was written without throwing; endTransaction() always runs.
  @Override
  public void insertIgnoreAll(final List<UomConversion> conversions) {
    // Before the transaction opens, the first check throws inside a suspending transaction and the
    // second throws on the main thread, unless the database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUomConversion.insert(conversions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwriting variant: through the _1 adapter, an incoming row that conflicts with a stored one
  // replaces it whole.
  @Override
  public void insertAll(final List<UomConversion> conversions) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // If one entity throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // the rows of this list already written. The list is therefore stored all or nothing.
      __insertionAdapterOfUomConversion_1.insert(conversions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UomConversion> getAll() {
    // Reads the whole table with no filter and no ORDER BY, so rows come back in whatever order
    // SQLite returns. An empty table gives an empty list, not null.
    final String _sql = "SELECT * FROM conversion";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
      final int _cursorIndexOfFromUomId = r1.v.w0.a.e(_cursor, "from_uom_id");
      final int _cursorIndexOfToUomId = r1.v.w0.a.e(_cursor, "to_uom_id");
      final int _cursorIndexOfValue = r1.v.w0.a.e(_cursor, "value");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // Sized from getCount() so the list does not have to grow while rows are added.
      final List<UomConversion> _result = new ArrayList<UomConversion>(_cursor.getCount());
      // Each row becomes a new entity. Numeric columns are read directly, while the two text
      // columns are checked with isNull first so a NULL becomes a null field.
      while (_cursor.moveToNext()) {
        final UomConversion _item;
        _item = new UomConversion();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final long _tmpFromUomId;
        _tmpFromUomId = _cursor.getLong(_cursorIndexOfFromUomId);
        _item.setFromUomId(_tmpFromUomId);
        final long _tmpToUomId;
        _tmpToUomId = _cursor.getLong(_cursorIndexOfToUomId);
        _item.setToUomId(_tmpToUomId);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDatetime = null;
        } else {
          _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        _item.setModifiedDateTime(_tmpModifiedDatetime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally also runs when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rowid of the inserted row. Room returns -1 when the ignore clause skips the row,
  // for example when an item's id is already stored.
  @Override
  public long insertIgnoreAndGetId(final UomConversion item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUomConversion.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid SQLite reports for the written row. A conflict does not fail the call,
  // because the stored row is replaced.
  @Override
  public long insertAndGetId(final UomConversion item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUomConversion_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update for the stored row whose id equals item's id, in its own transaction. A
  // missing row leaves the table unchanged.
  @Override
  public void bind(final UomConversion item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUomConversion.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id in its own transaction. An id with no stored row deletes nothing and does not
  // throw.
  @Override
  public void deleteItem(final UomConversion item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUomConversion.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
