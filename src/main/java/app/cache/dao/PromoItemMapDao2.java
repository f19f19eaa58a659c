/*
 * Stores promo-to-item mapping rows in app_promo_item_mapping and answers two lookups about one
 * promo's mappings. insertAll writes a batch through an INSERT OR REPLACE adapter inside one
 * transaction. Both reads consider only mappings with status 1: countByPromoId returns a type
 * value for the promo, and getItemIdsByPromo lists the reference ids of one type.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.PromoItemMap;

import java.util.ArrayList;
import java.util.List;

public final class PromoItemMapDao2 implements PromoItemMapDao {
  public final androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<PromoItemMap> insertAdapter;

  public PromoItemMapDao2(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    insertAdapter = new androidx.room.EntityInsertionAdapter<PromoItemMap>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so new mappings built with id 0 get no
        // explicit id; a row clashing on a key is replaced by OR REPLACE.
        return "INSERT OR REPLACE INTO `app_promo_item_mapping` (`id`,`promo_id`,`type`,`reference_id`,`status`,`created_date`,`modified_by`,`modified_date`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PromoItemMap value) {
        // Id, promo id, type, reference id, status and version are always bound as numbers; only
        // the date and modifier strings may become SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPromoId());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getReferenceId());
        stmt.bindLong(5, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedBy());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedDate());
        }
        stmt.bindLong(9, value.getVersion());
      }
    };
  }

  @Override
  public void insertAll(final List<PromoItemMap> maps) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The batch is written in one transaction, so a failure on any mapping rolls back the whole
      // list.
      insertAdapter.insert(maps);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Groups the promo's active mappings by type and returns the type value of the first group, or 0
   * when the promo has no active mapping. For example, active rows of types 2, 2 and 1 form the
   * groups 1 and 2, and LIMIT 1 keeps one of them; which one is not fixed by an ORDER BY.
   */
  @Override
  public int countByPromoId(final long promoId) {
    final String _sql = "\n" +
        "        SELECT type FROM app_promo_item_mapping\n" +
        "        WHERE promo_id = ?\n" +
        "        AND status = 1\n" +
        "        GROUP BY type LIMIT 1\n" +
        "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, promoId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  @Override  public List<Long> getItemIdsByPromo(final long promoId, final int type) {
    final String _sql = "\n" +
        "        SELECT reference_id FROM app_promo_item_mapping\n" +
        "        WHERE promo_id = ?\n" +
        "        AND status = 1\n" +
        "        AND type = ?\n" +
        "    ";
    // Two placeholders, bound in SQL order: promo id first, then type.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, promoId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL reference_id is kept as a null element, so callers unboxing the list must expect
        // null entries.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
