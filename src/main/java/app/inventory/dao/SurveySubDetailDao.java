/*
 * Stores SubDetailEntity answers in transaction_survey_sub_detail and runs two header-scoped bulk
 * statements over them. Replacing and ignoring insert adapters, an update adapter and a delete
 * adapter, all keyed by id, are built once in the constructor. Two shared statements are built
 * alongside them: one deletes every sub-detail under a survey header, and the other fills a
 * header's blank checkbox answers with 0. Each write opens its own transaction, which commits only
 * if the statement or adapter call returns. The two reads map each row into a new SubDetailEntity.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.SubDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SurveySubDetailDao extends SurveyHeaderDao {
    /**
     * Database shared by all adapters, statements and queries here.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Replacing insert adapter behind insertAndGetId and insertAll.
     */
    public final androidx.room.EntityInsertionAdapter<SubDetailEntity> insertionAdapter;
    /**
     * Ignoring insert adapter behind insertIgnoreAll and insertIgnoreAndGetId.
     */
    public final androidx.room.EntityInsertionAdapter<SubDetailEntity> insertIgnoreAdapter;
    /**
     * Reused by deleteByHeader; it removes sub-details through their detail rows' header_id.
     */
    public final androidx.room.SharedSQLiteStatement deleteByHeaderStatement;
    /**
     * Reused by deleteById; it writes 0 into a header's blank checkbox answers rather than
     * deleting anything.
     */
    public final androidx.room.SharedSQLiteStatement resetCheckBoxAnswersStatement;

  /**
   * Update adapter behind bind(item), matched on id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfSubDetailEntity;
  /**
   * Delete adapter behind deleteItem, matched on id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfSubDetailEntity;

    public SurveySubDetailDao(androidx.room.RoomDatabase database) {
        this.database = database;
        insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                SubDetailEntity entity = (SubDetailEntity) value;
                // nullif(?, 0) turns id 0 into NULL, so a new entity with id 0 does not store a
                // literal 0 key; id 15 is stored as 15.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getDetailId());
                statement.bindLong(3, entity.getSurveyFieldMappingId());
                // bindString rejects null, so a missing answer is bound as SQL NULL instead.
                if (entity.getAnswer() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAnswer());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `transaction_survey_sub_detail` (`id`,`detail_id`,`survey_field_mapping_id`,`answer`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        // Same four bindings as the replacing adapter; only the conflict clause differs, and it
        // keeps the stored row on a collision.
        insertIgnoreAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                SubDetailEntity entity = (SubDetailEntity) value;
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getDetailId());
                statement.bindLong(3, entity.getSurveyFieldMappingId());
                if (entity.getAnswer() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAnswer());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `transaction_survey_sub_detail` (`id`,`detail_id`,`survey_field_mapping_id`,`answer`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        deleteByHeaderStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Example: if header 9 owns details 21 and 22, every sub-detail with detail_id 21
                // or 22 is removed, while the transaction_survey_detail rows themselves stay.
                return "\n" +
                        "            DELETE FROM transaction_survey_sub_detail \n" +
                        "            WHERE detail_id IN (\n" +
                        "                SELECT id \n" +
                        "                FROM transaction_survey_detail\n" +
                        "                WHERE header_id = ?\n" +
                        "            )\n" +
                        "            ";
            }
        };
        resetCheckBoxAnswersStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Picks sub-details of the bound header whose mapping has display_option 1 and
                // field type code CHECK_BOX, and whose answer is NULL, empty or the text 'null'.
                // GROUP BY tsd.id keeps each id once despite the joins. Example: checkbox answers
                // NULL, '', 'null' and 'yes' under header 5 become 0, 0, 0 and 'yes'.
                return "\n" +
                        "           UPDATE transaction_survey_sub_detail\n" +
                        "            SET answer = 0\n" +
                        "            WHERE id IN\n" +
                        "                (SELECT tsd.id\n" +
                        "                 FROM transaction_survey_sub_detail tsd\n" +
                        "                 JOIN transaction_survey_detail td \n" +
                        "                    ON td.id = tsd.detail_id\n" +
                        "                 JOIN transaction_survey_header th \n" +
                        "                    ON th.id = td.header_id\n" +
                        "                 JOIN survey_field_mapping sfm \n" +
                        "                    ON sfm.id = tsd.survey_field_mapping_id\n" +
                        "                    AND sfm.display_option = 1\n" +
                        "                 JOIN survey_field_type sft \n" +
                        "                    ON sft.id = sfm.field_type_id\n" +
                        "                    AND sft.code = 'CHECK_BOX'\n" +
                        "                 WHERE th.id = ?\n" +
                        "                   AND (tsd.answer IS NULL\n" +
                        "                        OR tsd.answer = ''\n" +
                        "                        OR tsd.answer = 'null')\n" +
                        "                 GROUP BY tsd.id)\n" +
                        "            ";
            }
        };
    this.__updateAdapterOfSubDetailEntity = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // SET rewrites all four columns from the entity; position 5 repeats the id for the WHERE
        // clause.
        return "UPDATE OR ABORT `transaction_survey_sub_detail` SET `id` = ?,`detail_id` = ?,`survey_field_mapping_id` = ?,`answer` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                SubDetailEntity entity = (SubDetailEntity) value;
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getDetailId());
                statement.bindLong(3, entity.getSurveyFieldMappingId());
                if (entity.getAnswer() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAnswer());
                }
        // Because of WHERE id, an entity whose id is absent from the table updates nothing and
        // raises no error.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__deletionAdapterOfSubDetailEntity = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `transaction_survey_sub_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
        SubDetailEntity entity = (SubDetailEntity) value;
        // Only the id is bound; the other fields do not affect which row is removed.
        statement.bindLong(1, entity.getId());
      }
    };
    }

    @Override
    public void insertIgnoreAll(List<SubDetailEntity> items) {
        // The insert runs between beginTransaction() and endTransaction(). endTransaction() sits in finally, so it runs even when the
        // insert throws, and setTransactionSuccessful() is then skipped.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertIgnoreAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertAndGetId(SubDetailEntity item) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        long id;
        try {
            // id is returned after finally, so the caller gets it only once the transaction has
            // ended; on a key collision the old row is replaced and the new row's id comes back.
            id = insertionAdapter.insertAndReturnId(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public void insertAll(List<SubDetailEntity> items) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // All items go in one transaction, so a failure on any item rolls back the ones
            // already written.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByHeader(long headerId) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByHeaderStatement.acquire();
        // headerId fills the subquery's header_id placeholder, the only one in the statement.
        statement.bindLong(1, headerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The removed-row count is dropped; a header with no details removes nothing and still
            // commits.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            deleteByHeaderStatement.release(statement);
        }
    }

    @Override
    public List<SubDetailEntity> getAllPending() {
        // Zero bind arguments: every row of the table is read, whatever its detail or header.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_survey_sub_detail", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<SubDetailEntity> result;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int detailIdIndex = r1.v.w0.a.e(cursor, "detail_id");
            int mappingIdIndex = r1.v.w0.a.e(cursor, "survey_field_mapping_id");
            int answerIndex = r1.v.w0.a.e(cursor, "answer");
            // List capacity is the row count, so it never grows during the loop.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long detailId = cursor.getLong(detailIdIndex);
                long mappingId = cursor.getLong(mappingIdIndex);
                // SQL NULL becomes Java null, while a stored text 'null' comes back as that
                // four-character string.
                String answer = cursor.isNull(answerIndex) ? null : cursor.getString(answerIndex);
                result.add(new SubDetailEntity(id, detailId, mappingId, answer));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public List<SubDetailEntity> getByHeader(long detailId) {
        // The argument is compared with detail_id, so the result holds the sub-details of one
        // detail row; an unknown id gives an empty list.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_survey_sub_detail where detail_id = ?", 1);
        query.bindLong(1, detailId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<SubDetailEntity> result;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int detailIdIndex = r1.v.w0.a.e(cursor, "detail_id");
            int mappingIdIndex = r1.v.w0.a.e(cursor, "survey_field_mapping_id");
            int answerIndex = r1.v.w0.a.e(cursor, "answer");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long rowDetailId = cursor.getLong(detailIdIndex);
                long mappingId = cursor.getLong(mappingIdIndex);
                String answer = cursor.isNull(answerIndex) ? null : cursor.getString(answerIndex);
                result.add(new SubDetailEntity(id, rowDetailId, mappingId, answer));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void deleteById(long headerId) {
        database.assertNotSuspendingTransaction();
        // The shared statement acquired here is the checkbox reset, so this call sets the blank
        // checkbox answers of header headerId to 0 and removes no rows.
        androidx.sqlite.db.SupportSQLiteStatement statement = resetCheckBoxAnswersStatement.acquire();
        statement.bindLong(1, headerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Sub-details whose answer is already filled, or whose field is not a display_option 1
            // checkbox, are left unchanged.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            resetCheckBoxAnswersStatement.release(statement);
        }
    }

  @Override
  public long insertIgnoreAndGetId(final SubDetailEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns -1 when the row is skipped for a collision, otherwise the new row id.
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final SubDetailEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs UPDATE OR ABORT; a constraint failure throws before setTransactionSuccessful, and the
      // transaction rolls back.
      __updateAdapterOfSubDetailEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final SubDetailEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The count of deleted rows from handle is not passed back to the caller.
      __deletionAdapterOfSubDetailEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
