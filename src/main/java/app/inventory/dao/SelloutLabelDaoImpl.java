/*
 * Keeps ConversionEntity objects in the sellout_label table through Room. The class writes through
 * four adapters built in the constructor and reads either every row or only the active ones. Each
 * write method runs one adapter call inside its own transaction on the shared database. Both reads
 * bind no arguments, turn each cursor row into a new ConversionEntity in column order, then close
 * the cursor and release the pooled query in finally. getAllActive differs from getAll only by
 * keeping status = 1 rows and sorting them by sequence.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.ConversionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SelloutLabelDaoImpl extends ConversionDao2 {
  /**
   * Shared by all four adapters and both queries, so the transactions begun here wrap the
   * adapters' statements.
   */
  public final RoomDatabase __db;

  /**
   * Insert-or-replace adapter, used by insertAll and insertAndGetId.
   */
  public final EntityInsertionAdapter<ConversionEntity> __insertionAdapterOfConversionEntity;

  /**
   * Insert-or-ignore adapter, used by insertIgnoreAll and insertIgnoreAndGetId.
   */
  private final androidx.room.EntityInsertionAdapter<ConversionEntity> __insertionAdapterOfConversionEntity_ignore;
  /**
   * Update adapter behind bind(ConversionEntity); it matches rows by id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ConversionEntity> __updateAdapterOfConversionEntity;
  /**
   * Delete adapter behind deleteItem; it matches rows by id alone.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ConversionEntity> __deletionAdapterOfConversionEntity;

  public SelloutLabelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Allocated but never used.
    new AtomicBoolean(false);
    this.__insertionAdapterOfConversionEntity = new EntityInsertionAdapter<ConversionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, and other ids go in as given. OR
        // REPLACE overwrites the row that a clashing insert would collide with.
        return "INSERT OR REPLACE INTO `sellout_label` (`id`,`code`,`name`,`sequence`,`required`,`choices`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversionEntity value) {
        // Positions 1 to 8 must follow the column list in createQuery. code, name and choices are
        // nullable strings bound as NULL when absent, and the rest are primitives bound directly.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getSequence());
        stmt.bindLong(5, value.getRequired());
        if (value.getChoices() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChoices());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getVersion());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfConversionEntity_ignore = new androidx.room.EntityInsertionAdapter<ConversionEntity>(__db) {
      @Override
      public String createQuery() {
        // Uses the same columns and binding order as the replace adapter. OR IGNORE leaves any
        // clashing row as it is, so a column change has to be made in all three bind methods.
        return "INSERT OR IGNORE INTO `sellout_label` (`id`,`code`,`name`,`sequence`,`required`,`choices`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversionEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getSequence());
        stmt.bindLong(5, value.getRequired());
        if (value.getChoices() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChoices());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getVersion());
      }
    };
    this.__updateAdapterOfConversionEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ConversionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT raises an error on a constraint violation. Position 9 is the WHERE id and
        // repeats position 1, so updates keep the row's id, and an id with no stored row changes
        // nothing.
        return "UPDATE OR ABORT `sellout_label` SET `id` = ?,`code` = ?,`name` = ?,`sequence` = ?,`required` = ?,`choices` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversionEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getSequence());
        stmt.bindLong(5, value.getRequired());
        if (value.getChoices() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChoices());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getVersion());
        stmt.bindLong(9, value.getId());
      }
    };
    this.__deletionAdapterOfConversionEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ConversionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sellout_label` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversionEntity value) {
        // Only the id decides which row is deleted; the entity's other fields are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<ConversionEntity> entities) {
    // The whole list goes through a single insert() call. If it throws, setTransactionSuccessful() is skipped and endTransaction() still
    // runs from the finally block.
    __db.assertNotSuspendingTransaction();
    // Only insertAll asserts that it runs off the main thread. The other writes check only the
    // suspending-transaction rule.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ConversionEntity> getAll() {
    // There is no ORDER BY, so rows follow SQLite's scan order. Use getAllActive when sequence
    // order is needed.
    final String _sql = "SELECT * FROM sellout_label";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfRequired = r1.v.w0.a.e(_cursor, "required");
      final int _cursorIndexOfChoices = r1.v.w0.a.e(_cursor, "choices");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // The list is presized from the row count, and an empty table gives an empty list, not null.
      final List<ConversionEntity> _result = new ArrayList<ConversionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item_1 = _cursor.getLong(_cursorIndexOfId);
        final String _item_2;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item_2 = null;
        } else {
          _item_2 = _cursor.getString(_cursorIndexOfCode);
        }
        final String _item_3;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_3 = null;
        } else {
          _item_3 = _cursor.getString(_cursorIndexOfName);
        }
        // sequence and required are read with getInt, so a NULL in either reaches the entity as 0.
        final int _item_4 = _cursor.getInt(_cursorIndexOfSequence);
        final int _item_5 = _cursor.getInt(_cursorIndexOfRequired);
        final String _item_6;
        if (_cursor.isNull(_cursorIndexOfChoices)) {
          _item_6 = null;
        } else {
          _item_6 = _cursor.getString(_cursorIndexOfChoices);
        }
        final int _item_7 = _cursor.getInt(_cursorIndexOfStatus);
        final long _item_8 = _cursor.getLong(_cursorIndexOfVersion);
        // The arguments must follow ConversionEntity's constructor order: id, code, name,
        // sequence, required, choices, status, version.
        _result.add(new ConversionEntity(_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7,_item_8));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public  List<ConversionEntity> getAllActive() {
    // Keeps only status = 1 rows, in ascending sequence order, and rows with equal sequence have
    // no defined order among themselves. Example: active rows with sequence 3, 1 and 2 come back
    // as 1, 2, 3, and an inactive row with sequence 0 is left out.
    final String _sql = "SELECT * FROM sellout_label WHERE status = 1 ORDER BY sequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfRequired = r1.v.w0.a.e(_cursor, "required");
      final int _cursorIndexOfChoices = r1.v.w0.a.e(_cursor, "choices");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final List<ConversionEntity> _result = new ArrayList<ConversionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item_1 = _cursor.getLong(_cursorIndexOfId);
        final String _item_2;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item_2 = null;
        } else {
          _item_2 = _cursor.getString(_cursorIndexOfCode);
        }
        final String _item_3;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_3 = null;
        } else {
          _item_3 = _cursor.getString(_cursorIndexOfName);
        }
        final int _item_4 = _cursor.getInt(_cursorIndexOfSequence);
        final int _item_5 = _cursor.getInt(_cursorIndexOfRequired);
        final String _item_6;
        if (_cursor.isNull(_cursorIndexOfChoices)) {
          _item_6 = null;
        } else {
          _item_6 = _cursor.getString(_cursorIndexOfChoices);
        }
        // status is read with getInt, so every row kept by this query maps to an entity with
        // status 1.
        final int _item_7 = _cursor.getInt(_cursorIndexOfStatus);
        final long _item_8 = _cursor.getLong(_cursorIndexOfVersion);
        _result.add(new ConversionEntity(_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7,_item_8));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertIgnoreAll(final List<ConversionEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows whose key clashes with a stored row are skipped one at a time, and the remaining rows
      // are still inserted and committed.
      __insertionAdapterOfConversionEntity_ignore.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ConversionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skips the row because its key is already
      // taken.
      long _result = __insertionAdapterOfConversionEntity_ignore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ConversionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the row just written, whether or not it replaced an existing one.
      long _result = __insertionAdapterOfConversionEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(final ConversionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Despite its name, bind runs the update adapter for this one entity. The changed-row count
      // is discarded, so a missing row goes unnoticed.
      __updateAdapterOfConversionEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ConversionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with the entity's id. A missing row is not an error.
      __deletionAdapterOfConversionEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
