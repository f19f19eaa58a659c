/*
 * Stores CycleEntity objects in the module_owner_mapping table through Room and answers whether an
 * owner is mapped to a module. The constructor builds four adapters over the shared database:
 * insert-or-replace, insert-or-ignore, update by id and delete by id. Each adapter binds the eight
 * columns in the order its SQL lists them. Write methods wrap one adapter call in a transaction of
 * their own. Read methods bind arguments to a pooled RoomSQLiteQuery, read the cursor, then close
 * it and release the query in finally.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.CycleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ModuleOwnerMappingDaoImpl extends CycleDao{
  /**
   * Shared by all four adapters and every query, so the transactions begun here wrap the adapters'
   * statements.
   */
  public final RoomDatabase __db;

  /**
   * Insert-or-replace adapter behind insertAll7, insertAll and insertAndGetId.
   */
  public final EntityInsertionAdapter<CycleEntity> __insertionAdapterOfCycleEntity;

  /**
   * Insert-or-ignore adapter behind insertIgnoreAll and insertIgnoreAndGetId; rows whose key
   * clashes with a stored row are skipped.
   */
  public final EntityInsertionAdapter<CycleEntity> __insertOrIgnoreAdapterOfCycleEntity;

  private final androidx.room.EntityDeletionOrUpdateAdapter<CycleEntity> __updateAdapterOfCycleEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<CycleEntity> __deletionAdapterOfCycleEntity;

  public ModuleOwnerMappingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCycleEntity = new EntityInsertionAdapter<CycleEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0. Any other id is written as given, and
        // OR REPLACE overwrites a row that clashes with it.
        return "INSERT OR REPLACE INTO `module_owner_mapping` (`id`,`module_id`,`owner_id`,`version`,`modified_by`,`modified_datetime`,`status`,`is_new`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleEntity value) {
        // module, owner, version, status and is_new come from primitive getters and are bound
        // without null checks. Only modified_by and modified_datetime can be stored as NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getModuleId());
        stmt.bindLong(3, value.getOwnerId());
        stmt.bindLong(4, value.getVersion());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedDatetime());
        }
        stmt.bindLong(7, value.getStatus());
          stmt.bindLong(8, value.getIsNew());
      }
    };
    // Uses the same eight columns and binding order as the replace adapter. A column change has to
    // be made in all three bind methods.
    this.__insertOrIgnoreAdapterOfCycleEntity = new EntityInsertionAdapter<CycleEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `module_owner_mapping` (`id`,`module_id`,`owner_id`,`version`,`modified_by`,`modified_datetime`,`status`,`is_new`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getModuleId());
        stmt.bindLong(3, value.getOwnerId());
        stmt.bindLong(4, value.getVersion());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedDatetime());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getIsNew());
      }
    };
    // Allocated but never used.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__updateAdapterOfCycleEntity = new androidx.room.EntityDeletionOrUpdateAdapter<CycleEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails this statement with an error on a constraint violation. Position 9
        // repeats the id for the WHERE, so an update never changes a row's id, and an id with no
        // stored row updates nothing.
        return "UPDATE OR ABORT `module_owner_mapping` SET `id` = ?,`module_id` = ?,`owner_id` = ?,`version` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ?,`is_new` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getModuleId());
        stmt.bindLong(3, value.getOwnerId());
        stmt.bindLong(4, value.getVersion());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedDatetime());
        }
        stmt.bindLong(7, value.getStatus());
          stmt.bindLong(8, value.getIsNew());
        stmt.bindLong(9, value.getId());
      }
    };
    this.__deletionAdapterOfCycleEntity = new androidx.room.EntityDeletionOrUpdateAdapter<CycleEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is removed; the other fields are ignored.
        return "DELETE FROM `module_owner_mapping` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Each insert method sends the whole list through one insert() call. If it throws, setTransactionSuccessful() is skipped and
   * endTransaction() still runs from finally.
   */
  @Override
  public void insertAll7(final List<CycleEntity> entities) {
    __db.assertNotSuspendingTransaction();
    // insertAll7 and insertIgnoreAll assert that they run off the main thread, while insertAll
    // uses the same replace adapter without that check.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCycleEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final List<CycleEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Clashing rows are skipped one by one while the rest of the list is still inserted and
      // committed.
      __insertOrIgnoreAdapterOfCycleEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean exists(long ownerId, long moduleId) {
    // Only active mappings (status = 1) count. ownerId is bound first to match owner_id in the
    // SQL, so swapping the arguments asks about a different pair.
    final String _sql = "SELECT * FROM module_owner_mapping WHERE owner_id = ? AND module_id = ? AND status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, moduleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // The answer is read from column 0 of the first row, so it is true only when a row matched
        // and that first column holds a non-zero value. No row gives false.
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
  public boolean hasPending(long ownerId, long moduleId) {
    // Same check as exists with is_new = 1 added, so a mapping counts as pending only while it is
    // both active and flagged new.
    final String _sql = "SELECT * FROM module_owner_mapping WHERE owner_id = ? AND module_id = ? AND status = 1 AND is_new = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, moduleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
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

  @Override
  public  List<CycleEntity>  getAll() {
    // There is no ORDER BY, so rows arrive in whatever order SQLite returns them. An empty table
    // gives an empty list, not null.
    final String _sql = "SELECT * FROM module_owner_mapping";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfIsNew = r1.v.w0.a.e(_cursor, "is_new");
      final List<CycleEntity> _result = new ArrayList<CycleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item_1 = _cursor.getLong(_cursorIndexOfId);
        final long _item_2 = _cursor.getLong(_cursorIndexOfModuleId);
        final long _item_3 = _cursor.getLong(_cursorIndexOfOwnerId);
        final long _item_4 = _cursor.getLong(_cursorIndexOfVersion);
        final String _item_5;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _item_5 = null;
        } else {
          _item_5 = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _item_6;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _item_6 = null;
        } else {
          _item_6 = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        // status and is_new are read with getInt, so a NULL in either reaches the entity as 0.
        final int _item_7 = _cursor.getInt(_cursorIndexOfStatus);
        final int _item_8 = _cursor.getInt(_cursorIndexOfIsNew);
        // The arguments must follow CycleEntity's constructor order: id, module, owner, version,
        // modified_by, modified_datetime, status, is_new.
        _result.add(new CycleEntity(_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7,_item_8));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final CycleEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skips the row because the key already exists.
      long _result = __insertOrIgnoreAdapterOfCycleEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final CycleEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCycleEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CycleEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same write as insertAll7, but it does not check the thread.
      __insertionAdapterOfCycleEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(final CycleEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Despite its name, bind runs the update adapter for one entity. The number of rows changed
      // is not returned.
      __updateAdapterOfCycleEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final CycleEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with the entity's id. A missing row is not an error.
      __deletionAdapterOfCycleEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
