/*
 * Stores promo material allocations in app_store_allocation and looks up how much one store is
 * allocated. insertAll writes a batch through an INSERT OR REPLACE adapter inside one transaction.
 * findAllocation joins the allocation rows to one store and lets a store_id or channel_id of 0 act
 * as a wildcard. Rows naming the store or channel outrank those wildcard rows.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.StoreAllocation;

import java.util.List;

public final class StoreAllocationDao2 implements StoreAllocationDao {
  public final androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<StoreAllocation> insertAdapter;

  public StoreAllocationDao2(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    insertAdapter = new androidx.room.EntityInsertionAdapter<StoreAllocation>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so fresh rows carry no explicit id; OR REPLACE
        // overwrites a row that clashes on a key.
        return "INSERT OR REPLACE INTO `app_store_allocation` (`id`,`channel_id`,`store_id`,`promo_id`,`material_id`,`allocation`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, StoreAllocation value) {
        stmt.bindLong(1, value.getId());
        // Channel, store and allocation are nullable and become SQL NULL. Promo, material, status
        // and version are always bound as numbers.
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChannelId());
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStoreId());
        }
        stmt.bindLong(4, value.getPromoId());
        stmt.bindLong(5, value.getMaterialId());
        if (value.getAllocation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAllocation());
        }
        stmt.bindLong(7, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedDate());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedBy());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getModifiedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedBy());
        }
        stmt.bindLong(12, value.getVersion());
      }
    };
  }

  @Override
  public void insertAll(final List<StoreAllocation> allocations) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any row keeps none of them.
      insertAdapter.insert(allocations);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Picks the one active allocation row that best fits the store, promo and material. It returns
   * null when no row fits, when the store is not active, or when the chosen row's allocation is
   * NULL.
   */
  @Override  public Integer findAllocation(final long storeId, final long promoId, final long materialId) {
    final String _sql = "\n" +
        "        SELECT allocation.allocation\n" +
        "        FROM app_store_allocation allocation\n" +
        "        LEFT JOIN app_store store \n" +
        "            ON store.id = ?\n" +
        "        WHERE store.status = 1\n" +
        "        AND allocation.promo_id = ?\n" +
        "        AND allocation.material_id = ?\n" +
        "        AND store.store_status = 1\n" +
        "        AND allocation.status = 1\n" +
        "        AND (allocation.store_id = store.id OR allocation.store_id = 0)\n" +
        "        AND (allocation.channel_id = store.channel_id OR allocation.channel_id = 0)\n" +
        "        ORDER BY allocation.channel_id DESC, allocation.store_id DESC\n" +
        "        LIMIT 1\n" +
        "    ";
    // Three placeholders, bound in SQL order: store id in the join, then promo id, then material
    // id.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, promoId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, materialId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
