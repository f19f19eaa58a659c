/*
 * Reads and writes rows of the ocr_store_limit table through Room. The constructor builds four
 * adapters over the given RoomDatabase: an INSERT OR REPLACE and an INSERT OR IGNORE adapter that
 * bind the same eight columns, an update adapter keyed on id, and a delete adapter keyed on id.
 * Each write method wraps one adapter call in its own transaction and commits only if that call
 * returns without throwing. findByKeys runs a separate pooled query that picks one active limit
 * row for an owner and template.
 */
package app.inventory.dao;

import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.OcrStoreLimitEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every adapter is built over the same RoomDatabase held in db, so all writes share that
 * database's transactions.
 */
public final class OcrStoreLimitDaoImpl extends OcrStoreLimitDao {
    /**
     * Used by every method for transactions and queries.
     */
    public final androidx.room.RoomDatabase db;
    /**
     * The INSERT OR REPLACE adapter used by insertAll and insertAndGetId.
     */
    public final androidx.room.EntityInsertionAdapter<OcrStoreLimitEntity> insertionAdapter;


  /**
   * The INSERT OR IGNORE adapter used by insertIgnoreAll and insertIgnoreAndGetId; a row whose key
   * already exists is skipped instead of replaced.
   */
  private final androidx.room.EntityInsertionAdapter<OcrStoreLimitEntity> __insertionAdapterOfOcrStoreLimitEntity_ignore;
  /**
   * Used by bind to rewrite all eight columns of the row with the same id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<OcrStoreLimitEntity> __updateAdapterOfOcrStoreLimitEntity;
  /**
   * Used by deleteItem; only the entity's id matters to it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<OcrStoreLimitEntity> __deletionAdapterOfOcrStoreLimitEntity;

    public OcrStoreLimitDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<OcrStoreLimitEntity>(roomDatabase) {

            @Override
            public String createQuery() {
                // A row that conflicts on a unique or primary key is deleted and replaced. nullif
                // turns a bound id of 0 into NULL, so an entity with id 0 is inserted without an
                // explicit id value.
                return "INSERT OR REPLACE INTO `ocr_store_limit` (`id`,`channel_id`,`store_id`,`template_id`,`limit`,`start_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            // binds the entity's fields in the column order of the insert statement
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, OcrStoreLimitEntity ocrStoreLimitEntity) {
                OcrStoreLimitEntity ocrStoreLimitEntity2 = ocrStoreLimitEntity;
                // Bound as a plain long even when 0; the nullif in the statement does the zero
                // check.
                supportSQLiteStatement.bindLong(1, ocrStoreLimitEntity2.getId());
                // channel_id, store_id and start_date are nullable in the entity and are written
                // as SQL NULL when unset; the other columns are always bound as numbers.
                if (ocrStoreLimitEntity2.getChannelId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, ocrStoreLimitEntity2.getChannelId());
                }
                if (ocrStoreLimitEntity2.getStoreId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, ocrStoreLimitEntity2.getStoreId());
                }
                supportSQLiteStatement.bindLong(4, ocrStoreLimitEntity2.getTemplateId());
                supportSQLiteStatement.bindLong(5, ocrStoreLimitEntity2.getLimit());
                if (ocrStoreLimitEntity2.getStartDate() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, ocrStoreLimitEntity2.getStartDate());
                }
                supportSQLiteStatement.bindLong(7, ocrStoreLimitEntity2.getStatus());
                supportSQLiteStatement.bindLong(8, ocrStoreLimitEntity2.getVersion());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    // Binds exactly like the replace adapter; only the conflict clause differs.
    this.__insertionAdapterOfOcrStoreLimitEntity_ignore = new androidx.room.EntityInsertionAdapter<OcrStoreLimitEntity>(roomDatabase) {
      @Override
      public String createQuery() {
        // Same column list and nullif rule as the replace statement, but a conflicting row leaves
        // the existing row untouched.
        return "INSERT OR IGNORE INTO `ocr_store_limit` (`id`,`channel_id`,`store_id`,`template_id`,`limit`,`start_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, OcrStoreLimitEntity ocrStoreLimitEntity) {
                OcrStoreLimitEntity ocrStoreLimitEntity2 = ocrStoreLimitEntity;
                supportSQLiteStatement.bindLong(1, ocrStoreLimitEntity2.getId());
                if (ocrStoreLimitEntity2.getChannelId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, ocrStoreLimitEntity2.getChannelId());
                }
                if (ocrStoreLimitEntity2.getStoreId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, ocrStoreLimitEntity2.getStoreId());
                }
                supportSQLiteStatement.bindLong(4, ocrStoreLimitEntity2.getTemplateId());
                supportSQLiteStatement.bindLong(5, ocrStoreLimitEntity2.getLimit());
                if (ocrStoreLimitEntity2.getStartDate() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, ocrStoreLimitEntity2.getStartDate());
                }
                supportSQLiteStatement.bindLong(7, ocrStoreLimitEntity2.getStatus());
                supportSQLiteStatement.bindLong(8, ocrStoreLimitEntity2.getVersion());
            }
    };
    this.__updateAdapterOfOcrStoreLimitEntity = new androidx.room.EntityDeletionOrUpdateAdapter<OcrStoreLimitEntity>(roomDatabase) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so the row keeps its key. If no row has that id, nothing
        // changes and no error is raised.
        return "UPDATE OR ABORT `ocr_store_limit` SET `id` = ?,`channel_id` = ?,`store_id` = ?,`template_id` = ?,`limit` = ?,`start_date` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, OcrStoreLimitEntity ocrStoreLimitEntity) {
                OcrStoreLimitEntity ocrStoreLimitEntity2 = ocrStoreLimitEntity;
                supportSQLiteStatement.bindLong(1, ocrStoreLimitEntity2.getId());
                if (ocrStoreLimitEntity2.getChannelId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, ocrStoreLimitEntity2.getChannelId());
                }
                if (ocrStoreLimitEntity2.getStoreId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, ocrStoreLimitEntity2.getStoreId());
                }
                supportSQLiteStatement.bindLong(4, ocrStoreLimitEntity2.getTemplateId());
                supportSQLiteStatement.bindLong(5, ocrStoreLimitEntity2.getLimit());
                if (ocrStoreLimitEntity2.getStartDate() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, ocrStoreLimitEntity2.getStartDate());
                }
                supportSQLiteStatement.bindLong(7, ocrStoreLimitEntity2.getStatus());
                supportSQLiteStatement.bindLong(8, ocrStoreLimitEntity2.getVersion());
        // The ninth parameter feeds the WHERE clause; without it the statement would run with an
        // unbound parameter.
        supportSQLiteStatement.bindLong(9, ocrStoreLimitEntity2.getId());
      }
    };
    this.__deletionAdapterOfOcrStoreLimitEntity = new androidx.room.EntityDeletionOrUpdateAdapter<OcrStoreLimitEntity>(roomDatabase) {
      @Override
      public String createQuery() {
        // Deletes by id alone, so the other fields of the passed entity can differ from the stored
        // row.
        return "DELETE FROM `ocr_store_limit` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, OcrStoreLimitEntity ocrStoreLimitEntity) {
        supportSQLiteStatement.bindLong(1, ocrStoreLimitEntity.getId());
      }
    };
    }

    // inserts the whole list inside one transaction
    @Override
    public void insertAll(List<OcrStoreLimitEntity> list) {
        // Unlike the other write methods, this one also refuses to run on the main thread.
        this.db.assertNotSuspendingTransaction();
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back the whole list, so no partial batch is kept.
            this.insertionAdapter.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // returns the active limit for the owner and template, store- and channel-specific entries first
    @Override
    public OcrStoreLimitEntity findByKeys(long j, long j2) {
        OcrStoreLimitEntity ocrStoreLimitEntity;
        // The owner row supplies the store and channel to match, and rows with 0 act as wildcards.
        // For owner 5 with channel 3, candidate rows sort as (store 5, channel 3), (5, 0), (0, 3),
        // (0, 0), so a store match wins over a channel match. If no owner row exists, only rows
        // with store_id 0 and channel_id 0 can match. Rows with a NULL store_id or channel_id
        // never match.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT osl.*\n            FROM ocr_store_limit osl\n            LEFT JOIN owner owner\n                ON owner.id = ?\n            WHERE osl.status = 1 \n            AND osl.template_id = ?\n            AND (osl.store_id = owner.id OR osl.store_id = 0)\n            AND (osl.channel_id = owner.channel_id OR osl.channel_id = 0)\n            ORDER BY osl.store_id DESC, osl.channel_id DESC \n            LIMIT 1\n    ", 2);
        // The first parameter is the owner id and the second is the template id, in the order of
        // the placeholders.
        acquire.bindLong(1, j);
        acquire.bindLong(2, j2);
        this.db.assertNotSuspendingTransaction();
        // The final false means the query is not run through a cancellation signal.
        Cursor query = androidx.room.util.DBUtil.query(this.db, acquire, false, null);
        try {
            int columnIndexOrThrow = r1.v.w0.a.e(query, "id");
            int columnIndexOrThrow2 = r1.v.w0.a.e(query, "channel_id");
            int columnIndexOrThrow3 = r1.v.w0.a.e(query, "store_id");
            int columnIndexOrThrow4 = r1.v.w0.a.e(query, "template_id");
            int columnIndexOrThrow5 = r1.v.w0.a.e(query, "limit");
            int columnIndexOrThrow6 = r1.v.w0.a.e(query, "start_date");
            int columnIndexOrThrow7 = r1.v.w0.a.e(query, "status");
            int columnIndexOrThrow8 = r1.v.w0.a.e(query, "version");
            // LIMIT 1 leaves at most one row, so only the first row is read.
            if (query.moveToFirst()) {
                // Nullable columns come back as null. The other columns are read with getLong or
                // getInt directly, so a NULL there would read as 0.
                ocrStoreLimitEntity = new OcrStoreLimitEntity(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2)), query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3)), query.getLong(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8));
            } else {
                // A null return means no active row matched the template and owner.
                ocrStoreLimitEntity = null;
            }
            return ocrStoreLimitEntity;
        } finally {
            // Runs on both the return and the exception path; release hands the query object back
            // to Room's pool, so it must not be used afterwards.
            query.close();
            acquire.release();
        }
    }

  /**
   * Inserts the list in one transaction and skips items whose key already exists, leaving the
   * stored rows as they were.
   */
  @Override
  public void insertIgnoreAll(final List<OcrStoreLimitEntity> items) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfOcrStoreLimitEntity_ignore.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the row id produced by the ignore insert. It runs in its own transaction, so the
   * insert is committed before the value is returned.
   */
  @Override
  public long insertIgnoreAndGetId(final OcrStoreLimitEntity item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOcrStoreLimitEntity_ignore.insertAndReturnId(item);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Replaces any row with the same key. For an entity with id 0, nullif lets the database assign
   * the key, which is then returned here.
   */
  @Override
  public long insertAndGetId(final OcrStoreLimitEntity item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(item);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Despite its name, this writes an update through the update adapter, matched on the entity's
   * id. The changed-row count from handle is discarded.
   */
  @Override
  public void bind(final OcrStoreLimitEntity item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfOcrStoreLimitEntity.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the entity's id. A missing row is not an error, and the count
   * of deleted rows is discarded.
   */
  @Override
  public void deleteItem(final OcrStoreLimitEntity item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfOcrStoreLimitEntity.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
