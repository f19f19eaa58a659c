/*
 * Stores survey detail rows, each linking a survey header to one item mapping with a status, in
 * transaction_survey_detail, and runs the read queries that join those rows with headers,
 * sub-detail answers, item mappings, field definitions and price ranges. The constructor builds
 * one reusable statement object per write shape on the database it is given. Each write method
 * borrows one of those objects and runs it between beginTransaction() and endTransaction() on that
 * same database. Each query method binds its arguments into a pooled query sized to its
 * placeholder count, walks the cursor into model objects, and closes the cursor and releases the
 * query in a finally block. The two paged reads run their parent class's logic inside a
 * transaction.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import app.inventory.model2.MissingItemHeaderEntity;
import app.inventory.model2.SurveyHeaderEntity;
import app.inventory.osa.model.SurveyDetailRow;

import com.zalvolia.inventorymoduleapi.entity.remote.SurveyDetailListItem;
import com.zalvolia.inventorymoduleapi.entity.remote.SurveyFieldListItem;
import com.zalvolia.inventorymoduleapi.entity.remote.SurveyMissingItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes transaction_survey_detail and runs the survey queries around it. Every write
 * has the same shape: assertNotMainThread(), then beginTransaction(), then the statement, then setTransactionSuccessful() only after the statement
 * returns. endTransaction() sits in a finally block, so it runs even when the statement throws and setTransactionSuccessful() is
 * skipped.
 */
public final class SurveyDetailDao2 extends SurveyDetailDao {
    /**
     * The one database handle shared by every adapter, shared statement, query and transaction in
     * this class. The constructor stores the instance it receives and never replaces it, so each
     * method works against the connection and transaction state of that single database.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * Adapter behind INSERT OR REPLACE. insertOrReplace, insertAll, insertAll8 and insertAndGetId
     * write through it. When a row with the same key already exists, the stored row is replaced by
     * the values bound from the new entity.
     */
    public final androidx.room.EntityInsertionAdapter<MissingItemHeaderEntity>
        __insertionAdapterOfMissingItemHeaderEntity;

    /**
     * Adapter behind INSERT OR IGNORE. insert, insertIgnoreAll and insertIgnoreAndGetId write
     * through it. When a conflicting row already exists, that row is left exactly as it was and
     * the new entity is not written.
     */
    public final androidx.room.EntityInsertionAdapter<MissingItemHeaderEntity>
        __insertionAdapterOfMissingItemHeaderEntity_1;

