/*
 * Reads and writes the reasons table through Room. It mirrors the item-UoM mapping DAO with seven
 * columns: id, description, version, module, modifier, time and status. The constructor builds
 * insert-or-ignore, insert-or-replace, update-by-id and delete-by-id adapters over one
 * RoomDatabase, each binding the same Reason fields in the same order. Each write runs inside its
 * own transaction, committed only when the adapter call returns. getAll and getAllActive differ
 * only in the status filter, and both map each row into a Reason filled by setters.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.Reason;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReasonDaoImpl extends ReasonDao {
    /**
     * Shared by all adapters and queries; every transaction below begins and ends on it.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Both insert adapters bind placeholders 1 to 7 in the order of the column list in their
     * createQuery.
     */
    public final androidx.room.EntityInsertionAdapter<Reason> insertIgnoreAdapter;
    public final androidx.room.EntityInsertionAdapter<Reason> insertReplaceAdapter;

  /**
   * Its statement binds the seven columns and then the id again as placeholder 8, for the WHERE
   * clause.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfReason;
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfReason;

    public ReasonDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        // Description, modified_by and modified_datetime are bound as NULL when missing; the
        // numeric fields are bound directly.
        insertIgnoreAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
                Reason reason = (Reason) o;
                statement.bindLong(1, reason.getId());
                if (reason.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, reason.getDescription());
                }
                statement.bindLong(3, reason.getVersion());
                statement.bindLong(4, reason.getModuleId());
                if (reason.getModifiedBy() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, reason.getModifiedBy());
                }
                if (reason.getModifiedDateTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, reason.getModifiedDateTime());
                }
                statement.bindLong(7, reason.getStatus());
            }

            // An existing row with the same id stays as it was, and the new values are dropped.
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `reasons` (`id`,`description`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // On an id conflict the old row is removed and this one written, so every column takes the
        // new values.
        insertReplaceAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
                Reason reason = (Reason) o;
                statement.bindLong(1, reason.getId());
                if (reason.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, reason.getDescription());
                }
                statement.bindLong(3, reason.getVersion());
                statement.bindLong(4, reason.getModuleId());
                if (reason.getModifiedBy() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, reason.getModifiedBy());
                }
                if (reason.getModifiedDateTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, reason.getModifiedDateTime());
                }
                statement.bindLong(7, reason.getStatus());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `reasons` (`id`,`description`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    // UPDATE OR ABORT stops the statement and throws on a constraint violation; an id with no row
    // changes nothing.
    this.__updateAdapterOfReason = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `reasons` SET `id` = ?,`description` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
                Reason reason = (Reason) o;
                statement.bindLong(1, reason.getId());
                if (reason.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, reason.getDescription());
                }
                statement.bindLong(3, reason.getVersion());
                statement.bindLong(4, reason.getModuleId());
                if (reason.getModifiedBy() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, reason.getModifiedBy());
                }
                if (reason.getModifiedDateTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, reason.getModifiedDateTime());
                }
                statement.bindLong(7, reason.getStatus());
        // Placeholder 8 is the WHERE id, so the row is looked up by the reason's current id.
        statement.bindLong(8, reason.getId());
      }
    };
    // Only the id is bound; the rest of the Reason is ignored when deleting.
    this.__deletionAdapterOfReason = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `reasons` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        Reason reason = (Reason) o;
        statement.bindLong(1, reason.getId());
      }
    };
    }

    /**
     * No ORDER BY, so rows come back in whatever order SQLite returns them. Each Reason is created
     * empty and filled through setters.
     */
    @Override
    // Retrieves all Reason records, regardless of status
    public List<Reason> getAll() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM reasons", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<Reason> list;
        try {
            // Column indexes are looked up once before the loop and reused for each row.
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int descriptionColumn = r1.v.w0.a.e(cursor, "description");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateTimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Reason reason = new Reason();
                reason.setId(cursor.getLong(idColumn));
                // Text columns are checked with isNull and mapped to null; version, module and
                // status are read as numbers.
                reason.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                reason.setVersion(cursor.getLong(versionColumn));
                reason.setModuleId(cursor.getInt(moduleIdColumn));
                reason.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                reason.setModifiedDateTime(cursor.isNull(modifiedDateTimeColumn) ? null : cursor.getString(modifiedDateTimeColumn));
                reason.setStatus(cursor.getInt(statusColumn));
                list.add(reason);
            }
        } finally {
            // Runs even when a row fails to map, and release hands the query back to Room's pool.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Active means status exactly 1: a row with status 0 or 2 is left out, and an empty table
     * gives an empty list.
     */
    @Override
    // Retrieves all active Reason records
    public List<Reason> getAllActive() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM reasons WHERE status = 1", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<Reason> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int descriptionColumn = r1.v.w0.a.e(cursor, "description");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateTimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Reason reason = new Reason();
                reason.setId(cursor.getLong(idColumn));
                reason.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                reason.setVersion(cursor.getLong(versionColumn));
                reason.setModuleId(cursor.getInt(moduleIdColumn));
                reason.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                reason.setModifiedDateTime(cursor.isNull(modifiedDateTimeColumn) ? null : cursor.getString(modifiedDateTimeColumn));
                reason.setStatus(cursor.getInt(statusColumn));
                list.add(reason);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Inserts a list of records, ignore if already exist.
     *
     */
    @Override
    public void insertIgnoreAll(List<Reason> reasons) {
        // endTransaction() runs in finally even when a write throws; setTransactionSuccessful() only after all reasons were written.
        this.database.assertNotSuspendingTransaction();
        // The list methods also refuse the main thread, which the single-row methods below do not
        // check.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All reasons go in one transaction, so a throw part way through keeps none of them.
            insertIgnoreAdapter.insert(reasons);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts a list of records.
     */
    @Override
    public void insertAll(List<Reason> reasons) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Existing ids are overwritten with the new values, and new ids are added.
            insertReplaceAdapter.insert(reasons);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

  /**
   * Returns the row id from insertAndReturnId, within a transaction of its own.
   */
  @Override
  public long insertIgnoreAndGetId(final Reason item) {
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

  /**
   * Same as above, but a conflicting row is replaced.
   */
  @Override
  public long insertAndGetId(final Reason item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Applies the update adapter for one reason in its own transaction, matching the row by id.
   */
  @Override
  public void bind(final Reason item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfReason.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes the row with the reason's id; when there is no such row, nothing changes.
   */
  @Override
  public void deleteItem(final Reason item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfReason.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
