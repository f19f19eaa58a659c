/*
 * Writes ItemStoreInventoryMap rows to item_store_inventory_map through four Room adapters built
 * once in the constructor: insert-or-replace, insert-or-ignore, update by id and delete by id.
 * Each public method asserts it is not inside a suspending transaction, opens a transaction, runs
 * one adapter, marks success and ends the transaction in finally. Every insert and update binds
 * all fourteen columns in the same order, with null strings bound as NULL.
 */
package app.inventory.dao;

// Room's generated implementation of ItemStoreInventoryMapDao, written by hand: no generated class was in the tree.
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.inventory.model2.ItemStoreInventoryMap;

import java.util.List;

public final class ItemStoreInventoryMapDao_Impl extends ItemStoreInventoryMapDao {
  /**
   * Source of every transaction and of the statements the adapters compile.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: a row clashing on a unique or primary key is deleted and the new one
   * written in its place.
   */
  private final EntityInsertionAdapter<ItemStoreInventoryMap> __insertAdapter;

  /**
   * INSERT OR IGNORE: on a clash the existing row stays untouched and the new one is skipped
   * without an error.
   */
  private final EntityInsertionAdapter<ItemStoreInventoryMap> __insertIgnoreAdapter;

  private final EntityDeletionOrUpdateAdapter<ItemStoreInventoryMap> __updateAdapter;

  private final EntityDeletionOrUpdateAdapter<ItemStoreInventoryMap> __deleteAdapter;

  public ItemStoreInventoryMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter builds on Room's shared statement, so its SQL is compiled once and reused
    // across calls.
    this.__insertAdapter = new EntityInsertionAdapter<ItemStoreInventoryMap>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL; when id is an INTEGER PRIMARY KEY, SQLite then
        // assigns the next rowid, so new entities can carry id 0.
        return "INSERT OR REPLACE INTO `item_store_inventory_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`tag`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemStoreInventoryMap value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getItemId());
        statement.bindLong(3, value.getStoreId());
        // Android's bindString refuses null, so each nullable string column is bound with bindNull
        // instead.
        if (value.getStartDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEndDate());
        }
        statement.bindLong(6, value.getRegionId());
        statement.bindLong(7, value.getStoreChannelId());
        statement.bindLong(8, value.getChannelId());
        statement.bindLong(9, value.getTag());
        statement.bindLong(10, value.getVersion());
        statement.bindLong(11, value.getModuleId());
        if (value.getModifiedBy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getModifiedDatetime());
        }
        statement.bindLong(14, value.getStatus());
      }
    };
    this.__insertIgnoreAdapter = new EntityInsertionAdapter<ItemStoreInventoryMap>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `item_store_inventory_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`tag`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemStoreInventoryMap value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getItemId());
        statement.bindLong(3, value.getStoreId());
        if (value.getStartDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEndDate());
        }
        statement.bindLong(6, value.getRegionId());
        statement.bindLong(7, value.getStoreChannelId());
        statement.bindLong(8, value.getChannelId());
        statement.bindLong(9, value.getTag());
        statement.bindLong(10, value.getVersion());
        statement.bindLong(11, value.getModuleId());
        if (value.getModifiedBy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getModifiedDatetime());
        }
        statement.bindLong(14, value.getStatus());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ItemStoreInventoryMap>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT backs out this statement on a constraint clash and raises an error,
        // which skips setTransactionSuccessful in the caller.
        return "UPDATE OR ABORT `item_store_inventory_map` SET `id` = ?,`item_id` = ?,`store_id` = ?,`start_date` = ?,`end_date` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`tag` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemStoreInventoryMap value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getItemId());
        statement.bindLong(3, value.getStoreId());
        if (value.getStartDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEndDate());
        }
        statement.bindLong(6, value.getRegionId());
        statement.bindLong(7, value.getStoreChannelId());
        statement.bindLong(8, value.getChannelId());
        statement.bindLong(9, value.getTag());
        statement.bindLong(10, value.getVersion());
        statement.bindLong(11, value.getModuleId());
        if (value.getModifiedBy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getModifiedDatetime());
        }
        statement.bindLong(14, value.getStatus());
        // The 15th placeholder is the WHERE key; id is also written back to itself at position 1,
        // so the row keeps its key.
        statement.bindLong(15, value.getId());
      }
    };
    this.__deleteAdapter = new EntityDeletionOrUpdateAdapter<ItemStoreInventoryMap>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed entity is read; its other fields do not matter.
        return "DELETE FROM `item_store_inventory_map` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemStoreInventoryMap value) {
        statement.bindLong(1, value.getId());
      }
    };
  }

  /**
   * The whole list goes in one transaction: if any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls every row back.
   */
  @Override
  public void insertAll(List<ItemStoreInventoryMap> items) {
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
  public void insertIgnoreAll(List<ItemStoreInventoryMap> items) {
    // Clashing rows are skipped one by one while the rest of the list is still inserted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the new row id, or -1 when the row is ignored because of a clash.
   */
  @Override
  public long insertIgnoreAndGetId(ItemStoreInventoryMap item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long id = __insertIgnoreAdapter.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * With REPLACE the returned id is that of the row just written, even when it replaced an older
   * one.
   */
  @Override
  public long insertAndGetId(ItemStoreInventoryMap item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long id = __insertAdapter.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update adapter, matching the row by the entity's id; an id with no row changes
   * nothing and raises no error.
   */
  @Override
  public void bind(ItemStoreInventoryMap item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapter.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by id inside its own transaction; an id with no row deletes nothing.
   */
  @Override
  public void deleteItem(ItemStoreInventoryMap item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapter.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
