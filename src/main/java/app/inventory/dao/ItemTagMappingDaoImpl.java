/*
 * Maps ItemTag objects to and from the item_tag_mapping table through Room. The constructor builds
 * four adapters once on the shared database; each write method wraps one adapter call in a
 * transaction that commits only if the call returns. The read method walks a cursor over the whole
 * table and builds ItemTag objects through a constructor plus setters. The adapter names here run
 * the other way from their conflict clauses: the unsuffixed insertion adapter ignores conflicts
 * and the _1 adapter replaces.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.ItemTag;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ItemTagMappingDaoImpl extends SurveyItemDao {
  public final RoomDatabase __db;

  /**
   * INSERT OR IGNORE even though it has no suffix; insertIgnoreAll and insertIgnoreAndGetId use
   * it.
   */
  public final EntityInsertionAdapter<ItemTag> __insertionAdapterOfItemTag;

  /**
   * INSERT OR REPLACE; insertAll and insertAndGetId use it, and a conflicting row is replaced as a
   * whole.
   */
  public final EntityInsertionAdapter<ItemTag> __insertionAdapterOfItemTag_1;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemTag> __updateAdapterOfItemTag;
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemTag> __deletionAdapterOfItemTag;

  public ItemTagMappingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemTag = new EntityInsertionAdapter<ItemTag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `item_tag_mapping` (`id`,`item_id`,`tag_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTag value) {
        // The eight placeholders follow the column list in createQuery; only modified_by and
        // modified_datetime get a null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getTagId());
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDateTime());
        }
        stmt.bindLong(8, value.getStatus());
      }
    };
    this.__insertionAdapterOfItemTag_1 = new EntityInsertionAdapter<ItemTag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `item_tag_mapping` (`id`,`item_id`,`tag_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTag value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getTagId());
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDateTime());
        }
        stmt.bindLong(8, value.getStatus());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__updateAdapterOfItemTag = new androidx.room.EntityDeletionOrUpdateAdapter<ItemTag>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 9 gets the object's own id, so the row is matched by that id and an update
        // cannot move a mapping to a new id.
        return "UPDATE OR ABORT `item_tag_mapping` SET `id` = ?,`item_id` = ?,`tag_id` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTag value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getTagId());
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDateTime());
        }
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getId());
      }
    };
    this.__deletionAdapterOfItemTag = new androidx.room.EntityDeletionOrUpdateAdapter<ItemTag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `item_tag_mapping` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTag value) {
        // Only the id is bound; the object's other fields do not affect which row is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertIgnoreAll(final List<ItemTag> items) {
    this.__db.assertNotSuspendingTransaction();
    // Both list inserts reject main-thread calls; the single-item inserts, bind and deleteItem do
    // not.
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // Atomic over the list: an exception rolls back every item, while items that conflict with
      // stored rows are skipped and the rest are written.
      this.__insertionAdapterOfItemTag.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * endTransaction() is in finally so it runs even if insert() throws. setTransactionSuccessful() is reached only after insert() returns
   * normally.
   */
  @Override
  public void insertAll(final List<ItemTag> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // When the list holds two mappings with the same id, the later one replaces the earlier
      // within this single transaction.
      this.__insertionAdapterOfItemTag_1.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<ItemTag> getAllSurveyItems() {
    final String _sql = "SELECT * FROM item_tag_mapping ";
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
      final int _cursorIndexOfTagId = r1.v.w0.a.e(_cursor, "tag_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // The list is presized from the row count; an empty table yields an empty list.
      final List<ItemTag> _result = new ArrayList<ItemTag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemTag _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final long _tmpTagId;
        _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // id, item_id, tag_id and status go through the constructor in that order, and version,
        // module_id and the modification fields are set afterwards.
        _item = new ItemTag(_tmpId,_tmpItemId,_tmpTagId,_tmpStatus);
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
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ItemTag item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A stored row that conflicts is kept unchanged and this item is not written.
      long _result = __insertionAdapterOfItemTag.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemTag item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A stored row that conflicts is removed and replaced by this item.
      long _result = __insertionAdapterOfItemTag_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(final ItemTag item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row matched by the item's id; when no row matches, nothing changes and no
      // error is raised.
      __updateAdapterOfItemTag.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemTag item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id only; an id with no row leaves the table unchanged.
      __deletionAdapterOfItemTag.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
