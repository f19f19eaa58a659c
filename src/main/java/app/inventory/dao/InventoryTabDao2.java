/*
 * Stores inventory tabs in the inventory_tab table and reads them back three ways: by id, as the
 * list of active tabs, or as the active tabs that have transaction headers. The constructor wires
 * replace-insert, ignore-insert, update and delete adapters to one database, and each write method
 * runs exactly one adapter call inside its own transaction. Readers take a pooled query object and
 * map each cursor row to an InventoryTabEntity built from id, name, status and version. They
 * release both the cursor and the query in finally.
 */
package app.inventory.dao;

import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import r1.v.w0.a;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryTabDao2 extends InventoryTabDao {
  public final RoomDatabase database;

  // Replace-insert adapter used by insertAll and insertAndGetId; a row with a clashing key is
  // overwritten.
  public final EntityInsertionAdapter<InventoryTabEntity> insertionAdapter;

  // Ignore-insert adapter used by insertIgnoreAll and insertIgnoreAndGetId; a clashing row keeps
  // its stored values.
  private final androidx.room.EntityInsertionAdapter<InventoryTabEntity> __insertionAdapterOfInventoryTabEntity_ignore;
  private final androidx.room.EntityDeletionOrUpdateAdapter<InventoryTabEntity> __updateAdapterOfInventoryTabEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<InventoryTabEntity> __deletionAdapterOfInventoryTabEntity;

  public InventoryTabDao2(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<InventoryTabEntity>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, letting the database assign the key when id is the
        // integer primary key; id 9 is written as 9.
        return "INSERT OR REPLACE INTO `inventory_tab` (`id`,`name`,`status`,`version`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final InventoryTabEntity value) {
        statement.bindLong(1, value.getId());
        // bindString refuses null, so a missing name is bound as SQL NULL.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getStatus());
        statement.bindLong(4, value.getVersion());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfInventoryTabEntity_ignore = new androidx.room.EntityInsertionAdapter<InventoryTabEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `inventory_tab` (`id`,`name`,`status`,`version`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final InventoryTabEntity value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getStatus());
        statement.bindLong(4, value.getVersion());
      }
    };
    this.__updateAdapterOfInventoryTabEntity = new androidx.room.EntityDeletionOrUpdateAdapter<InventoryTabEntity>(database) {
      @Override
      public String createQuery() {
        // id is set to the same value it is matched on, so only name, status and version change. A
        // constraint failure aborts the statement and throws.
        return "UPDATE OR ABORT `inventory_tab` SET `id` = ?,`name` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final InventoryTabEntity value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getStatus());
        statement.bindLong(4, value.getVersion());
        // The fifth placeholder, the WHERE id, repeats getId().
        statement.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfInventoryTabEntity = new androidx.room.EntityDeletionOrUpdateAdapter<InventoryTabEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventory_tab` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final InventoryTabEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<InventoryTabEntity> modes) {
    this.database.assertNotSuspendingTransaction();
    // insertAll is the one write in this class that also refuses the main thread, unless the
    // database allows it.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    // setTransactionSuccessful() runs only if insert() returns normally; endTransaction() runs in finally either way.
    try {
      // One transaction covers the whole list, so a failing tab rolls back every tab written
      // before it.
      this.insertionAdapter.insert(modes);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public InventoryTabEntity findById(final long id) {
    // Looks up one tab by id with no status filter, so inactive tabs are found too.
    final String _sql = "SELECT * FROM inventory_tab WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each int is used below as the cursor column for that field.
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfName = a.e(_cursor, "name");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final InventoryTabEntity _result;
      // Only the first row is read; an unknown id returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result = new InventoryTabEntity(_tmpId,_tmpName,_tmpStatus,_tmpVersion);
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
  public List<InventoryTabEntity> getAllInventoryTabs() {
    // Only status 1 rows are returned, ordered by name. NOCASE makes names compare without
    // regard to case.
    final String _sql = "\n"
        + "        SELECT * FROM inventory_tab WHERE status = 1 ORDER BY name COLLATE NOCASE\n"
        + "    ";
    // There are no bind arguments, hence the 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfName = a.e(_cursor, "name");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      // The list is sized from the row count, and it is empty, not null, when no active tab
      // exists.
      final List<InventoryTabEntity> _result = new ArrayList<InventoryTabEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryTabEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item = new InventoryTabEntity(_tmpId,_tmpName,_tmpStatus,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryTabEntity> getVisibleInventoryTabs() {
    // Keeps only active tabs that at least one transaction header points at. GROUP BY ib.id
    // collapses repeats, so a tab with four headers appears once and a tab with none is absent.
    // Results are ordered by id, not by name as in getAllInventoryTabs.
    final String _sql = "SELECT ib.* FROM inventory_tab ib JOIN transaction_headers th ON th.inventory_tab_id = ib.id WHERE ib.status = 1 GROUP BY ib.id ORDER BY ib.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfName = a.e(_cursor, "name");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final List<InventoryTabEntity> _result = new ArrayList<InventoryTabEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryTabEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item = new InventoryTabEntity(_tmpId,_tmpName,_tmpStatus,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query object returns to the pool, on success or on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertIgnoreAll(final List<InventoryTabEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfInventoryTabEntity_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final InventoryTabEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 from the Android statement if IGNORE skipped the row.
      long _result = __insertionAdapterOfInventoryTabEntity_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final InventoryTabEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the tab just written.
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Runs the UPDATE adapter keyed on the item's id. Its row count is dropped, so an id with no row
  // changes nothing and raises nothing.
  @Override
  public void bind(final InventoryTabEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfInventoryTabEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final InventoryTabEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by getId() alone.
      __deletionAdapterOfInventoryTabEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
