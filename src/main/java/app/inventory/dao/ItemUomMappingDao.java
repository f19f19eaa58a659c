/*
 * Reads and writes the item_uom_mapping table through Room, and reads the units of measure linked
 * to an item. The constructor builds four statement adapters over one RoomDatabase:
 * insert-or-ignore, insert-or-replace, update by id and delete by id. Each adapter binds the same
 * ItemUom fields to numbered placeholders. Every write wraps its adapter call in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a write that throws is rolled back. The reads
 * run a pooled RoomSQLiteQuery, map cursor rows to objects, and close the cursor and release the
 * query in finally.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.ItemUom;
import app.inventory.model2.UnitOfMeasure;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data Access Object for Item UoM Mappings.
 */
public final class ItemUomMappingDao extends SelloutHeaderDao {
    /**
     * The database that every query and transaction here runs against; all four adapters are built
     * over it.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * The two insert adapters bind the same nine values in the same order and differ only in how a
     * key conflict is handled.
     */
    public final androidx.room.EntityInsertionAdapter<ItemUom> insertIgnoreAdapter;
    public final androidx.room.EntityInsertionAdapter<ItemUom> insertReplaceAdapter;

  /**
   * Its statement binds the nine columns and then the id a tenth time, for the WHERE clause.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfItemUom;
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfItemUom;

    public ItemUomMappingDao(androidx.room.RoomDatabase database) {
        this.database = database;
        // INSERT OR IGNORE leaves an existing row with the same key untouched and drops the new
        // values.
        insertIgnoreAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
                ItemUom item = (ItemUom) o;
                // Placeholder positions 1 to 9 must follow the column list in createQuery;
                // reordering one without the other writes values into the wrong columns.
                statement.bindLong(1, item.id);
                statement.bindLong(2, item.itemId);
                statement.bindLong(3, item.uomId);
                statement.bindLong(4, item.isDefault);
                statement.bindLong(5, item.getVersion());
                statement.bindLong(6, item.getModuleId());
                // Null strings must go through bindNull; modified_by and modified_datetime are the
                // only fields checked for null here.
                if (item.getModifiedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getModifiedBy());
                }
                if (item.getModifiedDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getModifiedDateTime());
                }
                statement.bindLong(9, item.getStatus());
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `item_uom_mapping` (`id`,`item_id`,`uom_id`,`is_default`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        // INSERT OR REPLACE deletes the conflicting row and writes this one in its place, so every
        // column takes the new values.
        insertReplaceAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
                ItemUom item = (ItemUom) o;
                statement.bindLong(1, item.id);
                statement.bindLong(2, item.itemId);
                statement.bindLong(3, item.uomId);
                statement.bindLong(4, item.isDefault);
                statement.bindLong(5, item.getVersion());
                statement.bindLong(6, item.getModuleId());
                if (item.getModifiedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getModifiedBy());
                }
                if (item.getModifiedDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getModifiedDateTime());
                }
                statement.bindLong(9, item.getStatus());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `item_uom_mapping` (`id`,`item_id`,`uom_id`,`is_default`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    // UPDATE OR ABORT stops the statement on a constraint violation, and handle then throws. An id
    // with no matching row changes nothing.
    this.__updateAdapterOfItemUom = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `item_uom_mapping` SET `id` = ?,`item_id` = ?,`uom_id` = ?,`is_default` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
                ItemUom item = (ItemUom) o;
                statement.bindLong(1, item.id);
                statement.bindLong(2, item.itemId);
                statement.bindLong(3, item.uomId);
                statement.bindLong(4, item.isDefault);
                statement.bindLong(5, item.getVersion());
                statement.bindLong(6, item.getModuleId());
                if (item.getModifiedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getModifiedBy());
                }
                if (item.getModifiedDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getModifiedDateTime());
                }
                statement.bindLong(9, item.getStatus());
        // Placeholder 10 is the WHERE id, so the row is found by the item's current id; changing
        // an id through this update is not possible.
        statement.bindLong(10, item.id);
      }
    };
    // Deletes by id only; no other field of the passed item is read.
    this.__deletionAdapterOfItemUom = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `item_uom_mapping` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        ItemUom item = (ItemUom) o;
        statement.bindLong(1, item.id);
      }
    };
    }

    /**
     * Filters on the mapping's status = 1 only; the joined uom row's own status is not checked. So
     * a unit whose own status is not 1 is still returned when its mapping is active. An unknown
     * item id gives an empty list.
     */
    @Override
    // Retrieves all Units of Measure (UoMs) associated with a specific item
    // by joining the item_uom_mapping table with the uom table.
    public List<UnitOfMeasure> findUnitsByItem(long itemId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT u.* FROM item_uom_mapping ium JOIN uom u ON u.id = ium.uom_id WHERE item_id = ? AND ium.status = 1",
                1);
        query.bindLong(1, itemId);
        database.assertNotSuspendingTransaction();
        // The false argument asks DBUtil.query for no cursor copy, and no cancellation signal is
        // passed.
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<UnitOfMeasure> list;
        try {
            // Column indexes are fetched once by name before the loop and reused for every row.
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int longNameColumn = r1.v.w0.a.e(cursor, "long_name");
            int shortNameColumn = r1.v.w0.a.e(cursor, "short_name");
            int ocrCodeColumn = r1.v.w0.a.e(cursor, "ocr_code");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateTimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            // Sized from the row count, so the list does not need to grow while rows are added.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                // Nullable text columns are checked with isNull first and mapped to null; numeric
                // columns are read directly.
                String longName = cursor.isNull(longNameColumn) ? null : cursor.getString(longNameColumn);
                String shortName = cursor.isNull(shortNameColumn) ? null : cursor.getString(shortNameColumn);
                int status = cursor.getInt(statusColumn);
                // Id, names and status go through the constructor; the remaining fields are set
                // afterwards.
                UnitOfMeasure uom = new UnitOfMeasure(id, longName, shortName, status);
                uom.setOcrCode(cursor.isNull(ocrCodeColumn) ? null : cursor.getString(ocrCodeColumn));
                uom.setVersion(cursor.getLong(versionColumn));
                uom.setModuleId(cursor.getInt(moduleIdColumn));
                uom.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                uom.setModifiedDateTime(cursor.isNull(modifiedDateTimeColumn) ? null : cursor.getString(modifiedDateTimeColumn));
                list.add(uom);
            }
        } finally {
            // Runs even when mapping a row throws. release hands the query back to Room's pool, so
            // it must not be used afterwards.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    // Retrieves all ItemUom record documents.
    public List<ItemUom> getAll() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM item_uom_mapping", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<ItemUom> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int itemIdColumn = r1.v.w0.a.e(cursor, "item_id");
            int uomIdColumn = r1.v.w0.a.e(cursor, "uom_id");
            int isDefaultColumn = r1.v.w0.a.e(cursor, "is_default");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateTimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                long itemId = cursor.getLong(itemIdColumn);
                long uomId = cursor.getLong(uomIdColumn);
                int status = cursor.getInt(statusColumn);
                ItemUom item = new ItemUom(id, itemId, uomId, status);
                // isDefault is not a constructor argument, so it is assigned to the field after
                // construction.
                item.isDefault = cursor.getInt(isDefaultColumn);
                item.setVersion(cursor.getLong(versionColumn));
                item.setModuleId(cursor.getInt(moduleIdColumn));
                item.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                item.setModifiedDateTime(cursor.isNull(modifiedDateTimeColumn) ? null : cursor.getString(modifiedDateTimeColumn));
                list.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Inserts a list of records, ignore if already exist.
     *
     */
    @Override
    public void insertIgnoreAll(List<ItemUom> items) {
        // endTransaction() sits in finally so it is reached even when writing an item throws; setTransactionSuccessful() is reached
        // only after every item was written.
        this.database.assertNotSuspendingTransaction();
        // Unlike the single-row methods below, the list methods also refuse to run on the main
        // thread.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All items share one transaction: either every row is written, or, if one throws,
            // none are kept.
            insertIgnoreAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts a list of records.
     */
    @Override
    public void insertAll(List<ItemUom> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Rows whose key already exists are replaced by the new values; the rest are added.
            insertReplaceAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

  /**
   * Returns the row id from insertAndReturnId. It does not call assertNotMainThread, so it does
   * not block a main-thread call the way the list inserts do.
   */
  @Override
  public long insertIgnoreAndGetId(final ItemUom item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Like insertIgnoreAndGetId, but a conflicting row is replaced instead of kept.
   */
  @Override
  public long insertAndGetId(final ItemUom item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the update adapter for one item inside its own transaction, matching the row by id.
   */
  @Override
  public void bind(final ItemUom item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfItemUom.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals the item's; when no row has that id, nothing changes.
   */
  @Override
  public void deleteItem(final ItemUom item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfItemUom.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
