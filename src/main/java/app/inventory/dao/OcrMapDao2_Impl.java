/*
 * Stores and queries ocr_map rows through a RoomDatabase. The constructor builds four statement
 * adapters once, each holding one SQL text and copying an OcrMapEntity's fields into its
 * placeholders. Each write method wraps one adapter call in a transaction, so a list lands whole
 * or not at all. existsById runs a raw query joining ocr_map with owner and reads only its first
 * row. Every method first checks that it is not being called inside a suspending transaction.
 */
package app.inventory.dao;

// Room's generated implementation of OcrMapDao2, written by hand: no generated class was in the tree.
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalvolia.inventorymoduleapi.entity.OcrMapEntity;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;

public final class OcrMapDao2_Impl extends OcrMapDao2 {
  /**
   * Shared by all four adapters and every method; each transaction here is opened and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict inserts, used by insertAll and insertAndGetId.
   */
  private final EntityInsertionAdapter<OcrMapEntity> __insertAdapter;

  /**
   * Ignore-on-conflict inserts, used by insertIgnoreAll and insertIgnoreAndGetId.
   */
  private final EntityInsertionAdapter<OcrMapEntity> __insertIgnoreAdapter;

  /**
   * Updates matched by id, used by the bind method.
   */
  private final EntityDeletionOrUpdateAdapter<OcrMapEntity> __updateAdapter;

  /**
   * Deletes matched by id only, used by deleteItem; no other field of the entity is read.
   */
  private final EntityDeletionOrUpdateAdapter<OcrMapEntity> __deleteAdapter;

  public OcrMapDao2_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter<OcrMapEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved entity is not written under key 0. On a
        // key or unique conflict SQLite removes the old row and inserts this one in its place.
        return "INSERT OR REPLACE INTO `ocr_map` (`id`,`channel_id`,`store_id`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OcrMapEntity value) {
        statement.bindLong(1, value.getId());
        // channel and store ids are boxed and may be null, and then bind as SQL NULL. Status and
        // version are primitives and always bind as numbers.
        if (value.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getChannelId());
        }
        if (value.getStoreId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getStoreId());
        }
        statement.bindLong(4, value.getStatus());
        statement.bindLong(5, value.getVersion());
      }
    };
    this.__insertIgnoreAdapter = new EntityInsertionAdapter<OcrMapEntity>(__db) {
      @Override
      public String createQuery() {
        // Binds the same way as the replace adapter, but a conflicting row is skipped and the
        // stored one kept.
        return "INSERT OR IGNORE INTO `ocr_map` (`id`,`channel_id`,`store_id`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OcrMapEntity value) {
        statement.bindLong(1, value.getId());
        if (value.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getChannelId());
        }
        if (value.getStoreId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getStoreId());
        }
        statement.bindLong(4, value.getStatus());
        statement.bindLong(5, value.getVersion());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<OcrMapEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, into SET and into WHERE, so the row keeps its key. With OR ABORT
        // a constraint conflict throws, and bind's transaction then ends without being marked
        // successful.
        return "UPDATE OR ABORT `ocr_map` SET `id` = ?,`channel_id` = ?,`store_id` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OcrMapEntity value) {
        statement.bindLong(1, value.getId());
        if (value.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getChannelId());
        }
        if (value.getStoreId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getStoreId());
        }
        statement.bindLong(4, value.getStatus());
        statement.bindLong(5, value.getVersion());
        // Slot 6 feeds the WHERE clause, so an entity whose id matches no row changes nothing.
        statement.bindLong(6, value.getId());
      }
    };
    this.__deleteAdapter = new EntityDeletionOrUpdateAdapter<OcrMapEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ocr_map` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OcrMapEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(List<OcrMapEntity> items) {
    // The transaction is opened before the adapter call and ended in finally. An exception partway
    // through the list therefore rolls back the rows already inserted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(List<OcrMapEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(OcrMapEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the IGNORE clause skips the row, SQLite's executeInsert yields -1 rather than a row id,
      // and that value is returned unchanged.
      long id = __insertIgnoreAdapter.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(OcrMapEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long id = __insertAdapter.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row whose id equals item's id with item's values.
   */
  @Override
  public void bind(OcrMapEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapter.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(OcrMapEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose id equals item's id; an id with no row deletes nothing.
      __deleteAdapter.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean existsById(long ownerId) {
    // The owner join is keyed only on the given id. If that owner does not exist, owner's columns
    // are NULL and only map rows with store_id 0 and channel_id 0 can match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" +
            "        SELECT map.id\n" +
            "        FROM ocr_map map\n" +
            "        LEFT JOIN owner owner\n" +
            "            ON owner.id = ?\n" +
            "        WHERE map.status = 1 \n" +
            "        AND (map.store_id = owner.id OR map.store_id = 0)\n" +
            "        AND (map.channel_id = owner.channel_id OR map.channel_id = 0)\n" +
            "        GROUP BY map.id\n" +
            "        ORDER BY map.store_id DESC, map.channel_id DESC\n" +
            "        LIMIT 1\n" +
            "    ", 1);
    _statement.bindLong(1, ownerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The ordering ranks a store-specific mapping above a wildcard one, and LIMIT 1 keeps the
      // first. The result is true only if that row's id is nonzero. Example: owner 12 with no
      // active mapping of its own but an active row whose store and channel are 0 still gets true.
      return _cursor.moveToFirst() && _cursor.getLong(0) != 0;
    } finally {
      // The cursor is closed before the statement is released. After release the pooled query
      // object may be reused, so nothing here touches it again.
      _cursor.close();
      _statement.release();
    }
  }
}
