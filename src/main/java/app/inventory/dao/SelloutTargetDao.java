/*
 * Stores and reads ItemSummary rows in the sellout_target table through Room. The constructor
 * builds four statement adapters over one database: insert-or-ignore, insert-or-replace, update by
 * id and delete by id, with the insert and update adapters binding the ten entity fields in the
 * table's column order. Each write method opens a transaction, runs one adapter and marks success
 * before ending it, so a throw rolls that write back. getAll copies the whole table into a list,
 * and observeById returns LiveData whose query runs again whenever sellout_target is invalidated.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.inventory.model2.ItemSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SelloutTargetDao extends CardBindingBase {
    /**
     * The Room database that every adapter, query and transaction in this class runs against.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Writes with INSERT OR IGNORE: a row that clashes with an existing key or unique constraint
     * is skipped without an error, and the rest of a batch still goes in.
     */
    public final androidx.room.EntityInsertionAdapter<ItemSummary> insertIgnoreAdapter;
    /**
     * Writes with INSERT OR REPLACE: on a key clash the old row is removed and the new values take
     * its place, so inserting id 7 twice leaves the second version.
     */
    public final androidx.room.EntityInsertionAdapter<ItemSummary> insertReplaceAdapter;

  /**
   * Updates the single row whose id matches the item; bind(ItemSummary) runs it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemSummary> __updateAdapterOfItemSummary;
  /**
   * Deletes the single row whose id matches the item; deleteItem runs it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemSummary> __deletionAdapterOfItemSummary;

    public SelloutTargetDao(androidx.room.RoomDatabase database) {
        this.database = database;
        insertIgnoreAdapter = new androidx.room.EntityInsertionAdapter<ItemSummary>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ItemSummary value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getOwnerId());
                statement.bindLong(3, value.getYear());
                statement.bindLong(4, value.getMonth());
                statement.bindDouble(5, value.getSelloutTarget());
                statement.bindLong(6, value.getStatus());
                // The three text fields may be null and are then bound as SQL NULL; the numeric
                // fields are primitives and are always bound.
                if (value.getCreatedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCreatedDate());
                }
                if (value.getModifiedDatetime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getModifiedDatetime());
                }
                if (value.getModifiedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getModifiedBy());
                }
                statement.bindLong(10, value.getVersion());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set
                // leaves the key to the table, while any other id, say 15, is stored as 15.
                return "INSERT OR IGNORE INTO `sellout_target` (`id`,`owner_id`,`year`,`month`,`sellout_target`,`status`,`created_date`,`modified_datetime`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        insertReplaceAdapter = new androidx.room.EntityInsertionAdapter<ItemSummary>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ItemSummary value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getOwnerId());
                statement.bindLong(3, value.getYear());
                statement.bindLong(4, value.getMonth());
                statement.bindDouble(5, value.getSelloutTarget());
                statement.bindLong(6, value.getStatus());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCreatedDate());
                }
                if (value.getModifiedDatetime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getModifiedDatetime());
                }
                if (value.getModifiedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getModifiedBy());
                }
                statement.bindLong(10, value.getVersion());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sellout_target` (`id`,`owner_id`,`year`,`month`,`sellout_target`,`status`,`created_date`,`modified_datetime`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    this.__updateAdapterOfItemSummary = new androidx.room.EntityDeletionOrUpdateAdapter<ItemSummary>(database) {
      @Override
      public String createQuery() {
        // The eleventh parameter is the WHERE key. Positions 1 and 11 both get the item's id, so
        // the row keeps its key: for id 42 this runs SET id = 42, ... WHERE id = 42. An id that
        // matches no row changes nothing. OR ABORT makes a constraint failure throw, and the
        // caller's transaction then rolls back.
        return "UPDATE OR ABORT `sellout_target` SET `id` = ?,`owner_id` = ?,`year` = ?,`month` = ?,`sellout_target` = ?,`status` = ?,`created_date` = ?,`modified_datetime` = ?,`modified_by` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ItemSummary value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getOwnerId());
                statement.bindLong(3, value.getYear());
                statement.bindLong(4, value.getMonth());
                statement.bindDouble(5, value.getSelloutTarget());
                statement.bindLong(6, value.getStatus());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCreatedDate());
                }
                if (value.getModifiedDatetime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getModifiedDatetime());
                }
                if (value.getModifiedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getModifiedBy());
                }
                statement.bindLong(10, value.getVersion());
        // Binds the id a second time for the WHERE clause; this picks the row that gets updated.
        statement.bindLong(11, value.getId());
      }
    };
    this.__deletionAdapterOfItemSummary = new androidx.room.EntityDeletionOrUpdateAdapter<ItemSummary>(database) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the item's other fields play no part in which row is removed.
        return "DELETE FROM `sellout_target` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ItemSummary value) {
        statement.bindLong(1, value.getId());
      }
    };
    }

    @Override
    public void insertIgnoreAll(List<ItemSummary> items) {
        // The two asserts reject a call made inside a suspending transaction or on the main thread
        // before any row is touched.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        // All items go through in one block. setTransactionSuccessful() is reached only after every row is written, while
        // endTransaction() in finally runs even when a row throws.
        try {
            insertIgnoreAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<ItemSummary> items) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Goes through the replace adapter, so an item whose id is already stored overwrites
            // that row instead of being skipped as in insertIgnoreAll; one failing row still rolls
            // back the whole list.
            insertReplaceAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ItemSummary> getAll() {
        // The query takes no arguments, hence 0; the finally block releases it and closes the
        // cursor whether the mapping succeeds or throws.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM sellout_target", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<ItemSummary> list;
        try {
            // The ten indices are computed once, before the loop, and reused for every row.
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int ownerIdIndex = r1.v.w0.a.e(cursor, "owner_id");
            int yearIndex = r1.v.w0.a.e(cursor, "year");
            int monthIndex = r1.v.w0.a.e(cursor, "month");
            int selloutTargetIndex = r1.v.w0.a.e(cursor, "sellout_target");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDatetimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            // The list is sized to the row count up front; an empty table gives an empty list,
            // never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long ownerId = cursor.getLong(ownerIdIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                double selloutTarget = cursor.getDouble(selloutTargetIndex);
                int status = cursor.getInt(statusIndex);
                // Only the nullable text columns are checked with isNull; the numeric columns are
                // read straight into primitives.
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedDatetime = cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex);
                String modifiedBy = cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex);
                long version = cursor.getLong(versionIndex);
                // Arguments follow the column order: id, owner, year, month, target, status,
                // created date, modified datetime, modified by, version.
                list.add(new ItemSummary(id, ownerId, year, month, selloutTarget, status, createdDate, modifiedDatetime, modifiedBy, version));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public LiveData<ItemSummary> observeById(long ownerId) {
        // This matches only rows of the current calendar month with status above 0 for this owner.
        // date('now','localtime') uses the device's time zone, so the month follows the user's
        // local calendar.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT *  \n            FROM sellout_target \n            WHERE year = strftime('%Y',date('now','localtime')) \n            AND  month = strftime('%m',date('now','localtime'))\n            AND owner_id = ?\n            AND status > 0\n            ",
                1);
        // The owner id is bound once here, and every later run of the callable below reuses this
        // same bound query.
        query.bindLong(1, ownerId);
        // The LiveData watches only sellout_target; each write to that table through this database
        // runs the callable again and emits a fresh value. The false flag means the callable is
        // not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"sellout_target"}, false, new Callable<ItemSummary>() {
            @Override
            public ItemSummary call() {
                // Stays null when no row matches, so observers get null for an owner with no
                // active target in the current month.
                ItemSummary result = null;
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    int idIndex = r1.v.w0.a.e(cursor, "id");
                    int ownerIdIndex = r1.v.w0.a.e(cursor, "owner_id");
                    int yearIndex = r1.v.w0.a.e(cursor, "year");
                    int monthIndex = r1.v.w0.a.e(cursor, "month");
                    int selloutTargetIndex = r1.v.w0.a.e(cursor, "sellout_target");
                    int statusIndex = r1.v.w0.a.e(cursor, "status");
                    int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
                    int modifiedDatetimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
                    int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
                    int versionIndex = r1.v.w0.a.e(cursor, "version");
                    // Only the first matching row is read; if several rows match the month, owner
                    // and status, the rest are ignored.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long targetOwnerId = cursor.getLong(ownerIdIndex);
                        int year = cursor.getInt(yearIndex);
                        int month = cursor.getInt(monthIndex);
                        double selloutTarget = cursor.getDouble(selloutTargetIndex);
                        int status = cursor.getInt(statusIndex);
                        String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                        String modifiedDatetime = cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex);
                        String modifiedBy = cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex);
                        long version = cursor.getLong(versionIndex);
                        result = new ItemSummary(id, targetOwnerId, year, month, selloutTarget, status, createdDate, modifiedDatetime, modifiedBy, version);
                    }
                } finally {
                    // Only the cursor is closed here; the query has to outlive this run for later
                    // re-runs and is released in finalize.
                    cursor.close();
                }
                return result;
            }

            // releases the query once the LiveData source is collected
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

  @Override
  public long insertIgnoreAndGetId(final ItemSummary item) {
    // Returns the row id the insert-ignore adapter reports for this one item; the transaction
    // commits only if that insert did not throw.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemSummary item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Goes through the replace adapter, so the returned id is that of the row now holding the
      // item, even when it replaced an existing one.
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final ItemSummary item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Updates the row whose id equals item.getId(); the count of changed rows is not passed back
      // to the caller.
      __updateAdapterOfItemSummary.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemSummary item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Removes the row with item.getId(); deleting an id that is not stored changes nothing and
      // does not throw.
      __deletionAdapterOfItemSummary.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
