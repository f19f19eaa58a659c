/*
 * Writes ItemStoreSelloutMap objects to the item_store_sellout_map table and offers no reads. The
 * constructor builds four Room adapters over one RoomDatabase: insert-or-replace,
 * insert-or-ignore, update by id and delete by id. Each public method hands a single adapter call
 * to that database inside its own transaction, so the rows of one call are committed together or
 * rolled back together. Only insertAll also asserts that it is not running on the main thread.
 */
package app.inventory.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.ItemStoreSelloutMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ItemStoreSelloutMapDao extends WeightDao {
    /**
     * The one database every adapter and method uses; beginTransaction and endTransaction must
     * pair on this same object.
     */
    public final RoomDatabase database;

    /**
     * Shared by insertAll and insertAndGetId. Under OR REPLACE a row that clashes on a unique or
     * primary key is deleted before the new row is inserted.
     */
    public final EntityInsertionAdapter<ItemStoreSelloutMap> insertReplaceAdapter;

  private final androidx.room.EntityInsertionAdapter<ItemStoreSelloutMap> __insertionAdapterOfItemStoreSelloutMap_ignore;
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSelloutMap> __updateAdapterOfItemStoreSelloutMap;
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSelloutMap> __deletionAdapterOfItemStoreSelloutMap;

    public ItemStoreSelloutMapDao(final RoomDatabase database) {
        this.database = database;
        this.insertReplaceAdapter = new EntityInsertionAdapter<ItemStoreSelloutMap>(database) {
            public String createQuery() {
                // nullif turns an id of 0 into NULL before it reaches SQLite; any nonzero id is
                // written as given and, if that id is already stored, replaces that row.
                return "INSERT OR REPLACE INTO `item_store_sellout_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt,
                    ItemStoreSelloutMap entity) {
                // Thirteen placeholders are filled by position in the same order as the column
                // list above, so adding or moving a column means changing the SQL and this bind
                // sequence together.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getItemId());
                stmt.bindLong(3, entity.getStoreId());
                // Each nullable String getter is checked first because bindString does not accept
                // null; a null value is stored as SQL NULL instead.
                if (entity.getStartDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getStartDate());
                }
                if (entity.getEndDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getEndDate());
                }
                stmt.bindLong(6, entity.getRegionId());
                stmt.bindLong(7, entity.getStoreChannelId());
                stmt.bindLong(8, entity.getChannelId());
                stmt.bindLong(9, entity.getVersion());
                stmt.bindLong(10, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getModifiedBy());
                }
                if (entity.getModifiedDatetime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getModifiedDatetime());
                }
                stmt.bindLong(13, entity.getStatus());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    // Used by insertIgnoreAll and insertIgnoreAndGetId. Under OR IGNORE a row that clashes on a
    // key is skipped and the stored row is left untouched, with no exception.
    this.__insertionAdapterOfItemStoreSelloutMap_ignore = new androidx.room.EntityInsertionAdapter<ItemStoreSelloutMap>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `item_store_sellout_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
                    ItemStoreSelloutMap entity) {
                // Binds exactly as the replace adapter does; only the conflict clause in the SQL
                // differs.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getItemId());
                stmt.bindLong(3, entity.getStoreId());
                if (entity.getStartDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getStartDate());
                }
                if (entity.getEndDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getEndDate());
                }
                stmt.bindLong(6, entity.getRegionId());
                stmt.bindLong(7, entity.getStoreChannelId());
                stmt.bindLong(8, entity.getChannelId());
                stmt.bindLong(9, entity.getVersion());
                stmt.bindLong(10, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getModifiedBy());
                }
                if (entity.getModifiedDatetime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getModifiedDatetime());
                }
                stmt.bindLong(13, entity.getStatus());
            }
    };
    this.__updateAdapterOfItemStoreSelloutMap = new androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSelloutMap>(database) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten on the row whose id matches; if no row has
        // that id nothing changes, and OR ABORT makes a constraint clash throw and undo this
        // statement.
        return "UPDATE OR ABORT `item_store_sellout_map` SET `id` = ?,`item_id` = ?,`store_id` = ?,`start_date` = ?,`end_date` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
                    ItemStoreSelloutMap entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getItemId());
                stmt.bindLong(3, entity.getStoreId());
                if (entity.getStartDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getStartDate());
                }
                if (entity.getEndDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getEndDate());
                }
                stmt.bindLong(6, entity.getRegionId());
                stmt.bindLong(7, entity.getStoreChannelId());
                stmt.bindLong(8, entity.getChannelId());
                stmt.bindLong(9, entity.getVersion());
                stmt.bindLong(10, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getModifiedBy());
                }
                if (entity.getModifiedDatetime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getModifiedDatetime());
                }
                stmt.bindLong(13, entity.getStatus());
        // Parameter 14 fills the WHERE clause; id is bound twice with the same value, so the row
        // keeps its id.
        stmt.bindLong(14, entity.getId());
      }
    };
    this.__deletionAdapterOfItemStoreSelloutMap = new androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSelloutMap>(database) {
      @Override
      public String createQuery() {
        // Only the id is used to find the row; every other field of the entity is ignored.
        return "DELETE FROM `item_store_sellout_map` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
                    ItemStoreSelloutMap entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    }

    /**
     * setTransactionSuccessful() is reached only when the adapter call returns without throwing; endTransaction() runs in every case.
     */
    public void insertAll(final List<ItemStoreSelloutMap> maps) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If any element fails, the exception skips setTransactionSuccessful, so
            // endTransaction rolls back every row already written by this call, not just the
            // failing one.
            this.insertReplaceAdapter.insert(maps);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

  /**
   * Unlike insertAll this makes no main-thread check and uses the ignore adapter, so conflicting
   * rows are skipped while the rest of the list is still inserted.
   */
  @Override
  public void insertIgnoreAll(final List<ItemStoreSelloutMap> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfItemStoreSelloutMap_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ItemStoreSelloutMap item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Room returns -1 here when OR IGNORE skipped the row, otherwise the rowid of the new row.
      long _result = __insertionAdapterOfItemStoreSelloutMap_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemStoreSelloutMap item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the rowid of the inserted row; with OR REPLACE an earlier row holding the same key
      // is removed first.
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Despite its name, this runs the UPDATE OR ABORT adapter; handle returns how many rows changed,
   * but that count is dropped, so a caller cannot tell whether any row had the id.
   */
  @Override
  public void bind(final ItemStoreSelloutMap item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfItemStoreSelloutMap.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemStoreSelloutMap item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deleting an entity whose id is not in the table matches no row and changes nothing.
      __deletionAdapterOfItemStoreSelloutMap.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
