/*
 * Writes Channel entities into the `channel` table through four Room statement adapters that the
 * constructor builds on the shared RoomDatabase. Two insert adapters bind the same five columns
 * and differ only in conflict policy: REPLACE overwrites a clashing row, IGNORE keeps it. A third
 * adapter updates by id and a fourth deletes by id. Each public method wraps exactly one adapter
 * call in its own transaction, which commits only if setTransactionSuccessful is reached, so an
 * exception inside the adapter rolls back everything that call wrote.
 */
package app.inventory.dao;

import com.zalvolia.inventorymoduleapi.entity.Channel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class ChannelDaoImpl extends ChannelDao {
    /**
     * Passed to every adapter below and used by each method for its thread checks and transaction
     * bracketing.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * REPLACE policy: on a key or unique conflict SQLite removes the existing row and writes the
     * new one. insertAll and insertAndGetId use it.
     */
    public final androidx.room.EntityInsertionAdapter<Channel> insertAdapter;

  /**
   * Same columns and binding as insertAdapter but with OR IGNORE, so a conflicting Channel is
   * skipped and the stored row stays unchanged. insertIgnoreAll and insertIgnoreAndGetId use it.
   */
  private final androidx.room.EntityInsertionAdapter<Channel> __insertionAdapterOfChannel_ignore;
  /**
   * Rewrites all five columns of the row whose id matches the entity. The id is bound twice: once
   * as the new value and once as the WHERE key.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;
  private final androidx.room.EntityDeletionOrUpdateAdapter<Channel> __deletionAdapterOfChannel;

    public ChannelDaoImpl(final androidx.room.RoomDatabase database) {
        this.database = database;

        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Channel>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL and any other id as given. For example,
                // id 0 is written as NULL while id 7 is written as 7, so an unsaved entity does
                // not claim key 0.
                return "INSERT OR REPLACE INTO `channel` (`id`,`code`,`name`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Channel value) {
                // Positions follow the column list in createQuery: 1 id, 2 code, 3 name, 4 status,
                // 5 version. Only code and name can be bound as NULL; the numeric getters always
                // bind a value.
                stmt.bindLong(1, value.getId());
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getVersion());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    this.__insertionAdapterOfChannel_ignore = new androidx.room.EntityInsertionAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        // The only difference from the REPLACE query is the conflict clause. The nullif handling
        // of id 0 is the same.
        return "INSERT OR IGNORE INTO `channel` (`id`,`code`,`name`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Channel value) {
                stmt.bindLong(1, value.getId());
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getVersion());
            }
    };
    this.__updateAdapterOfChannel = new androidx.room.EntityDeletionOrUpdateAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The exception skips
        // setTransactionSuccessful in the calling method, so nothing from that call is kept.
        return "UPDATE OR ABORT `channel` SET `id` = ?,`code` = ?,`name` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Channel value) {
                stmt.bindLong(1, value.getId());
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getVersion());
        // The sixth placeholder is the WHERE key. An entity whose id is not in the table updates
        // no row and raises no error.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__deletionAdapterOfChannel = new androidx.room.EntityDeletionOrUpdateAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes; the other fields of the passed Channel are ignored.
        return "DELETE FROM `channel` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Channel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    }

    @Override
    public void insertAll(final List<Channel> items) {
        // Both checks run before the transaction opens, so a call from the wrong context throws
        // without touching the table.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The call after insert() is skipped if it throws, while the finally call always runs.
            this.insertAdapter.insert(items);
            // Reached only if every row of the list was written, so the batch is all-or-nothing.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

  @Override
  public void insertIgnoreAll(final List<Channel> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Under IGNORE each conflicting entry is skipped on its own, and the rest of the list is
      // still inserted and committed.
      __insertionAdapterOfChannel_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final Channel item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id. When the row is skipped for a conflict, nothing is written and -1
      // comes back instead.
      long _result = __insertionAdapterOfChannel_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final Channel item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Under REPLACE the id returned is that of the newly written row, even when an older row
      // with the same key was removed first.
      long _result = insertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final Channel item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT for this single entity inside its own transaction.
      __updateAdapterOfChannel.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final Channel item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by id. An id matching no row still commits, with no rows changed.
      __deletionAdapterOfChannel.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
