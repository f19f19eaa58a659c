/*
 * Stores and reads sellout detail lines in `transaction_sellout_detail`, each linked to a header
 * row through header_id. Writes go through Room adapters (an IGNORE insert, a REPLACE insert, an
 * update by id, a delete by id) and one shared DELETE-by-header statement. Each write runs in its
 * own transaction that commits only when the call returns normally. Reads build a RoomSQLiteQuery,
 * bind its arguments, run it through DBUtil.query and map rows into SelloutDetail, turning NULLs
 * in the nullable columns into Java null; each closes its cursor and releases its query in a
 * finally block. observeByParent instead returns LiveData that reruns a header/detail join
 * whenever either table changes.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.inventory.model2.SelloutDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class SelloutDetailDaoImpl extends OrderLineDao {
    /**
     * Shared by all adapters, the shared DELETE statement and every query method.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Uses OR IGNORE: a conflicting detail is skipped and the stored one kept. insert,
     * insertIgnoreAll and insertIgnoreAndGetId go through it.
     */
    public final androidx.room.EntityInsertionAdapter<SelloutDetail> insertAdapter;

    /**
     * Uses OR REPLACE: a conflicting detail overwrites the stored one. insertAll and
     * insertAndGetId go through it.
     */
    public final androidx.room.EntityInsertionAdapter<SelloutDetail> replaceAdapter;

    /**
     * One compiled DELETE reused across deleteByParent calls. Each acquire must be paired with a
     * release so the next call can take it again.
     */
    public final androidx.room.SharedSQLiteStatement deleteByHeaderQuery;

  /**
   * Rewrites all eleven columns of the row whose id matches, binding the id a second time as the
   * WHERE key.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SelloutDetail> __updateAdapterOfSelloutDetail;
  /**
   * Deletes a single line by id. Removing all lines of a header is done with deleteByHeaderQuery
   * instead.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SelloutDetail> __deletionAdapterOfSelloutDetail;

    public SelloutDetailDaoImpl(final androidx.room.RoomDatabase database) {
        this.database = database;

        this.insertAdapter = new androidx.room.EntityInsertionAdapter<SelloutDetail>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL and any other id as given. For example, a
                // fresh detail with id 0 is inserted with id NULL, while one carrying id 15 keeps
                // 15.
                return "INSERT OR IGNORE INTO `transaction_sellout_detail` (`id`,`header_id`,`item_id`,`item_srp`,`adjusted_price`,`quantity`,`total_price`,`adjusted_total_price`,`scheme`,`scheme_value`,`sellout`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutDetail value) {
                // Positions follow the column list: 1 id, 2 header_id, 3 item_id, 4 item_srp, 5
                // adjusted_price, 6 quantity, 7 total_price, 8 adjusted_total_price, 9 scheme, 10
                // scheme_value, 11 sellout. Only positions 5 and 8 to 11 can be bound as NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHeaderId());
                stmt.bindLong(3, value.getItemId());
                stmt.bindDouble(4, value.getItemSrp());
                if (value.getAdjustedPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    // The boxed value is unboxed only after the null test, so a null adjusted
                    // price binds SQL NULL and never reaches bindDouble.
                    stmt.bindDouble(5, value.getAdjustedPrice());
                }
                stmt.bindLong(6, value.getQuantity());
                stmt.bindDouble(7, value.getTotalPrice());
                if (value.getAdjustedTotalPrice() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getAdjustedTotalPrice());
                }
                if (value.getScheme() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getScheme());
                }
                if (value.getSchemeValue() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getSchemeValue());
                }
                if (value.getSellout() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSellout());
                }
            }
        };

        this.replaceAdapter = new androidx.room.EntityInsertionAdapter<SelloutDetail>(database) {
            @Override
            public String createQuery() {
                // Same columns, nullif id handling and binding as the IGNORE query above; only the
                // conflict clause differs.
                return "INSERT OR REPLACE INTO `transaction_sellout_detail` (`id`,`header_id`,`item_id`,`item_srp`,`adjusted_price`,`quantity`,`total_price`,`adjusted_total_price`,`scheme`,`scheme_value`,`sellout`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutDetail value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHeaderId());
                stmt.bindLong(3, value.getItemId());
                stmt.bindDouble(4, value.getItemSrp());
                if (value.getAdjustedPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getAdjustedPrice());
                }
                stmt.bindLong(6, value.getQuantity());
                stmt.bindDouble(7, value.getTotalPrice());
                if (value.getAdjustedTotalPrice() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getAdjustedTotalPrice());
                }
                if (value.getScheme() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getScheme());
                }
                if (value.getSchemeValue() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getSchemeValue());
                }
                if (value.getSellout() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSellout());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.deleteByHeaderQuery = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every line of one header. The single placeholder is bound with the
                // header id each time deleteByParent acquires the statement.
                return "\n            DELETE\n            FROM transaction_sellout_detail\n            WHERE header_id = ?\n            ";
            }
        };
        new AtomicBoolean(false);
    this.__updateAdapterOfSelloutDetail = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutDetail>(database) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint violation, which skips setTransactionSuccessful in the
        // calling method, so nothing from that call is kept.
        return "UPDATE OR ABORT `transaction_sellout_detail` SET `id` = ?,`header_id` = ?,`item_id` = ?,`item_srp` = ?,`adjusted_price` = ?,`quantity` = ?,`total_price` = ?,`adjusted_total_price` = ?,`scheme` = ?,`scheme_value` = ?,`sellout` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutDetail value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHeaderId());
                stmt.bindLong(3, value.getItemId());
                stmt.bindDouble(4, value.getItemSrp());
                if (value.getAdjustedPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getAdjustedPrice());
                }
                stmt.bindLong(6, value.getQuantity());
                stmt.bindDouble(7, value.getTotalPrice());
                if (value.getAdjustedTotalPrice() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getAdjustedTotalPrice());
                }
                if (value.getScheme() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getScheme());
                }
                if (value.getSchemeValue() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getSchemeValue());
                }
                if (value.getSellout() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSellout());
                }
        // The twelfth placeholder is the WHERE key. An entity whose id is not stored updates
        // nothing and raises no error.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__deletionAdapterOfSelloutDetail = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutDetail>(database) {
      @Override
      public String createQuery() {
        // Only the id decides which line is removed; header_id and the other fields are not
        // consulted.
        return "DELETE FROM `transaction_sellout_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutDetail value) {
        stmt.bindLong(1, value.getId());
      }
    };
    }

    @Override
    public long insert(final SelloutDetail sellout) {
        database.assertNotSuspendingTransaction();
        // Both checks run before the transaction opens, so a call from the main thread or a
        // suspending transaction throws before any write.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Goes through the IGNORE adapter. A line that conflicts with a stored one is not
            // written, and -1 comes back instead of a row id.
            final long _result = this.insertAdapter.insertAndReturnId(sellout);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(final List<SelloutDetail> items) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Despite the method pairing, this is the IGNORE adapter: conflicting lines in the
            // list are skipped individually, and the rest are committed together.
            this.insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<SelloutDetail> items) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The REPLACE adapter overwrites conflicting lines. The whole list commits only if
            // every row was written.
            this.replaceAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<String> getNames(final long orderHeaderId) {
        // The comparison is <>, so this returns the sellout value of every line belonging to any
        // other header, one entry per line, with duplicates kept. Lines whose header_id is NULL
        // are excluded, since comparing NULL is never true.
        final String _sql = "\n            SELECT sellout\n            FROM transaction_sellout_detail\n            WHERE header_id <> ?\n            ";
        final int _argCount = 1;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orderHeaderId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column 0 is the only selected column. A NULL sellout is added as a null entry,
                // so the list length equals the number of matching rows.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query run on both normal return and exception,
            // so the pooled query is always handed back.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SelloutDetail> getAllItems() {
        // No filter: every detail line of every header is loaded into memory at once.
        final String _sql = "SELECT * FROM transaction_sellout_detail";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Each lookup result is used as the column position for that name in every read in the
            // loop, so the lookups run once per query rather than once per row.
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfItemSrp = r1.v.w0.a.e(_cursor, "item_srp");
            final int _cursorIndexOfAdjustedPrice = r1.v.w0.a.e(_cursor, "adjusted_price");
            final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
            final int _cursorIndexOfTotalPrice = r1.v.w0.a.e(_cursor, "total_price");
            final int _cursorIndexOfAdjustedTotalPrice = r1.v.w0.a.e(_cursor, "adjusted_total_price");
            final int _cursorIndexOfScheme = r1.v.w0.a.e(_cursor, "scheme");
            final int _cursorIndexOfSchemeValue = r1.v.w0.a.e(_cursor, "scheme_value");
            final int _cursorIndexOfSellout = r1.v.w0.a.e(_cursor, "sellout");

            // Sized to the row count so the list does not grow while it is filled.
            final List<SelloutDetail> _result = new ArrayList<SelloutDetail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SelloutDetail _item;
                _item = new SelloutDetail();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setHeaderId(_cursor.getLong(_cursorIndexOfHeaderId));
                _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
                _item.setItemSrp(_cursor.getDouble(_cursorIndexOfItemSrp));
                // isNull is tested first because getDouble on a NULL column yields a number, not
                // null. With this check, a NULL adjusted_price comes back as null rather than a
                // number.
                _item.setAdjustedPrice(_cursor.isNull(_cursorIndexOfAdjustedPrice) ? null : _cursor.getDouble(_cursorIndexOfAdjustedPrice));
                _item.setQuantity(_cursor.getLong(_cursorIndexOfQuantity));
                _item.setTotalPrice(_cursor.getDouble(_cursorIndexOfTotalPrice));
                _item.setAdjustedTotalPrice(_cursor.isNull(_cursorIndexOfAdjustedTotalPrice) ? null : _cursor.getDouble(_cursorIndexOfAdjustedTotalPrice));
                // scheme is nullable, so a NULL column becomes a null Integer instead of a numeric
                // value.
                _item.setScheme((_cursor.isNull(_cursorIndexOfScheme) ? null : (int) _cursor.getInt(_cursorIndexOfScheme)));
                _item.setSchemeValue(_cursor.isNull(_cursorIndexOfSchemeValue) ? null : _cursor.getDouble(_cursorIndexOfSchemeValue));
                _item.setSellout(_cursor.isNull(_cursorIndexOfSellout) ? null : _cursor.getString(_cursorIndexOfSellout));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SelloutDetail> getAllRecords() {
        // Keeps only lines whose sellout is a non-empty string. Lines with a NULL sellout are
        // dropped as well, since a NULL comparison is never true.
        final String _sql = "SELECT * FROM transaction_sellout_detail WHERE sellout <> ''";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfItemSrp = r1.v.w0.a.e(_cursor, "item_srp");
            final int _cursorIndexOfAdjustedPrice = r1.v.w0.a.e(_cursor, "adjusted_price");
            final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
            final int _cursorIndexOfTotalPrice = r1.v.w0.a.e(_cursor, "total_price");
            final int _cursorIndexOfAdjustedTotalPrice = r1.v.w0.a.e(_cursor, "adjusted_total_price");
            final int _cursorIndexOfScheme = r1.v.w0.a.e(_cursor, "scheme");
            final int _cursorIndexOfSchemeValue = r1.v.w0.a.e(_cursor, "scheme_value");
            final int _cursorIndexOfSellout = r1.v.w0.a.e(_cursor, "sellout");

            final List<SelloutDetail> _result = new ArrayList<SelloutDetail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SelloutDetail _item;
                _item = new SelloutDetail();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setHeaderId(_cursor.getLong(_cursorIndexOfHeaderId));
                _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
                _item.setItemSrp(_cursor.getDouble(_cursorIndexOfItemSrp));
                _item.setAdjustedPrice(_cursor.isNull(_cursorIndexOfAdjustedPrice) ? null : _cursor.getDouble(_cursorIndexOfAdjustedPrice));
                _item.setQuantity(_cursor.getLong(_cursorIndexOfQuantity));
                _item.setTotalPrice(_cursor.getDouble(_cursorIndexOfTotalPrice));
                _item.setAdjustedTotalPrice(_cursor.isNull(_cursorIndexOfAdjustedTotalPrice) ? null : _cursor.getDouble(_cursorIndexOfAdjustedTotalPrice));
                _item.setScheme((_cursor.isNull(_cursorIndexOfScheme) ? null : (int) _cursor.getInt(_cursorIndexOfScheme)));
                _item.setSchemeValue(_cursor.isNull(_cursorIndexOfSchemeValue) ? null : _cursor.getDouble(_cursorIndexOfSchemeValue));
                _item.setSellout(_cursor.isNull(_cursorIndexOfSellout) ? null : _cursor.getString(_cursorIndexOfSellout));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SelloutDetail findOne(final long orderHeaderId, final long itemId) {
        // Matches on both header_id and item_id, so the same item under another header is never
        // returned.
        final String _sql = "\n            SELECT *\n            FROM transaction_sellout_detail\n            WHERE header_id = ?\n            AND item_id = ?\n            ";
        final int _argCount = 2;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orderHeaderId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, itemId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfItemSrp = r1.v.w0.a.e(_cursor, "item_srp");
            final int _cursorIndexOfAdjustedPrice = r1.v.w0.a.e(_cursor, "adjusted_price");
            final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
            final int _cursorIndexOfTotalPrice = r1.v.w0.a.e(_cursor, "total_price");
            final int _cursorIndexOfAdjustedTotalPrice = r1.v.w0.a.e(_cursor, "adjusted_total_price");
            final int _cursorIndexOfScheme = r1.v.w0.a.e(_cursor, "scheme");
            final int _cursorIndexOfSchemeValue = r1.v.w0.a.e(_cursor, "scheme_value");
            final int _cursorIndexOfSellout = r1.v.w0.a.e(_cursor, "sellout");

            final SelloutDetail _result;
            // Only the first matching row is read. Any further lines with the same header and item
            // are ignored, and with no match the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new SelloutDetail();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setHeaderId(_cursor.getLong(_cursorIndexOfHeaderId));
                _result.setItemId(_cursor.getLong(_cursorIndexOfItemId));
                _result.setItemSrp(_cursor.getDouble(_cursorIndexOfItemSrp));
                _result.setAdjustedPrice(_cursor.isNull(_cursorIndexOfAdjustedPrice) ? null : _cursor.getDouble(_cursorIndexOfAdjustedPrice));
                _result.setQuantity(_cursor.getLong(_cursorIndexOfQuantity));
                _result.setTotalPrice(_cursor.getDouble(_cursorIndexOfTotalPrice));
                _result.setAdjustedTotalPrice(_cursor.isNull(_cursorIndexOfAdjustedTotalPrice) ? null : _cursor.getDouble(_cursorIndexOfAdjustedTotalPrice));
                _result.setScheme((_cursor.isNull(_cursorIndexOfScheme) ? null : (int) _cursor.getInt(_cursorIndexOfScheme)));
                _result.setSchemeValue(_cursor.isNull(_cursorIndexOfSchemeValue) ? null : _cursor.getDouble(_cursorIndexOfSchemeValue));
                _result.setSellout(_cursor.isNull(_cursorIndexOfSellout) ? null : _cursor.getString(_cursorIndexOfSellout));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SelloutDetail> getByParent(final long orderHeaderId) {
        // Same row mapping as getAllItems, but restricted to lines of the given header.
        final String _sql = "\n            SELECT *\n            FROM transaction_sellout_detail\n            WHERE header_id = ?\n            ";
        final int _argCount = 1;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orderHeaderId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfItemSrp = r1.v.w0.a.e(_cursor, "item_srp");
            final int _cursorIndexOfAdjustedPrice = r1.v.w0.a.e(_cursor, "adjusted_price");
            final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
            final int _cursorIndexOfTotalPrice = r1.v.w0.a.e(_cursor, "total_price");
            final int _cursorIndexOfAdjustedTotalPrice = r1.v.w0.a.e(_cursor, "adjusted_total_price");
            final int _cursorIndexOfScheme = r1.v.w0.a.e(_cursor, "scheme");
            final int _cursorIndexOfSchemeValue = r1.v.w0.a.e(_cursor, "scheme_value");
            final int _cursorIndexOfSellout = r1.v.w0.a.e(_cursor, "sellout");

            final List<SelloutDetail> _result = new ArrayList<SelloutDetail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SelloutDetail _item;
                _item = new SelloutDetail();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setHeaderId(_cursor.getLong(_cursorIndexOfHeaderId));
                _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
                _item.setItemSrp(_cursor.getDouble(_cursorIndexOfItemSrp));
                _item.setAdjustedPrice(_cursor.isNull(_cursorIndexOfAdjustedPrice) ? null : _cursor.getDouble(_cursorIndexOfAdjustedPrice));
                _item.setQuantity(_cursor.getLong(_cursorIndexOfQuantity));
                _item.setTotalPrice(_cursor.getDouble(_cursorIndexOfTotalPrice));
                _item.setAdjustedTotalPrice(_cursor.isNull(_cursorIndexOfAdjustedTotalPrice) ? null : _cursor.getDouble(_cursorIndexOfAdjustedTotalPrice));
                _item.setScheme((_cursor.isNull(_cursorIndexOfScheme) ? null : (int) _cursor.getInt(_cursorIndexOfScheme)));
                _item.setSchemeValue(_cursor.isNull(_cursorIndexOfSchemeValue) ? null : _cursor.getDouble(_cursorIndexOfSchemeValue));
                _item.setSellout(_cursor.isNull(_cursorIndexOfSellout) ? null : _cursor.getString(_cursorIndexOfSellout));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public double sumTotal(final long orderHeaderId) {
        // Each line contributes its adjusted total when present and its total otherwise. For
        // example, lines (total 100, adjusted NULL) and (total 50, adjusted 40) give 100 + 40 =
        // 140.
        final String _sql = "\n            SELECT SUM(COALESCE(adjusted_total_price, total_price)) \n            FROM transaction_sellout_detail \n            WHERE header_id = ?\n            ";
        final int _argCount = 1;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orderHeaderId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final double _result;
            // An aggregate without GROUP BY returns one row even when no line matches, so this
            // branch is the normal path. With no matching lines, the SUM is NULL and the result is
            // whatever getDouble returns for NULL.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            } else {
                _result = 0.0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<SelloutDetail>> observeByParent(long ownerId, int txnTypeId) {
        // Joins each detail line to its header and keeps lines whose header has status 2 or 6,
        // txn_type_id and owner_id equal to the arguments, and a transaction_date in the current
        // year and month. Year and month come from date('now'), which SQLite computes in UTC.
        // Comparing year and month separately excludes the same month of another year.
        final String _sql = "\n            SELECT detail.*  \n            FROM transaction_sellout_header header\n            JOIN transaction_sellout_detail detail\n            ON header.id = detail.header_id\n            WHERE header.status IN (2, 6)\n            AND strftime('%Y', header.transaction_date) = strftime('%Y',date('now')) \n            AND strftime('%m', header.transaction_date) = strftime('%m',date('now'))\n            AND header.txn_type_id == ?\n            AND header.owner_id = ?\n            ";
        final int _argCount = 2;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Bind order follows the placeholders, not the parameter list: txnTypeId fills the first ?
        // and ownerId the second. Swapping them would match other headers without any error.
        _statement.bindLong(_argIndex, txnTypeId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, ownerId);

        // Both tables are watched, so a write to either reruns call() and the LiveData emits a
        // fresh list. The false argument runs the query outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"transaction_sellout_header", "transaction_sellout_detail"}, false, new Callable<List<SelloutDetail>>() {
            @Override
            public List<SelloutDetail> call() throws Exception {
                // The same bound _statement serves every rerun. It is therefore released only in
                // finalize, not after each query.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
                    final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
                    final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
                    final int _cursorIndexOfItemSrp = r1.v.w0.a.e(_cursor, "item_srp");
                    final int _cursorIndexOfAdjustedPrice = r1.v.w0.a.e(_cursor, "adjusted_price");
                    final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
                    final int _cursorIndexOfTotalPrice = r1.v.w0.a.e(_cursor, "total_price");
                    final int _cursorIndexOfAdjustedTotalPrice = r1.v.w0.a.e(_cursor, "adjusted_total_price");
                    final int _cursorIndexOfScheme = r1.v.w0.a.e(_cursor, "scheme");
                    final int _cursorIndexOfSchemeValue = r1.v.w0.a.e(_cursor, "scheme_value");
                    final int _cursorIndexOfSellout = r1.v.w0.a.e(_cursor, "sellout");

                    final List<SelloutDetail> _result = new ArrayList<SelloutDetail>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SelloutDetail _item;
                        _item = new SelloutDetail();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setHeaderId(_cursor.getLong(_cursorIndexOfHeaderId));
                        _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
                        _item.setItemSrp(_cursor.getDouble(_cursorIndexOfItemSrp));
                        _item.setAdjustedPrice(_cursor.isNull(_cursorIndexOfAdjustedPrice) ? null : _cursor.getDouble(_cursorIndexOfAdjustedPrice));
                        _item.setQuantity(_cursor.getLong(_cursorIndexOfQuantity));
                        _item.setTotalPrice(_cursor.getDouble(_cursorIndexOfTotalPrice));
                        _item.setAdjustedTotalPrice(_cursor.isNull(_cursorIndexOfAdjustedTotalPrice) ? null : _cursor.getDouble(_cursorIndexOfAdjustedTotalPrice));
                        _item.setScheme((_cursor.isNull(_cursorIndexOfScheme) ? null : (int) _cursor.getInt(_cursorIndexOfScheme)));
                        _item.setSchemeValue(_cursor.isNull(_cursorIndexOfSchemeValue) ? null : _cursor.getDouble(_cursorIndexOfSchemeValue));
                        _item.setSellout(_cursor.isNull(_cursorIndexOfSellout) ? null : _cursor.getString(_cursorIndexOfSellout));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run; the query must stay usable for the
                    // next invalidation.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Runs once the callable is garbage-collected. Until then every rerun reuses the
                // bound owner and transaction-type arguments.
                _statement.release();
            }
        });
    }

    @Override
    public void deleteByParent(final long orderHeaderId) {
        database.assertNotSuspendingTransaction();
        // Acquired and bound before the transaction opens. The matching release sits in the
        // finally block after endTransaction, so the statement is returned on both success and
        // failure.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByHeaderQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderHeaderId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Removes every line of the header in one statement. A header with no lines changes
            // zero rows and still commits.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            final androidx.room.SharedSQLiteStatement _query = deleteByHeaderQuery;
            _query.release(_stmt);
        }
    }

  @Override
  public long insertIgnoreAndGetId(final SelloutDetail item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The IGNORE adapter returns -1 when a conflict kept the line from being written.
      long _result = insertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final SelloutDetail item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With REPLACE, the returned id is that of the newly written row, even when a conflicting
      // row was removed first.
      long _result = replaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final SelloutDetail item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT for this one line inside its own transaction.
      __updateAdapterOfSelloutDetail.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final SelloutDetail item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by id. An id matching no row still commits, with no rows changed.
      __deletionAdapterOfSelloutDetail.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
