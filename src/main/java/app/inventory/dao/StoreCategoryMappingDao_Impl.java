/*
 * Reads and writes StoreCategoryMapping objects in the store_category_mapping table, whose seven
 * columns are id, owner_id, channel_id, category_id, effectivity_date, status and version. The
 * constructor builds four Room adapters on one database: insert-or-replace, insert-or-ignore,
 * update by id and delete by id. Each write method runs exactly one adapter call inside its own
 * transaction, which commits only if that call returns normally. getAll reads every row through a
 * pooled query and fills each object through its setters. The column order in createQuery, the
 * bind indices and the cursor reads must all agree.
 */
package app.inventory.dao;

// Room's generated implementation of StoreCategoryMappingDao, written by hand: no generated class was in the tree.
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.inventory.model2.StoreCategoryMapping;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import java.util.ArrayList;

import java.util.List;

public final class StoreCategoryMappingDao_Impl extends StoreCategoryMappingDao {
  private final RoomDatabase __db;

  /**
   * Insert-or-replace adapter, shared by insertAll and insertAndGetId.
   */
  private final EntityInsertionAdapter<StoreCategoryMapping> __insertAdapter;

  /**
   * Insert-or-ignore adapter, shared by insertIgnoreAll and insertIgnoreAndGetId.
   */
  private final EntityInsertionAdapter<StoreCategoryMapping> __insertIgnoreAdapter;

  /**
   * Update adapter, used only by bind(item).
   */
  private final EntityDeletionOrUpdateAdapter<StoreCategoryMapping> __updateAdapter;

  /**
   * Delete adapter, used only by deleteItem.
   */
  private final EntityDeletionOrUpdateAdapter<StoreCategoryMapping> __deleteAdapter;

  public StoreCategoryMappingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter<StoreCategoryMapping>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. When id is the integer primary key, SQLite then
        // picks a new id, so an unsaved object with id 0 is added as a new row. Any other id
        // replaces the row that already holds it.
        return "INSERT OR REPLACE INTO `store_category_mapping` (`id`,`owner_id`,`channel_id`,`category_id`,`effectivity_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StoreCategoryMapping value) {
        // Indices 1 to 7 follow the column list in createQuery. Owner, channel and date are
        // null-checked and may go in as NULL; id, category, status and version are bound without a
        // check.
        statement.bindLong(1, value.getId());
        if (value.getOwnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getOwnerId());
        }
        if (value.getChannelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getChannelId());
        }
        statement.bindLong(4, value.getCategoryId());
        if (value.getEffectivityDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEffectivityDate());
        }
        statement.bindLong(6, value.getStatus());
        statement.bindLong(7, value.getVersion());
      }
    };
    this.__insertIgnoreAdapter = new EntityInsertionAdapter<StoreCategoryMapping>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bind order as the replace adapter. When the id or another unique key
        // already exists, the stored row is kept and the new one is dropped.
        return "INSERT OR IGNORE INTO `store_category_mapping` (`id`,`owner_id`,`channel_id`,`category_id`,`effectivity_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StoreCategoryMapping value) {
        statement.bindLong(1, value.getId());
        if (value.getOwnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getOwnerId());
        }
        if (value.getChannelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getChannelId());
        }
        statement.bindLong(4, value.getCategoryId());
        if (value.getEffectivityDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEffectivityDate());
        }
        statement.bindLong(6, value.getStatus());
        statement.bindLong(7, value.getVersion());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<StoreCategoryMapping>(__db) {
      @Override
      public String createQuery() {
        // SET id and WHERE id both take getId, so an update never moves a row to another id. OR
        // ABORT makes a constraint failure throw, which rolls back the caller's transaction.
        return "UPDATE OR ABORT `store_category_mapping` SET `id` = ?,`owner_id` = ?,`channel_id` = ?,`category_id` = ?,`effectivity_date` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StoreCategoryMapping value) {
        statement.bindLong(1, value.getId());
        if (value.getOwnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getOwnerId());
        }
        if (value.getChannelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getChannelId());
        }
        statement.bindLong(4, value.getCategoryId());
        if (value.getEffectivityDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEffectivityDate());
        }
        statement.bindLong(6, value.getStatus());
        statement.bindLong(7, value.getVersion());
        // Placeholder 8 is the WHERE id. An id that matches no row changes nothing and raises no
        // error.
        statement.bindLong(8, value.getId());
      }
    };
    this.__deleteAdapter = new EntityDeletionOrUpdateAdapter<StoreCategoryMapping>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `store_category_mapping` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StoreCategoryMapping value) {
        // Only the id is bound, so the row is matched on id alone, whatever the other fields hold.
        statement.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(List<StoreCategoryMapping> items) {
    // Throws if called inside a suspending transaction. The list is then written in one
    // transaction, so if any item throws, the items written before it are rolled back too.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(List<StoreCategoryMapping> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items that conflict are skipped one at a time without failing the rest of the list.
      __insertIgnoreAdapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(StoreCategoryMapping item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id, or -1 when the ignore clause dropped the row.
      long id = __insertIgnoreAdapter.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(StoreCategoryMapping item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id of the inserted row, also when it took the place of an existing row with the
      // same id.
      long id = __insertAdapter.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(StoreCategoryMapping item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // bind(item) writes through the update adapter. The changed-row count from handle is not
      // returned, so a missing row goes unreported.
      __updateAdapter.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(StoreCategoryMapping item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapter.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StoreCategoryMapping> getAll() {
    // The query has no placeholders, hence 0 arguments. The statement comes from Room's pool, and
    // the finally releases it after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM store_category_mapping", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails before any row is read if a column is missing from the result.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _ownerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _channelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _categoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _effectivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectivity_date");
      final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _version = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      // The list is sized from getCount. An empty table gives an empty list, not null.
      final List<StoreCategoryMapping> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoreCategoryMapping _item = new StoreCategoryMapping();
        _item.setId(_cursor.getLong(_id));
        // Owner and channel become null for NULL columns. The other numeric columns are read
        // without an isNull check.
        _item.setOwnerId(_cursor.isNull(_ownerId) ? null : _cursor.getLong(_ownerId));
        _item.setChannelId(_cursor.isNull(_channelId) ? null : _cursor.getLong(_channelId));
        _item.setCategoryId(_cursor.getLong(_categoryId));
        // Read without an isNull check, since the Android cursor's getString returns null for a
        // NULL column.
        _item.setEffectivityDate(_cursor.getString(_effectivityDate));
        _item.setStatus(_cursor.getInt(_status));
        _item.setVersion(_cursor.getLong(_version));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
