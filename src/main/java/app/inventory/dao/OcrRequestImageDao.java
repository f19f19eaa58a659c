/*
 * Keeps TransactionOcrRequestImageEntity rows in transaction_ocr_request_image: four Room adapters
 * handle replacing and ignoring inserts, update by id and delete by id, a shared statement sets
 * result_status by s3_key, and two pooled queries read rows back. Every write wraps one statement
 * or adapter call in its own transaction, which commits only when that call returns. Reads acquire
 * a RoomSQLiteQuery, bind its argument, and release it together with the cursor in a finally
 * block. The nine-column binders of the insert and update adapters must keep the same order as the
 * column lists in their SQL.
 */
package app.inventory.dao;

import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestImageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OcrRequestImageDao extends TransactionOcrImageDao {
    /**
     * Database behind every adapter, shared statement and query in this class.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Replacing insert adapter behind insertAndGetId and insertAll.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionOcrRequestImageEntity> insertionAdapter;
    /**
     * Compiled once and reused across updateStatus calls; each call acquires it, binds both values
     * and releases it after use.
     */
    public final androidx.room.SharedSQLiteStatement updateStatusStatement;

  /**
   * Ignoring insert adapter behind insertIgnoreAll and insertIgnoreAndGetId.
   */
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfTransactionOcrRequestImageEntity_ignore;
  /**
   * Update adapter behind bind(item); the stored row is matched on the entity id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfTransactionOcrRequestImageEntity;
  /**
   * Delete adapter behind deleteItem; only the id is bound.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfTransactionOcrRequestImageEntity;

    public OcrRequestImageDao(androidx.room.RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                TransactionOcrRequestImageEntity entity = (TransactionOcrRequestImageEntity) value;
                // Position 1 feeds nullif(?, 0): id 0 is written as NULL, while id 8 is written as
                // 8.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHeaderId());
                // bindString rejects null, so s3_key, filename and created_date are each routed to
                // bindNull when absent.
                if (entity.getS3Key() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getS3Key());
                }
                if (entity.getFilename() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFilename());
                }
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCreatedDate());
                }
                statement.bindLong(6, entity.getVersion());
                // result_status, image_status and status are boxed; a null value becomes SQL NULL,
                // otherwise intValue() is bound as a long, so an Integer 2 binds 2.
                if (entity.getResultStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getResultStatus().intValue());
                }
                if (entity.getImageStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getImageStatus().intValue());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getStatus().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `transaction_ocr_request_image` (`id`,`header_id`,`s3_key`,`filename`,`created_date`,`version`,`result_status`,`image_status`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        updateStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows are matched by s3_key rather than id, so every row sharing that key gets
                // the new result_status; the surrounding whitespace in the text does not change
                // the statement.
                return "\n       UPDATE transaction_ocr_request_image\n" +
                        "       SET result_status = ?\n" +
                        "       WHERE s3_key = ?\n" +
                        "    ";
            }
        };
    // Same nine bindings as the replacing adapter; only INSERT OR IGNORE differs, which leaves an
    // existing conflicting row untouched.
    this.__insertionAdapterOfTransactionOcrRequestImageEntity_ignore = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `transaction_ocr_request_image` (`id`,`header_id`,`s3_key`,`filename`,`created_date`,`version`,`result_status`,`image_status`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                TransactionOcrRequestImageEntity entity = (TransactionOcrRequestImageEntity) value;
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHeaderId());
                if (entity.getS3Key() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getS3Key());
                }
                if (entity.getFilename() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFilename());
                }
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCreatedDate());
                }
                statement.bindLong(6, entity.getVersion());
                if (entity.getResultStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getResultStatus().intValue());
                }
                if (entity.getImageStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getImageStatus().intValue());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getStatus().intValue());
                }
            }
    };
    this.__updateAdapterOfTransactionOcrRequestImageEntity = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten from the entity; position 10 repeats the id for
        // the WHERE clause.
        return "UPDATE OR ABORT `transaction_ocr_request_image` SET `id` = ?,`header_id` = ?,`s3_key` = ?,`filename` = ?,`created_date` = ?,`version` = ?,`result_status` = ?,`image_status` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                TransactionOcrRequestImageEntity entity = (TransactionOcrRequestImageEntity) value;
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHeaderId());
                if (entity.getS3Key() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getS3Key());
                }
                if (entity.getFilename() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFilename());
                }
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCreatedDate());
                }
                statement.bindLong(6, entity.getVersion());
                if (entity.getResultStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getResultStatus().intValue());
                }
                if (entity.getImageStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getImageStatus().intValue());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getStatus().intValue());
                }
        // If no stored row has this id, the update touches nothing and raises no error.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__deletionAdapterOfTransactionOcrRequestImageEntity = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed entity play no part in choosing
        // the row.
        return "DELETE FROM `transaction_ocr_request_image` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
        TransactionOcrRequestImageEntity entity = (TransactionOcrRequestImageEntity) value;
        statement.bindLong(1, entity.getId());
      }
    };
    }

    @Override
    public long insertAndGetId(TransactionOcrRequestImageEntity item) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        long id;
        try {
            // id is captured inside try but returned after finally, so it reaches the caller only
            // once endTransaction has run; if the insert throws, nothing is returned and the
            // transaction rolls back.
            id = insertionAdapter.insertAndReturnId(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public List<TransactionOcrRequestImageEntity> getByHeader(long headerId) {
        // Only rows with status 6 come back: if header 4 has rows with statuses 6, 2 and NULL, the
        // list holds one entity.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_ocr_request_image WHERE status = 6 AND header_id = ?", 1);
        query.bindLong(1, headerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<TransactionOcrRequestImageEntity> result;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int headerIdIndex = r1.v.w0.a.e(cursor, "header_id");
            int s3KeyIndex = r1.v.w0.a.e(cursor, "s3_key");
            int filenameIndex = r1.v.w0.a.e(cursor, "filename");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int resultStatusIndex = r1.v.w0.a.e(cursor, "result_status");
            int imageStatusIndex = r1.v.w0.a.e(cursor, "image_status");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            // Capacity is the row count, so the list never has to grow while rows are read.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long rowHeaderId = cursor.getLong(headerIdIndex);
                // Text and boxed integer columns check isNull first, so SQL NULL comes back as
                // Java null; id, header_id and version are read with getLong directly.
                String s3Key = cursor.isNull(s3KeyIndex) ? null : cursor.getString(s3KeyIndex);
                String filename = cursor.isNull(filenameIndex) ? null : cursor.getString(filenameIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                long version = cursor.getLong(versionIndex);
                Integer resultStatus = cursor.isNull(resultStatusIndex) ? null : Integer.valueOf(cursor.getInt(resultStatusIndex));
                Integer imageStatus = cursor.isNull(imageStatusIndex) ? null : Integer.valueOf(cursor.getInt(imageStatusIndex));
                Integer status = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
                // The constructor arguments follow the table's column order: id, header_id,
                // s3_key, filename, created_date, version, result_status, image_status, status.
                result.add(new TransactionOcrRequestImageEntity(id, rowHeaderId, s3Key, filename, createdDate, version, resultStatus, imageStatus, status));
            }
        } finally {
            // Both releases run even if reading a row throws, so the pooled query goes back to the
            // pool on every path.
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public boolean existsByPath(String filename) {
        // Only the id column is selected; the argument is compared with the filename column for
        // exact equality.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id FROM transaction_ocr_request_image WHERE filename = ?\n    ", 1);
        query.bindString(1, filename);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        // When no row matches, moveToFirst is false and false is returned without reading any
        // column.
        try {
            // true when the first row holds a non-zero id
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateStatus(String s3Key, int resultStatus) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction opens; position 1 is
        // the new result_status and position 2 the s3_key, matching the order of the placeholders
        // in the UPDATE.
        androidx.sqlite.db.SupportSQLiteStatement statement = updateStatusStatement.acquire();
        statement.bindLong(1, resultStatus);
        statement.bindString(2, s3Key);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The changed-row count is dropped; an s3_key with no match changes nothing and still
            // commits.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            updateStatusStatement.release(statement);
        }
    }

  @Override
  public void insertIgnoreAll(final List<TransactionOcrRequestImageEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Rows that collide with an existing key are skipped while the others still go in, and the
      // whole batch commits together.
      __insertionAdapterOfTransactionOcrRequestImageEntity_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final TransactionOcrRequestImageEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // -1 comes back when the row was ignored; otherwise the value is the new row id.
      long _result = __insertionAdapterOfTransactionOcrRequestImageEntity_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TransactionOcrRequestImageEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Unlike the ignoring variant, a collision replaces the stored row; a failure on any item
      // rolls back every item of the batch.
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final TransactionOcrRequestImageEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT; a constraint violation throws before setTransactionSuccessful,
      // so the transaction rolls back.
      __updateAdapterOfTransactionOcrRequestImageEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final TransactionOcrRequestImageEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by id inside a transaction; the removed-row count is not reported to the caller.
      __deletionAdapterOfTransactionOcrRequestImageEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
