/*
 * Writes ItemStoreSosMap entities into the `item_store_sos_map` table through four Room statement
 * adapters built in the constructor on one RoomDatabase. Two insert adapters share a
 * thirteen-column binding and differ only in conflict policy (REPLACE versus IGNORE). A third
 * updates every column by id and a fourth deletes by id. Each public method runs exactly one
 * adapter call inside its own transaction, committing only when that call returns normally, so a
 * failure part-way through a list leaves none of it stored.
 */
package app.inventory.dao;

import app.inventory.model2.ItemStoreSosMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemStoreSosMapDaoImpl extends ItemStoreSosMapDao {
    // Shared by the adapters and by every method for thread checks and transaction bracketing.
    public final androidx.room.RoomDatabase database;

    // REPLACE adapter: a row clashing on a key or unique constraint is removed and the new one
    // written. insertAll and insertAndGetId use it.
    public final androidx.room.EntityInsertionAdapter<ItemStoreSosMap> insertAdapter;


  // IGNORE twin of insertAdapter: a clashing row is skipped and the stored one kept.
  // insertIgnoreAll and insertIgnoreAndGetId use it.
  private final androidx.room.EntityInsertionAdapter<ItemStoreSosMap> __insertionAdapterOfItemStoreSosMap_ignore;
  // Rewrites all thirteen columns of the row whose id matches. The id is bound as both the new
  // value and the WHERE key.
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSosMap> __updateAdapterOfItemStoreSosMap;
  // Deletes the row whose id matches; no other field is bound.
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSosMap> __deletionAdapterOfItemStoreSosMap;

    public ItemStoreSosMapDaoImpl(final androidx.room.RoomDatabase database) {
        this.database = database;


        this.insertAdapter = new androidx.room.EntityInsertionAdapter<ItemStoreSosMap>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL and any other id unchanged. For example,
                // a new map entry with id 0 goes in with id NULL, while one with id 42 keeps 42.
                return "INSERT OR REPLACE INTO `item_store_sos_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ItemStoreSosMap value) {
                // Positions match the column list: 1 id, 2 item_id, 3 store_id, 4 start_date, 5
                // end_date, 6 region_id, 7 store_channel_id, 8 channel_id, 9 version, 10
                // module_id, 11 modified_by, 12 modified_datetime, 13 status. Changing the column
                // order in createQuery requires changing these indexes too.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getItemId());
                stmt.bindLong(3, value.getStoreId());
                // The two date fields and the two modifier fields are strings bound as given, or
                // as NULL when the getter returns null. No parsing or format check happens here.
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
                // The numeric ids, version and status always bind a value; a primitive getter
                // cannot produce NULL.
                stmt.bindLong(6, value.getRegionId());
                stmt.bindLong(7, value.getStoreChannelId());
                stmt.bindLong(8, value.getChannelId());
                stmt.bindLong(9, value.getVersion());
                stmt.bindLong(10, value.getModuleId());
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getModifiedBy());
                }
                if (value.getModifiedDatetime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getModifiedDatetime());
                }
                stmt.bindLong(13, value.getStatus());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    this.__insertionAdapterOfItemStoreSosMap_ignore = new androidx.room.EntityInsertionAdapter<ItemStoreSosMap>(database) {
      @Override
      public String createQuery() {
        // Same thirteen placeholders and id handling as the REPLACE query; only the conflict
        // clause differs.
        return "INSERT OR IGNORE INTO `item_store_sos_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ItemStoreSosMap value) {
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
                stmt.bindLong(9, value.getVersion());
                stmt.bindLong(10, value.getModuleId());
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getModifiedBy());
                }
                if (value.getModifiedDatetime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getModifiedDatetime());
                }
                stmt.bindLong(13, value.getStatus());
            }
    };
    this.__updateAdapterOfItemStoreSosMap = new androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSosMap>(database) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint violation. The calling method then never reaches
        // setTransactionSuccessful, so the update is not kept.
        return "UPDATE OR ABORT `item_store_sos_map` SET `id` = ?,`item_id` = ?,`store_id` = ?,`start_date` = ?,`end_date` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ItemStoreSosMap value) {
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
                stmt.bindLong(9, value.getVersion());
                stmt.bindLong(10, value.getModuleId());
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getModifiedBy());
                }
                if (value.getModifiedDatetime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getModifiedDatetime());
                }
                stmt.bindLong(13, value.getStatus());
        // The fourteenth placeholder is the WHERE key. An entity whose id is absent from the table
        // changes nothing and raises no error.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__deletionAdapterOfItemStoreSosMap = new androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSosMap>(database) {
      @Override
      public String createQuery() {
        // Only the id decides which row is removed.
        return "DELETE FROM `item_store_sos_map` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ItemStoreSosMap value) {
        stmt.bindLong(1, value.getId());
      }
    };
    }

    @Override
    public void insertAll(final List<ItemStoreSosMap> items) {
        // Both assertions run before beginTransaction, so a call from the wrong thread or
        // transaction context throws before anything is written.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The call after insert() is skipped if it throws, while the finally call always runs.
            this.insertAdapter.insert(items);
            // Reached only when every row in the list was written, so the list is stored whole or
            // not at all.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

  @Override
  public void insertIgnoreAll(final List<ItemStoreSosMap> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Conflicting entries are skipped one by one, and the remaining entries of the list are
      // still inserted and committed.
      __insertionAdapterOfItemStoreSosMap_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ItemStoreSosMap item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when IGNORE skipped the row because of a conflict.
      long _result = __insertionAdapterOfItemStoreSosMap_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemStoreSosMap item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Under REPLACE the returned id is that of the freshly written row, even if an older row
      // with the same key was deleted to make room.
      long _result = insertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final ItemStoreSosMap item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT for this one entity in its own transaction.
      __updateAdapterOfItemStoreSosMap.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemStoreSosMap item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An id matching no row still commits, with no rows changed.
      __deletionAdapterOfItemStoreSosMap.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
