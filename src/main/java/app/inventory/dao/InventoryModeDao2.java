/*
 * Persists inventory modes in the inventory_mode table and reads them back for a tab or for a
 * transaction header. Construction builds replace-insert, ignore-insert, update and delete
 * adapters on one database. Each write method runs a single adapter call inside its own
 * transaction, while the two readers query through a pooled statement and release their cursor in
 * finally. Six columns are bound and read in one fixed order: id, description, mapping_key,
 * inventory_tab_id, status, version.
 */
package app.inventory.dao;

import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.InventoryModeEntity;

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
public final class InventoryModeDao2 extends InventoryModeDao {
  public final RoomDatabase database;

  // INSERT OR REPLACE adapter behind insertAll and insertAndGetId; a row whose key already exists
  // is replaced.
  public final EntityInsertionAdapter<InventoryModeEntity> insertionAdapter;

  // IGNORE variant behind insertIgnoreAll and insertIgnoreAndGetId; a clashing row is skipped and
  // the stored one is kept.
  private final androidx.room.EntityInsertionAdapter<InventoryModeEntity> __insertionAdapterOfInventoryModeEntity_ignore;
  private final androidx.room.EntityDeletionOrUpdateAdapter<InventoryModeEntity> __updateAdapterOfInventoryModeEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<InventoryModeEntity> __deletionAdapterOfInventoryModeEntity;

  public InventoryModeDao2(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<InventoryModeEntity>(database) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, so the database can pick the key when id is the integer
        // primary key; any nonzero id, say 4, is stored as given.
        return "INSERT OR REPLACE INTO `inventory_mode` (`id`,`description`,`mapping_key`,`inventory_tab_id`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final InventoryModeEntity value) {
        statement.bindLong(1, value.getId());
        // A null string is bound as SQL NULL, because bindString refuses null.
        if (value.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDescription());
        }
        if (value.getMappingKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMappingKey());
        }
        // The tab id, status and version are primitives and are always bound as numbers.
        statement.bindLong(4, value.getInventoryTabId());
        statement.bindLong(5, value.getStatus());
        statement.bindLong(6, value.getVersion());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfInventoryModeEntity_ignore = new androidx.room.EntityInsertionAdapter<InventoryModeEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `inventory_mode` (`id`,`description`,`mapping_key`,`inventory_tab_id`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final InventoryModeEntity value) {
        statement.bindLong(1, value.getId());
        if (value.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDescription());
        }
        if (value.getMappingKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMappingKey());
        }
        statement.bindLong(4, value.getInventoryTabId());
        statement.bindLong(5, value.getStatus());
        statement.bindLong(6, value.getVersion());
      }
    };
    this.__updateAdapterOfInventoryModeEntity = new androidx.room.EntityDeletionOrUpdateAdapter<InventoryModeEntity>(database) {
      @Override
      public String createQuery() {
        // The same id fills both the SET and the WHERE positions, so this rewrites the other five
        // columns of that row and never moves it. A constraint failure aborts the statement and
        // throws.
        return "UPDATE OR ABORT `inventory_mode` SET `id` = ?,`description` = ?,`mapping_key` = ?,`inventory_tab_id` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final InventoryModeEntity value) {
        statement.bindLong(1, value.getId());
        if (value.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDescription());
        }
        if (value.getMappingKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMappingKey());
        }
        statement.bindLong(4, value.getInventoryTabId());
        statement.bindLong(5, value.getStatus());
        statement.bindLong(6, value.getVersion());
        // Placeholder 7 is the WHERE id.
        statement.bindLong(7, value.getId());
      }
    };
    this.__deletionAdapterOfInventoryModeEntity = new androidx.room.EntityDeletionOrUpdateAdapter<InventoryModeEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventory_mode` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final InventoryModeEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<InventoryModeEntity> modes) {
    this.database.assertNotSuspendingTransaction();
    // Only insertAll adds the main-thread check; the other writes below run on whatever thread
    // calls them.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    // If insert() throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
    try {
      // All modes go in under one transaction, so a failure on any of them undoes those already
      // written.
      this.insertionAdapter.insert(modes);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<Integer> getIds(final long tabId) {
    // Returns the id of every mode attached to the given tab, in no set order because there is no
    // ORDER BY; an unknown tab gives an empty list.
    final String _sql = "SELECT id FROM inventory_mode WHERE inventory_tab_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tabId);
    this.database.assertNotSuspendingTransaction();
    // false means the cursor is used as it is rather than copied, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL id is kept as a null entry rather than skipped, so the list length equals the row
        // count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryModeEntity> getByParent(final long parentId) {
    // Joins each detail row of the header to the mode its osa_npi_tig_tag points at. GROUP BY
    // im.id folds duplicates: three detail rows on mode 2 and one on mode 5 give two modes, 2 and
    // 5, in no set order. A mode with no detail row under the header is left out.
    final String _sql = "\n"
        + "        SELECT im.* FROM inventory_mode im\n"
        + "        JOIN transaction_details td\n"
        + "            ON td.osa_npi_tig_tag = im.id\n"
        + "        WHERE td.header_id = ?\n"
        + "        GROUP BY im.id\n"
        + "    ";
    // One bind argument: the header id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each int is used below as the cursor column for that field.
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfDescription = a.e(_cursor, "description");
      final int _cursorIndexOfMappingKey = a.e(_cursor, "mapping_key");
      final int _cursorIndexOfInventoryTabId = a.e(_cursor, "inventory_tab_id");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final List<InventoryModeEntity> _result = new ArrayList<InventoryModeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryModeEntity _item;
        final long _tmpId;
        // id and inventory_tab_id are read as long, the same type as the getters the adapters
        // bind.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpMappingKey;
        if (_cursor.isNull(_cursorIndexOfMappingKey)) {
          _tmpMappingKey = null;
        } else {
          _tmpMappingKey = _cursor.getString(_cursorIndexOfMappingKey);
        }
        final long _tmpInventoryTabId;
        _tmpInventoryTabId = _cursor.getLong(_cursorIndexOfInventoryTabId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item = new InventoryModeEntity(_tmpId,_tmpDescription,_tmpMappingKey,_tmpInventoryTabId,_tmpStatus,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the pooled query object is released, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertIgnoreAll(final List<InventoryModeEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfInventoryModeEntity_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final InventoryModeEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 from the Android statement when the row was ignored.
      long _result = __insertionAdapterOfInventoryModeEntity_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final InventoryModeEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Runs the UPDATE adapter for the item's id. The affected-row count is dropped, so an id with no
  // row changes nothing and raises nothing.
  @Override
  public void bind(final InventoryModeEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfInventoryModeEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final InventoryModeEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Only getId() is read; the item's other fields play no part.
      __deletionAdapterOfInventoryModeEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
