/*
 * Keeps the ocr_api table of code and name entries in step with OcrApiEntity objects. Four Room
 * adapters built in the constructor provide replace-insert, ignore-insert, update by id and delete
 * by id. Each write method wraps one adapter call in its own transaction. findById looks up a
 * single row and returns a new entity or null. In each adapter, the SQL text and the bind order
 * must stay in step.
 */
package app.inventory.dao;

import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.OcrApiEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OcrApiDao extends OcrApiDao2 {
    public final androidx.room.RoomDatabase __db;

    /**
     * Replace-insert adapter, used by insertAll and insertAndGetId.
     */
    public final androidx.room.EntityInsertionAdapter<OcrApiEntity> __insertionAdapterOfOcrApiEntity;

  /**
   * Ignore-insert adapter, used by insertIgnoreAll and insertIgnoreAndGetId.
   */
  private final androidx.room.EntityInsertionAdapter<OcrApiEntity> __insertionAdapterOfOcrApiEntity_ignore;
  private final androidx.room.EntityDeletionOrUpdateAdapter<OcrApiEntity> __updateAdapterOfOcrApiEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<OcrApiEntity> __deletionAdapterOfOcrApiEntity;

    public OcrApiDao(final androidx.room.RoomDatabase database) {
        this.__db=database;
        this.__insertionAdapterOfOcrApiEntity=new androidx.room.EntityInsertionAdapter<OcrApiEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL instead of key 0. code and name may be
                // NULL; status and version are bound with bindLong.
                return "INSERT OR REPLACE INTO `ocr_api` (`id`,`code`,`name`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final OcrApiEntity entity) {
                statement.bindLong(1, entity.getId());
                // bindString does not accept null, so a missing code or name is written with
                // bindNull.
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                statement.bindLong(4, entity.getStatus());
                statement.bindLong(5, entity.getVersion());
            }
        };
        // Flags created by the generated code but never kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    this.__insertionAdapterOfOcrApiEntity_ignore = new androidx.room.EntityInsertionAdapter<OcrApiEntity>(database) {
      @Override
      public String createQuery() {
        // Same columns and binds as the replace adapter, but a conflicting row is skipped instead
        // of replaced.
        return "INSERT OR IGNORE INTO `ocr_api` (`id`,`code`,`name`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final OcrApiEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                statement.bindLong(4, entity.getStatus());
                statement.bindLong(5, entity.getVersion());
            }
    };
    this.__updateAdapterOfOcrApiEntity = new androidx.room.EntityDeletionOrUpdateAdapter<OcrApiEntity>(database) {
      @Override
      public String createQuery() {
        // Six placeholders: five SET values, then the WHERE id. The WHERE id is bound to the same
        // id, so the key is unchanged.
        return "UPDATE OR ABORT `ocr_api` SET `id` = ?,`code` = ?,`name` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final OcrApiEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                statement.bindLong(4, entity.getStatus());
                statement.bindLong(5, entity.getVersion());
        // Selects the row to change. When no row has this id, nothing is updated and no error is
        // raised.
        statement.bindLong(6, entity.getId());
      }
    };
    this.__deletionAdapterOfOcrApiEntity = new androidx.room.EntityDeletionOrUpdateAdapter<OcrApiEntity>(database) {
      @Override
      public String createQuery() {
        // Matches by id alone, so only getId of the passed entity is read.
        return "DELETE FROM `ocr_api` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final OcrApiEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    }

    @Override
    public void insertAll(final List<OcrApiEntity> assessments) {
        // __db.setTransactionSuccessful() is reached only when insert(...) returns without throwing. __db.endTransaction() runs on every
        // path.
        __db.assertNotSuspendingTransaction();
        // Throws when called on the main thread.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // OR REPLACE means an entity whose non-zero id already exists overwrites that row. A
            // failure anywhere rolls back the whole list.
            __insertionAdapterOfOcrApiEntity.insert(assessments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public OcrApiEntity findById(final long id) {
        final String _sql="SELECT * FROM ocr_api WHERE id = ?";
        // One bind argument: the id, at index 1.
        final androidx.room.RoomSQLiteQuery _statement=androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex=1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor=androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId=r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode=r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfName=r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfStatus=r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfVersion=r1.v.w0.a.e(_cursor, "version");
            final OcrApiEntity _result;
            // Only the first row is read. When the query finds none, the method returns null
            // rather than throwing.
            if(_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId=_cursor.getLong(_cursorIndexOfId);
                final String _tmpCode;
                // NULL text columns come back as null fields.
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode=null;
                } else {
                    _tmpCode=_cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName=null;
                } else {
                    _tmpName=_cursor.getString(_cursorIndexOfName);
                }
                final int _tmpStatus;
                _tmpStatus=_cursor.getInt(_cursorIndexOfStatus);
                final int _tmpVersion;
                _tmpVersion=_cursor.getInt(_cursorIndexOfVersion);
                _result=new OcrApiEntity(_tmpId,_tmpCode,_tmpName,_tmpStatus,_tmpVersion);
            } else {
                _result=null;
            }
            return _result;
        } finally {
            // Runs on every path, so the cursor and the pooled statement are freed even if mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

  @Override
  public void insertIgnoreAll(final List<OcrApiEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities that hit a constraint conflict are skipped while the others are inserted.
      __insertionAdapterOfOcrApiEntity_ignore.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final OcrApiEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the insert was ignored.
      long _result = __insertionAdapterOfOcrApiEntity_ignore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final OcrApiEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row; with OR REPLACE, a conflicting row is removed
      // first.
      long _result = __insertionAdapterOfOcrApiEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(final OcrApiEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is not returned.
      __updateAdapterOfOcrApiEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final OcrApiEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing id makes this a no-op.
      __deletionAdapterOfOcrApiEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
