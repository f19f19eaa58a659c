/*
 * Room-backed data access for the promo_scheme_map table: it stores ListRecord rows and looks up
 * the scheme and value of the promotion that applies to an owner, an item and a date. The
 * constructor builds four adapters up front: a replacing insert, an ignoring insert, an update by
 * id and a delete by id. The two inserts and the update bind the same fifteen columns in the same
 * order. Each write method wraps one adapter call in its own transaction, so a call that throws
 * keeps none of its rows. findByKeys is the only read; it treats zero in a key column as a
 * wildcard and returns the single most specific mapping.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.ListRecord;
import app.inventory.osa.model.PromoSchemeResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PromoSchemeDaoImpl extends SurveyFieldDao {
    /**
     * Shared by every method here for transactions, thread checks and the findByKeys query.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Replacing insert used by insertAll and insertAndGetId; a row whose key collides with a
     * stored one overwrites it.
     */
    public final androidx.room.EntityInsertionAdapter<ListRecord> insertionAdapter;

  /**
   * Ignoring insert used by insertIgnoreAll and insertIgnoreAndGetId; a colliding row is skipped
   * and the stored one is kept.
   */
  private final androidx.room.EntityInsertionAdapter<ListRecord> __insertionAdapterOfListRecord_ignore;
  /**
   * Used by bind(ListRecord) to rewrite every column of the row whose id matches the record's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ListRecord> __updateAdapterOfListRecord;
  /**
   * Used by deleteItem; only the record's id is read, so its other fields may hold anything.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ListRecord> __deletionAdapterOfListRecord;

    public PromoSchemeDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<ListRecord>(roomDatabase) {
            // Placeholder positions 1 to 15 follow the column list in createQuery, so adding or
            // reordering a column means changing both together.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ListRecord value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getRegionId());
                statement.bindLong(3, value.getStoreChannelId());
                statement.bindLong(4, value.getChannelId());
                statement.bindLong(5, value.getStoreId());
                statement.bindLong(6, value.getBrandId());
                statement.bindLong(7, value.getCategoryId());
                statement.bindLong(8, value.getItemId());
                // The four text columns are bound as SQL NULL when their getter returns null; the
                // numeric getters are bound directly.
                if (value.getStartDatetime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getStartDatetime());
                }
                if (value.getEndDatetime() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getEndDatetime());
                }
                statement.bindLong(11, value.getScheme());
                statement.bindDouble(12, value.getValue());
                statement.bindLong(13, value.getVersion());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getModifiedDate());
                }
            }

            // OR REPLACE removes any stored row that conflicts on a key and writes this one in its
            // place.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `promo_scheme_map` (`id`,`region_id`,`store_channel_id`,`channel_id`,`store_id`,`brand_id`,`category_id`,`item_id`,`start_datetime`,`end_datetime`,`scheme`,`value`,`version`,`created_date`,`modified_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    // Binds the same fifteen values as insertionAdapter; only the conflict clause differs.
    this.__insertionAdapterOfListRecord_ignore = new androidx.room.EntityInsertionAdapter<ListRecord>(roomDatabase) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `promo_scheme_map` (`id`,`region_id`,`store_channel_id`,`channel_id`,`store_id`,`brand_id`,`category_id`,`item_id`,`start_datetime`,`end_datetime`,`scheme`,`value`,`version`,`created_date`,`modified_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ListRecord value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getRegionId());
                statement.bindLong(3, value.getStoreChannelId());
                statement.bindLong(4, value.getChannelId());
                statement.bindLong(5, value.getStoreId());
                statement.bindLong(6, value.getBrandId());
                statement.bindLong(7, value.getCategoryId());
                statement.bindLong(8, value.getItemId());
                if (value.getStartDatetime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getStartDatetime());
                }
                if (value.getEndDatetime() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getEndDatetime());
                }
                statement.bindLong(11, value.getScheme());
                statement.bindDouble(12, value.getValue());
                statement.bindLong(13, value.getVersion());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getModifiedDate());
                }
            }
    };
    this.__updateAdapterOfListRecord = new androidx.room.EntityDeletionOrUpdateAdapter<ListRecord>(roomDatabase) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception, which skips
        // setTransactionSuccessful in bind and rolls the update back; a record whose id matches no
        // row changes nothing.
        return "UPDATE OR ABORT `promo_scheme_map` SET `id` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`store_id` = ?,`brand_id` = ?,`category_id` = ?,`item_id` = ?,`start_datetime` = ?,`end_datetime` = ?,`scheme` = ?,`value` = ?,`version` = ?,`created_date` = ?,`modified_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ListRecord value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getRegionId());
                statement.bindLong(3, value.getStoreChannelId());
                statement.bindLong(4, value.getChannelId());
                statement.bindLong(5, value.getStoreId());
                statement.bindLong(6, value.getBrandId());
                statement.bindLong(7, value.getCategoryId());
                statement.bindLong(8, value.getItemId());
                if (value.getStartDatetime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getStartDatetime());
                }
                if (value.getEndDatetime() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getEndDatetime());
                }
                statement.bindLong(11, value.getScheme());
                statement.bindDouble(12, value.getValue());
                statement.bindLong(13, value.getVersion());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getModifiedDate());
                }
        // Position 16 feeds the WHERE clause, so the row is found by the record's current id, and
        // position 1 writes that same id back, leaving the key unchanged.
        statement.bindLong(16, value.getId());
      }
    };
    this.__deletionAdapterOfListRecord = new androidx.room.EntityDeletionOrUpdateAdapter<ListRecord>(roomDatabase) {
      @Override
      public String createQuery() {
        return "DELETE FROM `promo_scheme_map` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ListRecord value) {
        statement.bindLong(1, value.getId());
      }
    };
    }

    /**
     * Writes the whole list in one transaction with the replacing adapter; an empty list commits
     * with no change.
     */
    @Override
    public void insertAll(List<ListRecord> listRecords) {
        // The setTransactionSuccessful() call is reached only if the adapter call returns normally; endTransaction() in finally runs
        // on success and on failure alike.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(listRecords);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Picks the single mapping that applies to the owner and item on the given date, or returns
     * null when none applies.
     */
    @Override
    public PromoSchemeResult findByKeys(long ownerId, long itemId, String date) {
        // A zero in any key column of psm acts as a wildcard that matches every owner or item.
        // Sorting each key column DESC puts specific matches before wildcards, and LIMIT 1 keeps
        // the first. For owner 5, a row with store_id 5 sorts ahead of one with store_id 0 and
        // wins; modified_date ascending breaks full ties. If the owner id matches no owner, the
        // LEFT JOIN leaves the owner columns NULL, so only rows with 0 in those columns still
        // match. GROUP BY psm.id keeps each mapping once.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT psm.scheme, psm.value\n        FROM promo_scheme_map psm\n        LEFT JOIN owner owner\n            ON owner.id = ?\n        LEFT JOIN inventory_items item\n            ON item.id = ?\n        LEFT JOIN brand brand\n            ON brand.id = item.brand_id\n        LEFT JOIN category category\n            ON category.id = item.category_id\n        WHERE (psm.store_id = owner.id OR psm.store_id = 0)\n        AND (psm.store_channel_id = owner.store_channel_id OR psm.store_channel_id = 0)\n        AND (psm.channel_id = owner.channel_id OR psm.channel_id = 0)\n        AND (psm.region_id = owner.region_id OR psm.region_id = 0)\n        AND (psm.item_id = item.id OR psm.item_id = 0)\n        AND (psm.brand_id = brand.id OR psm.brand_id = 0)\n        AND (psm.category_id = category.id OR psm.category_id = 0)\n        AND DATE(psm.start_datetime) <= DATE(?)\n        AND DATE(psm.end_datetime) >= DATE(?)\n        GROUP BY psm.id\n        ORDER BY psm.store_id DESC, psm.channel_id DESC, psm.store_channel_id DESC, psm.region_id DESC, \n            psm.item_id DESC, psm.brand_id DESC, psm.category_id DESC, psm.modified_date\n        LIMIT 1\n    ", 4);
        // ownerId fills the owner join and itemId the item join, and date is bound twice, once for
        // the start bound and once for the end bound, each compared through DATE().
        query.bindLong(1, ownerId);
        query.bindLong(2, itemId);
        query.bindString(3, date);
        query.bindString(4, date);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int schemeIndex = r1.v.w0.a.e(cursor, "scheme");
            int valueIndex = r1.v.w0.a.e(cursor, "value");
            PromoSchemeResult promoSchemeResult = null;
            // Only the first row is read, since LIMIT 1 allows at most one; with no match
            // promoSchemeResult stays null.
            if (cursor.moveToFirst()) {
                // scheme and value are boxed so that a NULL column reaches PromoSchemeResult as
                // null rather than as 0.
                Integer scheme = cursor.isNull(schemeIndex) ? null : Integer.valueOf(cursor.getInt(schemeIndex));
                Double value = cursor.isNull(valueIndex) ? null : Double.valueOf(cursor.getDouble(valueIndex));
                promoSchemeResult = new PromoSchemeResult(scheme, value);
            }
            return promoSchemeResult;
        } finally {
            // release returns the query object to Room's pool, so it must not be used after this.
            cursor.close();
            query.release();
        }
    }

  /**
   * Inserts the list in one transaction; records whose key already exists are skipped and the
   * others are added.
   */
  @Override
  public void insertIgnoreAll(final List<ListRecord> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfListRecord_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the new row id, or -1 when a key conflict made the insert be ignored.
   */
  @Override
  public long insertIgnoreAndGetId(final ListRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = __insertionAdapterOfListRecord_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Replacing insert of one record in its own transaction; returns the row id that was written.
   */
  @Override
  public long insertAndGetId(final ListRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates the stored row that has item's id with all of item's fields, in its own transaction.
   */
  @Override
  public void bind(final ListRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfListRecord.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the row with item's id; if no such row exists, nothing changes.
   */
  @Override
  public void deleteItem(final ListRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfListRecord.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