    /**
     * Reusable statement that deletes every detail row of one header. Only deleteByHeader uses it,
     * acquiring it and binding the header id before each run.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteByHeader;

    /**
     * Reusable statement that sets status 3 on every detail row of one header. Only deleteById
     * uses it. Despite that method's name, no rows are removed.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfMarkCancelled;

    /**
     * Reusable statement that sets one caller-chosen status on every detail row of one header.
     * Only updateStatus uses it. The status is bound first and the header id second, matching the
     * placeholder order in its SQL.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Update adapter that rewrites all four columns of the row whose id equals the entity's id. It
   * is reached only through bind(MissingItemHeaderEntity).
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<MissingItemHeaderEntity> __updateAdapterOfMissingItemHeaderEntity;
  /**
   * Deletion adapter that removes a single row chosen by the entity's id. The entity's other
   * fields are ignored. It is reached only through deleteItem.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<MissingItemHeaderEntity> __deletionAdapterOfMissingItemHeaderEntity;

    /**
     * Builds the two insertion adapters, the three shared statements, and the update and deletion
     * adapters, all tied to the given database. The constructor itself runs no SQL against the
     * database.
     */
    public SurveyDetailDao2(final androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMissingItemHeaderEntity = new androidx.room.EntityInsertionAdapter<MissingItemHeaderEntity>(__db) {
            @Override
            public String createQuery() {
                // The column list and the four placeholders must stay in the same order as the
                // bindLong calls in bind below. nullif(?, 0) turns an id of 0 into NULL, so an
                // entity whose id is still 0 is written without an explicit id, while an entity
                // with id 42 is written with id 42.
                return "INSERT OR REPLACE INTO `transaction_survey_detail` (`id`,`header_id`,`item_survey_mapping_id`,`status`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                final MissingItemHeaderEntity entity) {
                // Positions 1 to 4 follow the column order id, header_id, item_survey_mapping_id,
                // status. Swapping two of these binds would silently store values in the wrong
                // columns, because every column here is bound as a long.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHeaderId());
                statement.bindLong(3, entity.getItemSurveyMappingId());
                statement.bindLong(4, entity.getStatus());
            }
        };
        // Identical to the replace adapter except for its conflict clause. It shares the same
        // column order and the same nullif rule for an id of 0.
        this.__insertionAdapterOfMissingItemHeaderEntity_1 = new androidx.room.EntityInsertionAdapter<MissingItemHeaderEntity>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a key conflict skip the row without raising an error. An entity
                // whose id already exists therefore leaves the stored header, mapping and status
                // untouched.
                return "INSERT OR IGNORE INTO `transaction_survey_detail` (`id`,`header_id`,`item_survey_mapping_id`,`status`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                final MissingItemHeaderEntity entity) {
                // Must bind in the same order as the replace adapter, because both SQL strings
                // list their columns identically.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHeaderId());
                statement.bindLong(3, entity.getItemSurveyMappingId());
                statement.bindLong(4, entity.getStatus());
            }
        };
        // Allocated but never used
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Deletes by header_id, not by id, so one call can remove any number of rows. For example,
        // a header with five detail rows loses all five, and a header with none is a no-op without
        // error.
        this.__preparedStmtOfDeleteByHeader = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "            DELETE FROM transaction_survey_detail \n"
                        + "            WHERE header_id = ?\n"
                        + "            ";
                return _query;
            }
        };
        this.__preparedStmtOfMarkCancelled = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The query text is the same each time it is requested, so the one compiled form
                // can be reused across calls with only the bound header id changing.
                final String _query = "\n"
                        + "        UPDATE transaction_survey_detail\n"
                        + "        SET status = 3\n"
                        + "        WHERE header_id = ?\n"
                        + "        ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateStatus = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Two placeholders in this order: the new status, then header_id. A call
                // updateStatus(10, 2) sets status 2 on every detail row whose header_id is 10.
                final String _query = "\n"
                        + "        UPDATE transaction_survey_detail\n"
                        + "        SET status = ?\n"
                        + "        WHERE header_id = ?\n"
                        + "        ";
                return _query;
            }
        };
    // Used for whole-entity updates keyed by id. A row that does not exist is simply not changed,
    // because UPDATE matches zero rows and raises no error.
    this.__updateAdapterOfMissingItemHeaderEntity = new androidx.room.EntityDeletionOrUpdateAdapter<MissingItemHeaderEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation, such as setting header_id to a value a constraint
        // rejects, stops this statement, undoes its changes and throws. The enclosing bind() call
        // then skips setTransactionSuccessful().
        return "UPDATE OR ABORT `transaction_survey_detail` SET `id` = ?,`header_id` = ?,`item_survey_mapping_id` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                final MissingItemHeaderEntity entity) {
                // Positions 1 to 4 carry the new column values in the SET list. They must stay
                // aligned with the SET order id, header_id, item_survey_mapping_id, status.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHeaderId());
                statement.bindLong(3, entity.getItemSurveyMappingId());
                statement.bindLong(4, entity.getStatus());
        // Position 5 repeats the entity id as the WHERE key. The row is located by the same id
        // written at position 1, so the id column never changes through this adapter.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__deletionAdapterOfMissingItemHeaderEntity = new androidx.room.EntityDeletionOrUpdateAdapter<MissingItemHeaderEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so two entities with the same id but different fields delete the
        // same row.
        return "DELETE FROM `transaction_survey_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
                final MissingItemHeaderEntity entity) {
        // Only the id is bound. The header, mapping and status of the passed entity play no part
        // in choosing the row.
        statement.bindLong(1, entity.getId());
      }
    };
    }

    /**
     * Inserts one row, keeping any existing row on conflict. The value from insertAndReturnId(entity) is returned
     * unchanged.
     */
    @Override
    public long insert(final MissingItemHeaderEntity entity) {
        // Rejects calls made while a suspending transaction is open on this database, before any
        // statement is touched.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The id comes straight from the ignore adapter. When a conflict causes the insert to
            // be ignored, no row is written, so this value does not identify the existing row that
            // caused the conflict.
            final long _result = __insertionAdapterOfMissingItemHeaderEntity_1.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-row write through the replace adapter. For example, if row 5 holds status 1 and an
     * entity with id 5 and status 2 is passed, row 5 ends up with status 2 and the new row's id is
     * returned. An entity with id 0 is inserted as a new row.
     */
    @Override
    public long insertOrReplace(final MissingItemHeaderEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The returned long is the id of the row that was written, taken from
            // insertAndReturnId before the transaction is marked successful.
            final long _result = __insertionAdapterOfMissingItemHeaderEntity.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the whole list with INSERT OR REPLACE inside one setTransactionSuccessful()/endTransaction() pair. If any row throws, setTransactionSuccessful()
     * is skipped for the batch.
     */
    @Override
    public void insertAll(final List<MissingItemHeaderEntity> entities) {
        // An empty list runs no inserts but still opens and commits an empty transaction.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The adapter writes the list in its iteration order. A later entity with the same key
            // as an earlier one replaces it, so for two entities with id 7 the second one's values
            // are what remain.
            __insertionAdapterOfMissingItemHeaderEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every detail row for the header, using the shared delete statement.
     */
    @Override
    public void deleteByHeader(final long headerId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken and bound before assertNotMainThread() and beginTransaction(). The finally block returns it
        // only when it is the shared instance.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByHeader.acquire();
        int _argIndex = 1;
        // The header id fills the only placeholder, header_id = ?. A header id with no rows
        // deletes nothing and does not throw.
        _stmt.bindLong(_argIndex, headerId);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The number of affected rows that executeUpdateDelete returns is discarded, so
            // callers cannot tell from this method whether anything was deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release the shared statement so it can be reused
            __preparedStmtOfDeleteByHeader.release(_stmt);
        }
    }

    @Override
    public List<MissingItemHeaderEntity> getAll() {
        // No WHERE and no ORDER BY, so the whole table is read and the list order is whatever
        // SQLite returns. Callers that need an order must sort the result themselves.
        final String _sql = "SELECT * FROM transaction_survey_detail";
        // Zero placeholders, so the pooled query is acquired with an argument count of 0. The
        // count passed here must match the number of placeholders in the SQL.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument asks for the cursor without first copying it into memory, and null
        // means the query runs without a cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfItemSurveyMappingId = r1.v.w0.a.e(_cursor, "item_survey_mapping_id");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            // The list is presized to the cursor's row count, so filling it in the loop below
            // needs no growth.
            final List<MissingItemHeaderEntity> _result = new ArrayList<MissingItemHeaderEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MissingItemHeaderEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final long _tmpItemSurveyMappingId;
                _tmpItemSurveyMappingId = _cursor.getLong(_cursorIndexOfItemSurveyMappingId);
                final int _tmpStatus;
                // status is read as an int, while the three id columns are read as longs, matching
                // the MissingItemHeaderEntity constructor used below.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                // Argument order is id, header id, item survey mapping id, status. Reordering the
                // constructor's parameters would need this call to change with it.
                _item = new MissingItemHeaderEntity(_tmpId,_tmpHeaderId,_tmpItemSurveyMappingId,_tmpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on both normal return and
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the inherited page query between assertNotMainThread()/beginTransaction() and setTransactionSuccessful()/endTransaction(). Its result is returned as is, and
     * if it throws, setTransactionSuccessful() is skipped while endTransaction() still runs.
     */
    @Override
    public List<SurveyDetailRow> getPagedDetails(final Context context, final long id, final int pageIndex,
            final int pageSize) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The work is done by SurveyDetailDao. This override only adds the assertNotMainThread()/beginTransaction()/setTransactionSuccessful()/endTransaction()
            // wrapping around it.
            final List<SurveyDetailRow> _result = super.getPagedDetails(context, id, pageIndex, pageSize);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SurveyDetailRow> getAllPagedDetails(final Context context, final long id,
            final int pageIndex) {
        // Same wrapping as getPagedDetails, but with no page size argument. The parent method
        // receives only the context, id and page index, and its list is returned once the
        // transaction has been marked successful.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // All reads the parent performs happen inside this one transaction, so they see one
            // consistent database state, and the transaction ends in the finally block even if the
            // parent throws.
            final List<SurveyDetailRow> _result = super.getAllPagedDetails(context, id, pageIndex);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Lists item and field pairs that a header has not covered yet. It starts from
     * item_store_survey_map rows that fit the owner, survey and calendar; drops items the header
     * already has detail rows for; pairs each remaining item with every active field of the
     * survey; and can attach the answer given for that item, store and field under another header.
     * includePrevious must be 1 for those answers to appear, and previousHeaderId picks the header
     * they come from.
     */
    @Override
    public List<SurveyMissingItemModel> findMissingItems(final long headerId, final long ownerId,
            final long fegCalendarId, final long surveyId, final int includePrevious, final Long previousHeaderId) {
        // Inside the innermost subquery, a mapping column holding 0 matches any owner. For
        // example, channel_id 0 fits every owner, while channel_id 7 fits only owners whose
        // channel is 7. If ownerId has no owner row, o's columns are NULL and only all-zero
        // mappings pass. The ORDER BY ... DESC is followed by GROUP BY item_id, which leaves one
        // mapping row per item. The date CASE keeps a mapping whose set dates overlap the given
        // calendar period; undated mappings always pass.
        final String _sql = "\n"
                + "            SELECT ism.id as item_survey_mapping_id,\n"
                + "                   sfm.id as survey_field_mapping_id,\n"
                + "                   previous.answer as previous_answer\n"
                + "            FROM (SELECT iom.id, iom.item_id, tsh.store_id FROM inventory_items ii\n"
                + "                    JOIN (SELECT * FROM (SELECT iom.* FROM item_store_survey_map iom\n"
                + "                               LEFT JOIN owner o\n"
                + "                                    ON o.id = ?\n"
                + "                               LEFT JOIN feg_calendar cal\n"
                + "                                    ON cal.id = ?\n"
                + "                               WHERE iom.survey_id = ?\n"
                + "                                    AND (iom.store_id = o.id OR iom.store_id = 0)\n"
                + "                                    AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)\n"
                + "                                    AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)\n"
                + "                                    AND (iom.region_id = o.region_id OR iom.region_id = 0)\n"
                + "                                    AND iom.status = 1\n"
                + "                                    AND CASE \n"
                + "                                    WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL  \n"
                + "                                       THEN DATE(iom.start_date) <= DATE(cal.end_date) AND DATE(iom.end_date) >= DATE(cal.start_date)  \n"
                + "                                    WHEN iom.start_date IS NOT NULL  \n"
                + "                                       THEN DATE(iom.start_date) <= DATE(cal.end_date)  \n"
                + "                                    WHEN iom.end_date IS NOT NULL  \n"
                + "                                       THEN DATE(iom.end_date) >= DATE(cal.start_date)  \n"
                + "                                    ELSE 1=1 END\n"
                + "                                    ORDER BY iom.id DESC, iom.item_id DESC, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC) GROUP BY item_id) iom\n"
                + "                        ON ii.id = iom.item_id\n"
                + "                    LEFT JOIN transaction_survey_header tsh\n"
                + "                        ON tsh.id = ?\n"
                + "                    LEFT JOIN transaction_survey_detail tsd\n"
                + "                        ON tsd.item_survey_mapping_id = iom.id\n"
                + "                        AND tsd.header_id = tsh.id\n"
                + "                    LEFT JOIN feg_calendar fc\n"
                + "                        ON fc.id = tsh.feg_calendar_id\n"
                + "                    LEFT JOIN (SELECT iom.item_id \n"
                + "\t\t\t\t\t\tFROM transaction_survey_detail tsd \n"
                + "\t\t\t\t\t\t\tJOIN item_survey_mapping ism\n"
                + "\t\t\t\t\t\t\t\tON ism.id = tsd.item_survey_mapping_id\n"
                + "\t\t\t\t\t\t\tJOIN item_store_survey_map iom\n"
                + "\t\t\t\t\t\t\t\tON iom.id = ism.item_mapping_id\n"
                + "\t\t\t\t\t\t\tWHERE tsd.header_id = ?\n"
                + "\t\t\t\t\t\t\tGROUP BY iom.item_id) current ON current.item_id = iom.item_id\n"
                + "                    WHERE ii.status = 1\n"
                + "                    AND iom.status = 1\n"
                + "                    AND tsd.id IS NULL\n"
                + "                    AND current.item_id IS NULL\n"
                + "                    AND CASE\n"
                + "                       WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL\n"
                + "                           THEN DATE(iom.start_date) <= DATE(fc.end_date)\n"
                + "                           AND DATE(iom.end_date) >= DATE(fc.start_date)\n"
                + "                       WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(fc.end_date)\n"
                + "                       WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(fc.start_date)\n"
                + "                       ELSE 1 = 1\n"
                + "                       END\n"
                + "                ORDER BY ii.sequence, ii.long_name) ism\n"
                + "        \n"
                + "            LEFT JOIN (SELECT sfm.id\n"
                + "                        FROM survey_field_mapping sfm\n"
                + "                        JOIN survey_field_type sft\n"
                + "                            ON sft.id = sfm.field_type_id\n"
                + "                        WHERE sfm.survey_id = ?\n"
                + "                            AND sfm.status = 1\n"
                + "                            AND sft.status = 1\n"
                + "                        ORDER BY sfm.sequence, sfm.field_long_name) sfm\n"
                + "                        \n"
                + "            LEFT JOIN (SELECT tss.answer, tsd.item_survey_mapping_id, \n"
                + "                        tss.survey_field_mapping_id, iom.item_id, th.store_id\n"
                + "                        FROM transaction_survey_sub_detail tss\n"
                + "                        JOIN transaction_survey_detail tsd\n"
                + "                            ON tsd.id = tss.detail_id\n"
                + "                        JOIN transaction_survey_header th\n"
                + "\t\t\t\t\t\t\tON th.id = tsd.header_id\n"
                + "\t\t\t\t\t\tJOIN item_survey_mapping ism\n"
                + "\t\t\t\t\t\t\tON ism.id = tsd.item_survey_mapping_id\n"
                + "\t\t\t\t\t\tJOIN item_store_survey_map iom\n"
                + "\t\t\t\t\t\t\tON iom.id = ism.item_mapping_id\n"
                + "                        WHERE tsd.header_id = ?) previous\n"
                + "                            ON previous.item_id = ism.item_id\n"
                + "\t\t\t\t\t\t\tAND previous.store_id = ism.store_id\n"
                + "                            AND previous.survey_field_mapping_id = sfm.id\n"
                + "                            AND 1 = ?\n"
                + "            ";
        // Eight placeholders, so the pooled query is sized 8. Because the field subquery is LEFT
        // JOINed without an ON clause, every missing item is paired with every active field: 3
        // items and 4 fields give 12 rows, and 3 items with no active field give 3 rows with a
        // null field id. The outer query has no ORDER BY of its own, so the row order is not fixed
        // by the SQL.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        // Position 1 is the owner lookup, o.id. Its channel, store channel and region are what the
        // zero-or-equal filters compare mapping rows against.
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        // Position 2 picks the calendar row cal, whose start and end dates bound the first date
        // check. An unknown calendar id makes its dates NULL, so only mappings with neither date
        // pass.
        _statement.bindLong(_argIndex, fegCalendarId);
        _argIndex = 3;
        // Position 3 limits item_store_survey_map rows to the given survey. Position 6 below
        // reuses the same survey id for the field list.
        _statement.bindLong(_argIndex, surveyId);
        _argIndex = 4;
        // Position 4 selects the current header tsh. Its store_id flows into the result as
        // ism.store_id, and its calendar row fc drives the second date check.
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 5;
        // Position 5 feeds the current subquery, which collects item ids already present under
        // this header through any mapping. Together with tsd.id IS NULL, this keeps an item out of
        // the result once the header holds a detail row for it.
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 6;
        // Position 6 restricts the cross-joined fields to active field mappings of the survey
        // whose field type is also active. Ordering inside that subquery does not carry over to
        // the outer result.
        _statement.bindLong(_argIndex, surveyId);
        _argIndex = 7;
        // A null previousHeaderId is bound as SQL NULL. tsd.header_id = NULL is never true, so no
        // earlier answers match and every previous_answer comes back null.
        if (previousHeaderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, previousHeaderId);
        }
        _argIndex = 8;
        // Position 8 fills the join condition 1 = ?. With includePrevious 1 the earlier answers
        // attach; with 0, or any value other than 1, the condition fails for every row and
        // previous_answer is null, while the item and field rows are still returned.
        _statement.bindLong(_argIndex, includePrevious);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfItemSurveyMappingId = r1.v.w0.a.e(_cursor, "item_survey_mapping_id");
            final int _cursorIndexOfSurveyFieldMappingId = r1.v.w0.a.e(_cursor, "survey_field_mapping_id");
            // previous_answer is the only nullable column in this result. The item and field ids
            // are read with getLong without a null check.
            final int _cursorIndexOfPreviousAnswer = r1.v.w0.a.e(_cursor, "previous_answer");
            final List<SurveyMissingItemModel> _result = new ArrayList<SurveyMissingItemModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SurveyMissingItemModel _item;
                final long _tmpItemSurveyMappingId;
                _tmpItemSurveyMappingId = _cursor.getLong(_cursorIndexOfItemSurveyMappingId);
                final long _tmpSurveyFieldMappingId;
                _tmpSurveyFieldMappingId = _cursor.getLong(_cursorIndexOfSurveyFieldMappingId);
                final String _tmpPreviousAnswer;
                // An answer is null either when no earlier answer matched or when the stored
                // answer itself is null. The resulting model cannot tell these two cases apart.
                if (_cursor.isNull(_cursorIndexOfPreviousAnswer)) {
                    _tmpPreviousAnswer = null;
                } else {
                    _tmpPreviousAnswer = _cursor.getString(_cursorIndexOfPreviousAnswer);
                }
                // Each row becomes one model holding the mapping id, the field mapping id and the
                // possibly-null previous answer, in that constructor order.
                _item = new SurveyMissingItemModel(_tmpItemSurveyMappingId,_tmpSurveyFieldMappingId,_tmpPreviousAnswer);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same contract, arguments and binding order as findMissingItems, but items reach the survey
     * through item_owner_mapping and item_survey_mapping. The returned item_survey_mapping_id is
     * an item_survey_mapping id, not an item_owner_mapping id. Despite the name, no page index or
     * page size is applied, and the whole result is returned.
     */
    @Override
    public List<SurveyMissingItemModel> findMissingItemsByPage(final long headerId,
            final long ownerId, final long fegCalendarId, final long surveyId,
            final int includePrevious, final Long previousHeaderId) {
        // Here the zero-or-equal rule checks owner_id instead of store_id, and the inner mapping
        // query has no survey filter. The survey is applied afterwards, by joining
        // item_survey_mapping on survey_id = ?. The header's existing detail rows are matched
        // through ism.id, and the outer WHERE tests ism.status = 1 where findMissingItems tests
        // iom.status = 1.
        final String _sql = "\n"
                + "            SELECT ism.id as item_survey_mapping_id,\n"
                + "                   sfm.id as survey_field_mapping_id,\n"
                + "                   previous.answer as previous_answer\n"
                + "            FROM (SELECT ism.id, iom.item_id, tsh.store_id FROM inventory_items ii\n"
                + "                    JOIN (SELECT * FROM (SELECT iom.* FROM item_owner_mapping iom\n"
                + "                               LEFT JOIN owner o\n"
                + "                                    ON o.id = ?\n"
                + "                               LEFT JOIN feg_calendar cal\n"
                + "                                    ON cal.id = ?\n"
                + "                               WHERE (iom.owner_id = o.id OR iom.owner_id = 0)\n"
                + "                                    AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)\n"
                + "                                    AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)\n"
                + "                                    AND (iom.region_id = o.region_id OR iom.region_id = 0)\n"
                + "                                    AND iom.status = 1\n"
                + "                                    AND CASE \n"
                + "                                    WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL  \n"
                + "                                       THEN DATE(iom.start_date) <= DATE(cal.end_date) AND DATE(iom.end_date) >= DATE(cal.start_date)  \n"
                + "                                    WHEN iom.start_date IS NOT NULL  \n"
                + "                                       THEN DATE(iom.start_date) <= DATE(cal.end_date)  \n"
                + "                                    WHEN iom.end_date IS NOT NULL  \n"
                + "                                       THEN DATE(iom.end_date) >= DATE(cal.start_date)  \n"
                + "                                    ELSE 1=1 END\n"
                + "                                    ORDER BY iom.id DESC, iom.item_id DESC, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC) GROUP BY item_id) iom\n"
                + "                        ON ii.id = iom.item_id\n"
                + "                    JOIN item_survey_mapping ism\n"
                + "                        ON ism.item_mapping_id = iom.id\n"
                + "                        AND ism.survey_id = ?\n"
                + "                    LEFT JOIN transaction_survey_header tsh\n"
                + "                        ON tsh.id = ?\n"
                + "                    LEFT JOIN transaction_survey_detail tsd\n"
                + "                        ON tsd.item_survey_mapping_id = ism.id\n"
                + "                        AND tsd.header_id = tsh.id\n"
                + "                    LEFT JOIN feg_calendar fc\n"
                + "                        ON fc.id = tsh.feg_calendar_id\n"
                + "                    LEFT JOIN (SELECT iom.item_id \n"
                + "\t\t\t\t\t\tFROM transaction_survey_detail tsd \n"
                + "\t\t\t\t\t\t\tJOIN item_survey_mapping ism\n"
                + "\t\t\t\t\t\t\t\tON ism.id = tsd.item_survey_mapping_id\n"
                + "\t\t\t\t\t\t\tJOIN item_owner_mapping iom\n"
                + "\t\t\t\t\t\t\t\tON iom.id = ism.item_mapping_id\n"
                + "\t\t\t\t\t\t\tWHERE tsd.header_id = ?\n"
                + "\t\t\t\t\t\t\tGROUP BY iom.item_id) current ON current.item_id = iom.item_id\n"
                + "                    WHERE ii.status = 1\n"
                + "                    AND ism.status = 1\n"
                + "                    AND tsd.id IS NULL\n"
                + "                    AND current.item_id IS NULL\n"
                + "                    AND CASE\n"
                + "                       WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL\n"
                + "                           THEN DATE(iom.start_date) <= DATE(fc.end_date)\n"
                + "                           AND DATE(iom.end_date) >= DATE(fc.start_date)\n"
                + "                       WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(fc.end_date)\n"
                + "                       WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(fc.start_date)\n"
                + "                       ELSE 1 = 1\n"
                + "                       END\n"
                + "                ORDER BY ii.sequence, ii.long_name) ism\n"
                + "        \n"
                + "            LEFT JOIN (SELECT sfm.id\n"
                + "                        FROM survey_field_mapping sfm\n"
                + "                        JOIN survey_field_type sft\n"
                + "                            ON sft.id = sfm.field_type_id\n"
                + "                        WHERE sfm.survey_id = ?\n"
                + "                            AND sfm.status = 1\n"
                + "                            AND sft.status = 1\n"
                + "                        ORDER BY sfm.sequence, sfm.field_long_name) sfm\n"
                + "                        \n"
                + "            LEFT JOIN (SELECT tss.answer, tsd.item_survey_mapping_id, \n"
                + "                        tss.survey_field_mapping_id, iom.item_id, th.store_id\n"
                + "                        FROM transaction_survey_sub_detail tss\n"
                + "                        JOIN transaction_survey_detail tsd\n"
                + "                            ON tsd.id = tss.detail_id\n"
                + "                        JOIN transaction_survey_header th\n"
                + "\t\t\t\t\t\t\tON th.id = tsd.header_id\n"
                + "\t\t\t\t\t\tJOIN item_survey_mapping ism\n"
                + "\t\t\t\t\t\t\tON ism.id = tsd.item_survey_mapping_id\n"
                + "\t\t\t\t\t\tJOIN item_owner_mapping iom\n"
                + "\t\t\t\t\t\t\tON iom.id = ism.item_mapping_id\n"
                + "                        WHERE tsd.header_id = ?) previous\n"
                + "                            ON previous.item_id = ism.item_id\n"
                + "\t\t\t\t\t\t\tAND previous.store_id = ism.store_id\n"
                + "                            AND previous.survey_field_mapping_id = sfm.id\n"
                + "                            AND 1 = ?\n"
                + "            ";
        // Still eight placeholders. Position 3 now filters ism.survey_id rather than
        // iom.survey_id, so the value passed as surveyId must identify the survey on
        // item_survey_mapping.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, fegCalendarId);
        _argIndex = 3;
        // surveyId binds the item_survey_mapping join here. Position 6 binds it again for the
        // active-field subquery, so both uses always see the same survey.
        _statement.bindLong(_argIndex, surveyId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 6;
        _statement.bindLong(_argIndex, surveyId);
        _argIndex = 7;
        // Same rule as in findMissingItems: without a previous header no answers can match, and
        // previous_answer is null in every row.
        if (previousHeaderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, previousHeaderId);
        }
        _argIndex = 8;
        // Any includePrevious other than 1 makes 1 = ? false and suppresses every earlier answer
        // without removing rows.
        _statement.bindLong(_argIndex, includePrevious);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // These cursor positions are looked up by the aliases the SELECT list defines.
            // Renaming an alias in the SQL must be matched here.
            final int _cursorIndexOfItemSurveyMappingId = r1.v.w0.a.e(_cursor, "item_survey_mapping_id");
            final int _cursorIndexOfSurveyFieldMappingId = r1.v.w0.a.e(_cursor, "survey_field_mapping_id");
            final int _cursorIndexOfPreviousAnswer = r1.v.w0.a.e(_cursor, "previous_answer");
            final List<SurveyMissingItemModel> _result = new ArrayList<SurveyMissingItemModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SurveyMissingItemModel _item;
                final long _tmpItemSurveyMappingId;
                _tmpItemSurveyMappingId = _cursor.getLong(_cursorIndexOfItemSurveyMappingId);
                final long _tmpSurveyFieldMappingId;
                _tmpSurveyFieldMappingId = _cursor.getLong(_cursorIndexOfSurveyFieldMappingId);
                final String _tmpPreviousAnswer;
                if (_cursor.isNull(_cursorIndexOfPreviousAnswer)) {
                    _tmpPreviousAnswer = null;
                } else {
                    _tmpPreviousAnswer = _cursor.getString(_cursorIndexOfPreviousAnswer);
                }
                // Built exactly as in findMissingItems, so callers can treat both results alike
                // even though the id in the first field refers to a different table.
                _item = new SurveyMissingItemModel(_tmpItemSurveyMappingId,_tmpSurveyFieldMappingId,_tmpPreviousAnswer);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Despite its name, this counts nothing. It returns the value stored in settings under code
     * ITEM_STORE_UPLOAD, read as an int.
     */
    @Override
    public int count() {
        // COALESCE turns a NULL value column into 0. If no settings row has that code, the query
        // returns no rows, which the else branch below also maps to 0.
        final String _sql = "SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Only the first row is read. If several settings rows share the code, the others are
            // ignored and which one comes first is not fixed by the SQL.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row per item and survey field answered under a header. Each row combines header
     * facts, the detail id, item name and pack, field definition, the stored answer and any active
     * price range. Rows can be narrowed by category, brand, a LIKE pattern and a filter code.
     * Items are reached by treating tsd.item_survey_mapping_id as an item_store_survey_map id.
     */
    @Override
    public List<SurveyDetailListItem> findDetails(final long headerId, final String search,
            final long categoryId, final long brandId, final int missingItemFilter) {
        // categoryId 0 or brandId 0 disables that filter. For example, categoryId 12 keeps only
        // items with category_id 12. The filter code selects rows: 0 keeps all; 4 keeps items
        // having a required, displayed field whose answer is null or empty; 5 keeps owned items; 6
        // keeps unowned items. Any other code makes the CASE NULL, so no rows qualify. GROUP BY
        // item and field collapses duplicates, such as those from several active price ranges for
        // one item.
        final String _sql = "\n"
                + "        SELECT tsh.id as header_id,\n"
                + "            tsh.feg_calendar_id as feg_calendar_id,\n"
                + "            tsh.survey_id as survey_id,\n"
                + "            tsh.store_id as store_id,\n"
                + "            tsh.status as status,\n"
                + "            tsd.id as detail_id,\n"
                + "            tsd.item_survey_mapping_id as item_survey_mapping_id,\n"
                + "            ii.id as item_id,\n"
                + "            ii.long_name as item_name,\n"
                + "            iom.pack_type as pack_type,\n"
                + "            iom.pack_size as pack_size,\n"
                + "            sfm.sequence as sequence,\n"
                + "            sft.code as field_code,\n"
                + "            tssd.survey_field_mapping_id as field_mapping_id,\n"
                + "            sft.id as field_type_id,\n"
                + "            sfm.field_short_name as field_short_name,\n"
                + "            sfm.field_long_name as field_long_name,\n"
                + "            tssd.answer as answer,\n"
                + "            sfm.required,\n"
                + "            sfm.max_length,\n"
                + "            sfm.min_value,\n"
                + "            sfm.max_value,\n"
                + "            sfm.single_select_choices,\n"
                + "            sfm.display_option,\n"
                + "            sfm.disabled_survey_field_mapping_id,\n"
                + "            sfm.disabled_condition,\n"
                + "            sfm.disabled_value,\n"
                + "            iprm.min_price,\n"
                + "\t\t\tiprm.max_price\n"
                + "            FROM transaction_survey_detail tsd\n"
                + "            JOIN transaction_survey_header tsh \n"
                + "                ON tsh.id = tsd.header_id\n"
                + "            JOIN transaction_survey_sub_detail tssd\n"
                + "                ON tssd.detail_id = tsd.id\n"
                + "            JOIN item_store_survey_map iom\n"
                + "                ON iom.id = tsd.item_survey_mapping_id\n"
                + "            JOIN inventory_items ii\n"
                + "                ON ii.id = iom.item_id\n"
                + "            JOIN survey_field_mapping sfm\n"
                + "                ON sfm.id = tssd.survey_field_mapping_id\n"
                + "            JOIN survey_field_type sft\n"
                + "                ON sft.id = sfm.field_type_id\n"
                + "            LEFT JOIN item_price_range_mapping iprm\n"
                + "\t\t\t\tON iprm.item_id = ii.id AND iprm.status = 1\n"
                + "            WHERE tsh.id = ?\n"
                + "                AND CASE ? \n"
                + "                    WHEN 0 THEN 1\n"
                + "                    ELSE ii.category_id = ?\n"
                + "                    END\n"
                + "                AND CASE ? \n"
                + "                    WHEN 0 THEN 1\n"
                + "                    ELSE ii.brand_id = ?\n"
                + "                    END\n"
                + "                AND (ii.short_name LIKE ? OR ii.code LIKE ?)\n"
                + "                AND CASE ? \n"
                + "                    WHEN 0 THEN 1\n"
                + "                    WHEN 4 THEN ii.id IN (\n"
                + "                        SELECT f.id FROM transaction_survey_sub_detail a\n"
                + "                            JOIN survey_field_mapping b \n"
                + "                                ON b.id = a.survey_field_mapping_id \n"
                + "                                AND b.required = 1\n"
                + "                                AND b.display_option = 1\n"
                + "                            JOIN transaction_survey_detail c\n"
                + "                                ON c.id = a.detail_id \n"
                + "                                AND c.header_id = ?\n"
                + "                            JOIN item_store_survey_map e\n"
                + "                                ON e.id = c.item_survey_mapping_id\n"
                + "                            JOIN inventory_items f\n"
                + "                                ON f.id = e.item_id\n"
                + "                            WHERE a.answer IS NULL OR a.answer = \"\"\n"
                + "                            GROUP BY f.id\n"
                + "                    )\n"
                + "                    WHEN 5 THEN ii.is_owned = 1 \n"
                + "                    WHEN 6 THEN ii.is_owned = 0\n"
                + "                END\n"
                + "            GROUP BY ii.id, tssd.survey_field_mapping_id\n"
                + "            ORDER BY ii.sequence, ii.long_name, sfm.sequence, sfm.field_short_name\n"
                + "    ";
        // Nine placeholders. The header id appears twice and categoryId, brandId and search each
        // appear twice, because each value is both tested in a CASE or OR and used in the
        // comparison.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 9);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        // Position 2 is the CASE selector: 0 picks the always-true branch, and any other value
        // falls to the ELSE comparison at position 3.
        _statement.bindLong(_argIndex, categoryId);
        _argIndex = 3;
        // Position 3 is compared with ii.category_id only when position 2 is non-zero, so both
        // positions must receive the same categoryId.
        _statement.bindLong(_argIndex, categoryId);
        _argIndex = 4;
        // Positions 4 and 5 repeat the category pattern for brand: 0 disables the brand filter,
        // and any other value must equal ii.brand_id.
        _statement.bindLong(_argIndex, brandId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, brandId);
        _argIndex = 6;
        // search is bound as-is to both LIKE operands, short_name at position 6 and code at
        // position 7. Wildcards are not added here, so a caller wanting substring matches must
        // pass something like %abc%. With no wildcard, the pattern only matches the whole value.
        _statement.bindString(_argIndex, search);
        _argIndex = 7;
        _statement.bindString(_argIndex, search);
        _argIndex = 8;
        // Position 8 is the filter code tested by CASE ? WHEN 0 / 4 / 5 / 6. Only those four
        // values return rows.
        _statement.bindLong(_argIndex, missingItemFilter);
        _argIndex = 9;
        // Position 9 limits the filter 4 subquery to detail rows of the same header, so unanswered
        // fields under other headers do not mark an item here.
        _statement.bindLong(_argIndex, headerId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfFegCalendarId = r1.v.w0.a.e(_cursor, "feg_calendar_id");
            final int _cursorIndexOfSurveyId = r1.v.w0.a.e(_cursor, "survey_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfDetailId = r1.v.w0.a.e(_cursor, "detail_id");
            final int _cursorIndexOfItemSurveyMappingId = r1.v.w0.a.e(_cursor, "item_survey_mapping_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfItemName = r1.v.w0.a.e(_cursor, "item_name");
            final int _cursorIndexOfPackType = r1.v.w0.a.e(_cursor, "pack_type");
            final int _cursorIndexOfPackSize = r1.v.w0.a.e(_cursor, "pack_size");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfFieldCode = r1.v.w0.a.e(_cursor, "field_code");
            final int _cursorIndexOfFieldMappingId = r1.v.w0.a.e(_cursor, "field_mapping_id");
            final int _cursorIndexOfFieldTypeId = r1.v.w0.a.e(_cursor, "field_type_id");
            final int _cursorIndexOfFieldShortName = r1.v.w0.a.e(_cursor, "field_short_name");
            final int _cursorIndexOfFieldLongName = r1.v.w0.a.e(_cursor, "field_long_name");
            final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
            final int _cursorIndexOfRequired = r1.v.w0.a.e(_cursor, "required");
            final int _cursorIndexOfMaxLength = r1.v.w0.a.e(_cursor, "max_length");
            final int _cursorIndexOfMinValue = r1.v.w0.a.e(_cursor, "min_value");
            final int _cursorIndexOfMaxValue = r1.v.w0.a.e(_cursor, "max_value");
            final int _cursorIndexOfSingleSelectChoices = r1.v.w0.a.e(_cursor, "single_select_choices");
            final int _cursorIndexOfDisplayOption = r1.v.w0.a.e(_cursor, "display_option");
            final int _cursorIndexOfDisabledSurveyFieldMappingId = r1.v.w0.a.e(_cursor, "disabled_survey_field_mapping_id");
            final int _cursorIndexOfDisabledCondition = r1.v.w0.a.e(_cursor, "disabled_condition");
            final int _cursorIndexOfDisabledValue = r1.v.w0.a.e(_cursor, "disabled_value");
            final int _cursorIndexOfMinPrice = r1.v.w0.a.e(_cursor, "min_price");
            final int _cursorIndexOfMaxPrice = r1.v.w0.a.e(_cursor, "max_price");
            // One list entry per grouped row, so an item with four answered fields yields four
            // entries that share the same item columns.
            final List<SurveyDetailListItem> _result = new ArrayList<SurveyDetailListItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SurveyDetailListItem _item;
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final Long _tmpFegCalendarId;
                // feg_calendar_id and survey_id are read as nullable Longs, while store_id, status
                // and detail_id are read as primitives without a null check.
                if (_cursor.isNull(_cursorIndexOfFegCalendarId)) {
                    _tmpFegCalendarId = null;
                } else {
                    _tmpFegCalendarId = _cursor.getLong(_cursorIndexOfFegCalendarId);
                }
                final Long _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
                }
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpDetailId;
                _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
                final long _tmpItemSurveyMappingId;
                _tmpItemSurveyMappingId = _cursor.getLong(_cursorIndexOfItemSurveyMappingId);
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                final String _tmpPackType;
                if (_cursor.isNull(_cursorIndexOfPackType)) {
                    _tmpPackType = null;
                } else {
                    _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
                }
                final String _tmpPackSize;
                if (_cursor.isNull(_cursorIndexOfPackSize)) {
                    _tmpPackSize = null;
                } else {
                    _tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
                }
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                final String _tmpFieldCode;
                if (_cursor.isNull(_cursorIndexOfFieldCode)) {
                    _tmpFieldCode = null;
                } else {
                    _tmpFieldCode = _cursor.getString(_cursorIndexOfFieldCode);
                }
                final long _tmpFieldMappingId;
                _tmpFieldMappingId = _cursor.getLong(_cursorIndexOfFieldMappingId);
                // field_type_id is the id of the survey field type but is read as a String,
                // matching the String parameter of SurveyDetailListItem.
                final String _tmpFieldTypeId;
                if (_cursor.isNull(_cursorIndexOfFieldTypeId)) {
                    _tmpFieldTypeId = null;
                } else {
                    _tmpFieldTypeId = _cursor.getString(_cursorIndexOfFieldTypeId);
                }
                final String _tmpFieldShortName;
                if (_cursor.isNull(_cursorIndexOfFieldShortName)) {
                    _tmpFieldShortName = null;
                } else {
                    _tmpFieldShortName = _cursor.getString(_cursorIndexOfFieldShortName);
                }
                final String _tmpFieldLongName;
                if (_cursor.isNull(_cursorIndexOfFieldLongName)) {
                    _tmpFieldLongName = null;
                } else {
                    _tmpFieldLongName = _cursor.getString(_cursorIndexOfFieldLongName);
                }
                final String _tmpAnswer;
                if (_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                final int _tmpRequired;
                // required and display_option are read as plain ints without a null check, while
                // max_length is the only nullable Integer in this row.
                _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
                final Integer _tmpMaxLength;
                if (_cursor.isNull(_cursorIndexOfMaxLength)) {
                    _tmpMaxLength = null;
                } else {
                    _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
                }
                final String _tmpMinValue;
                if (_cursor.isNull(_cursorIndexOfMinValue)) {
                    _tmpMinValue = null;
                } else {
                    _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
                }
                final String _tmpMaxValue;
                if (_cursor.isNull(_cursorIndexOfMaxValue)) {
                    _tmpMaxValue = null;
                } else {
                    _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
                }
                final String _tmpSingleSelectChoices;
                if (_cursor.isNull(_cursorIndexOfSingleSelectChoices)) {
                    _tmpSingleSelectChoices = null;
                } else {
                    _tmpSingleSelectChoices = _cursor.getString(_cursorIndexOfSingleSelectChoices);
                }
                final int _tmpDisplayOption;
                _tmpDisplayOption = _cursor.getInt(_cursorIndexOfDisplayOption);
                final Long _tmpDisabledSurveyFieldMappingId;
                if (_cursor.isNull(_cursorIndexOfDisabledSurveyFieldMappingId)) {
                    _tmpDisabledSurveyFieldMappingId = null;
                } else {
                    _tmpDisabledSurveyFieldMappingId = _cursor.getLong(_cursorIndexOfDisabledSurveyFieldMappingId);
                }
                final String _tmpDisabledCondition;
                if (_cursor.isNull(_cursorIndexOfDisabledCondition)) {
                    _tmpDisabledCondition = null;
                } else {
                    _tmpDisabledCondition = _cursor.getString(_cursorIndexOfDisabledCondition);
                }
                final String _tmpDisabledValue;
                if (_cursor.isNull(_cursorIndexOfDisabledValue)) {
                    _tmpDisabledValue = null;
                } else {
                    _tmpDisabledValue = _cursor.getString(_cursorIndexOfDisabledValue);
                }
                // min_price and max_price come from the LEFT JOIN on active price ranges, so both
                // are null when the item has no active range.
                final Double _tmpMinPrice;
                if (_cursor.isNull(_cursorIndexOfMinPrice)) {
                    _tmpMinPrice = null;
                } else {
                    _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
                }
                final Double _tmpMaxPrice;
                if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
                    _tmpMaxPrice = null;
                } else {
                    _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
                }
                // The 29 constructor arguments follow the SELECT list order. A column added to the
                // SQL needs a position lookup above, a read in this loop and a constructor
                // argument here.
                _item = new SurveyDetailListItem(_tmpHeaderId,_tmpFegCalendarId,_tmpSurveyId,_tmpStoreId,_tmpStatus,_tmpDetailId,_tmpItemSurveyMappingId,_tmpItemId,_tmpItemName,_tmpPackType,_tmpPackSize,_tmpSequence,_tmpFieldCode,_tmpFieldMappingId,_tmpFieldTypeId,_tmpFieldShortName,_tmpFieldLongName,_tmpAnswer,_tmpRequired,_tmpMaxLength,_tmpMinValue,_tmpMaxValue,_tmpSingleSelectChoices,_tmpDisplayOption,_tmpDisabledSurveyFieldMappingId,_tmpDisabledCondition,_tmpDisabledValue,_tmpMinPrice,_tmpMaxPrice);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same columns, arguments and filters as findDetails, but the item is reached through
     * item_survey_mapping and item_owner_mapping, and pack_type and pack_size come from
     * item_survey_mapping. Here tsd.item_survey_mapping_id is treated as an item_survey_mapping
     * id.
     */
    @Override
    public List<SurveyDetailListItem> findDetailsWithFilter(final long headerId,
            final String search, final long categoryId, final long brandId,
            final int missingItemFilter) {
        // The filter 4 subquery follows the same item_survey_mapping to item_owner_mapping path as
        // the main join. The item marked as having unanswered required fields is therefore
        // resolved the same way as the items listed.
        final String _sql = "\n"
                + "        SELECT tsh.id as header_id,\n"
                + "            tsh.feg_calendar_id as feg_calendar_id,\n"
                + "            tsh.survey_id as survey_id,\n"
                + "            tsh.store_id as store_id,\n"
                + "            tsh.status as status,\n"
                + "            tsd.id as detail_id,\n"
                + "            tsd.item_survey_mapping_id as item_survey_mapping_id,\n"
                + "            ii.id as item_id,\n"
                + "            ii.long_name as item_name,\n"
                + "            ism.pack_type as pack_type,\n"
                + "            ism.pack_size as pack_size,\n"
                + "            sfm.sequence as sequence,\n"
                + "            sft.code as field_code,\n"
                + "            tssd.survey_field_mapping_id as field_mapping_id,\n"
                + "            sft.id as field_type_id,\n"
                + "            sfm.field_short_name as field_short_name,\n"
                + "            sfm.field_long_name as field_long_name,\n"
                + "            tssd.answer as answer,\n"
                + "            sfm.required,\n"
                + "            sfm.max_length,\n"
                + "            sfm.min_value,\n"
                + "            sfm.max_value,\n"
                + "            sfm.single_select_choices,\n"
                + "            sfm.display_option,\n"
                + "            sfm.disabled_survey_field_mapping_id,\n"
                + "            sfm.disabled_condition,\n"
                + "            sfm.disabled_value,\n"
                + "            iprm.min_price,\n"
                + "\t\t\tiprm.max_price\n"
                + "            FROM transaction_survey_detail tsd\n"
                + "            JOIN transaction_survey_header tsh \n"
                + "                ON tsh.id = tsd.header_id\n"
                + "            JOIN transaction_survey_sub_detail tssd\n"
                + "                ON tssd.detail_id = tsd.id\n"
                + "            JOIN item_survey_mapping ism\n"
                + "                ON ism.id = tsd.item_survey_mapping_id\n"
                + "            JOIN item_owner_mapping iom\n"
                + "                ON iom.id = ism.item_mapping_id\n"
                + "            JOIN inventory_items ii\n"
                + "                ON ii.id = iom.item_id\n"
                + "            JOIN survey_field_mapping sfm\n"
                + "                ON sfm.id = tssd.survey_field_mapping_id\n"
                + "            JOIN survey_field_type sft\n"
                + "                ON sft.id = sfm.field_type_id\n"
                + "            LEFT JOIN item_price_range_mapping iprm\n"
                + "\t\t\t\tON iprm.item_id = ii.id AND iprm.status = 1\n"
                + "            WHERE tsh.id = ?\n"
                + "                AND CASE ? \n"
                + "                    WHEN 0 THEN 1\n"
                + "                    ELSE ii.category_id = ?\n"
                + "                    END\n"
                + "                AND CASE ? \n"
                + "                    WHEN 0 THEN 1\n"
                + "                    ELSE ii.brand_id = ?\n"
                + "                    END\n"
                + "                AND (ii.short_name LIKE ? OR ii.code LIKE ?)\n"
                + "                AND CASE ? \n"
                + "                    WHEN 0 THEN 1\n"
                + "                    WHEN 4 THEN ii.id IN (\n"
                + "                        SELECT f.id FROM transaction_survey_sub_detail a\n"
                + "                            JOIN survey_field_mapping b \n"
                + "                                ON b.id = a.survey_field_mapping_id \n"
                + "                                AND b.required = 1\n"
                + "                                AND b.display_option = 1\n"
                + "                            JOIN transaction_survey_detail c\n"
                + "                                ON c.id = a.detail_id \n"
                + "                                AND c.header_id = ?\n"
                + "                            JOIN item_survey_mapping d\n"
                + "                                ON d.id = c.item_survey_mapping_id\n"
                + "                            JOIN item_owner_mapping e\n"
                + "                                ON e.id = d.item_mapping_id\n"
                + "                            JOIN inventory_items f\n"
                + "                                ON f.id = e.item_id\n"
                + "                            WHERE a.answer IS NULL OR a.answer = \"\"\n"
                + "                            GROUP BY f.id\n"
                + "                    )\n"
                + "                    WHEN 5 THEN ii.is_owned = 1 \n"
                + "                    WHEN 6 THEN ii.is_owned = 0\n"
                + "                END\n"
                + "            GROUP BY ii.id, tssd.survey_field_mapping_id\n"
                + "            ORDER BY ii.sequence, ii.long_name, sfm.sequence, sfm.field_short_name\n"
                + "    ";
        // Nine placeholders in the same order as findDetails: header, category twice, brand twice,
        // search twice, filter code, header again.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 9);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, categoryId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, categoryId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, brandId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, brandId);
        _argIndex = 6;
        // Positions 6 and 7 both get the same search text, so an item matches when either its
        // short name or its code fits the pattern.
        _statement.bindString(_argIndex, search);
        _argIndex = 7;
        _statement.bindString(_argIndex, search);
        _argIndex = 8;
        // Only filter codes 0, 4, 5 and 6 return rows; any other code yields an empty list.
        _statement.bindLong(_argIndex, missingItemFilter);
        _argIndex = 9;
        _statement.bindLong(_argIndex, headerId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfFegCalendarId = r1.v.w0.a.e(_cursor, "feg_calendar_id");
            final int _cursorIndexOfSurveyId = r1.v.w0.a.e(_cursor, "survey_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfDetailId = r1.v.w0.a.e(_cursor, "detail_id");
            final int _cursorIndexOfItemSurveyMappingId = r1.v.w0.a.e(_cursor, "item_survey_mapping_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfItemName = r1.v.w0.a.e(_cursor, "item_name");
            final int _cursorIndexOfPackType = r1.v.w0.a.e(_cursor, "pack_type");
            final int _cursorIndexOfPackSize = r1.v.w0.a.e(_cursor, "pack_size");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfFieldCode = r1.v.w0.a.e(_cursor, "field_code");
            final int _cursorIndexOfFieldMappingId = r1.v.w0.a.e(_cursor, "field_mapping_id");
            final int _cursorIndexOfFieldTypeId = r1.v.w0.a.e(_cursor, "field_type_id");
            final int _cursorIndexOfFieldShortName = r1.v.w0.a.e(_cursor, "field_short_name");
            final int _cursorIndexOfFieldLongName = r1.v.w0.a.e(_cursor, "field_long_name");
            final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
            final int _cursorIndexOfRequired = r1.v.w0.a.e(_cursor, "required");
            final int _cursorIndexOfMaxLength = r1.v.w0.a.e(_cursor, "max_length");
            final int _cursorIndexOfMinValue = r1.v.w0.a.e(_cursor, "min_value");
            final int _cursorIndexOfMaxValue = r1.v.w0.a.e(_cursor, "max_value");
            final int _cursorIndexOfSingleSelectChoices = r1.v.w0.a.e(_cursor, "single_select_choices");
            final int _cursorIndexOfDisplayOption = r1.v.w0.a.e(_cursor, "display_option");
            final int _cursorIndexOfDisabledSurveyFieldMappingId = r1.v.w0.a.e(_cursor, "disabled_survey_field_mapping_id");
            final int _cursorIndexOfDisabledCondition = r1.v.w0.a.e(_cursor, "disabled_condition");
            final int _cursorIndexOfDisabledValue = r1.v.w0.a.e(_cursor, "disabled_value");
            final int _cursorIndexOfMinPrice = r1.v.w0.a.e(_cursor, "min_price");
            final int _cursorIndexOfMaxPrice = r1.v.w0.a.e(_cursor, "max_price");
            // Row reading below mirrors findDetails column for column, so the two methods return
            // the same model shape.
            final List<SurveyDetailListItem> _result = new ArrayList<SurveyDetailListItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SurveyDetailListItem _item;
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final Long _tmpFegCalendarId;
                if (_cursor.isNull(_cursorIndexOfFegCalendarId)) {
                    _tmpFegCalendarId = null;
                } else {
                    _tmpFegCalendarId = _cursor.getLong(_cursorIndexOfFegCalendarId);
                }
                final Long _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
                }
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpDetailId;
                _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
                final long _tmpItemSurveyMappingId;
                _tmpItemSurveyMappingId = _cursor.getLong(_cursorIndexOfItemSurveyMappingId);
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                final String _tmpPackType;
                if (_cursor.isNull(_cursorIndexOfPackType)) {
                    _tmpPackType = null;
                } else {
                    _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
                }
                final String _tmpPackSize;
                if (_cursor.isNull(_cursorIndexOfPackSize)) {
                    _tmpPackSize = null;
                } else {
                    _tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
                }
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                final String _tmpFieldCode;
                if (_cursor.isNull(_cursorIndexOfFieldCode)) {
                    _tmpFieldCode = null;
                } else {
                    _tmpFieldCode = _cursor.getString(_cursorIndexOfFieldCode);
                }
                final long _tmpFieldMappingId;
                _tmpFieldMappingId = _cursor.getLong(_cursorIndexOfFieldMappingId);
                final String _tmpFieldTypeId;
                if (_cursor.isNull(_cursorIndexOfFieldTypeId)) {
                    _tmpFieldTypeId = null;
                } else {
                    _tmpFieldTypeId = _cursor.getString(_cursorIndexOfFieldTypeId);
                }
                final String _tmpFieldShortName;
                if (_cursor.isNull(_cursorIndexOfFieldShortName)) {
                    _tmpFieldShortName = null;
                } else {
                    _tmpFieldShortName = _cursor.getString(_cursorIndexOfFieldShortName);
                }
                final String _tmpFieldLongName;
                if (_cursor.isNull(_cursorIndexOfFieldLongName)) {
                    _tmpFieldLongName = null;
                } else {
                    _tmpFieldLongName = _cursor.getString(_cursorIndexOfFieldLongName);
                }
                final String _tmpAnswer;
                if (_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                final int _tmpRequired;
                _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
                final Integer _tmpMaxLength;
                if (_cursor.isNull(_cursorIndexOfMaxLength)) {
                    _tmpMaxLength = null;
                } else {
                    _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
                }
                final String _tmpMinValue;
                if (_cursor.isNull(_cursorIndexOfMinValue)) {
                    _tmpMinValue = null;
                } else {
                    _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
                }
                final String _tmpMaxValue;
                if (_cursor.isNull(_cursorIndexOfMaxValue)) {
                    _tmpMaxValue = null;
                } else {
                    _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
                }
                final String _tmpSingleSelectChoices;
                if (_cursor.isNull(_cursorIndexOfSingleSelectChoices)) {
                    _tmpSingleSelectChoices = null;
                } else {
                    _tmpSingleSelectChoices = _cursor.getString(_cursorIndexOfSingleSelectChoices);
                }
                final int _tmpDisplayOption;
                _tmpDisplayOption = _cursor.getInt(_cursorIndexOfDisplayOption);
                final Long _tmpDisabledSurveyFieldMappingId;
                if (_cursor.isNull(_cursorIndexOfDisabledSurveyFieldMappingId)) {
                    _tmpDisabledSurveyFieldMappingId = null;
                } else {
                    _tmpDisabledSurveyFieldMappingId = _cursor.getLong(_cursorIndexOfDisabledSurveyFieldMappingId);
                }
                final String _tmpDisabledCondition;
                if (_cursor.isNull(_cursorIndexOfDisabledCondition)) {
                    _tmpDisabledCondition = null;
                } else {
                    _tmpDisabledCondition = _cursor.getString(_cursorIndexOfDisabledCondition);
                }
                final String _tmpDisabledValue;
                if (_cursor.isNull(_cursorIndexOfDisabledValue)) {
                    _tmpDisabledValue = null;
                } else {
                    _tmpDisabledValue = _cursor.getString(_cursorIndexOfDisabledValue);
                }
                final Double _tmpMinPrice;
                if (_cursor.isNull(_cursorIndexOfMinPrice)) {
                    _tmpMinPrice = null;
                } else {
                    _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
                }
                final Double _tmpMaxPrice;
                if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
                    _tmpMaxPrice = null;
                } else {
                    _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
                }
                // Argument order must stay aligned with findDetails, since both build
                // SurveyDetailListItem from the same aliased columns.
                _item = new SurveyDetailListItem(_tmpHeaderId,_tmpFegCalendarId,_tmpSurveyId,_tmpStoreId,_tmpStatus,_tmpDetailId,_tmpItemSurveyMappingId,_tmpItemId,_tmpItemName,_tmpPackType,_tmpPackSize,_tmpSequence,_tmpFieldCode,_tmpFieldMappingId,_tmpFieldTypeId,_tmpFieldShortName,_tmpFieldLongName,_tmpAnswer,_tmpRequired,_tmpMaxLength,_tmpMinValue,_tmpMaxValue,_tmpSingleSelectChoices,_tmpDisplayOption,_tmpDisabledSurveyFieldMappingId,_tmpDisabledCondition,_tmpDisabledValue,_tmpMinPrice,_tmpMaxPrice);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds this store's header for the same survey in the latest calendar period that starts
     * before the given one. Returns null if there is none. For example, with periods A, B and C
     * mapped to the survey in start order and fegCalendarId naming C, the store's header for B is
     * returned if it exists, otherwise the one for A.
     */
    @Override
    public SurveyHeaderEntity findHeader(final long storeId, final long fegCalendarId,
            final long surveyId) {
        // Candidate periods must be mapped to the survey, have status 1, and start strictly before
        // the start of the given period. If the given period is not mapped to the survey, the
        // scalar subquery yields NULL, the comparison is never true, and the method returns null.
        // ORDER BY fc.start_date DESC with LIMIT 1 picks the latest candidate.
        final String _sql = "\n"
                + "        SELECT tsh.* \n"
                + "            FROM transaction_survey_header tsh\n"
                + "            JOIN feg_calendar fc \n"
                + "                ON fc.id = tsh.feg_calendar_id\n"
                + "            WHERE tsh.store_id = ? \n"
                + "            AND tsh.survey_id = ?\n"
                + "            AND tsh.feg_calendar_id IN ( \n"
                + "                SELECT fc.id \n"
                + "                FROM feg_calendar fc\n"
                + "                JOIN feg_calendar_survey_mapping fcsm\n"
                + "                    ON fcsm.feg_calendar_id = fc.id\n"
                + "                    AND fcsm.survey_id = ?\n"
                + "                WHERE fc.start_date < ( \n"
                + "                SELECT fc.start_date \n"
                + "                FROM feg_calendar fc\n"
                + "                JOIN feg_calendar_survey_mapping fcsm\n"
                + "                    ON fcsm.feg_calendar_id = fc.id\n"
                + "                    AND fcsm.survey_id = ?\n"
                + "                WHERE fc.id = ? \n"
                + "            ) \n"
                + "            AND fc.status = 1 \n"
                + "            ) ORDER BY fc.start_date DESC  LIMIT 1 ";
        // Five placeholders: store, survey three times, then the calendar id.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 2;
        // Position 2 ties the header to the survey. Positions 3 and 4 apply the same survey id to
        // both feg_calendar_survey_mapping joins, so all three must agree.
        _statement.bindLong(_argIndex, surveyId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, surveyId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, surveyId);
        _argIndex = 5;
        // Position 5 names the reference period whose start date is the strict upper bound. That
        // period itself is never returned, because its start is not earlier than itself.
        _statement.bindLong(_argIndex, fegCalendarId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
            final int _cursorIndexOfFegCalendarId = r1.v.w0.a.e(_cursor, "feg_calendar_id");
            final int _cursorIndexOfSurveyId = r1.v.w0.a.e(_cursor, "survey_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfDeviceCreatedDate = r1.v.w0.a.e(_cursor, "device_created_date");
            final int _cursorIndexOfDeviceModifiedDate = r1.v.w0.a.e(_cursor, "device_modified_date");
            final int _cursorIndexOfDeviceCreatedBy = r1.v.w0.a.e(_cursor, "device_created_by");
            final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final SurveyHeaderEntity _result;
            // At most one row is read, because of LIMIT 1. An empty cursor leaves the result null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTransactionCode;
                if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
                    _tmpTransactionCode = null;
                } else {
                    _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
                }
                // feg_calendar_id, survey_id, store_id, status and version are read as primitives.
                // The transaction code and the device and modified fields are nullable Strings.
                final long _tmpFegCalendarId;
                _tmpFegCalendarId = _cursor.getLong(_cursorIndexOfFegCalendarId);
                final long _tmpSurveyId;
                _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final String _tmpDeviceCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmpDeviceCreatedDate = null;
                } else {
                    _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                final String _tmpDeviceModifiedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
                    _tmpDeviceModifiedDate = null;
                } else {
                    _tmpDeviceModifiedDate = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
                }
                final String _tmpDeviceCreatedBy;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedBy)) {
                    _tmpDeviceCreatedBy = null;
                } else {
                    _tmpDeviceCreatedBy = _cursor.getString(_cursorIndexOfDeviceCreatedBy);
                }
                final String _tmpDeviceModifiedBy;
                if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
                    _tmpDeviceModifiedBy = null;
                } else {
                    _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
                }
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                // Constructor order follows the header columns: id, transaction code, calendar,
                // survey, store, the four device fields, modified date, status, version.
                _result = new SurveyHeaderEntity(_tmpId,_tmpTransactionCode,_tmpFegCalendarId,_tmpSurveyId,_tmpStoreId,_tmpDeviceCreatedDate,_tmpDeviceModifiedDate,_tmpDeviceCreatedBy,_tmpDeviceModifiedBy,_tmpModifiedDate,_tmpStatus,_tmpVersion);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the field rows of one detail in one header, using the item_store_survey_map path
     * like findDetails. No search or filter is applied. A detail id that belongs to another header
     * yields an empty list.
     */
    @Override
    public List<SurveyDetailListItem> findDetailsByHeader(final long id, final long detailId) {
        // The WHERE requires both tsh.id and tsd.id to match. The result covers a single item, so
        // ORDER BY uses only the field sequence and short name.
        final String _sql = "\n"
                + "        SELECT tsh.id as header_id,\n"
                + "            tsh.feg_calendar_id as feg_calendar_id,\n"
                + "            tsh.survey_id as survey_id,\n"
                + "            tsh.store_id as store_id,\n"
                + "            tsh.status as status,\n"
                + "            tsd.id as detail_id,\n"
                + "            tsd.item_survey_mapping_id as item_survey_mapping_id,\n"
                + "            ii.id as item_id,\n"
                + "            ii.long_name as item_name,\n"
                + "            iom.pack_type as pack_type,\n"
                + "            iom.pack_size as pack_size,\n"
                + "            sfm.sequence as sequence,\n"
                + "            sft.code as field_code,\n"
                + "            tssd.survey_field_mapping_id as field_mapping_id,\n"
                + "            sft.id as field_type_id,\n"
                + "            sfm.field_short_name as field_short_name,\n"
                + "            sfm.field_long_name as field_long_name,\n"
                + "            tssd.answer as answer,\n"
                + "            sfm.required,\n"
                + "            sfm.max_length,\n"
                + "            sfm.min_value,\n"
                + "            sfm.max_value,\n"
                + "            sfm.single_select_choices,\n"
                + "            sfm.display_option,\n"
                + "            sfm.disabled_survey_field_mapping_id,\n"
                + "            sfm.disabled_condition,\n"
                + "            sfm.disabled_value,\n"
                + "            iprm.min_price,\n"
                + "\t\t\tiprm.max_price\n"
                + "            FROM transaction_survey_detail tsd\n"
                + "            JOIN transaction_survey_header tsh \n"
                + "                ON tsh.id = tsd.header_id\n"
                + "            JOIN transaction_survey_sub_detail tssd\n"
                + "                ON tssd.detail_id = tsd.id\n"
                + "            JOIN item_store_survey_map iom\n"
                + "                ON iom.id = tsd.item_survey_mapping_id\n"
                + "            JOIN inventory_items ii\n"
                + "                ON ii.id = iom.item_id\n"
                + "            JOIN survey_field_mapping sfm\n"
                + "                ON sfm.id = tssd.survey_field_mapping_id\n"
                + "            JOIN survey_field_type sft\n"
                + "                ON sft.id = sfm.field_type_id\n"
                + "            LEFT JOIN item_price_range_mapping iprm\n"
                + "\t\t\t\tON iprm.item_id = ii.id AND iprm.status = 1\n"
                + "            WHERE tsh.id = ?\n"
                + "                AND tsd.id = ?\n"
                + "            GROUP BY ii.id, tssd.survey_field_mapping_id\n"
                + "            ORDER BY sfm.sequence, sfm.field_short_name\n"
                + "    ";
        // Two placeholders: position 1 is the header id and position 2 is the detail id.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, detailId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfFegCalendarId = r1.v.w0.a.e(_cursor, "feg_calendar_id");
            final int _cursorIndexOfSurveyId = r1.v.w0.a.e(_cursor, "survey_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfDetailId = r1.v.w0.a.e(_cursor, "detail_id");
            final int _cursorIndexOfItemSurveyMappingId = r1.v.w0.a.e(_cursor, "item_survey_mapping_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfItemName = r1.v.w0.a.e(_cursor, "item_name");
            final int _cursorIndexOfPackType = r1.v.w0.a.e(_cursor, "pack_type");
            final int _cursorIndexOfPackSize = r1.v.w0.a.e(_cursor, "pack_size");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfFieldCode = r1.v.w0.a.e(_cursor, "field_code");
            final int _cursorIndexOfFieldMappingId = r1.v.w0.a.e(_cursor, "field_mapping_id");
            final int _cursorIndexOfFieldTypeId = r1.v.w0.a.e(_cursor, "field_type_id");
            final int _cursorIndexOfFieldShortName = r1.v.w0.a.e(_cursor, "field_short_name");
            final int _cursorIndexOfFieldLongName = r1.v.w0.a.e(_cursor, "field_long_name");
            final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
            final int _cursorIndexOfRequired = r1.v.w0.a.e(_cursor, "required");
            final int _cursorIndexOfMaxLength = r1.v.w0.a.e(_cursor, "max_length");
            final int _cursorIndexOfMinValue = r1.v.w0.a.e(_cursor, "min_value");
            final int _cursorIndexOfMaxValue = r1.v.w0.a.e(_cursor, "max_value");
            final int _cursorIndexOfSingleSelectChoices = r1.v.w0.a.e(_cursor, "single_select_choices");
            final int _cursorIndexOfDisplayOption = r1.v.w0.a.e(_cursor, "display_option");
            final int _cursorIndexOfDisabledSurveyFieldMappingId = r1.v.w0.a.e(_cursor, "disabled_survey_field_mapping_id");
            final int _cursorIndexOfDisabledCondition = r1.v.w0.a.e(_cursor, "disabled_condition");
            final int _cursorIndexOfDisabledValue = r1.v.w0.a.e(_cursor, "disabled_value");
            final int _cursorIndexOfMinPrice = r1.v.w0.a.e(_cursor, "min_price");
            final int _cursorIndexOfMaxPrice = r1.v.w0.a.e(_cursor, "max_price");
            // Each row is one field of that single detail. An item with four answered fields
            // yields four entries.
            final List<SurveyDetailListItem> _result = new ArrayList<SurveyDetailListItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SurveyDetailListItem _item;
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final Long _tmpFegCalendarId;
                if (_cursor.isNull(_cursorIndexOfFegCalendarId)) {
                    _tmpFegCalendarId = null;
                } else {
                    _tmpFegCalendarId = _cursor.getLong(_cursorIndexOfFegCalendarId);
                }
                final Long _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
                }
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpDetailId;
                _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
                final long _tmpItemSurveyMappingId;
                _tmpItemSurveyMappingId = _cursor.getLong(_cursorIndexOfItemSurveyMappingId);
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                final String _tmpPackType;
                if (_cursor.isNull(_cursorIndexOfPackType)) {
                    _tmpPackType = null;
                } else {
                    _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
                }
                final String _tmpPackSize;
                if (_cursor.isNull(_cursorIndexOfPackSize)) {
                    _tmpPackSize = null;
                } else {
                    _tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
                }
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                final String _tmpFieldCode;
                if (_cursor.isNull(_cursorIndexOfFieldCode)) {
                    _tmpFieldCode = null;
                } else {
                    _tmpFieldCode = _cursor.getString(_cursorIndexOfFieldCode);
                }
                final long _tmpFieldMappingId;
                _tmpFieldMappingId = _cursor.getLong(_cursorIndexOfFieldMappingId);
                final String _tmpFieldTypeId;
                if (_cursor.isNull(_cursorIndexOfFieldTypeId)) {
                    _tmpFieldTypeId = null;
                } else {
                    _tmpFieldTypeId = _cursor.getString(_cursorIndexOfFieldTypeId);
                }
                final String _tmpFieldShortName;
                if (_cursor.isNull(_cursorIndexOfFieldShortName)) {
                    _tmpFieldShortName = null;
                } else {
                    _tmpFieldShortName = _cursor.getString(_cursorIndexOfFieldShortName);
                }
                final String _tmpFieldLongName;
                if (_cursor.isNull(_cursorIndexOfFieldLongName)) {
                    _tmpFieldLongName = null;
                } else {
                    _tmpFieldLongName = _cursor.getString(_cursorIndexOfFieldLongName);
                }
                final String _tmpAnswer;
                if (_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                final int _tmpRequired;
                _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
                final Integer _tmpMaxLength;
                if (_cursor.isNull(_cursorIndexOfMaxLength)) {
                    _tmpMaxLength = null;
                } else {
                    _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
                }
                final String _tmpMinValue;
                if (_cursor.isNull(_cursorIndexOfMinValue)) {
                    _tmpMinValue = null;
                } else {
                    _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
                }
                final String _tmpMaxValue;
                if (_cursor.isNull(_cursorIndexOfMaxValue)) {
                    _tmpMaxValue = null;
                } else {
                    _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
                }
                final String _tmpSingleSelectChoices;
                if (_cursor.isNull(_cursorIndexOfSingleSelectChoices)) {
                    _tmpSingleSelectChoices = null;
                } else {
                    _tmpSingleSelectChoices = _cursor.getString(_cursorIndexOfSingleSelectChoices);
                }
                final int _tmpDisplayOption;
                _tmpDisplayOption = _cursor.getInt(_cursorIndexOfDisplayOption);
                final Long _tmpDisabledSurveyFieldMappingId;
                if (_cursor.isNull(_cursorIndexOfDisabledSurveyFieldMappingId)) {
                    _tmpDisabledSurveyFieldMappingId = null;
                } else {
                    _tmpDisabledSurveyFieldMappingId = _cursor.getLong(_cursorIndexOfDisabledSurveyFieldMappingId);
                }
                final String _tmpDisabledCondition;
                if (_cursor.isNull(_cursorIndexOfDisabledCondition)) {
                    _tmpDisabledCondition = null;
                } else {
                    _tmpDisabledCondition = _cursor.getString(_cursorIndexOfDisabledCondition);
                }
                final String _tmpDisabledValue;
                if (_cursor.isNull(_cursorIndexOfDisabledValue)) {
                    _tmpDisabledValue = null;
                } else {
                    _tmpDisabledValue = _cursor.getString(_cursorIndexOfDisabledValue);
                }
                final Double _tmpMinPrice;
                if (_cursor.isNull(_cursorIndexOfMinPrice)) {
                    _tmpMinPrice = null;
                } else {
                    _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
                }
                final Double _tmpMaxPrice;
                if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
                    _tmpMaxPrice = null;
                } else {
                    _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
                }
                // Built like the rows of findDetails, so callers can reuse the same handling for
                // single-detail results.
                _item = new SurveyDetailListItem(_tmpHeaderId,_tmpFegCalendarId,_tmpSurveyId,_tmpStoreId,_tmpStatus,_tmpDetailId,_tmpItemSurveyMappingId,_tmpItemId,_tmpItemName,_tmpPackType,_tmpPackSize,_tmpSequence,_tmpFieldCode,_tmpFieldMappingId,_tmpFieldTypeId,_tmpFieldShortName,_tmpFieldLongName,_tmpAnswer,_tmpRequired,_tmpMaxLength,_tmpMinValue,_tmpMaxValue,_tmpSingleSelectChoices,_tmpDisplayOption,_tmpDisabledSurveyFieldMappingId,_tmpDisabledCondition,_tmpDisabledValue,_tmpMinPrice,_tmpMaxPrice);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as findDetailsByHeader, but the item is reached through item_survey_mapping and
     * item_owner_mapping, and pack_type and pack_size come from item_survey_mapping. The choice
     * between the two methods must match how tsd.item_survey_mapping_id was written.
     */
    @Override
    public List<SurveyDetailListItem> findDetailsByItem(final long id, final long detailId) {
        // Filters on header and detail id only, grouped by item and field. The join path matches
        // findDetailsWithFilter, so both see the same item for a given detail row.
        final String _sql = "\n"
                + "        SELECT tsh.id as header_id,\n"
                + "            tsh.feg_calendar_id as feg_calendar_id,\n"
                + "            tsh.survey_id as survey_id,\n"
                + "            tsh.store_id as store_id,\n"
                + "            tsh.status as status,\n"
                + "            tsd.id as detail_id,\n"
                + "            tsd.item_survey_mapping_id as item_survey_mapping_id,\n"
                + "            ii.id as item_id,\n"
                + "            ii.long_name as item_name,\n"
                + "            ism.pack_type as pack_type,\n"
                + "            ism.pack_size as pack_size,\n"
                + "            sfm.sequence as sequence,\n"
                + "            sft.code as field_code,\n"
                + "            tssd.survey_field_mapping_id as field_mapping_id,\n"
                + "            sft.id as field_type_id,\n"
                + "            sfm.field_short_name as field_short_name,\n"
                + "            sfm.field_long_name as field_long_name,\n"
                + "            tssd.answer as answer,\n"
                + "            sfm.required,\n"
                + "            sfm.max_length,\n"
                + "            sfm.min_value,\n"
                + "            sfm.max_value,\n"
                + "            sfm.single_select_choices,\n"
                + "            sfm.display_option,\n"
                + "            sfm.disabled_survey_field_mapping_id,\n"
                + "            sfm.disabled_condition,\n"
                + "            sfm.disabled_value,\n"
                + "            iprm.min_price,\n"
                + "\t\t\tiprm.max_price\n"
                + "            FROM transaction_survey_detail tsd\n"
                + "            JOIN transaction_survey_header tsh \n"
                + "                ON tsh.id = tsd.header_id\n"
                + "            JOIN transaction_survey_sub_detail tssd\n"
                + "                ON tssd.detail_id = tsd.id\n"
                + "            JOIN item_survey_mapping ism\n"
                + "                ON ism.id = tsd.item_survey_mapping_id\n"
                + "            JOIN item_owner_mapping iom\n"
                + "                ON iom.id = ism.item_mapping_id\n"
                + "            JOIN inventory_items ii\n"
                + "                ON ii.id = iom.item_id\n"
                + "            JOIN survey_field_mapping sfm\n"
                + "                ON sfm.id = tssd.survey_field_mapping_id\n"
                + "            JOIN survey_field_type sft\n"
                + "                ON sft.id = sfm.field_type_id\n"
                + "            LEFT JOIN item_price_range_mapping iprm\n"
                + "\t\t\t\tON iprm.item_id = ii.id AND iprm.status = 1\n"
                + "            WHERE tsh.id = ?\n"
                + "                AND tsd.id = ?\n"
                + "            GROUP BY ii.id, tssd.survey_field_mapping_id\n"
                + "            ORDER BY sfm.sequence, sfm.field_short_name\n"
                + "    ";
        // Position 1 is the header id and position 2 is the detail id. Swapping them matches
        // nothing unless the two ids happen to coincide.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, detailId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfFegCalendarId = r1.v.w0.a.e(_cursor, "feg_calendar_id");
            final int _cursorIndexOfSurveyId = r1.v.w0.a.e(_cursor, "survey_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfDetailId = r1.v.w0.a.e(_cursor, "detail_id");
            final int _cursorIndexOfItemSurveyMappingId = r1.v.w0.a.e(_cursor, "item_survey_mapping_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfItemName = r1.v.w0.a.e(_cursor, "item_name");
            final int _cursorIndexOfPackType = r1.v.w0.a.e(_cursor, "pack_type");
            final int _cursorIndexOfPackSize = r1.v.w0.a.e(_cursor, "pack_size");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfFieldCode = r1.v.w0.a.e(_cursor, "field_code");
            final int _cursorIndexOfFieldMappingId = r1.v.w0.a.e(_cursor, "field_mapping_id");
            final int _cursorIndexOfFieldTypeId = r1.v.w0.a.e(_cursor, "field_type_id");
            final int _cursorIndexOfFieldShortName = r1.v.w0.a.e(_cursor, "field_short_name");
            final int _cursorIndexOfFieldLongName = r1.v.w0.a.e(_cursor, "field_long_name");
            final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
            final int _cursorIndexOfRequired = r1.v.w0.a.e(_cursor, "required");
            final int _cursorIndexOfMaxLength = r1.v.w0.a.e(_cursor, "max_length");
            final int _cursorIndexOfMinValue = r1.v.w0.a.e(_cursor, "min_value");
            final int _cursorIndexOfMaxValue = r1.v.w0.a.e(_cursor, "max_value");
            final int _cursorIndexOfSingleSelectChoices = r1.v.w0.a.e(_cursor, "single_select_choices");
            final int _cursorIndexOfDisplayOption = r1.v.w0.a.e(_cursor, "display_option");
            final int _cursorIndexOfDisabledSurveyFieldMappingId = r1.v.w0.a.e(_cursor, "disabled_survey_field_mapping_id");
            final int _cursorIndexOfDisabledCondition = r1.v.w0.a.e(_cursor, "disabled_condition");
            final int _cursorIndexOfDisabledValue = r1.v.w0.a.e(_cursor, "disabled_value");
            final int _cursorIndexOfMinPrice = r1.v.w0.a.e(_cursor, "min_price");
            final int _cursorIndexOfMaxPrice = r1.v.w0.a.e(_cursor, "max_price");
            final List<SurveyDetailListItem> _result = new ArrayList<SurveyDetailListItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SurveyDetailListItem _item;
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final Long _tmpFegCalendarId;
                if (_cursor.isNull(_cursorIndexOfFegCalendarId)) {
                    _tmpFegCalendarId = null;
                } else {
                    _tmpFegCalendarId = _cursor.getLong(_cursorIndexOfFegCalendarId);
                }
                final Long _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
                }
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpDetailId;
                _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
                final long _tmpItemSurveyMappingId;
                _tmpItemSurveyMappingId = _cursor.getLong(_cursorIndexOfItemSurveyMappingId);
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                final String _tmpPackType;
                if (_cursor.isNull(_cursorIndexOfPackType)) {
                    _tmpPackType = null;
                } else {
                    _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
                }
                final String _tmpPackSize;
                if (_cursor.isNull(_cursorIndexOfPackSize)) {
                    _tmpPackSize = null;
                } else {
                    _tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
                }
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                final String _tmpFieldCode;
                if (_cursor.isNull(_cursorIndexOfFieldCode)) {
                    _tmpFieldCode = null;
                } else {
                    _tmpFieldCode = _cursor.getString(_cursorIndexOfFieldCode);
                }
                final long _tmpFieldMappingId;
                _tmpFieldMappingId = _cursor.getLong(_cursorIndexOfFieldMappingId);
                final String _tmpFieldTypeId;
                if (_cursor.isNull(_cursorIndexOfFieldTypeId)) {
                    _tmpFieldTypeId = null;
                } else {
                    _tmpFieldTypeId = _cursor.getString(_cursorIndexOfFieldTypeId);
                }
                final String _tmpFieldShortName;
                if (_cursor.isNull(_cursorIndexOfFieldShortName)) {
                    _tmpFieldShortName = null;
                } else {
                    _tmpFieldShortName = _cursor.getString(_cursorIndexOfFieldShortName);
                }
                final String _tmpFieldLongName;
                if (_cursor.isNull(_cursorIndexOfFieldLongName)) {
                    _tmpFieldLongName = null;
                } else {
                    _tmpFieldLongName = _cursor.getString(_cursorIndexOfFieldLongName);
                }
                final String _tmpAnswer;
                if (_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                final int _tmpRequired;
                _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
                final Integer _tmpMaxLength;
                if (_cursor.isNull(_cursorIndexOfMaxLength)) {
                    _tmpMaxLength = null;
                } else {
                    _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
                }
                final String _tmpMinValue;
                if (_cursor.isNull(_cursorIndexOfMinValue)) {
                    _tmpMinValue = null;
                } else {
                    _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
                }
                final String _tmpMaxValue;
                if (_cursor.isNull(_cursorIndexOfMaxValue)) {
                    _tmpMaxValue = null;
                } else {
                    _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
                }
                final String _tmpSingleSelectChoices;
                if (_cursor.isNull(_cursorIndexOfSingleSelectChoices)) {
                    _tmpSingleSelectChoices = null;
                } else {
                    _tmpSingleSelectChoices = _cursor.getString(_cursorIndexOfSingleSelectChoices);
                }
                final int _tmpDisplayOption;
                _tmpDisplayOption = _cursor.getInt(_cursorIndexOfDisplayOption);
                final Long _tmpDisabledSurveyFieldMappingId;
                if (_cursor.isNull(_cursorIndexOfDisabledSurveyFieldMappingId)) {
                    _tmpDisabledSurveyFieldMappingId = null;
                } else {
                    _tmpDisabledSurveyFieldMappingId = _cursor.getLong(_cursorIndexOfDisabledSurveyFieldMappingId);
                }
                final String _tmpDisabledCondition;
                if (_cursor.isNull(_cursorIndexOfDisabledCondition)) {
                    _tmpDisabledCondition = null;
                } else {
                    _tmpDisabledCondition = _cursor.getString(_cursorIndexOfDisabledCondition);
                }
                final String _tmpDisabledValue;
                if (_cursor.isNull(_cursorIndexOfDisabledValue)) {
                    _tmpDisabledValue = null;
                } else {
                    _tmpDisabledValue = _cursor.getString(_cursorIndexOfDisabledValue);
                }
                final Double _tmpMinPrice;
                if (_cursor.isNull(_cursorIndexOfMinPrice)) {
                    _tmpMinPrice = null;
                } else {
                    _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
                }
                final Double _tmpMaxPrice;
                if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
                    _tmpMaxPrice = null;
                } else {
                    _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
                }
                // The model is assembled as in the other detail queries, with nullable columns
                // already turned into null references above.
                _item = new SurveyDetailListItem(_tmpHeaderId,_tmpFegCalendarId,_tmpSurveyId,_tmpStoreId,_tmpStatus,_tmpDetailId,_tmpItemSurveyMappingId,_tmpItemId,_tmpItemName,_tmpPackType,_tmpPackSize,_tmpSequence,_tmpFieldCode,_tmpFieldMappingId,_tmpFieldTypeId,_tmpFieldShortName,_tmpFieldLongName,_tmpAnswer,_tmpRequired,_tmpMaxLength,_tmpMinValue,_tmpMaxValue,_tmpSingleSelectChoices,_tmpDisplayOption,_tmpDisabledSurveyFieldMappingId,_tmpDisabledCondition,_tmpDisabledValue,_tmpMinPrice,_tmpMaxPrice);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the distinct survey fields that have sub-detail rows under one header, one entry per
     * field mapping. Fields without any sub-detail row under that header are not listed.
     */
    @Override
    public List<SurveyFieldListItem> findFields(final long id) {
        // GROUP BY sfm.id collapses the many sub-detail rows that share a field into one row.
        // Order is by field sequence, then short name.
        final String _sql = "\n"
                + "        SELECT sft.code as field_type_code,\n"
                + "            sfm.field_short_name as field_short_name,\n"
                + "            sfm.field_long_name as field_long_name,\n"
                + "            sfm.sequence as sequence,\n"
                + "            sfm.required as required\n"
                + "            FROM transaction_survey_detail tsd\n"
                + "            JOIN transaction_survey_header tsh \n"
                + "                ON tsh.id = tsd.header_id\n"
                + "            JOIN transaction_survey_sub_detail tssd\n"
                + "                ON tssd.detail_id = tsd.id\n"
                + "            JOIN survey_field_mapping sfm \n"
                + "                ON sfm.id = tssd.survey_field_mapping_id\n"
                + "            JOIN survey_field_type sft \n"
                + "                ON sft.id = sfm.field_type_id\n"
                + "            WHERE tsh.id = ?\n"
                + "            GROUP BY sfm.id\n"
                + "            ORDER BY sfm.sequence, sfm.field_short_name\n"
                + "    ";
        // One placeholder, the header id matched against tsh.id.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFieldTypeCode = r1.v.w0.a.e(_cursor, "field_type_code");
            final int _cursorIndexOfFieldShortName = r1.v.w0.a.e(_cursor, "field_short_name");
            final int _cursorIndexOfFieldLongName = r1.v.w0.a.e(_cursor, "field_long_name");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfRequired = r1.v.w0.a.e(_cursor, "required");
            final List<SurveyFieldListItem> _result = new ArrayList<SurveyFieldListItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SurveyFieldListItem _item;
                final String _tmpFieldTypeCode;
                if (_cursor.isNull(_cursorIndexOfFieldTypeCode)) {
                    _tmpFieldTypeCode = null;
                } else {
                    _tmpFieldTypeCode = _cursor.getString(_cursorIndexOfFieldTypeCode);
                }
                final String _tmpFieldShortName;
                if (_cursor.isNull(_cursorIndexOfFieldShortName)) {
                    _tmpFieldShortName = null;
                } else {
                    _tmpFieldShortName = _cursor.getString(_cursorIndexOfFieldShortName);
                }
                final String _tmpFieldLongName;
                if (_cursor.isNull(_cursorIndexOfFieldLongName)) {
                    _tmpFieldLongName = null;
                } else {
                    _tmpFieldLongName = _cursor.getString(_cursorIndexOfFieldLongName);
                }
                final int _tmpSequence;
                // sequence and required are read as ints without a null check. The three text
                // columns are nullable.
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                final int _tmpRequired;
                _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
                // Argument order is field type code, short name, long name, sequence, required.
                _item = new SurveyFieldListItem(_tmpFieldTypeCode,_tmpFieldShortName,_tmpFieldLongName,_tmpSequence,_tmpRequired);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Marks rather than deletes. Every detail row whose header_id equals id gets status 3 through
     * the shared statement. The argument is a header id, not a detail row id.
     */
    @Override
    public void deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfMarkCancelled.acquire();
        int _argIndex = 1;
        // The single placeholder is header_id. For example, deleteById(10) sets status 3 on all
        // detail rows of header 10 and touches no other header.
        _stmt.bindLong(_argIndex, id);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The number of changed rows is not returned, so zero matches and many matches look
            // the same to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release the shared statement so it can be reused
            __preparedStmtOfMarkCancelled.release(_stmt);
        }
    }

    /**
     * Sets the given status on every detail row of header id, through the shared update statement.
     * Its arguments are the reverse of the SQL placeholder order.
     */
    @Override
    public void updateStatus(final long id, final int status) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // status goes to position 1 and id to position 2, matching SET status = ? WHERE header_id
        // = ?. Reversing them would write the header id as a status.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release the shared statement so it can be reused
            __preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    /**
     * Uses the same INSERT OR REPLACE adapter as insertAll. The wildcard list type lets callers
     * pass lists of a subtype, and the whole batch shares one setTransactionSuccessful()/endTransaction() pair.
     */
    @Override
    public void insertAll8(final List<? extends MissingItemHeaderEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Rows with keys already in the table are replaced, in list order, as in insertAll.
            __insertionAdapterOfMissingItemHeaderEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

  /**
   * Inserts the whole list through the ignore adapter in one transaction. Entities whose key
   * already exists are skipped, and the others are still written.
   */
  @Override
  public void insertIgnoreAll(final List<MissingItemHeaderEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting entity is skipped without an exception, so it does not stop the entities
      // after it or the commit.
      __insertionAdapterOfMissingItemHeaderEntity_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row insert through the ignore adapter, returning the value from insertAndReturnId. An
   * ignored row writes nothing, and the value does not identify the row already stored.
   */
  @Override
  public long insertIgnoreAndGetId(final MissingItemHeaderEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() runs only after the id is obtained, so an exception from the
      // adapter ends the transaction uncommitted.
      long _result = __insertionAdapterOfMissingItemHeaderEntity_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row insert through the replace adapter, returning the id of the row written. A
   * conflicting row is replaced rather than kept.
   */
  @Override
  public long insertAndGetId(final MissingItemHeaderEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With id 0 the nullif rule leaves the id to the database; with any other id, the row stored
      // under that id is replaced.
      long _result = __insertionAdapterOfMissingItemHeaderEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Despite its name, this updates the stored row whose id equals the entity's id, setting all
   * four columns through the OR ABORT update adapter.
   */
  @Override
  public void bind(final MissingItemHeaderEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that number is dropped here. An entity id
      // with no row changes nothing and raises no error.
      __updateAdapterOfMissingItemHeaderEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row whose id equals the entity's id, using the deletion adapter.
   */
  @Override
  public void deleteItem(final MissingItemHeaderEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting an id that does not exist completes
      // normally and commits an empty change.
      __deletionAdapterOfMissingItemHeaderEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
