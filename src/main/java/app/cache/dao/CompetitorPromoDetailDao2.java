/*
 * Stores and reads competitor promo detail rows in txn_competitor_promo_detail through Room. The
 * constructor builds one insert adapter and two shared statements once; every write method reuses
 * them, refuses the main thread and runs in its own transaction. Each read binds its arguments
 * into a pooled query, walks the cursor into entities or single values, and closes the cursor and
 * releases the query in finally. Rows flagged new_entry = 1 under a header with status 3 are read
 * out in batches by getByStatus. updateLink then stores the host id and clears new_entry, so the
 * same row is not picked again.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.CompetitorPromoTransactionDetail;
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransactionDetail;

import java.util.ArrayList;
import java.util.List;

public final class CompetitorPromoDetailDao2 implements CompetitorPromoDetailDao {
  /**
   * Database that every statement, query and transaction in this DAO runs against; all three
   * helpers below are bound to it in the constructor.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Writes whole detail entities with INSERT OR REPLACE, so a row that clashes on a unique or
   * primary key overwrites the stored row instead of failing the insert.
   */
  public final androidx.room.EntityInsertionAdapter<CompetitorPromoTransactionDetail> insertAdapter;

  /**
   * Compiled once and shared; each call to deleteById acquires it, binds the header id and must
   * release it afterwards so the next call can reuse it.
   */
  public final androidx.room.SharedSQLiteStatement deleteByHeaderStatement;

  /**
   * Shared statement behind updateLink; like the delete statement it is acquired per call and
   * released in finally.
   */
  public final androidx.room.SharedSQLiteStatement updateHostIdStatement;

  public CompetitorPromoDetailDao2(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    insertAdapter = new androidx.room.EntityInsertionAdapter<CompetitorPromoTransactionDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a new entity built with id 0 is inserted
        // without an explicit id, while any other id is written as given and, with OR REPLACE,
        // replaces a row already holding it.
        return "INSERT OR REPLACE INTO `txn_competitor_promo_detail` (`id`,`host_id`,`header_id`,`brand_id`,`brand_name`,`competitor_item_id`,`competitor_item_name`,`owned_item_id`,`owned_item_name`,`promo_price`,`regular_price`,`remarks`,`has_update`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CompetitorPromoTransactionDetail value) {
        // Bind positions follow the column order in createQuery(). Adding or reordering a column means
        // shifting every index after it. Id, host id, header id and both flags are always bound as
        // numbers. Every other field becomes SQL NULL when its getter returns null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHostId());
        stmt.bindLong(3, value.getHeaderId());
        if (value.getBrandId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBrandId());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrandName());
        }
        if (value.getCompetitorItemId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompetitorItemId());
        }
        if (value.getCompetitorItemName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompetitorItemName());
        }
        if (value.getOwnedItemId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOwnedItemId());
        }
        if (value.getOwnedItemName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwnedItemName());
        }
        if (value.getPromoPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPromoPrice());
        }
        if (value.getRegularPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getRegularPrice());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemarks());
        }
        stmt.bindLong(13, value.getHasUpdate());
        stmt.bindLong(14, value.getNewEntry());
      }
    };
    deleteByHeaderStatement = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n" +
            "        DELETE FROM txn_competitor_promo_detail WHERE header_id = ?\n" +
            "    ";
        return _query;
      }
    };
    updateHostIdStatement = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writing host_id and clearing new_entry in one statement means a row that has received
        // its host id no longer matches getByStatus, which requires new_entry = 1.
        final String _query = "\n" +
            "        UPDATE txn_competitor_promo_detail\n" +
            "        SET host_id = ?,\n" +
            "            new_entry = 0 \n" +
            "        WHERE id = ?\n" +
            "    ";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CompetitorPromoTransactionDetail> details) {
    // setTransactionSuccessful() follows the write inside the try, so it is reached only when the write returns normally.
    // endTransaction() sits in finally and runs on every path, including a thrown exception. The other write
    // methods here keep the same order.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The whole list is written inside one transaction, so if one entity fails part way through,
      // none of the list is kept; an empty list commits without writing anything.
      insertAdapter.insert(details);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertDetail(final CompetitorPromoTransactionDetail detail) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // insertAndReturnId gives back the row id of the written row, which is how a caller that
      // passed id 0 learns the id the row was stored under.
      long _result = insertAdapter.insertAndReturnId(detail);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Reads the id column of the first row whose host_id matches and returns that id, or 0 when no
   * row matches. For example, if rows 5 and 9 both carry host 42, the result is 5 or 9 depending
   * on SQLite's scan order, since the query has no ORDER BY.
   */
  @Override
  public long countByTransaction(final long hostId) {
    final String _sql = "SELECT id FROM txn_competitor_promo_detail WHERE host_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hostId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // moveToFirst fails on an empty result, which is what selects the 0 fallback instead of
      // reading a missing row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Joins each detail to its header and keeps only details whose header has status 3 and that
   * still have new_entry = 1. GROUP BY detail.id leaves one row per detail even if the join
   * matches several header rows. LIMIT caps the batch: with 120 eligible rows and limit 50, 50
   * come back, and the rest follow once earlier ones are cleared by updateLink.
   */
  public List<CompetitorPromoTransactionDetail> getByStatus(final int limit) {
    final String _sql = "\n" +
        "        SELECT detail.* FROM txn_competitor_promo_detail detail\n" +
        "        JOIN txn_competitor_promo_header header\n" +
        "            ON header.id = detail.header_id\n" +
        "        WHERE header.status = 3\n" +
        "        AND detail.new_entry = 1\n" +
        "        GROUP BY detail.id\n" +
        "        LIMIT ?\n" +
        "    ";
    // The second argument to acquire is the number of placeholders, one here for LIMIT; it must
    // change whenever a ? is added to or removed from the SQL.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfBrandName = r1.v.w0.a.e(_cursor, "brand_name");
      final int _cursorIndexOfCompetitorItemId = r1.v.w0.a.e(_cursor, "competitor_item_id");
      final int _cursorIndexOfCompetitorItemName = r1.v.w0.a.e(_cursor, "competitor_item_name");
      final int _cursorIndexOfOwnedItemId = r1.v.w0.a.e(_cursor, "owned_item_id");
      final int _cursorIndexOfOwnedItemName = r1.v.w0.a.e(_cursor, "owned_item_name");
      final int _cursorIndexOfPromoPrice = r1.v.w0.a.e(_cursor, "promo_price");
      final int _cursorIndexOfRegularPrice = r1.v.w0.a.e(_cursor, "regular_price");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      // The list is sized from the cursor's row count and is returned empty, never null, when
      // nothing matches.
      final List<CompetitorPromoTransactionDetail> _result = new ArrayList<CompetitorPromoTransactionDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CompetitorPromoTransactionDetail _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final Long _tmpBrandId;
        // Nullable columns are checked with isNull first so a stored NULL comes back as null in
        // the boxed field instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        }
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpCompetitorItemId;
        if (_cursor.isNull(_cursorIndexOfCompetitorItemId)) {
          _tmpCompetitorItemId = null;
        } else {
          _tmpCompetitorItemId = _cursor.getString(_cursorIndexOfCompetitorItemId);
        }
        final String _tmpCompetitorItemName;
        if (_cursor.isNull(_cursorIndexOfCompetitorItemName)) {
          _tmpCompetitorItemName = null;
        } else {
          _tmpCompetitorItemName = _cursor.getString(_cursorIndexOfCompetitorItemName);
        }
        final Long _tmpOwnedItemId;
        if (_cursor.isNull(_cursorIndexOfOwnedItemId)) {
          _tmpOwnedItemId = null;
        } else {
          _tmpOwnedItemId = _cursor.getLong(_cursorIndexOfOwnedItemId);
        }
        final String _tmpOwnedItemName;
        if (_cursor.isNull(_cursorIndexOfOwnedItemName)) {
          _tmpOwnedItemName = null;
        } else {
          _tmpOwnedItemName = _cursor.getString(_cursorIndexOfOwnedItemName);
        }
        final Double _tmpPromoPrice;
        if (_cursor.isNull(_cursorIndexOfPromoPrice)) {
          _tmpPromoPrice = null;
        } else {
          _tmpPromoPrice = _cursor.getDouble(_cursorIndexOfPromoPrice);
        }
        final Double _tmpRegularPrice;
        if (_cursor.isNull(_cursorIndexOfRegularPrice)) {
          _tmpRegularPrice = null;
        } else {
          _tmpRegularPrice = _cursor.getDouble(_cursorIndexOfRegularPrice);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final int _tmpHasUpdate;
        // hasUpdate and newEntry are read as plain ints without a null check, matching bind, which
        // always writes them as numbers.
        _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        // Constructor arguments follow the same column order as the insert; reordering entity
        // fields means updating this call in both getByStatus and findById.
        _item = new CompetitorPromoTransactionDetail(_tmpId,_tmpHostId,_tmpHeaderId,_tmpBrandId,_tmpBrandName,_tmpCompetitorItemId,_tmpCompetitorItemName,_tmpOwnedItemId,_tmpOwnedItemName,_tmpPromoPrice,_tmpRegularPrice,_tmpRemarks,_tmpHasUpdate,_tmpNewEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * hostId goes to the first placeholder (SET host_id) and id to the second (WHERE id); swapping
   * them would write the row id into host_id of a different row. An id with no row updates nothing
   * and does not throw.
   */
  @Override
  public void updateLink(final long id, final long hostId) {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateHostIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, hostId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The number of changed rows returned by executeUpdateDelete is not used, so the caller
      // cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // hand the shared statement back for reuse
      updateHostIdStatement.release(_stmt);
    }
  }

  /**
   * Removes every detail row whose header_id equals the argument, not a single row by its own id;
   * zero matching rows is not an error.
   */
  @Override
  public void deleteById(final long headerId) {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByHeaderStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, headerId);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // hand the shared statement back for reuse
      deleteByHeaderStatement.release(_stmt);
    }
  }

  /**
   * Matches on header_id and returns the first detail of that header, or null when the header has
   * none. When a header has several details only one is returned, and which one is not fixed
   * because the query has no ORDER BY.
   */
  @Override  public CompetitorPromoTransactionDetail findById(final long headerId) {
    final String _sql = "\n" +
        "        SELECT *\n" +
        "        FROM txn_competitor_promo_detail\n" +
        "        WHERE header_id = ?\n" +
        "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfBrandName = r1.v.w0.a.e(_cursor, "brand_name");
      final int _cursorIndexOfCompetitorItemId = r1.v.w0.a.e(_cursor, "competitor_item_id");
      final int _cursorIndexOfCompetitorItemName = r1.v.w0.a.e(_cursor, "competitor_item_name");
      final int _cursorIndexOfOwnedItemId = r1.v.w0.a.e(_cursor, "owned_item_id");
      final int _cursorIndexOfOwnedItemName = r1.v.w0.a.e(_cursor, "owned_item_name");
      final int _cursorIndexOfPromoPrice = r1.v.w0.a.e(_cursor, "promo_price");
      final int _cursorIndexOfRegularPrice = r1.v.w0.a.e(_cursor, "regular_price");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final CompetitorPromoTransactionDetail _result;
      // The null result on an empty cursor is the only way a caller sees that the header has no
      // details.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final Long _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        }
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpCompetitorItemId;
        if (_cursor.isNull(_cursorIndexOfCompetitorItemId)) {
          _tmpCompetitorItemId = null;
        } else {
          _tmpCompetitorItemId = _cursor.getString(_cursorIndexOfCompetitorItemId);
        }
        final String _tmpCompetitorItemName;
        if (_cursor.isNull(_cursorIndexOfCompetitorItemName)) {
          _tmpCompetitorItemName = null;
        } else {
          _tmpCompetitorItemName = _cursor.getString(_cursorIndexOfCompetitorItemName);
        }
        final Long _tmpOwnedItemId;
        if (_cursor.isNull(_cursorIndexOfOwnedItemId)) {
          _tmpOwnedItemId = null;
        } else {
          _tmpOwnedItemId = _cursor.getLong(_cursorIndexOfOwnedItemId);
        }
        final String _tmpOwnedItemName;
        if (_cursor.isNull(_cursorIndexOfOwnedItemName)) {
          _tmpOwnedItemName = null;
        } else {
          _tmpOwnedItemName = _cursor.getString(_cursorIndexOfOwnedItemName);
        }
        final Double _tmpPromoPrice;
        if (_cursor.isNull(_cursorIndexOfPromoPrice)) {
          _tmpPromoPrice = null;
        } else {
          _tmpPromoPrice = _cursor.getDouble(_cursorIndexOfPromoPrice);
        }
        final Double _tmpRegularPrice;
        if (_cursor.isNull(_cursorIndexOfRegularPrice)) {
          _tmpRegularPrice = null;
        } else {
          _tmpRegularPrice = _cursor.getDouble(_cursorIndexOfRegularPrice);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final int _tmpHasUpdate;
        _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        _result = new CompetitorPromoTransactionDetail(_tmpId,_tmpHostId,_tmpHeaderId,_tmpBrandId,_tmpBrandName,_tmpCompetitorItemId,_tmpCompetitorItemName,_tmpOwnedItemId,_tmpOwnedItemName,_tmpPromoPrice,_tmpRegularPrice,_tmpRemarks,_tmpHasUpdate,_tmpNewEntry);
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
   * The delegate call runs between the same beginTransaction(), setTransactionSuccessful() and endTransaction() calls as the writes. setTransactionSuccessful() is reached
   * only if the call returns without throwing.
   */
  @Override
  public List<ApiPostCompetitorPromoTransactionDetail> getPendingApiDetails(final int limit) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The helper receives this DAO itself together with the limit, and its work happens while
      // the transaction opened just above is still open on the same database.
      List<ApiPostCompetitorPromoTransactionDetail> _result = app.util.AppUtilsKt.getCompetitorPromoTransactionDetailsForPost(this, limit);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Reads host_id from the header table, not the detail table, for the header with the given local
   * id. It returns 0 both when no header has that id and when the stored host_id is 0, so callers
   * cannot tell those two cases apart.
   */
  public long getServerTransactionId(long headerId) {
    final String _sql = "\n" +
        "        SELECT host_id FROM txn_competitor_promo_header\n" +
        "        WHERE id = ?\n" +
        "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public long getCompetitorPromoDetailId(final long hostId) {
        // Passes the lookup SQL and host id to a shared helper in AttachmentDaoImpl instead of
        // building its own pooled query and cursor loop.
        return AttachmentDaoImpl.localId(database, "SELECT id FROM txn_competitor_promo_detail WHERE host_id = ?", hostId);
    }
}
