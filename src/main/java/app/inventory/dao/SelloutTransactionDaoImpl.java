/*
 * Persists and queries sellout transactions in a Room database, mainly rows of
 * transaction_sellout_header plus their detail, sub-detail and label rows. The constructor
 * prepares insert, update and delete adapters and two shared delete statements on one database,
 * and each write method wraps one of them in beginTransaction, setTransactionSuccessful and
 * endTransaction so that an exception rolls the write back. Read methods bind a pooled query, map
 * cursor rows field by field into model objects and release the query in a finally block. Observer
 * methods return LiveData that reruns its query when its listed tables change. Three methods run
 * base class logic inside one transaction.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.zalvolia.inventorymoduleapi.entity.SelloutTransactionHeader;

import app.cache.model2.FailedSelloutListItem;
import app.cache.model2.TransactionSelloutDaily;
import app.inventory.model2.SelloutDetail;
import app.inventory.model2.SelloutHeaderWithDetails;
import app.inventory.model2.SelloutLabel;
import app.inventory.model2.SelloutSubDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SelloutTransactionDaoImpl extends SelloutTransactionDao2 {
  /**
   * Shared by every adapter, statement and query in this class. Android nests transactions on one
   * thread, so a write method called on a thread that already holds a transaction joins that outer
   * transaction. Its own setTransactionSuccessful then only allows the outer one to commit;
   * nothing is written until the outermost endTransaction.
   */
  public final androidx.room.RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter for headers, used by insertHeaderReplaceAndGetId, insertAndGetId and
   * insertAll. On a key conflict SQLite deletes the existing row and writes the new one. Every
   * column then comes from the passed object, including its nulls, and no value from the old row
   * survives.
   */
  public final androidx.room.EntityInsertionAdapter<SelloutTransactionHeader> __insertionAdapterOfSelloutTransactionHeader;

  /**
   * Writes SelloutSubDetail rows with INSERT OR REPLACE. Only insertSelloutUnitLinks uses it.
   */
  public final androidx.room.EntityInsertionAdapter<SelloutSubDetail> __insertionAdapterOfSelloutSubDetail;

  /**
   * Writes SelloutLabel rows with INSERT OR REPLACE. Only insertSelloutItemLinks uses it.
   */
  public final androidx.room.EntityInsertionAdapter<SelloutLabel> __insertionAdapterOfSelloutLabel;

  /**
   * INSERT OR IGNORE adapter for headers, used by insertHeaderIgnoreAndGetId, insertIgnoreAll and
   * insertIgnoreAndGetId. A row that would break a uniqueness rule is skipped, and the stored row
   * keeps its old values.
   */
  public final androidx.room.EntityInsertionAdapter<SelloutTransactionHeader> __insertionAdapterOfSelloutTransactionHeader_1;

  /**
   * Deletes one header by id for deleteHeader. The other fields of the passed object are not bound
   * and play no part in which row goes.
   */
  public final androidx.room.EntityDeletionOrUpdateAdapter<SelloutTransactionHeader> __deletionAdapterOfSelloutTransactionHeader;

  /**
   * Compiled once and reused by deleteSellout. acquire() hands out the statement, and release()
   * must follow each use so that the next caller gets the shared copy again.
   */
  public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteDetailsByHeader;

  /**
   * Follows the same acquire and release rule as the statement above, for deleteSelloutById.
   */
  public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteHeader;

  /**
   * UPDATE OR ABORT adapter used by bind(SelloutTransactionHeader). The row to change is matched
   * by the object's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SelloutTransactionHeader> __updateAdapterOfSelloutTransactionHeader;
  /**
   * Runs the same DELETE by id as __deletionAdapterOfSelloutTransactionHeader. deleteItem uses
   * this instance.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SelloutTransactionHeader> __deletionAdapterOfSelloutTransactionHeader_1;

  /**
   * The constructor only builds adapter and statement objects, and no SQL runs here. Each
   * createQuery() string is read when its adapter first compiles a statement on acquire, so a
   * wrong table or column name surfaces on first use, not at construction.
   */
  public SelloutTransactionDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    // Each adapter subclass supplies the SQL in createQuery() and the slot values in bind(). For a
    // list insert the adapter compiles one statement and calls bind() and executes once per
    // entity, so every row of a list goes through the same slot mapping.
    this.__insertionAdapterOfSelloutTransactionHeader = new androidx.room.EntityInsertionAdapter<SelloutTransactionHeader>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, so a header
        // built with id 0 is inserted without an explicit id. Any other id is stored as given, and
        // with REPLACE an id that already exists overwrites that row. Example: id 0 is written as
        // NULL, while id 15 is written as 15 and replaces a stored header 15.
        return "INSERT OR REPLACE INTO `transaction_sellout_header` (`id`,`host_id`,`owner_id`,`transaction_date`,`txn_code`,`txn_type_id`,`status`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`modified_by`,`modified_datetime`,`module_id`,`user_id`,`version`,`buyer_name`,`contact_number`,`remarks`,`s3_key_or`,`image_status`,`location`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutTransactionHeader value) {
        // Slots 1 to 23 follow the column list in createQuery() one for one. A new column needs an entry in
        // both lists, and every later index must shift.
        stmt.bindLong(1, value.getId());
        // Host id, owner id and the other values that have no null branch are bound directly with
        // bindLong. Only the getters that are compared to null get a bindNull path.
        stmt.bindLong(2, value.getHostId());
        stmt.bindLong(3, value.getOwnerId());
        // Each nullable text field is bound as SQL NULL when absent, because the Android statement
        // rejects a null String passed to bindString. The same if/else shape repeats for every
        // nullable string slot below.
        if (value.getTransactionDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTransactionDate());
        }
        if (value.getTxnCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTxnCode());
        }
        stmt.bindLong(6, value.getTxnTypeId());
        stmt.bindLong(7, value.getStatus());
        if (value.getDeviceModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceModifiedBy());
        }
        if (value.getDeviceModifiedDatetime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModifiedDatetime());
        }
        if (value.getDeviceCreatedDatetime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceCreatedDatetime());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedDateTime());
        }
        stmt.bindLong(13, value.getModuleId());
        if (value.getUserId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserId());
        }
        stmt.bindLong(15, value.getVersion());
        if (value.getBuyerName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBuyerName());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContactNumber());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemarks());
        }
        if (value.getS3KeyOr() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getS3KeyOr());
        }
        stmt.bindLong(20, value.getImageStatus());
        if (value.getLocation() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLocation());
        }
        // Latitude and longitude are compared to null, so a missing coordinate is stored as NULL
        // rather than 0.0, which keeps it distinct from a real zero coordinate. bindDouble
        // receives the value only in the else branch, after the null check.
        if (value.getLatitude() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getLongitude());
        }
      }
    };
    new AtomicBoolean(false);
    this.__insertionAdapterOfSelloutSubDetail = new androidx.room.EntityInsertionAdapter<SelloutSubDetail>(__db) {
      @Override
      public String createQuery() {
        // Uses the same nullif rule as the header insert: a sub-detail with id 0 is stored with a
        // NULL id, and any other id replaces the row with that id. detail_id links the row to a
        // detail, and nothing in this code checks that the detail exists.
        return "INSERT OR REPLACE INTO `transaction_sellout_sub_detail` (`id`,`detail_id`,`sellout`,`status`,`is_scan`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutSubDetail value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDetailId());
        // Only sellout can be stored as NULL here. detail_id, status and is_scan are bound as
        // longs with no null branch.
        if (value.getSellout() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSellout());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getIsScan());
      }
    };
    this.__insertionAdapterOfSelloutLabel = new androidx.room.EntityInsertionAdapter<SelloutLabel>(__db) {
      @Override
      public String createQuery() {
        // Label rows use the same nullif id rule as the other inserts. value is the only field
        // that can be stored as NULL.
        return "INSERT OR REPLACE INTO `transaction_sellout_label` (`id`,`detail_id`,`field_id`,`value`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutLabel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDetailId());
        stmt.bindLong(3, value.getFieldId());
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    // This adapter uses the same columns and bindings as the REPLACE adapter above; only the
    // conflict clause differs. Keep both bind() bodies in step, or the two insert paths will store
    // different values for the same header.
    this.__insertionAdapterOfSelloutTransactionHeader_1 = new androidx.room.EntityInsertionAdapter<SelloutTransactionHeader>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a header whose id already exists is dropped without an error, and the
        // stored row keeps all its old values. An id of 0 still becomes NULL, so that row is not
        // stopped by the id check.
        return "INSERT OR IGNORE INTO `transaction_sellout_header` (`id`,`host_id`,`owner_id`,`transaction_date`,`txn_code`,`txn_type_id`,`status`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`modified_by`,`modified_datetime`,`module_id`,`user_id`,`version`,`buyer_name`,`contact_number`,`remarks`,`s3_key_or`,`image_status`,`location`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutTransactionHeader value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHostId());
        stmt.bindLong(3, value.getOwnerId());
        if (value.getTransactionDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTransactionDate());
        }
        if (value.getTxnCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTxnCode());
        }
        stmt.bindLong(6, value.getTxnTypeId());
        stmt.bindLong(7, value.getStatus());
        if (value.getDeviceModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceModifiedBy());
        }
        if (value.getDeviceModifiedDatetime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModifiedDatetime());
        }
        if (value.getDeviceCreatedDatetime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceCreatedDatetime());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedDateTime());
        }
        stmt.bindLong(13, value.getModuleId());
        if (value.getUserId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserId());
        }
        stmt.bindLong(15, value.getVersion());
        if (value.getBuyerName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBuyerName());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContactNumber());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemarks());
        }
        if (value.getS3KeyOr() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getS3KeyOr());
        }
        stmt.bindLong(20, value.getImageStatus());
        if (value.getLocation() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLocation());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getLongitude());
        }
      }
    };
    this.__deletionAdapterOfSelloutTransactionHeader = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutTransactionHeader>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. A header whose id is not in the table deletes nothing and raises no
        // error.
        return "DELETE FROM `transaction_sellout_header` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutTransactionHeader value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new AtomicBoolean(false);
    // A SharedSQLiteStatement has only createQuery(). The caller binds its arguments after
    // acquire(), as deleteSellout does.
    this.__preparedStmtOfDeleteDetailsByHeader = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every detail row of one header and nothing else, so the header row stays.
        // deleteSellout binds the header id to the single placeholder before the statement runs.
        final String _query = "\n"
                + "            DELETE\n"
                + "            FROM transaction_sellout_detail\n"
                + "            WHERE header_id = ?\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHeader = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only the header row with the given id. Detail rows that point to that id are not
        // named by this statement.
        final String _query = "\n"
                + "            DELETE\n"
                + "            FROM transaction_sellout_header\n"
                + "            WHERE id = ?\n"
                + "            ";
        return _query;
      }
    };
    new AtomicBoolean(false);
    // An update adapter binds both the new column values and the WHERE key in a single bind()
    // call, so the slot count is one more than the column count.
    this.__updateAdapterOfSelloutTransactionHeader = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutTransactionHeader>(__db) {
      @Override
      public String createQuery() {
        // SET id = ? rewrites the key with the same value that is bound again for WHERE id = ?, so
        // the row is found and keeps its id. With OR ABORT, a constraint failure undoes this one
        // statement and surfaces as an exception instead of replacing or skipping rows. A header
        // whose id matches no row changes nothing.
        return "UPDATE OR ABORT `transaction_sellout_header` SET `id` = ?,`host_id` = ?,`owner_id` = ?,`transaction_date` = ?,`txn_code` = ?,`txn_type_id` = ?,`status` = ?,`device_modified_by` = ?,`device_modified_datetime` = ?,`device_created_datetime` = ?,`modified_by` = ?,`modified_datetime` = ?,`module_id` = ?,`user_id` = ?,`version` = ?,`buyer_name` = ?,`contact_number` = ?,`remarks` = ?,`s3_key_or` = ?,`image_status` = ?,`location` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutTransactionHeader value) {
        // Slots 1 to 23 follow the column list in createQuery() one for one. A new column needs an entry in
        // both lists, and every later index must shift.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHostId());
        stmt.bindLong(3, value.getOwnerId());
        if (value.getTransactionDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTransactionDate());
        }
        if (value.getTxnCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTxnCode());
        }
        stmt.bindLong(6, value.getTxnTypeId());
        stmt.bindLong(7, value.getStatus());
        if (value.getDeviceModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceModifiedBy());
        }
        if (value.getDeviceModifiedDatetime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModifiedDatetime());
        }
        if (value.getDeviceCreatedDatetime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceCreatedDatetime());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedDateTime());
        }
        stmt.bindLong(13, value.getModuleId());
        if (value.getUserId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserId());
        }
        stmt.bindLong(15, value.getVersion());
        if (value.getBuyerName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBuyerName());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContactNumber());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemarks());
        }
        if (value.getS3KeyOr() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getS3KeyOr());
        }
        stmt.bindLong(20, value.getImageStatus());
        if (value.getLocation() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLocation());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getLongitude());
        }
        // Slot 24 is the WHERE id, and it repeats getId() so the update targets the row the object
        // was read from. Example: a header with id 7 binds 7 at slot 1 and again at slot 24.
        stmt.bindLong(24, value.getId());
      }
    };
    this.__deletionAdapterOfSelloutTransactionHeader_1 = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutTransactionHeader>(__db) {
      @Override
      public String createQuery() {
        // Runs the same DELETE by id as the first deletion adapter. deleteItem uses this instance.
        return "DELETE FROM `transaction_sellout_header` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SelloutTransactionHeader value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Writes one header with OR REPLACE and returns what insertAndReturnId() gives back. _result is returned only
   * after setTransactionSuccessful() has run. If insertAndReturnId() throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
   */
  @Override
  public long insertHeaderReplaceAndGetId(final SelloutTransactionHeader header) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // With REPLACE, passing the id of a stored header deletes the old row and inserts the new
      // one. The value returned is the row id that SQLite reports for the inserted row. For id 0
      // the database picks the id, and that chosen id is what comes back.
      long _result = __insertionAdapterOfSelloutTransactionHeader.insertAndReturnId(header);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one header with OR IGNORE inside its own transaction and returns what
   * insertAndReturnId() reports. With the default Android driver, a header that is skipped because
   * its id already exists makes executeInsert report -1 rather than the existing id. The result
   * therefore cannot be used to find a stored row that was kept.
   */
  @Override
  public long insertHeaderIgnoreAndGetId(final SelloutTransactionHeader header) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSelloutTransactionHeader_1.insertAndReturnId(header);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction with OR IGNORE. Headers whose id is already stored
   * are skipped one by one while the rest are written, and the method gives no count of which were
   * kept. An empty list writes nothing and still commits an empty transaction.
   */
  @Override
  public void insertIgnoreAll(final List<SelloutTransactionHeader> headers) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelloutTransactionHeader_1.insert(headers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by the header's id only, and deleting an id that is not stored is not an error. The
   * row count that handle() returns is dropped.
   */
  @Override
  public void deleteHeader(final SelloutTransactionHeader header) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSelloutTransactionHeader.handle(header);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all detail rows whose header_id equals headerId, but the header itself stays. Removing
   * the header as well needs a call to deleteSelloutById.
   */
  @Override
  public void deleteSellout(final long headerId) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken and bound before the transaction begins, and release() in the finally
    // block gives it back even if executeUpdateDelete() throws. The release is required: an
    // acquire() made while the statement is still held gets a freshly compiled statement instead
    // of the shared one.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetailsByHeader.acquire();
    _stmt.bindLong(1, headerId);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The number of deleted rows is dropped. Zero rows is a normal outcome and is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release the shared statement so it can be reused
      __preparedStmtOfDeleteDetailsByHeader.release(_stmt);
    }
  }

  /**
   * Deletes the header row with this id through the shared statement. Rows in the detail,
   * sub-detail and label tables are not named by this statement, and the deleted-row count is
   * dropped.
   */
  @Override
  public void deleteSelloutById(final long headerId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHeader.acquire();
    _stmt.bindLong(1, headerId);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release the shared statement so it can be reused
      __preparedStmtOfDeleteHeader.release(_stmt);
    }
  }

  /**
   * Writes sub-detail rows in one transaction. With REPLACE, a row whose id is already stored is
   * overwritten, and rows with id 0 are stored with a NULL id. If any row throws, nothing from the
   * list is kept, because the transaction is never marked successful.
   */
  @Override
  public void insertSelloutUnitLinks(final List<SelloutSubDetail> subDetails) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelloutSubDetail.insert(subDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Follows the same pattern for label rows: the whole list is committed or none of it is, and
   * existing ids are replaced.
   */
  @Override
  public void insertSelloutItemLinks(final List<SelloutLabel> labels) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelloutLabel.insert(labels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SelloutTransactionHeader> getSelloutsByStatus(final int limit) {
    final String _sql = "\n"
            + "            SELECT tsh.*\n"
            + "            FROM transaction_sellout_header tsh\n"
            + "            JOIN transaction_sellout_detail tsd ON tsd.header_id = tsh.id\n"
            + "            WHERE tsh.status IN (2, 6)\n"
            + "            GROUP BY tsh.id \n"
            + "            LIMIT ?\n"
            + "            ";
    // The second argument is the number of ? placeholders and must match the bind calls, here one
    // for LIMIT.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal. The rows are read straight from the database cursor, which must be closed in the
    // finally block.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // These index values are computed once before the loop and reused for every row. The SELECT
      // tsh.* result must therefore keep these column names.
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
      final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
      final int _cursorIndexOfTxnCode = r1.v.w0.a.e(_cursor, "txn_code");
      final int _cursorIndexOfTxnTypeId = r1.v.w0.a.e(_cursor, "txn_type_id");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
      final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
      final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfBuyerName = r1.v.w0.a.e(_cursor, "buyer_name");
      final int _cursorIndexOfContactNumber = r1.v.w0.a.e(_cursor, "contact_number");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfS3KeyOr = r1.v.w0.a.e(_cursor, "s3_key_or");
      final int _cursorIndexOfImageStatus = r1.v.w0.a.e(_cursor, "image_status");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      // The list is sized from getCount() so it does not grow while rows are added. An empty
      // result gives an empty list, never null.
      final List<SelloutTransactionHeader> _result = new ArrayList<SelloutTransactionHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelloutTransactionHeader _item;
        final long _tmpId;
        // id, host_id and the other long or int fields are read with getLong or getInt, which give
        // 0 for a NULL value. Text fields are checked with isNull first so that a NULL stays null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        final String _tmpTxnCode;
        if (_cursor.isNull(_cursorIndexOfTxnCode)) {
          _tmpTxnCode = null;
        } else {
          _tmpTxnCode = _cursor.getString(_cursorIndexOfTxnCode);
        }
        final long _tmpTxnTypeId;
        _tmpTxnTypeId = _cursor.getLong(_cursorIndexOfTxnTypeId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpDeviceModifiedBy;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDatetime = null;
        } else {
          _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        final long _tmpModuleId;
        _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpBuyerName;
        if (_cursor.isNull(_cursorIndexOfBuyerName)) {
          _tmpBuyerName = null;
        } else {
          _tmpBuyerName = _cursor.getString(_cursorIndexOfBuyerName);
        }
        final String _tmpContactNumber;
        if (_cursor.isNull(_cursorIndexOfContactNumber)) {
          _tmpContactNumber = null;
        } else {
          _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpS3KeyOr;
        if (_cursor.isNull(_cursorIndexOfS3KeyOr)) {
          _tmpS3KeyOr = null;
        } else {
          _tmpS3KeyOr = _cursor.getString(_cursorIndexOfS3KeyOr);
        }
        final int _tmpImageStatus;
        _tmpImageStatus = _cursor.getInt(_cursorIndexOfImageStatus);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        // Latitude and longitude are boxed into Double only when the column is not NULL, so a
        // header written with no coordinates reads back with null rather than 0.0.
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        // All 23 values are passed to the constructor by position, in the same order as the insert
        // column list. A new header field must be added here and in each of the other header read
        // methods of this class.
        _item = new SelloutTransactionHeader(_tmpId,_tmpHostId,_tmpOwnerId,_tmpTransactionDate,_tmpTxnCode,_tmpTxnTypeId,_tmpStatus,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpModifiedBy,_tmpModifiedDatetime,_tmpModuleId,_tmpUserId,_tmpVersion,_tmpBuyerName,_tmpContactNumber,_tmpRemarks,_tmpS3KeyOr,_tmpImageStatus,_tmpLocation,_tmpLatitude,_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both run even if the mapping throws. release()
      // returns the RoomSQLiteQuery to its shared pool, so _statement must not be used after this
      // point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every header regardless of status, owner or type. The mapping matches
   * getSelloutsByStatus, but with no join or limit, so headers without details are included too.
   */
  @Override
  public List<SelloutTransactionHeader> getAllSellouts() {
    final String _sql = "SELECT * FROM transaction_sellout_header";
    // There are zero placeholders, so nothing is bound before the query runs.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
      final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
      final int _cursorIndexOfTxnCode = r1.v.w0.a.e(_cursor, "txn_code");
      final int _cursorIndexOfTxnTypeId = r1.v.w0.a.e(_cursor, "txn_type_id");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
      final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
      final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfBuyerName = r1.v.w0.a.e(_cursor, "buyer_name");
      final int _cursorIndexOfContactNumber = r1.v.w0.a.e(_cursor, "contact_number");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfS3KeyOr = r1.v.w0.a.e(_cursor, "s3_key_or");
      final int _cursorIndexOfImageStatus = r1.v.w0.a.e(_cursor, "image_status");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final List<SelloutTransactionHeader> _result = new ArrayList<SelloutTransactionHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelloutTransactionHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        final String _tmpTxnCode;
        if (_cursor.isNull(_cursorIndexOfTxnCode)) {
          _tmpTxnCode = null;
        } else {
          _tmpTxnCode = _cursor.getString(_cursorIndexOfTxnCode);
        }
        final long _tmpTxnTypeId;
        _tmpTxnTypeId = _cursor.getLong(_cursorIndexOfTxnTypeId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpDeviceModifiedBy;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDatetime = null;
        } else {
          _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        final long _tmpModuleId;
        _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpBuyerName;
        if (_cursor.isNull(_cursorIndexOfBuyerName)) {
          _tmpBuyerName = null;
        } else {
          _tmpBuyerName = _cursor.getString(_cursorIndexOfBuyerName);
        }
        final String _tmpContactNumber;
        if (_cursor.isNull(_cursorIndexOfContactNumber)) {
          _tmpContactNumber = null;
        } else {
          _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpS3KeyOr;
        if (_cursor.isNull(_cursorIndexOfS3KeyOr)) {
          _tmpS3KeyOr = null;
        } else {
          _tmpS3KeyOr = _cursor.getString(_cursorIndexOfS3KeyOr);
        }
        final int _tmpImageStatus;
        _tmpImageStatus = _cursor.getInt(_cursorIndexOfImageStatus);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item = new SelloutTransactionHeader(_tmpId,_tmpHostId,_tmpOwnerId,_tmpTransactionDate,_tmpTxnCode,_tmpTxnTypeId,_tmpStatus,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpModifiedBy,_tmpModifiedDatetime,_tmpModuleId,_tmpUserId,_tmpVersion,_tmpBuyerName,_tmpContactNumber,_tmpRemarks,_tmpS3KeyOr,_tmpImageStatus,_tmpLocation,_tmpLatitude,_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the detail rows of one header in no guaranteed order. An unknown headerId gives an
   * empty list.
   */
  @Override
  public List<SelloutDetail> getDetailsByHeader(final long headerId) {
    final String _sql = "\n"
            + "            SELECT *\n"
            + "            FROM transaction_sellout_detail\n"
            + "            WHERE header_id = ?\n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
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
      while(_cursor.moveToNext()) {
        final SelloutDetail _item;
        // SelloutDetail is filled through setters after a no-argument constructor, whereas headers
        // are built in one constructor call with every value.
        _item = new SelloutDetail();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        _item.setHeaderId(_tmpHeaderId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final double _tmpItemSrp;
        // item_srp, quantity and total_price use primitive reads, so a NULL in those columns comes
        // back as 0. adjusted_price, adjusted_total_price, scheme and scheme_value keep a NULL as
        // null.
        _tmpItemSrp = _cursor.getDouble(_cursorIndexOfItemSrp);
        _item.setItemSrp(_tmpItemSrp);
        final Double _tmpAdjustedPrice;
        if (_cursor.isNull(_cursorIndexOfAdjustedPrice)) {
          _tmpAdjustedPrice = null;
        } else {
          _tmpAdjustedPrice = _cursor.getDouble(_cursorIndexOfAdjustedPrice);
        }
        _item.setAdjustedPrice(_tmpAdjustedPrice);
        final long _tmpQuantity;
        _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        _item.setTotalPrice(_tmpTotalPrice);
        final Double _tmpAdjustedTotalPrice;
        if (_cursor.isNull(_cursorIndexOfAdjustedTotalPrice)) {
          _tmpAdjustedTotalPrice = null;
        } else {
          _tmpAdjustedTotalPrice = _cursor.getDouble(_cursorIndexOfAdjustedTotalPrice);
        }
        _item.setAdjustedTotalPrice(_tmpAdjustedTotalPrice);
        final Integer _tmpScheme;
        if (_cursor.isNull(_cursorIndexOfScheme)) {
          _tmpScheme = null;
        } else {
          _tmpScheme = _cursor.getInt(_cursorIndexOfScheme);
        }
        _item.setScheme(_tmpScheme);
        final Double _tmpSchemeValue;
        if (_cursor.isNull(_cursorIndexOfSchemeValue)) {
          _tmpSchemeValue = null;
        } else {
          _tmpSchemeValue = _cursor.getDouble(_cursorIndexOfSchemeValue);
        }
        _item.setSchemeValue(_tmpSchemeValue);
        final String _tmpSellout;
        if (_cursor.isNull(_cursorIndexOfSellout)) {
          _tmpSellout = null;
        } else {
          _tmpSellout = _cursor.getString(_cursorIndexOfSellout);
        }
        _item.setSellout(_tmpSellout);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the header with this id, or null when none matches. Only the first row is read.
   */
  @Override
  public SelloutTransactionHeader findSelloutById(final long id) {
    final String _sql = "\n"
            + "            SELECT * \n"
            + "            FROM transaction_sellout_header \n"
            + "            WHERE id = ?\n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
      final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
      final int _cursorIndexOfTxnCode = r1.v.w0.a.e(_cursor, "txn_code");
      final int _cursorIndexOfTxnTypeId = r1.v.w0.a.e(_cursor, "txn_type_id");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
      final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
      final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfBuyerName = r1.v.w0.a.e(_cursor, "buyer_name");
      final int _cursorIndexOfContactNumber = r1.v.w0.a.e(_cursor, "contact_number");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfS3KeyOr = r1.v.w0.a.e(_cursor, "s3_key_or");
      final int _cursorIndexOfImageStatus = r1.v.w0.a.e(_cursor, "image_status");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final SelloutTransactionHeader _result;
      // moveToFirst() is false on an empty result, and that is the path that returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        final String _tmpTxnCode;
        if (_cursor.isNull(_cursorIndexOfTxnCode)) {
          _tmpTxnCode = null;
        } else {
          _tmpTxnCode = _cursor.getString(_cursorIndexOfTxnCode);
        }
        final long _tmpTxnTypeId;
        _tmpTxnTypeId = _cursor.getLong(_cursorIndexOfTxnTypeId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpDeviceModifiedBy;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDatetime = null;
        } else {
          _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        final long _tmpModuleId;
        _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpBuyerName;
        if (_cursor.isNull(_cursorIndexOfBuyerName)) {
          _tmpBuyerName = null;
        } else {
          _tmpBuyerName = _cursor.getString(_cursorIndexOfBuyerName);
        }
        final String _tmpContactNumber;
        if (_cursor.isNull(_cursorIndexOfContactNumber)) {
          _tmpContactNumber = null;
        } else {
          _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpS3KeyOr;
        if (_cursor.isNull(_cursorIndexOfS3KeyOr)) {
          _tmpS3KeyOr = null;
        } else {
          _tmpS3KeyOr = _cursor.getString(_cursorIndexOfS3KeyOr);
        }
        final int _tmpImageStatus;
        _tmpImageStatus = _cursor.getInt(_cursorIndexOfImageStatus);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result = new SelloutTransactionHeader(_tmpId,_tmpHostId,_tmpOwnerId,_tmpTransactionDate,_tmpTxnCode,_tmpTxnTypeId,_tmpStatus,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpModifiedBy,_tmpModifiedDatetime,_tmpModuleId,_tmpUserId,_tmpVersion,_tmpBuyerName,_tmpContactNumber,_tmpRemarks,_tmpS3KeyOr,_tmpImageStatus,_tmpLocation,_tmpLatitude,_tmpLongitude);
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
   * Looks up a header by txn_code. If several headers share a code, only the first row that SQLite
   * returns is mapped. A null code is bound as NULL, and txn_code = NULL is never true in SQL, so
   * a null argument always gives a null result.
   */
  @Override
  public SelloutTransactionHeader findSelloutByCode(final String transactionCode) {
    final String _sql = "\n"
            + "            SELECT * FROM transaction_sellout_header\n"
            + "            WHERE txn_code = ?\n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (transactionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
      final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
      final int _cursorIndexOfTxnCode = r1.v.w0.a.e(_cursor, "txn_code");
      final int _cursorIndexOfTxnTypeId = r1.v.w0.a.e(_cursor, "txn_type_id");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
      final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
      final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfBuyerName = r1.v.w0.a.e(_cursor, "buyer_name");
      final int _cursorIndexOfContactNumber = r1.v.w0.a.e(_cursor, "contact_number");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfS3KeyOr = r1.v.w0.a.e(_cursor, "s3_key_or");
      final int _cursorIndexOfImageStatus = r1.v.w0.a.e(_cursor, "image_status");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final SelloutTransactionHeader _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        final String _tmpTxnCode;
        if (_cursor.isNull(_cursorIndexOfTxnCode)) {
          _tmpTxnCode = null;
        } else {
          _tmpTxnCode = _cursor.getString(_cursorIndexOfTxnCode);
        }
        final long _tmpTxnTypeId;
        _tmpTxnTypeId = _cursor.getLong(_cursorIndexOfTxnTypeId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpDeviceModifiedBy;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDatetime = null;
        } else {
          _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        final long _tmpModuleId;
        _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpBuyerName;
        if (_cursor.isNull(_cursorIndexOfBuyerName)) {
          _tmpBuyerName = null;
        } else {
          _tmpBuyerName = _cursor.getString(_cursorIndexOfBuyerName);
        }
        final String _tmpContactNumber;
        if (_cursor.isNull(_cursorIndexOfContactNumber)) {
          _tmpContactNumber = null;
        } else {
          _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpS3KeyOr;
        if (_cursor.isNull(_cursorIndexOfS3KeyOr)) {
          _tmpS3KeyOr = null;
        } else {
          _tmpS3KeyOr = _cursor.getString(_cursorIndexOfS3KeyOr);
        }
        final int _tmpImageStatus;
        _tmpImageStatus = _cursor.getInt(_cursorIndexOfImageStatus);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result = new SelloutTransactionHeader(_tmpId,_tmpHostId,_tmpOwnerId,_tmpTransactionDate,_tmpTxnCode,_tmpTxnTypeId,_tmpStatus,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpModifiedBy,_tmpModifiedDatetime,_tmpModuleId,_tmpUserId,_tmpVersion,_tmpBuyerName,_tmpContactNumber,_tmpRemarks,_tmpS3KeyOr,_tmpImageStatus,_tmpLocation,_tmpLatitude,_tmpLongitude);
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
   * Works like findSelloutByCode, except that the code and user_id must both match. A null for
   * either argument makes its comparison unknown, so no row matches and null is returned.
   */
  @Override
  public SelloutTransactionHeader findSelloutByCodes(final String code,
      final String userId) {
    final String _sql = "\n"
            + "            SELECT * \n"
            + "            FROM transaction_sellout_header \n"
            + "            WHERE txn_code = ? \n"
            + "            AND user_id = ?\n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
      final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
      final int _cursorIndexOfTxnCode = r1.v.w0.a.e(_cursor, "txn_code");
      final int _cursorIndexOfTxnTypeId = r1.v.w0.a.e(_cursor, "txn_type_id");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
      final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
      final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfBuyerName = r1.v.w0.a.e(_cursor, "buyer_name");
      final int _cursorIndexOfContactNumber = r1.v.w0.a.e(_cursor, "contact_number");
      final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
      final int _cursorIndexOfS3KeyOr = r1.v.w0.a.e(_cursor, "s3_key_or");
      final int _cursorIndexOfImageStatus = r1.v.w0.a.e(_cursor, "image_status");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final SelloutTransactionHeader _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        final String _tmpTxnCode;
        if (_cursor.isNull(_cursorIndexOfTxnCode)) {
          _tmpTxnCode = null;
        } else {
          _tmpTxnCode = _cursor.getString(_cursorIndexOfTxnCode);
        }
        final long _tmpTxnTypeId;
        _tmpTxnTypeId = _cursor.getLong(_cursorIndexOfTxnTypeId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpDeviceModifiedBy;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDatetime = null;
        } else {
          _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        final long _tmpModuleId;
        _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpBuyerName;
        if (_cursor.isNull(_cursorIndexOfBuyerName)) {
          _tmpBuyerName = null;
        } else {
          _tmpBuyerName = _cursor.getString(_cursorIndexOfBuyerName);
        }
        final String _tmpContactNumber;
        if (_cursor.isNull(_cursorIndexOfContactNumber)) {
          _tmpContactNumber = null;
        } else {
          _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpS3KeyOr;
        if (_cursor.isNull(_cursorIndexOfS3KeyOr)) {
          _tmpS3KeyOr = null;
        } else {
          _tmpS3KeyOr = _cursor.getString(_cursorIndexOfS3KeyOr);
        }
        final int _tmpImageStatus;
        _tmpImageStatus = _cursor.getInt(_cursorIndexOfImageStatus);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result = new SelloutTransactionHeader(_tmpId,_tmpHostId,_tmpOwnerId,_tmpTransactionDate,_tmpTxnCode,_tmpTxnTypeId,_tmpStatus,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpModifiedBy,_tmpModifiedDatetime,_tmpModuleId,_tmpUserId,_tmpVersion,_tmpBuyerName,_tmpContactNumber,_tmpRemarks,_tmpS3KeyOr,_tmpImageStatus,_tmpLocation,_tmpLatitude,_tmpLongitude);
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
   * Returns LiveData of the headers for one owner, one type and one calendar day whose txn_code or
   * modified_by matches searchQuery with LIKE. The query runs on Room's background executor while
   * the LiveData is observed, and again each time transaction_sellout_header changes. Changes to
   * other tables do not trigger it.
   */
  @Override
  public LiveData<List<SelloutTransactionHeader>> observeSelloutHeaders(final long storeId,
      final String date, final int txnTypeId, final String searchQuery) {
    // DATE() on both sides compares only the day part, so a stored timestamp matches any date
    // argument that names the same day, whatever the time. searchQuery is used as given for both
    // LIKE tests, so it must carry its own % wildcards. Example: "%A1%" finds codes or modifiers
    // that contain A1, while "A1" matches only that exact value, ignoring ASCII case.
    final String _sql = "\n"
            + "            SELECT *,\n"
            + "            Datetime(transaction_date) AS device_created_datetime \n"
            + "            FROM transaction_sellout_header \n"
            + "            WHERE txn_type_id = ?\n"
            + "            AND DATE(transaction_date) = DATE(?)\n"
            + "            AND owner_id = ?\n"
            + "            AND (txn_code LIKE ? \n"
            + "            OR modified_by LIKE ?) \n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The bind order follows the placeholders: type id, date, owner id, then searchQuery twice.
    // storeId is the value compared with owner_id.
    _statement.bindLong(_argIndex, txnTypeId);
    _argIndex = 2;
    // date is bound without a null check, unlike searchQuery below, so callers must pass a
    // non-null date.
    _statement.bindString(_argIndex, date);
    _argIndex = 3;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 4;
    // A null searchQuery is bound as NULL in both slots. LIKE NULL is never true, so the list
    // comes out empty rather than unfiltered.
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 5;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    // false means the callable runs outside a transaction. The tables array lists what the
    // LiveData watches, so a join added to the SQL needs its table added here, or changes to that
    // table will not refresh the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"transaction_sellout_header"}, false, new Callable<List<SelloutTransactionHeader>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<SelloutTransactionHeader> call() throws Exception {
        // _statement is created and bound once outside call() and reused on every rerun. Each
        // refresh therefore queries with the arguments given when the LiveData was created.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
          final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
          final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
          final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
          final int _cursorIndexOfTxnCode = r1.v.w0.a.e(_cursor, "txn_code");
          final int _cursorIndexOfTxnTypeId = r1.v.w0.a.e(_cursor, "txn_type_id");
          final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
          final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
          final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
          final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
          final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
          final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
          final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
          final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
          final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
          final int _cursorIndexOfBuyerName = r1.v.w0.a.e(_cursor, "buyer_name");
          final int _cursorIndexOfContactNumber = r1.v.w0.a.e(_cursor, "contact_number");
          final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
          final int _cursorIndexOfS3KeyOr = r1.v.w0.a.e(_cursor, "s3_key_or");
          final int _cursorIndexOfImageStatus = r1.v.w0.a.e(_cursor, "image_status");
          final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
          final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
          final int _cursorIndexOfDeviceCreatedDatetime_1 = r1.v.w0.a.e(_cursor, "device_created_datetime");
          final List<SelloutTransactionHeader> _result = new ArrayList<SelloutTransactionHeader>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SelloutTransactionHeader _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHostId;
            _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
            final long _tmpOwnerId;
            _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            final String _tmpTransactionDate;
            if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
            }
            final String _tmpTxnCode;
            if (_cursor.isNull(_cursorIndexOfTxnCode)) {
              _tmpTxnCode = null;
            } else {
              _tmpTxnCode = _cursor.getString(_cursorIndexOfTxnCode);
            }
            final long _tmpTxnTypeId;
            _tmpTxnTypeId = _cursor.getLong(_cursorIndexOfTxnTypeId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpDeviceModifiedBy;
            if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
              _tmpDeviceModifiedBy = null;
            } else {
              _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
            }
            final String _tmpDeviceModifiedDatetime;
            if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
              _tmpDeviceModifiedDatetime = null;
            } else {
              _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
            }
            final String _tmpDeviceCreatedDatetime;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
              _tmpDeviceCreatedDatetime = null;
            } else {
              _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
            }
            final String _tmpModifiedBy;
            if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
              _tmpModifiedBy = null;
            } else {
              _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
            }
            final String _tmpModifiedDatetime;
            if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
              _tmpModifiedDatetime = null;
            } else {
              _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
            }
            final long _tmpModuleId;
            _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            final String _tmpBuyerName;
            if (_cursor.isNull(_cursorIndexOfBuyerName)) {
              _tmpBuyerName = null;
            } else {
              _tmpBuyerName = _cursor.getString(_cursorIndexOfBuyerName);
            }
            final String _tmpContactNumber;
            if (_cursor.isNull(_cursorIndexOfContactNumber)) {
              _tmpContactNumber = null;
            } else {
              _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
            }
            final String _tmpRemarks;
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _tmpRemarks = null;
            } else {
              _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            }
            final String _tmpS3KeyOr;
            if (_cursor.isNull(_cursorIndexOfS3KeyOr)) {
              _tmpS3KeyOr = null;
            } else {
              _tmpS3KeyOr = _cursor.getString(_cursorIndexOfS3KeyOr);
            }
            final int _tmpImageStatus;
            _tmpImageStatus = _cursor.getInt(_cursorIndexOfImageStatus);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpDeviceCreated;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime_1)) {
              _tmpDeviceCreated = null;
            } else {
              _tmpDeviceCreated = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime_1);
            }
            _item = new SelloutTransactionHeader(_tmpId,_tmpHostId,_tmpOwnerId,_tmpTransactionDate,_tmpTxnCode,_tmpTxnTypeId,_tmpStatus,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpModifiedBy,_tmpModifiedDatetime,_tmpModuleId,_tmpUserId,_tmpVersion,_tmpBuyerName,_tmpContactNumber,_tmpRemarks,_tmpS3KeyOr,_tmpImageStatus,_tmpLocation,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives each run of call(), so it is passed to release() only when this callable
      // is finalized, not in call()'s finally block. Only the cursor is closed per run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData with one row per calendar day for one owner and transaction type, each row
   * holding the summed price of that day's detail lines. It refreshes when either the header table
   * or the detail table changes.
   */
  @Override
  public LiveData<List<TransactionSelloutDaily>> observeSelloutDetails(final long storeId,
      final int txnTypeId) {
    // COALESCE takes adjusted_total_price when present and total_price otherwise, and SUM adds
    // these per day. Example: two details on one day with (adjusted NULL, total 100) and (adjusted
    // 80, total 90) give 100 + 80 = 180. The date column comes from one header row of the group,
    // so its time part belongs to one of that day's headers. Headers with no details do not
    // appear.
    final String _sql = "\n"
            + "            SELECT \n"
            + "            Datetime(header.transaction_date) as date, \n"
            + "            SUM(COALESCE(detail.adjusted_total_price, detail.total_price)) AS current_price\n"
            + "            FROM transaction_sellout_header header \n"
            + "            JOIN transaction_sellout_detail detail\n"
            + "            ON header.id = detail.header_id\n"
            + "            WHERE header.txn_type_id = ?\n"
            + "            AND header.owner_id = ?\n"
            + "            GROUP BY Date(header.transaction_date)\n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, txnTypeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    // Both joined tables are watched, so adding or editing a detail row also refreshes the daily
    // totals.
    return __db.getInvalidationTracker().createLiveData(new String[]{"transaction_sellout_header",
        "transaction_sellout_detail"}, false, new Callable<List<TransactionSelloutDaily>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<TransactionSelloutDaily> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = r1.v.w0.a.e(_cursor, "date");
          final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
          final List<TransactionSelloutDaily> _result = new ArrayList<TransactionSelloutDaily>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TransactionSelloutDaily _item;
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final double _tmpCurrentPrice;
            // current_price is read as a primitive double, so a SUM that is NULL reads as 0.0.
            _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
            _item = new TransactionSelloutDaily(_tmpDate,_tmpCurrentPrice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts joined header-detail rows for headers with status 2 or 6, not distinct headers, so a
   * header with three details adds 3. Headers with no details add nothing.
   */
  @Override
  public int getPendingSelloutCount() {
    final String _sql = "\n"
            + "            SELECT COUNT(tsh.id)\n"
            + "            FROM transaction_sellout_header tsh\n"
            + "            JOIN transaction_sellout_detail tsd ON tsd.header_id = tsh.id\n"
            + "            WHERE status IN (2, 6)\n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT with no GROUP BY returns one row, so the value is read from the first row. An empty
      // table gives 0.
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

  /**
   * Returns LiveData of rows built from headers with status 4 that have sub-details with status 1
   * or 2, joined to their owner for the store name and grouped by calendar day. It reruns when any
   * of the four joined tables changes.
   */
  @Override
  public LiveData<List<FailedSelloutListItem>> observeSelloutsByStatus(final int txnTypeId) {
    // Rows are grouped by day, so each result row stands for a day. id, store_name and
    // transaction_code come from one row of that group, while current_price sums across the whole
    // group. Each detail is counted once per matching sub-detail, so a detail with total 50 and
    // two sub-details in status 1 or 2 adds 100. A header whose owner_id has no row in owner is
    // left out by the inner join.
    final String _sql = "\n"
            + "            SELECT header.id as id,\n"
            + "            o.name as store_name,\n"
            + "            header.txn_code as transaction_code,\n"
            + "            SUM(COALESCE(detail.adjusted_total_price, detail.total_price)) AS current_price,\n"
            + "            Datetime(header.transaction_date) as date\n"
            + "            FROM transaction_sellout_header header \n"
            + "            JOIN owner o\n"
            + "            ON o.id = header.owner_id\n"
            + "            JOIN transaction_sellout_detail detail\n"
            + "            ON header.id = detail.header_id\n"
            + "            JOIN transaction_sellout_sub_detail sub_detail\n"
            + "            ON detail.id = sub_detail.detail_id\n"
            + "            WHERE header.txn_type_id = ?\n"
            + "            AND sub_detail.status IN (1, 2)\n"
            + "            AND header.status = 4\n"
            + "            GROUP BY Date(header.transaction_date)\n"
            + "            ";
    // The one placeholder is for txn_type_id; the status values are fixed in the SQL text.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, txnTypeId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"transaction_sellout_header","owner","transaction_sellout_detail","transaction_sellout_sub_detail"}, false, new Callable<List<FailedSelloutListItem>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<FailedSelloutListItem> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
          final int _cursorIndexOfStoreName = r1.v.w0.a.e(_cursor, "store_name");
          final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
          final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
          final int _cursorIndexOfDate = r1.v.w0.a.e(_cursor, "date");
          final List<FailedSelloutListItem> _result = new ArrayList<FailedSelloutListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FailedSelloutListItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            final String _tmpTransactionCode;
            if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
              _tmpTransactionCode = null;
            } else {
              _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
            }
            final double _tmpCurrentPrice;
            _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item = new FailedSelloutListItem(_tmpId,_tmpStoreName,_tmpTransactionCode,_tmpCurrentPrice,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts distinct headers with status 4 that have a sub-detail in status 1 or 2, across all
   * transaction types and owners. The status tests sit in the ON clause, which for an inner join
   * filters rows the same way a WHERE clause would.
   */
  @Override
  public int countSellouts() {
    final String _sql = "\n"
            + "            SELECT COUNT(DISTINCT header.id)\n"
            + "            FROM transaction_sellout_header header \n"
            + "            JOIN transaction_sellout_detail detail\n"
            + "            ON header.id = detail.header_id\n"
            + "            JOIN transaction_sellout_sub_detail sub_detail\n"
            + "            ON detail.id = sub_detail.detail_id\n"
            + "            AND sub_detail.status IN (1, 2)\n"
            + "            AND header.status = 4\n"
            + "            GROUP BY Date(header.transaction_date)\n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // GROUP BY yields one count per day, so the loop adds them up. Example: two headers on one
      // day and one on another give rows 2 and 1, for a total of 3. A header has one
      // transaction_date and falls in one group, so the sum equals the distinct header count. With
      // no matches the loop never runs and 0 is returned.
      int _result = 0;
      while(_cursor.moveToNext()) {
        _result += _cursor.getInt(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums the current prices (adjusted_total_price when present, else total_price) of today's
   * headers with status 2 or 6 for one transaction type. Today is Date('now'), which SQLite
   * computes in UTC, so near local midnight it can name a different day from the device calendar.
   */
  @Override
  public double getTotalAmount(final long storeId, final int txnTypeId) {
    // The CASE makes the owner filter optional. A storeId greater than 0 keeps only that owner's
    // headers, while 0 or a negative value makes the condition 1 and keeps every owner. Example:
    // storeId 12 sums owner 12 only, and storeId 0 sums all owners.
    final String _sql = "\n"
            + "            SELECT SUM(COALESCE(detail.adjusted_total_price, detail.total_price))\n"
            + "            FROM transaction_sellout_header header\n"
            + "            JOIN transaction_sellout_detail detail\n"
            + "            ON header.id = detail.header_id\n"
            + "            WHERE header.status IN (2, 6)\n"
            + "            AND Date(header.transaction_date) = Date('now')\n"
            + "            AND header.txn_type_id = ?\n"
            + "            AND CASE \n"
            + "                    WHEN ? > 0 \n"
            + "                    THEN header.owner_id = ?\n"
            + "                    ELSE 1\n"
            + "                END\n"
            + "            ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, txnTypeId);
    _argIndex = 2;
    // storeId is bound twice, once for the > 0 test and once for the owner comparison, to match
    // the two placeholders inside the CASE.
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate with no GROUP BY returns one row even when nothing matches. Its SUM is then
      // NULL, and getDouble reads that as 0.0.
      if(_cursor.moveToFirst()) {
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

  /**
   * Everything the base class writes here runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when super
   * returns normally, so an exception skips setTransactionSuccessful() while endTransaction() still runs.
   */
  @Override
  public void insertSelloutTransactions(final Context context, final List<SelloutHeaderWithDetails> sellouts) {
    // The main-thread check runs first, so a call from the main thread fails before any
    // transaction is opened, unless the database allows main-thread queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      super.insertSelloutTransactions(context, sellouts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base class's stock-change logic for the given sellouts inside one transaction, so its
   * writes commit together or, on an exception, not at all. The context and list are passed
   * straight to super.
   */
  @Override
  public void applySelloutStockChanges(final Context context, final List<SelloutHeaderWithDetails> sellouts) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      super.applySelloutStockChanges(context, sellouts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's settle logic in the same kind of transaction. If that logic calls other
   * write methods of this class on the same thread, their transactions nest in this one and commit
   * only when this endTransaction() follows setTransactionSuccessful().
   */
  @Override
  public void settleSelloutTransactions(final Context context, final List<SelloutHeaderWithDetails> sellouts) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      super.settleSelloutTransactions(context, sellouts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Performs the same OR IGNORE single insert as insertHeaderIgnoreAndGetId and returns the same
   * kind of value, including the value reported for a skipped row.
   */
  @Override
  public long insertIgnoreAndGetId(final SelloutTransactionHeader item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSelloutTransactionHeader_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Performs the same OR REPLACE single insert as insertHeaderReplaceAndGetId in its own
   * transaction. The returned id is what insertAndReturnId() reports for the inserted row.
   */
  @Override
  public long insertAndGetId(final SelloutTransactionHeader item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSelloutTransactionHeader.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the list with OR REPLACE in one transaction. Stored ids are overwritten, rows with id 0
   * are stored with a NULL id, and an exception on any row rolls back the whole list.
   */
  @Override
  public void insertAll(final List<SelloutTransactionHeader> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelloutTransactionHeader.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the stored header whose id matches item, through the UPDATE OR ABORT adapter. An id
   * with no stored row changes nothing.
   */
  @Override
  public void bind(final SelloutTransactionHeader item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns how many rows changed, here 0 or 1, and the count is dropped, so the
      // caller cannot tell whether a row was found.
      __updateAdapterOfSelloutTransactionHeader.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the stored header with item's id through the second DELETE adapter. As with
   * deleteHeader, a missing id is not an error.
   */
  @Override
  public void deleteItem(final SelloutTransactionHeader item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSelloutTransactionHeader_1.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
