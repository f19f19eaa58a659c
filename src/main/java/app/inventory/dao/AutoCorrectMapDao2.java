/*
 * Stores and reads auto_correct_map rows as AutoCorrectMapEntity through Room. The constructor
 * builds four statement adapters: insert-or-replace, insert-or-ignore, update by id and delete by
 * id. Each pairs one SQL string with a binder that fills the placeholders from the entity's
 * getters in the SQL column order. Every write method wraps a single adapter call in a transaction
 * on the shared database field, so a failure undoes the whole call. getAll runs a fixed query and
 * turns each cursor row back into a new entity.
 */
package app.inventory.dao;

import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.AutoCorrectMapEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AutoCorrectMapDao2 extends AutoCorrectMapDao {
  /**
   * Room database used by every method for its transaction calls and queries; the four adapters
   * are built on this same instance.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Adapter behind insertAll and insertAndGetId. A row whose key already exists is replaced rather
   * than rejected.
   */
  public final androidx.room.EntityInsertionAdapter<AutoCorrectMapEntity> insertOrReplaceAdapter;

  private final androidx.room.EntityInsertionAdapter<AutoCorrectMapEntity> __insertionAdapterOfAutoCorrectMapEntity_ignore;
  private final androidx.room.EntityDeletionOrUpdateAdapter<AutoCorrectMapEntity> __updateAdapterOfAutoCorrectMapEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<AutoCorrectMapEntity> __deletionAdapterOfAutoCorrectMapEntity;

  public AutoCorrectMapDao2(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    this.insertOrReplaceAdapter = new androidx.room.EntityInsertionAdapter<AutoCorrectMapEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that was never saved (id 0) is not
        // written under a literal key of 0. An id such as 42 is written as 42.
        return "INSERT OR REPLACE INTO `auto_correct_map` (`id`,`char_reference`,`convert_to`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final AutoCorrectMapEntity value) {
        stmt.bindLong(1, value.getId());
        // Placeholders follow the SQL column list: 1 id, 2 char_reference, 3 convert_to, 4 status,
        // 5 version. A null string binds SQL NULL instead of calling bindString.
        if (value.getCharReference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCharReference());
        }
        if (value.getConvertTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConvertTo());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getVersion());
      }
    };
    // Flags that are created but never used.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfAutoCorrectMapEntity_ignore = new androidx.room.EntityInsertionAdapter<AutoCorrectMapEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a key or unique constraint is skipped without an
        // error, and the stored row keeps its values.
        return "INSERT OR IGNORE INTO `auto_correct_map` (`id`,`char_reference`,`convert_to`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final AutoCorrectMapEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCharReference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCharReference());
        }
        if (value.getConvertTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConvertTo());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getVersion());
      }
    };
    this.__updateAdapterOfAutoCorrectMapEntity = new androidx.room.EntityDeletionOrUpdateAdapter<AutoCorrectMapEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, in SET and in WHERE, from the same getter, so the row keeps its
        // key. OR ABORT makes a constraint violation throw, and the caller's open transaction then
        // rolls back.
        return "UPDATE OR ABORT `auto_correct_map` SET `id` = ?,`char_reference` = ?,`convert_to` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final AutoCorrectMapEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCharReference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCharReference());
        }
        if (value.getConvertTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConvertTo());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getVersion());
        // The sixth placeholder is the WHERE id. Without it SQLite would compare id against NULL
        // and match no row.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__deletionAdapterOfAutoCorrectMapEntity = new androidx.room.EntityDeletionOrUpdateAdapter<AutoCorrectMapEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the entity's other fields have no effect on which row is
        // deleted.
        return "DELETE FROM `auto_correct_map` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final AutoCorrectMapEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<AutoCorrectMapEntity> data) {
    // Room rejects blocking calls inside a suspending transaction. assertNotMainThread then
    // rejects a call from the UI thread unless the database permits main-thread queries.
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    // The whole list is written in one transaction. setTransactionSuccessful is reached only if
    // every row was inserted, and endTransaction in finally either commits or, after an exception,
    // rolls back all rows of the list.
    this.database.beginTransaction();
    try {
      this.insertOrReplaceAdapter.insert(data);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<AutoCorrectMapEntity> getAll() {
    // Only rows with status 1 are returned, sorted by convert_to without regard to case, so
    // "apple" comes before "Banana". SQLite sorts NULL convert_to values first.
    final String _sql = "SELECT * FROM auto_correct_map WHERE status = 1 ORDER by convert_to COLLATE NOCASE";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCharReference = r1.v.w0.a.e(_cursor, "char_reference");
      final int _cursorIndexOfConvertTo = r1.v.w0.a.e(_cursor, "convert_to");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // The list is presized to the cursor's row count. An empty result gives an empty list, never
      // null.
      final List<AutoCorrectMapEntity> _result = new ArrayList<AutoCorrectMapEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCharReference;
        // A NULL column becomes a null field.
        if (_cursor.isNull(_cursorIndexOfCharReference)) {
          _tmpCharReference = null;
        } else {
          _tmpCharReference = _cursor.getString(_cursorIndexOfCharReference);
        }
        final String _tmpConvertTo;
        if (_cursor.isNull(_cursorIndexOfConvertTo)) {
          _tmpConvertTo = null;
        } else {
          _tmpConvertTo = _cursor.getString(_cursorIndexOfConvertTo);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.add(new AutoCorrectMapEntity(_tmpId, _tmpCharReference, _tmpConvertTo, _tmpStatus, _tmpVersion));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertIgnoreAll(final List<AutoCorrectMapEntity> items) {
    // Same transaction pattern as insertAll but through the ignore adapter, so list entries whose
    // key already exists leave the stored rows unchanged while the others are inserted.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfAutoCorrectMapEntity_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final AutoCorrectMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new rowid. For a row skipped by OR IGNORE, the framework's executeInsert
      // reports -1.
      long _result = __insertionAdapterOfAutoCorrectMapEntity_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final AutoCorrectMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With OR REPLACE, the returned rowid belongs to the row just written, even when it replaced
      // an existing one.
      long _result = insertOrReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final AutoCorrectMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the UPDATE by id. The changed-row count from handle is discarded, so an item with no
      // matching row is silently a no-op.
      __updateAdapterOfAutoCorrectMapEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final AutoCorrectMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by id in its own transaction; an id with no row deletes nothing and does not
      // throw.
      __deletionAdapterOfAutoCorrectMapEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
