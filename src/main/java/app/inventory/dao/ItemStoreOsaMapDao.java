/*
 * Writes item_store_osa_map rows from ItemStoreOsaMapEntity through Room; the methods here only
 * write and never read back. The constructor builds four adapters: a public replacing insert, a
 * private ignoring insert, an update by id and a delete by id. The inserts and the update bind the
 * fourteen columns from the entity's getters in SQL order, and the delete binds only the id. Each
 * public method runs one adapter call inside a transaction on the shared database, committing only
 * when that call returns normally.
 */
package app.inventory.dao;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.inventory.model2.ItemStoreOsaMapEntity;

public final class ItemStoreOsaMapDao extends ItemStoreOsaMapBaseDao {
  /**
   * Database on which every adapter and transaction in this class works.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Replacing insert behind insertAll and insertAndGetId. An existing row with the same key is
   * overwritten.
   */
  public final androidx.room.EntityInsertionAdapter<ItemStoreOsaMapEntity> insertOrReplaceAdapter;

  private final androidx.room.EntityInsertionAdapter<ItemStoreOsaMapEntity> __insertionAdapterOfItemStoreOsaMapEntity_ignore;
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreOsaMapEntity> __updateAdapterOfItemStoreOsaMapEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreOsaMapEntity> __deletionAdapterOfItemStoreOsaMapEntity;

  public ItemStoreOsaMapDao(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    this.insertOrReplaceAdapter = new androidx.room.EntityInsertionAdapter<ItemStoreOsaMapEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores id 0 as NULL, so a new entity is not written under key 0. Any
        // nonzero id is kept as given.
        return "INSERT OR REPLACE INTO `item_store_osa_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`tag`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final ItemStoreOsaMapEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getStoreId());
        // start_date, end_date, modified_by and modified_datetime are the string columns and bind
        // NULL when null. tag and the id and numeric columns bind as longs.
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        stmt.bindLong(6, value.getRegionId());
        stmt.bindLong(7, value.getStoreChannelId());
        stmt.bindLong(8, value.getChannelId());
        stmt.bindLong(9, value.getTag());
        stmt.bindLong(10, value.getVersion());
        stmt.bindLong(11, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedDateTime());
        }
        stmt.bindLong(14, value.getStatus());
      }
    };
    // Flags that are created but never used.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfItemStoreOsaMapEntity_ignore = new androidx.room.EntityInsertionAdapter<ItemStoreOsaMapEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that conflicts with an existing key instead of failing, leaving
        // the stored row unchanged.
        return "INSERT OR IGNORE INTO `item_store_osa_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`tag`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final ItemStoreOsaMapEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getStoreId());
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        stmt.bindLong(6, value.getRegionId());
        stmt.bindLong(7, value.getStoreChannelId());
        stmt.bindLong(8, value.getChannelId());
        stmt.bindLong(9, value.getTag());
        stmt.bindLong(10, value.getVersion());
        stmt.bindLong(11, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedDateTime());
        }
        stmt.bindLong(14, value.getStatus());
      }
    };
    this.__updateAdapterOfItemStoreOsaMapEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreOsaMapEntity>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: fourteen SET values, then the WHERE id. Both ids come from getId,
        // so the key stays the same. OR ABORT throws on a constraint failure.
        return "UPDATE OR ABORT `item_store_osa_map` SET `id` = ?,`item_id` = ?,`store_id` = ?,`start_date` = ?,`end_date` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`tag` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final ItemStoreOsaMapEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getStoreId());
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        stmt.bindLong(6, value.getRegionId());
        stmt.bindLong(7, value.getStoreChannelId());
        stmt.bindLong(8, value.getChannelId());
        stmt.bindLong(9, value.getTag());
        stmt.bindLong(10, value.getVersion());
        stmt.bindLong(11, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedDateTime());
        }
        stmt.bindLong(14, value.getStatus());
        // Binds the WHERE id. It has to stay the last index because it follows the fourteen SET
        // values.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__deletionAdapterOfItemStoreOsaMapEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreOsaMapEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is deleted.
        return "DELETE FROM `item_store_osa_map` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final ItemStoreOsaMapEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<ItemStoreOsaMapEntity> data) {
    // One transaction for the whole list: either every row is stored, or, on an exception, none
    // from this call remain.
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertOrReplaceAdapter.insert(data);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final List<ItemStoreOsaMapEntity> items) {
    // Ignoring batch insert. Rows already present by key are skipped, while the rest of the list
    // is inserted and committed together.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfItemStoreOsaMapEntity_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ItemStoreOsaMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the inserted rowid, or -1 from the framework's executeInsert when OR IGNORE
      // skipped the row.
      long _result = __insertionAdapterOfItemStoreOsaMapEntity_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemStoreOsaMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the rowid of the row written by the replacing insert.
      long _result = insertOrReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final ItemStoreOsaMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Update by id in its own transaction. A missing row is a no-op, and the changed-row count
      // is not passed back.
      __updateAdapterOfItemStoreOsaMapEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemStoreOsaMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Delete by id in its own transaction; nothing is returned to show whether a row existed.
      __deletionAdapterOfItemStoreOsaMapEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
