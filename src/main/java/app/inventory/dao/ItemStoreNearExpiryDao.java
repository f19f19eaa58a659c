/*
 * Stores ItemStoreNearExpiry entities in the item_store_near_expiry_map table through four Room
 * adapters built once in the constructor: a replacing insert, an ignoring insert, an update keyed
 * by id and a delete keyed by id. Each public write method wraps exactly one adapter call in its
 * own database transaction, which commits only when that call returns normally. The insert and
 * update binders fill the same thirteen columns in the same order, so their placeholder positions
 * must stay in step with the column lists in their SQL.
 */
package app.inventory.dao;

import app.inventory.model2.ItemStoreNearExpiry;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ItemStoreNearExpiryDao extends ProductDao {
    /**
     * Database shared by all four adapters; every write method opens and ends its transaction on
     * it.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Replacing insert adapter behind insertAll and insertAndGetId; a row that collides on a
     * unique or primary key replaces the stored row.
     */
    public final androidx.room.EntityInsertionAdapter<ItemStoreNearExpiry> insertionAdapter;

  /**
   * Ignoring insert adapter behind insertIgnoreAll and insertIgnoreAndGetId.
   */
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfItemStoreNearExpiry_ignore;
  /**
   * Update adapter behind bind(item); the stored row is matched by the entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfItemStoreNearExpiry;
  /**
   * Delete adapter behind deleteItem; only the id of the passed entity is read.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfItemStoreNearExpiry;

    /**
     * Builds every adapter against the given database; each adapter takes its statement text from
     * createQuery and its values from bind.
     */
    public ItemStoreNearExpiryDao(androidx.room.RoomDatabase database) {
        this.database = database;
        insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                ItemStoreNearExpiry item = (ItemStoreNearExpiry) value;
                // Position 1 feeds nullif(?, 0) in the SQL, so an id of 0 is written as NULL: an
                // entity with id 0 inserts NULL for id, one with id 42 inserts 42.
                statement.bindLong(1, item.getId());
                statement.bindLong(2, item.getItemId());
                statement.bindLong(3, item.getStoreId());
                // bindString rejects null, so each nullable string is routed to bindNull instead;
                // the same pattern covers end_date, modified_by and modified_datetime.
                if (item.getStartDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getStartDate());
                }
                if (item.getEndDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getEndDate());
                }
                statement.bindLong(6, item.getRegionId());
                statement.bindLong(7, item.getStoreChannelId());
                statement.bindLong(8, item.getChannelId());
                statement.bindLong(9, item.getVersion());
                statement.bindLong(10, item.getModuleId());
                if (item.getModifiedBy() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getModifiedBy());
                }
                if (item.getModifiedDatetime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, item.getModifiedDatetime());
                }
                statement.bindLong(13, item.getStatus());
            }

            @Override
            public String createQuery() {
                // This column order fixes bind positions 1 to 13 above; adding or moving a column
                // means renumbering bind here and in the ignoring and update adapters.
                return "INSERT OR REPLACE INTO `item_store_near_expiry_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    // Same bindings as the replacing adapter, but the statement skips a conflicting row instead of
    // replacing it; insertAndReturnId then reports -1 for a skipped row.
    this.__insertionAdapterOfItemStoreNearExpiry_ignore = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `item_store_near_expiry_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                ItemStoreNearExpiry item = (ItemStoreNearExpiry) value;
                statement.bindLong(1, item.getId());
                statement.bindLong(2, item.getItemId());
                statement.bindLong(3, item.getStoreId());
                if (item.getStartDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getStartDate());
                }
                if (item.getEndDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getEndDate());
                }
                statement.bindLong(6, item.getRegionId());
                statement.bindLong(7, item.getStoreChannelId());
                statement.bindLong(8, item.getChannelId());
                statement.bindLong(9, item.getVersion());
                statement.bindLong(10, item.getModuleId());
                if (item.getModifiedBy() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getModifiedBy());
                }
                if (item.getModifiedDatetime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, item.getModifiedDatetime());
                }
                statement.bindLong(13, item.getStatus());
            }
    };
    this.__updateAdapterOfItemStoreNearExpiry = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // SET rewrites every column, id included, from the entity; WHERE picks the row by that
        // same id, bound a second time.
        return "UPDATE OR ABORT `item_store_near_expiry_map` SET `id` = ?,`item_id` = ?,`store_id` = ?,`start_date` = ?,`end_date` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                ItemStoreNearExpiry item = (ItemStoreNearExpiry) value;
                statement.bindLong(1, item.getId());
                statement.bindLong(2, item.getItemId());
                statement.bindLong(3, item.getStoreId());
                if (item.getStartDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getStartDate());
                }
                if (item.getEndDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getEndDate());
                }
                statement.bindLong(6, item.getRegionId());
                statement.bindLong(7, item.getStoreChannelId());
                statement.bindLong(8, item.getChannelId());
                statement.bindLong(9, item.getVersion());
                statement.bindLong(10, item.getModuleId());
                if (item.getModifiedBy() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getModifiedBy());
                }
                if (item.getModifiedDatetime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, item.getModifiedDatetime());
                }
                statement.bindLong(13, item.getStatus());
        // Position 14 fills the WHERE clause; an entity whose id matches no row updates nothing
        // and raises no error, while a constraint violation aborts the statement.
        statement.bindLong(14, item.getId());
      }
    };
    this.__deletionAdapterOfItemStoreNearExpiry = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed entity do not affect which row
        // is removed.
        return "DELETE FROM `item_store_near_expiry_map` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
        ItemStoreNearExpiry item = (ItemStoreNearExpiry) value;
        statement.bindLong(1, item.getId());
      }
    };
    }

    @Override
    public void insertAll(List<ItemStoreNearExpiry> items) {
        // Every item goes through the replacing adapter between beginTransaction() and endTransaction(). endTransaction() runs even if an
        // insert throws.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // All items share this one transaction, so if the third of five inserts throws, the
            // first two are rolled back as well.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

  @Override
  public void insertIgnoreAll(final List<ItemStoreNearExpiry> items) {
    // The check comes before beginTransaction, so a misuse fails without opening a transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Colliding rows are skipped one by one, so in a batch of three where the second collides,
      // the first and third are stored and the batch still commits.
      __insertionAdapterOfItemStoreNearExpiry_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ItemStoreNearExpiry item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // _result is -1 when the row was ignored, otherwise the new row id; the finally still ends
      // the transaction before the value leaves the method.
      long _result = __insertionAdapterOfItemStoreNearExpiry_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemStoreNearExpiry item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With the replacing adapter a collision does not yield -1: the old row is removed and the
      // row id of the newly written row is returned.
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final ItemStoreNearExpiry item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle runs the UPDATE OR ABORT statement; its affected-row count is discarded, so the
      // caller cannot tell whether a row matched.
      __updateAdapterOfItemStoreNearExpiry.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemStoreNearExpiry item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds only the id and runs the DELETE; the removed-row count is dropped here too.
      __deletionAdapterOfItemStoreNearExpiry.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
