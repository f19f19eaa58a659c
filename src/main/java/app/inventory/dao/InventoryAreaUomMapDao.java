/*
 * Writes and deletes rows of `inventory_area_uom_map`, each holding a type_id, a uom_id, a status
 * and version fields, through the Room database given to the constructor. The constructor builds
 * four statement adapters that bind the same seven fields in the same order: a replacing insert,
 * an ignoring insert, an update keyed on id and a delete keyed on id. Every public method runs one
 * adapter call inside its own transaction on that database. A write that throws therefore leaves
 * no partial rows from that call.
 */
package app.inventory.dao;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.inventory.model2.InventoryAreaUomMapEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryAreaUomMapDao extends BaseInventoryAreaUomMapDao {
  // Shared by all four adapters and by every transaction below.
  public final androidx.room.RoomDatabase __db;

  // INSERT OR REPLACE adapter even though it has no suffix. insertAll and insertAndGetId use it;
  // the _ignore field holds the skipping variant.
  public final androidx.room.EntityInsertionAdapter<InventoryAreaUomMapEntity> __insertionAdapterOfInventoryAreaUomMapEntity;

  // Skips an incoming row that conflicts with a stored one and keeps the stored row.
  // insertIgnoreAll and insertIgnoreAndGetId use it.
  private final androidx.room.EntityInsertionAdapter<InventoryAreaUomMapEntity> __insertionAdapterOfInventoryAreaUomMapEntity_ignore;
  private final androidx.room.EntityDeletionOrUpdateAdapter<InventoryAreaUomMapEntity> __updateAdapterOfInventoryAreaUomMapEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<InventoryAreaUomMapEntity> __deletionAdapterOfInventoryAreaUomMapEntity;

  public InventoryAreaUomMapDao(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryAreaUomMapEntity = new androidx.room.EntityInsertionAdapter<InventoryAreaUomMapEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL into `id` for an entity whose id is 0 and writes the id itself
        // otherwise, for example 0 becomes NULL and 15 stays 15.
        return "INSERT OR REPLACE INTO `inventory_area_uom_map` (`id`,`type_id`,`uom_id`,`status`,`modified_by`,`modified_datetime`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, InventoryAreaUomMapEntity value) {
        // Positions must match the column list above, with type_id at 2 and uom_id at 3. Swapping
        // them would store each type id in the uom column and the uom id in the type column.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTypeId());
        stmt.bindLong(3, value.getUomId());
        stmt.bindLong(4, value.getStatus());
        // Only modified_by and modified_datetime may be null. They are bound as SQL NULL with
        // bindNull instead of being passed to bindString.
        if (value.getModifiedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedDatetime());
        }
        stmt.bindLong(7, value.getVersion());
      }
    };
    // Allocated but never used
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfInventoryAreaUomMapEntity_ignore = new androidx.room.EntityInsertionAdapter<InventoryAreaUomMapEntity>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the replacing adapter; only the conflict clause differs. A
        // schema change has to touch both insert adapters and the update.
        return "INSERT OR IGNORE INTO `inventory_area_uom_map` (`id`,`type_id`,`uom_id`,`status`,`modified_by`,`modified_datetime`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, InventoryAreaUomMapEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTypeId());
        stmt.bindLong(3, value.getUomId());
        stmt.bindLong(4, value.getStatus());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedDatetime());
        }
        stmt.bindLong(7, value.getVersion());
      }
    };
    this.__updateAdapterOfInventoryAreaUomMapEntity = new androidx.room.EntityDeletionOrUpdateAdapter<InventoryAreaUomMapEntity>(__db) {
      @Override
      public String createQuery() {
        // id is bound at 1 and again at 8 for WHERE, so the row keeps its id. OR ABORT makes a
        // constraint violation throw; bind() then skips setTransactionSuccessful and the
        // transaction rolls back.
        return "UPDATE OR ABORT `inventory_area_uom_map` SET `id` = ?,`type_id` = ?,`uom_id` = ?,`status` = ?,`modified_by` = ?,`modified_datetime` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, InventoryAreaUomMapEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTypeId());
        stmt.bindLong(3, value.getUomId());
        stmt.bindLong(4, value.getStatus());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedDatetime());
        }
        stmt.bindLong(7, value.getVersion());
        stmt.bindLong(8, value.getId());
      }
    };
    this.__deletionAdapterOfInventoryAreaUomMapEntity = new androidx.room.EntityDeletionOrUpdateAdapter<InventoryAreaUomMapEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; the other fields of the passed entity play no part.
        return "DELETE FROM `inventory_area_uom_map` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, InventoryAreaUomMapEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // setTransactionSuccessful() is reached only when the whole list was written without throwing. endTransaction() runs in finally on
  // both paths.
  @Override
  public void insertAll(final List<InventoryAreaUomMapEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // On a conflict on id, the incoming entity overwrites the stored row whole. For example, if
      // id 15 is stored, sending 15 again with a new uom_id leaves one row 15 that holds the new
      // uom_id.
      __insertionAdapterOfInventoryAreaUomMapEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final List<InventoryAreaUomMapEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventoryAreaUomMapEntity_ignore.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the new rowid, or -1 from Room when the ignore clause skips a conflicting row.
  @Override
  public long insertIgnoreAndGetId(final InventoryAreaUomMapEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInventoryAreaUomMapEntity_ignore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid of the written row. A conflicting stored row is replaced instead of raising
  // an error.
  @Override
  public long insertAndGetId(final InventoryAreaUomMapEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInventoryAreaUomMapEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Named bind but runs the update adapter: it rewrites the row whose id equals item's id, and
  // does nothing if no row has that id.
  @Override
  public void bind(final InventoryAreaUomMapEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInventoryAreaUomMapEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with item's id in its own transaction. A missing id deletes nothing.
  @Override
  public void deleteItem(final InventoryAreaUomMapEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInventoryAreaUomMapEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
