/*
 * Room-backed data access for transaction_sellout_sub_detail rows, each linked by detail_id to a
 * row of transaction_sellout_detail, which carries a header_id. The constructor builds the
 * adapters and two shared statements once, and each write runs in its own transaction, so a call
 * that throws is rolled back. Inserts come in two forms: one keeps a stored row whose key collides
 * and the other replaces it. Both forms store an id of 0 as NULL. The two header-level operations
 * reach sub-details through a subquery on the detail table and either delete them or set their
 * status back to 0. The reads map cursor rows into SelloutSubDetail objects field by field.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.SelloutSubDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TransactionSelloutSubDetailDaoImpl extends TransactionSelloutSubDetailDao {
    /**
     * Shared by every method for transactions, thread checks and queries.
     */
    public final androidx.room.RoomDatabase __db;
    /**
     * Ignoring insert, used by insertAndGetId, insertIgnoreAll and insertIgnoreAndGetId; a
     * colliding row leaves the stored one in place.
     */
    public final androidx.room.EntityInsertionAdapter<SelloutSubDetail> __insertAdapterOfSelloutSubDetail;
    /**
     * Replacing insert, used only by insertAll; a colliding row overwrites the stored one.
     */
    public final androidx.room.EntityInsertionAdapter<SelloutSubDetail> __insertionAdapterOfSelloutSubDetail;
    /**
     * Used by update; the adapter used by bind runs the same statement with the same binding.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<SelloutSubDetail> __updateAdapterOfSelloutSubDetail;
    /**
     * Deletes the sub-details of every detail under one header; deleteByParent acquires and
     * releases it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteByHeader;
    /**
     * Sets status to 0 on the sub-details of every detail under one header; deleteById acquires
     * and releases it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfResetStatus;

  /**
   * Same UPDATE text and binding as __updateAdapterOfSelloutSubDetail, used by bind.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SelloutSubDetail> __updateAdapterOfSelloutSubDetail_1;
  /**
   * Used by deleteItem; it binds only the id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SelloutSubDetail> __deletionAdapterOfSelloutSubDetail;

    public TransactionSelloutSubDetailDaoImpl(androidx.room.RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertAdapterOfSelloutSubDetail = new androidx.room.EntityInsertionAdapter<SelloutSubDetail>(__db2) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL and any other id unchanged: id 0 becomes
                // NULL and id 7 stays 7. A new object with id 0 is therefore stored without that
                // literal id.
                return "INSERT OR IGNORE INTO `transaction_sellout_sub_detail` (`id`,`detail_id`,`sellout`,`status`,`is_scan`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SelloutSubDetail value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getDetailId());
                // A null sellout is bound as SQL NULL, and getAll and the finders read it back as
                // null.
                if (value.getSellout() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSellout());
                }
                statement.bindLong(4, value.getStatus());
                statement.bindLong(5, value.getIsScan());
            }
        };
        this.__insertionAdapterOfSelloutSubDetail = new androidx.room.EntityInsertionAdapter<SelloutSubDetail>(__db2) {
            @Override
            public String createQuery() {
                // Same columns and nullif handling as the ignoring adapter; OR REPLACE makes a
                // colliding row overwrite the stored one.
                return "INSERT OR REPLACE INTO `transaction_sellout_sub_detail` (`id`,`detail_id`,`sellout`,`status`,`is_scan`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SelloutSubDetail value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getDetailId());
                if (value.getSellout() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSellout());
                }
                statement.bindLong(4, value.getStatus());
                statement.bindLong(5, value.getIsScan());
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfSelloutSubDetail = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutSubDetail>(__db2) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `transaction_sellout_sub_detail` SET `id` = ?,`detail_id` = ?,`sellout` = ?,`status` = ?,`is_scan` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SelloutSubDetail value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getDetailId());
                if (value.getSellout() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSellout());
                }
                statement.bindLong(4, value.getStatus());
                statement.bindLong(5, value.getIsScan());
                // Position 6 feeds WHERE id = ?, so the row is matched by the item's current id,
                // and position 1 writes that same id back.
                statement.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfResetStatus = new androidx.room.SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                // The subquery collects every detail id under the given header, so one call
                // touches the sub-details of all those details; a header with no details updates
                // nothing.
                return "\n            UPDATE transaction_sellout_sub_detail\n            SET status = 0\n            WHERE detail_id IN (\n                SELECT detail.id \n                FROM transaction_sellout_detail detail\n                WHERE detail.header_id = ?\n            ) \n            ";
            }
        };
        this.__preparedStmtOfDeleteByHeader = new androidx.room.SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                // Sub-details are removed by header through the detail table; the detail rows
                // themselves are left in place.
                return "\n            DELETE\n            FROM transaction_sellout_sub_detail\n            WHERE detail_id IN (\n                SELECT detail.id \n                FROM transaction_sellout_detail detail\n                WHERE detail.header_id = ?\n            )\n            ";
            }
        };
    this.__updateAdapterOfSelloutSubDetail_1 = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutSubDetail>(__db2) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `transaction_sellout_sub_detail` SET `id` = ?,`detail_id` = ?,`sellout` = ?,`status` = ?,`is_scan` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SelloutSubDetail value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getDetailId());
                if (value.getSellout() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSellout());
                }
                statement.bindLong(4, value.getStatus());
                statement.bindLong(5, value.getIsScan());
        statement.bindLong(6, value.getId());
      }
    };
    this.__deletionAdapterOfSelloutSubDetail = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutSubDetail>(__db2) {
      @Override
      public String createQuery() {
        return "DELETE FROM `transaction_sellout_sub_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SelloutSubDetail value) {
        statement.bindLong(1, value.getId());
      }
    };
    }

    /**
     * Uses the OR IGNORE adapter and returns its result. setTransactionSuccessful() is skipped if the insert throws.
     */
    @Override
    public long insertAndGetId(SelloutSubDetail item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The result is the new row id, or -1 when a stored row with the same key made the
            // insert be ignored.
            long id = this.__insertAdapterOfSelloutSubDetail.insertAndReturnId(item);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(SelloutSubDetail item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfSelloutSubDetail.handle(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes the whole list in one transaction with the replacing adapter; if any row throws, none
     * of the list is kept.
     */
    @Override
    public void insertAll(List<SelloutSubDetail> items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSelloutSubDetail.insert(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Loads every sub-detail with no filter and no ORDER BY clause, so the row order is whatever
     * SQLite returns.
     */
    @Override
    public List<SelloutSubDetail> getAll() {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_sellout_sub_detail", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfDetailId = r1.v.w0.a.e(_cursor, "detail_id");
            int _cursorIndexOfSellout = r1.v.w0.a.e(_cursor, "sellout");
            int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            int _cursorIndexOfIsScan = r1.v.w0.a.e(_cursor, "is_scan");
            // Presized to the row count and filled in cursor order; an empty table yields an empty
            // list.
            List<SelloutSubDetail> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long id = _cursor.getLong(_cursorIndexOfId);
                long detailId = _cursor.getLong(_cursorIndexOfDetailId);
                String sellout = null;
                if (!_cursor.isNull(_cursorIndexOfSellout)) {
                    sellout = _cursor.getString(_cursorIndexOfSellout);
                }
                _result.add(new SelloutSubDetail(id, detailId, sellout, _cursor.getInt(_cursorIndexOfStatus), _cursor.getInt(_cursorIndexOfIsScan)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a row by detail_id and sellout. A null argument is bound as NULL, and because =
     * never matches NULL in SQL, such a call returns null.
     */
    @Override
    public SelloutSubDetail findByCodeAndName(Long detailId, String sellout) {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_sellout_sub_detail WHERE detail_id = ? AND sellout = ?", 2);
        if (detailId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, detailId.longValue());
        }
        if (sellout == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, sellout);
        }
        this.__db.assertNotSuspendingTransaction();
        SelloutSubDetail _result = null;
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfDetailId = r1.v.w0.a.e(_cursor, "detail_id");
            int _cursorIndexOfSellout = r1.v.w0.a.e(_cursor, "sellout");
            int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            int _cursorIndexOfIsScan = r1.v.w0.a.e(_cursor, "is_scan");
            // When several rows match, only the first one read is returned; with none, _result
            // stays null.
            if (_cursor.moveToFirst()) {
                long id = _cursor.getLong(_cursorIndexOfId);
                long detailId2 = _cursor.getLong(_cursorIndexOfDetailId);
                String sellout2 = null;
                if (!_cursor.isNull(_cursorIndexOfSellout)) {
                    sellout2 = _cursor.getString(_cursorIndexOfSellout);
                }
                _result = new SelloutSubDetail(id, detailId2, sellout2, _cursor.getInt(_cursorIndexOfStatus), _cursor.getInt(_cursorIndexOfIsScan));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the sub-details of one detail as an array sized to the cursor count and filled in
     * cursor order; no match gives a zero-length array.
     */
    @Override
    public SelloutSubDetail[] findByParent(long detailId) {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_sellout_sub_detail WHERE detail_id = ?", 1);
        _statement.bindLong(1, detailId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfDetailId = r1.v.w0.a.e(_cursor, "detail_id");
            int _cursorIndexOfSellout = r1.v.w0.a.e(_cursor, "sellout");
            int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            int _cursorIndexOfIsScan = r1.v.w0.a.e(_cursor, "is_scan");
            SelloutSubDetail[] _result = new SelloutSubDetail[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                long id = _cursor.getLong(_cursorIndexOfId);
                long detailId2 = _cursor.getLong(_cursorIndexOfDetailId);
                String sellout = null;
                if (!_cursor.isNull(_cursorIndexOfSellout)) {
                    sellout = _cursor.getString(_cursorIndexOfSellout);
                }
                _result[_index] = new SelloutSubDetail(id, detailId2, sellout, _cursor.getInt(_cursorIndexOfStatus), _cursor.getInt(_cursorIndexOfIsScan));
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The argument is a header id, not a detail id: the shared statement deletes every sub-detail
     * whose detail belongs to that header.
     */
    @Override
    public void deleteByParent(long headerId) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it is handed back even when the delete throws.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByHeader.acquire();
        _stmt.bindLong(1, headerId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // frees the shared statement for reuse
            __preparedStmtOfDeleteByHeader.release(_stmt);
        }
    }

    /**
     * Takes a header id and removes no rows: it sets status to 0 on every sub-detail under that
     * header's details.
     */
    @Override
    public void deleteById(long headerId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfResetStatus.acquire();
        _stmt.bindLong(1, headerId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // frees the shared statement for reuse
            __preparedStmtOfResetStatus.release(_stmt);
        }
    }

  /**
   * Inserts the list with the ignoring adapter in one transaction; records whose key already
   * exists are skipped and the rest are added.
   */
  @Override
  public void insertIgnoreAll(final List<SelloutSubDetail> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfSelloutSubDetail.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same adapter as insertAndGetId, so it returns the new row id or -1 when the row was
   * ignored.
   */
  @Override
  public long insertIgnoreAndGetId(final SelloutSubDetail item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfSelloutSubDetail.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates through the second update adapter: the row with item's id takes all of item's fields,
   * in its own transaction.
   */
  @Override
  public void bind(final SelloutSubDetail item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSelloutSubDetail_1.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with item's id; the other fields are not read, and a missing row means no
   * change.
   */
  @Override
  public void deleteItem(final SelloutSubDetail item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSelloutSubDetail.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
