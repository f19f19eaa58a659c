/*
 * Reads and writes the app_store and app_reason tables through Room, all against the one
 * RoomDatabase given to the constructor. Writes go through two insertion adapters built once in
 * the constructor; each write runs inside a transaction that commits only if the insert finishes.
 * Reads run SQL, resolve each column's position on the cursor once, copy every row into a Store or
 * BasicListItem, and then close the cursor and release the pooled statement in a finally block.
 * The list queries join stores to txn_itinerary and txn_attendance_in for a given day to flag
 * planned visits. The paging factories bind their statement once, up front, and hand that same
 * statement to every DataSource they create.
 */
package app.cache.dao;

import android.database.Cursor;

import app.attendance.model.ReasonEntity;
import app.attendance.model.Store;
import app.cache.model.BasicListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for StoreItemDao. The shared database handle and the two adapters are its only state,
 * and all three are fixed in the constructor, so the methods do not affect one another except
 * through the database itself.
 */
public final class StoreDaoImpl implements StoreItemDao {
  /**
   * Every query, transaction and paging data source in this class runs against this handle. It is
   * also handed to each DataSource created by the factories below, so those sources query the same
   * database.
   */
  public final androidx.room.RoomDatabase __db;

  /**
   * Created once per DAO and used by both insertStore and updateAll, so a change to the column
   * list or the binding order in createQuery or bind affects both methods.
   */
  public final androidx.room.EntityInsertionAdapter<Store> __insertionAdapterOfStore;

  /**
   * Used only by insertEntries. It writes ReasonEntity rows into app_reason, a different table
   * from the one every other method here touches.
   */
  public final androidx.room.EntityInsertionAdapter<ReasonEntity> __insertionAdapterOfReasonEntity;

  /**
   * Builds both adapters eagerly against the given database, so the DAO is ready to write as soon
   * as it exists. Each adapter keeps its own INSERT statement tied to this database.
   */
  public StoreDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs createQuery, which supplies the SQL, with bind, which fills one
    // Store's values into that SQL each time insert is called with a Store or a list of them.
    this.__insertionAdapterOfStore = new androidx.room.EntityInsertionAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholders are in the same order, 22 of each, and bind index n in bind()
        // fills column n. Reordering one without the others shifts every value into the wrong
        // column. OR REPLACE deletes a row that conflicts on a unique constraint and writes this
        // one in full, so fields left unset on the Store overwrite the stored values.
        return "INSERT OR REPLACE INTO `app_store` (`id`,`store_code`,`location`,`latitude`,`longitude`,`name`,`channel_id`,`store_channel_id`,`is_reliever`,`start_date`,`end_date`,`deviation_start_date`,`deviation_end_date`,`status`,`store_status`,`version`,`created_date`,`plantilla_count`,`plantilla_status`,`region_id`,`is_exempted_geo`,`distributor_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Store value) {
        // id is a primitive long, so a Store whose id was never set is written with id 0. Under OR
        // REPLACE, two such stores conflict with each other if id carries a unique constraint.
        stmt.bindLong(1, value.getId());
        if (value.getStoreCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoreCode());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        // Latitude and longitude are Double, so a store without coordinates gets NULL in the
        // column rather than 0.0. pagedByName and pagedByCategory split stores on exactly that
        // NULL test, so writing 0.0 instead would move a store from one list to the other.
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        // channel_id and store_channel_id are boxed Longs, so either can be stored as NULL
        // independently of the other. The read methods below check isNull on both before calling
        // getLong.
        if (value.getChannelId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChannelId());
        }
        if (value.getStoreChannelId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStoreChannelId());
        }
        // is_reliever is a primitive int and can never be NULL in a written row. The list queries
        // compare it with 1 in the SELECT and with 0 in the allowAll filter, so values other than
        // 0 and 1 are treated as not-a-reliever by the first test and skip the itinerary rule in
        // the second.
        stmt.bindLong(9, value.getIsReliever());
        // start_date and end_date are kept as text. The list queries pass them through SQLite
        // DATE(), so they must be in a form DATE() can parse. An unparseable value gives NULL and
        // makes that store's validity check fail.
        if (value.getStartDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEndDate());
        }
        if (value.getDeviationStartDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviationStartDate());
        }
        if (value.getDeviationEndDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeviationEndDate());
        }
        // status and store_status must both equal 1 for a store to appear in getAllItems,
        // countItems or any of the name-filtered lists. A Store written with either field at
        // another value still comes back from getAll, findItemById and getItemDetail.
        stmt.bindLong(14, value.getStatus());
        stmt.bindLong(15, value.getStoreStatus());
        stmt.bindLong(16, value.getVersion());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreatedDate());
        }
        // plantilla_count, plantilla_status, region_id and is_exempted_geo are primitives. They
        // are always written as numbers, and the read side fetches them without a NULL check.
        stmt.bindLong(18, value.getPlantillaCount());
        stmt.bindLong(19, value.getPlantillaStatus());
        stmt.bindLong(20, value.getRegionId());
        stmt.bindLong(21, value.getIsExemptedGeo());
        // distributor_id is the last of the 22 placeholders. As a boxed Long it may be NULL, and
        // the read methods restore that NULL as a null Long.
        if (value.getDistributorId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getDistributorId());
        }
      }
    };
    // The reason adapter works like the store adapter but over six columns. It is kept separate
    // because EntityInsertionAdapter is typed to one entity class.
    this.__insertionAdapterOfReasonEntity = new androidx.room.EntityInsertionAdapter<ReasonEntity>(__db) {
      @Override
      public String createQuery() {
        // Six columns, six placeholders, filled by index in bind() below. OR REPLACE overwrites any
        // reason row that conflicts on a unique constraint.
        return "INSERT OR REPLACE INTO `app_reason` (`id`,`description`,`code`,`type`,`status`,`created_date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ReasonEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedDate());
        }
      }
    };
  }

  @Override
  public void insertStore(final Store store) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back. Without the finally block, a failure would leave the database
    // inside an open transaction.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfStore.insert(store);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insertEntries(final List<ReasonEntity> reasons) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfReasonEntity.insert(reasons);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Store> stores) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfStore.insert(stores);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<Store> getAll() {
    final String _sql = "\n"
            + "        SELECT * FROM app_store\n"
            + "    ";
    // acquire takes a statement from Room's shared pool, sized here for 0 arguments. It must go
    // back through release, which the finally block does. Using _statement after release would
    // touch a statement another query may already hold.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null means no cancellation signal.
    // The cursor stays live, so it has to be closed before the method returns.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the row loop and reused for every row.
      // The mapping therefore does not depend on the column order that SELECT * returns.
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfStoreCode = r1.v.w0.a.e(_cursor, "store_code");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfChannelId = r1.v.w0.a.e(_cursor, "channel_id");
      final int _cursorIndexOfStoreChannelId = r1.v.w0.a.e(_cursor, "store_channel_id");
      final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
      final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
      final int _cursorIndexOfEndDate = r1.v.w0.a.e(_cursor, "end_date");
      final int _cursorIndexOfDeviationStartDate = r1.v.w0.a.e(_cursor, "deviation_start_date");
      final int _cursorIndexOfDeviationEndDate = r1.v.w0.a.e(_cursor, "deviation_end_date");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfStoreStatus = r1.v.w0.a.e(_cursor, "store_status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfPlantillaCount = r1.v.w0.a.e(_cursor, "plantilla_count");
      final int _cursorIndexOfPlantillaStatus = r1.v.w0.a.e(_cursor, "plantilla_status");
      final int _cursorIndexOfRegionId = r1.v.w0.a.e(_cursor, "region_id");
      final int _cursorIndexOfIsExemptedGeo = r1.v.w0.a.e(_cursor, "is_exempted_geo");
      final int _cursorIndexOfDistributorId = r1.v.w0.a.e(_cursor, "distributor_id");
      // The list is sized from the cursor's row count, so it never has to grow while rows are
      // copied in.
      final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row exactly once and
      // returns false after the last.
      while (_cursor.moveToNext()) {
        final Store _item;
        _item = new Store();
        final long _tmpId;
        // id is read with no isNull check, matching the primitive binding in bind.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStoreCode;
        if (_cursor.isNull(_cursorIndexOfStoreCode)) {
          _tmpStoreCode = null;
        } else {
          _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
        }
        _item.setStoreCode(_tmpStoreCode);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        // Latitude is checked with isNull before getDouble because Android's cursor returns 0.0
        // for a NULL column. Without the check, a store with no coordinates would come back placed
        // at 0.0.
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Long _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        }
        _item.setChannelId(_tmpChannelId);
        final Long _tmpStoreChannelId;
        if (_cursor.isNull(_cursorIndexOfStoreChannelId)) {
          _tmpStoreChannelId = null;
        } else {
          _tmpStoreChannelId = _cursor.getLong(_cursorIndexOfStoreChannelId);
        }
        _item.setStoreChannelId(_tmpStoreChannelId);
        // Primitive columns are read without an isNull check. If the column held NULL, the cursor
        // would return 0 and the Store would get 0.
        final int _tmpIsReliever;
        _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
        _item.setIsReliever(_tmpIsReliever);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final String _tmpDeviationStartDate;
        if (_cursor.isNull(_cursorIndexOfDeviationStartDate)) {
          _tmpDeviationStartDate = null;
        } else {
          _tmpDeviationStartDate = _cursor.getString(_cursorIndexOfDeviationStartDate);
        }
        _item.setDeviationStartDate(_tmpDeviationStartDate);
        final String _tmpDeviationEndDate;
        if (_cursor.isNull(_cursorIndexOfDeviationEndDate)) {
          _tmpDeviationEndDate = null;
        } else {
          _tmpDeviationEndDate = _cursor.getString(_cursorIndexOfDeviationEndDate);
        }
        _item.setDeviationEndDate(_tmpDeviationEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpStoreStatus;
        _tmpStoreStatus = _cursor.getInt(_cursorIndexOfStoreStatus);
        _item.setStoreStatus(_tmpStoreStatus);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final int _tmpPlantillaCount;
        _tmpPlantillaCount = _cursor.getInt(_cursorIndexOfPlantillaCount);
        _item.setPlantillaCount(_tmpPlantillaCount);
        final int _tmpPlantillaStatus;
        _tmpPlantillaStatus = _cursor.getInt(_cursorIndexOfPlantillaStatus);
        _item.setPlantillaStatus(_tmpPlantillaStatus);
        final long _tmpRegionId;
        _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
        _item.setRegionId(_tmpRegionId);
        // is_exempted_geo is read as a long, while is_reliever is read as an int, to match the
        // setter type Store declares for each field.
        final long _tmpIsExemptedGeo;
        _tmpIsExemptedGeo = _cursor.getLong(_cursorIndexOfIsExemptedGeo);
        _item.setIsExemptedGeo(_tmpIsExemptedGeo);
        final Long _tmpDistributorId;
        if (_cursor.isNull(_cursorIndexOfDistributorId)) {
          _tmpDistributorId = null;
        } else {
          _tmpDistributorId = _cursor.getLong(_cursorIndexOfDistributorId);
        }
        _item.setDistributorId(_tmpDistributorId);
        _result.add(_item);
      }
      // The list is returned from inside try, so the finally block still closes the cursor and
      // releases the statement after the return value is computed.
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Store> getAllItems() {
    final String _sql = "SELECT * FROM app_store WHERE status = 1 AND store_status = 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfStoreCode = r1.v.w0.a.e(_cursor, "store_code");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfChannelId = r1.v.w0.a.e(_cursor, "channel_id");
      final int _cursorIndexOfStoreChannelId = r1.v.w0.a.e(_cursor, "store_channel_id");
      final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
      final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
      final int _cursorIndexOfEndDate = r1.v.w0.a.e(_cursor, "end_date");
      final int _cursorIndexOfDeviationStartDate = r1.v.w0.a.e(_cursor, "deviation_start_date");
      final int _cursorIndexOfDeviationEndDate = r1.v.w0.a.e(_cursor, "deviation_end_date");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfStoreStatus = r1.v.w0.a.e(_cursor, "store_status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfPlantillaCount = r1.v.w0.a.e(_cursor, "plantilla_count");
      final int _cursorIndexOfPlantillaStatus = r1.v.w0.a.e(_cursor, "plantilla_status");
      final int _cursorIndexOfRegionId = r1.v.w0.a.e(_cursor, "region_id");
      final int _cursorIndexOfIsExemptedGeo = r1.v.w0.a.e(_cursor, "is_exempted_geo");
      final int _cursorIndexOfDistributorId = r1.v.w0.a.e(_cursor, "distributor_id");
      // Same presizing as in getAll. With no active stores, the count is 0 and the result is an
      // empty list.
      final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Store _item;
        _item = new Store();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStoreCode;
        if (_cursor.isNull(_cursorIndexOfStoreCode)) {
          _tmpStoreCode = null;
        } else {
          _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
        }
        _item.setStoreCode(_tmpStoreCode);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Long _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        }
        _item.setChannelId(_tmpChannelId);
        final Long _tmpStoreChannelId;
        if (_cursor.isNull(_cursorIndexOfStoreChannelId)) {
          _tmpStoreChannelId = null;
        } else {
          _tmpStoreChannelId = _cursor.getLong(_cursorIndexOfStoreChannelId);
        }
        _item.setStoreChannelId(_tmpStoreChannelId);
        final int _tmpIsReliever;
        _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
        _item.setIsReliever(_tmpIsReliever);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final String _tmpDeviationStartDate;
        if (_cursor.isNull(_cursorIndexOfDeviationStartDate)) {
          _tmpDeviationStartDate = null;
        } else {
          _tmpDeviationStartDate = _cursor.getString(_cursorIndexOfDeviationStartDate);
        }
        _item.setDeviationStartDate(_tmpDeviationStartDate);
        final String _tmpDeviationEndDate;
        if (_cursor.isNull(_cursorIndexOfDeviationEndDate)) {
          _tmpDeviationEndDate = null;
        } else {
          _tmpDeviationEndDate = _cursor.getString(_cursorIndexOfDeviationEndDate);
        }
        _item.setDeviationEndDate(_tmpDeviationEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpStoreStatus;
        _tmpStoreStatus = _cursor.getInt(_cursorIndexOfStoreStatus);
        _item.setStoreStatus(_tmpStoreStatus);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final int _tmpPlantillaCount;
        _tmpPlantillaCount = _cursor.getInt(_cursorIndexOfPlantillaCount);
        _item.setPlantillaCount(_tmpPlantillaCount);
        final int _tmpPlantillaStatus;
        _tmpPlantillaStatus = _cursor.getInt(_cursorIndexOfPlantillaStatus);
        _item.setPlantillaStatus(_tmpPlantillaStatus);
        final long _tmpRegionId;
        _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
        _item.setRegionId(_tmpRegionId);
        final long _tmpIsExemptedGeo;
        _tmpIsExemptedGeo = _cursor.getLong(_cursorIndexOfIsExemptedGeo);
        _item.setIsExemptedGeo(_tmpIsExemptedGeo);
        final Long _tmpDistributorId;
        if (_cursor.isNull(_cursorIndexOfDistributorId)) {
          _tmpDistributorId = null;
        } else {
          _tmpDistributorId = _cursor.getLong(_cursorIndexOfDistributorId);
        }
        _item.setDistributorId(_tmpDistributorId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countItems() {
    final String _sql = "SELECT COUNT(*) FROM app_store WHERE status = 1 AND store_status = 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces one row, so the 0 fallback applies only if the cursor comes back
      // with no rows.
      if (_cursor.moveToFirst()) {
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

  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM app_data_version";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public Store findItemById(final long id) {
    final String _sql = "SELECT * FROM app_store WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfStoreCode = r1.v.w0.a.e(_cursor, "store_code");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfChannelId = r1.v.w0.a.e(_cursor, "channel_id");
      final int _cursorIndexOfStoreChannelId = r1.v.w0.a.e(_cursor, "store_channel_id");
      final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
      final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
      final int _cursorIndexOfEndDate = r1.v.w0.a.e(_cursor, "end_date");
      final int _cursorIndexOfDeviationStartDate = r1.v.w0.a.e(_cursor, "deviation_start_date");
      final int _cursorIndexOfDeviationEndDate = r1.v.w0.a.e(_cursor, "deviation_end_date");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfStoreStatus = r1.v.w0.a.e(_cursor, "store_status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfPlantillaCount = r1.v.w0.a.e(_cursor, "plantilla_count");
      final int _cursorIndexOfPlantillaStatus = r1.v.w0.a.e(_cursor, "plantilla_status");
      final int _cursorIndexOfRegionId = r1.v.w0.a.e(_cursor, "region_id");
      final int _cursorIndexOfIsExemptedGeo = r1.v.w0.a.e(_cursor, "is_exempted_geo");
      final int _cursorIndexOfDistributorId = r1.v.w0.a.e(_cursor, "distributor_id");
      final Store _result;
      // Only the first row is read. If moveToFirst returns false, there was no match and the
      // result is null, so callers must check for null before use.
      if (_cursor.moveToFirst()) {
        _result = new Store();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStoreCode;
        if (_cursor.isNull(_cursorIndexOfStoreCode)) {
          _tmpStoreCode = null;
        } else {
          _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
        }
        _result.setStoreCode(_tmpStoreCode);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Long _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        }
        _result.setChannelId(_tmpChannelId);
        final Long _tmpStoreChannelId;
        if (_cursor.isNull(_cursorIndexOfStoreChannelId)) {
          _tmpStoreChannelId = null;
        } else {
          _tmpStoreChannelId = _cursor.getLong(_cursorIndexOfStoreChannelId);
        }
        _result.setStoreChannelId(_tmpStoreChannelId);
        final int _tmpIsReliever;
        _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
        _result.setIsReliever(_tmpIsReliever);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _result.setEndDate(_tmpEndDate);
        final String _tmpDeviationStartDate;
        if (_cursor.isNull(_cursorIndexOfDeviationStartDate)) {
          _tmpDeviationStartDate = null;
        } else {
          _tmpDeviationStartDate = _cursor.getString(_cursorIndexOfDeviationStartDate);
        }
        _result.setDeviationStartDate(_tmpDeviationStartDate);
        final String _tmpDeviationEndDate;
        if (_cursor.isNull(_cursorIndexOfDeviationEndDate)) {
          _tmpDeviationEndDate = null;
        } else {
          _tmpDeviationEndDate = _cursor.getString(_cursorIndexOfDeviationEndDate);
        }
        _result.setDeviationEndDate(_tmpDeviationEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpStoreStatus;
        _tmpStoreStatus = _cursor.getInt(_cursorIndexOfStoreStatus);
        _result.setStoreStatus(_tmpStoreStatus);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(_tmpCreatedDate);
        final int _tmpPlantillaCount;
        _tmpPlantillaCount = _cursor.getInt(_cursorIndexOfPlantillaCount);
        _result.setPlantillaCount(_tmpPlantillaCount);
        final int _tmpPlantillaStatus;
        _tmpPlantillaStatus = _cursor.getInt(_cursorIndexOfPlantillaStatus);
        _result.setPlantillaStatus(_tmpPlantillaStatus);
        final long _tmpRegionId;
        _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
        _result.setRegionId(_tmpRegionId);
        final long _tmpIsExemptedGeo;
        _tmpIsExemptedGeo = _cursor.getLong(_cursorIndexOfIsExemptedGeo);
        _result.setIsExemptedGeo(_tmpIsExemptedGeo);
        final Long _tmpDistributorId;
        if (_cursor.isNull(_cursorIndexOfDistributorId)) {
          _tmpDistributorId = null;
        } else {
          _tmpDistributorId = _cursor.getLong(_cursorIndexOfDistributorId);
        }
        _result.setDistributorId(_tmpDistributorId);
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
  public String getNameById(final long id) {
    final String _sql = "SELECT name FROM app_store WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only selected column, so it is read by position instead of by name.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public androidx.paging.DataSource.Factory<Integer, BasicListItem> pagedByStore(final String nameFilter) {
    final String _sql = "\n        SELECT a.id, a.name, a.location, a.latitude, a.longitude, 0 as is_planned, 0 as is_reliever FROM app_store a \n        WHERE a.store_status = 1 \n        AND a.status = 1 \n        AND ( \n           a.name LIKE ? \n           OR a.location LIKE ? \n        ) \n        ORDER BY a.name COLLATE NOCASE\n    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    // The second placeholder gets the same value as the first. If only one were bound, the
    // location test would run against a different pattern from the name test.
    _argIndex = 2;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    // The statement is bound once, here, and captured by the factory. Each create call passes that
    // same bound statement to a new data source instead of building a new one.
    return new androidx.paging.DataSource.Factory<Integer, BasicListItem>() {
      @Override
      public androidx.paging.DataSource<Integer, BasicListItem> create() {
        // app_store is the only table named because it is the only table this query reads.
        return new LocationListQuery4(this, __db, _statement, false, true, "app_store");
      }
    };
  }

  @Override
  public List<BasicListItem> findByStore(final String date) {
    final String _sql = "\n"
            + "        SELECT id, name, location, 1 AS is_planned, is_reliever = 1 AS is_reliever FROM app_store \n"
            + "        WHERE status = 1 \n"
            + "        AND store_status = 1 \n"
            + "        AND CASE \n"
            + "            WHEN start_date IS NOT NULL AND end_date IS NULL\n"
            + "                THEN DATE(start_date) <= DATE(?)\n"
            + "            WHEN end_date IS NOT NULL AND start_date IS NULL\n"
            + "                THEN DATE(end_date) >= DATE(?)\n"
            + "            WHEN start_date IS NOT NULL AND end_date IS NOT NULL\n"
            + "                THEN DATE(?) BETWEEN DATE(start_date) AND DATE(end_date)\n"
            + "            ELSE 1=1\n"
            + "        END\n"
            + "        ORDER BY name COLLATE NOCASE\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Each CASE branch has its own placeholder, so the same date is bound three times. All three
    // must carry one value, or stores would be tested against different days depending on which
    // branch applies to them.
    _statement.bindString(_argIndex, date);
    _argIndex = 2;
    _statement.bindString(_argIndex, date);
    _argIndex = 3;
    _statement.bindString(_argIndex, date);
    // The date is passed through SQLite DATE(), so it must be in a form DATE() can parse. An
    // unparseable string makes DATE(?) NULL, and then every store with a start or end date fails
    // its branch while stores with neither still pass.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfIsPlanned = r1.v.w0.a.e(_cursor, "is_planned");
      final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
      final List<BasicListItem> _result = new ArrayList<BasicListItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BasicListItem _item;
        _item = new BasicListItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final int _tmp;
        // is_planned is the constant 1 in this SELECT, so every item from this method is flagged
        // planned.
        _tmp = _cursor.getInt(_cursorIndexOfIsPlanned);
        _item.setPlanned(_tmp != 0);
        final int _tmp_1;
        // is_reliever comes from is_reliever = 1. A stored value of 1 gives true, and 0 or 2 both
        // give false. Latitude and longitude are not selected, so this method never sets them on
        // the item.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReliever);
        _item.setReliever(_tmp_1 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like findFiltered, but also limited to the given store ids. The SQL is assembled at run time
   * because the IN list needs one placeholder per id. The result has one BasicListItem per
   * matching store, each flagged planned or not for the given day and ordered either planned-first
   * or by name alone.
   */
  @Override
  public List<BasicListItem> findItems(final String nameFilter, final boolean sortByPlanned,
      final boolean allowAll, final String date, final List<Long> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT store.id, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.name, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.location, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.latitude, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.longitude, ");
    _stringBuilder.append("\n");
    // A store counts as planned when it joined an itinerary for the day and no attendance record
    // exists for that store on that day. For example, an itinerary with status 2 and no attendance
    // row gives 1. Once an attendance_in row exists, att_in.id is not NULL and the result is 0.
    // With no itinerary, itin.id is NULL and the result is 0.
    _stringBuilder.append("            itin.id IS NOT NULL AND att_in.id IS NULL AS is_planned, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.is_reliever = 1 AS is_reliever");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM app_store store");
    _stringBuilder.append("\n");
    // This is a LEFT JOIN, so stores with no itinerary on the day still appear, with NULL
    // itinerary columns. The date and status tests sit in the ON clause rather than in WHERE, so
    // itineraries with other statuses or on other days are ignored without removing the store.
    _stringBuilder.append("        LEFT JOIN txn_itinerary itin ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ON store.id = itin.store_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND DATE(itin.start_date) = DATE(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND itin.status IN (");
    _stringBuilder.append("\n");
    _stringBuilder.append("                1, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                2,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                3,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                4");
    _stringBuilder.append("\n");
    _stringBuilder.append("            )");
    _stringBuilder.append("\n");
    // Attendance is matched on the same store and the itinerary's calendar day. When itin is NULL,
    // itin.store_id is NULL and no attendance row can join.
    _stringBuilder.append("        LEFT JOIN txn_attendance_in att_in ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ON DATE(att_in.attendance_date) = DATE(itin.start_date)");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND itin.store_id = att_in.store_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    // Placeholders are added for however many ids are given, so the list's size decides where
    // every later placeholder falls. An empty list produces an empty IN list, which matches
    // nothing, and the method returns an empty list. A null element is bound as NULL and matches
    // no store.
    _stringBuilder.append("        store.id IN (");
    final int _inputSize = ids.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND store.status = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND store.store_status = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND (");
    _stringBuilder.append("\n");
    // Both LIKE placeholders get nameFilter. Passing "%" keeps every store whose name or location
    // is non-NULL; a null filter removes all rows.
    _stringBuilder.append("            store.name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR store.location LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        )");
    _stringBuilder.append("\n");
    // Same validity-window CASE as in findByStore, reached by three more placeholders that all
    // receive the date.
    _stringBuilder.append("        AND CASE ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHEN store.start_date IS NOT NULL AND store.end_date IS NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("                THEN DATE(store.start_date) <= DATE(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHEN store.end_date IS NOT NULL AND store.start_date IS NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("                THEN DATE(store.end_date) >= DATE(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHEN store.start_date IS NOT NULL AND store.end_date IS NOT NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("                THEN DATE(");
    _stringBuilder.append("?");
    _stringBuilder.append(") BETWEEN DATE(store.start_date) AND DATE(store.end_date)");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ELSE 1=1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        END");
    _stringBuilder.append("\n");
    // allowAll is bound here as 1 or 0. With 1, every store passes this test. With 0, a store
    // whose is_reliever is 0 passes only when it joined an itinerary whose status is not 5, or
    // when it has both deviation dates and the day falls between them inclusive. A store with any
    // other is_reliever value passes.
    _stringBuilder.append("        AND CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHEN 1 THEN 1 = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ELSE ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                CASE store.is_reliever");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    WHEN 0 THEN (itin.id IS NOT NULL AND itin.status != 5) ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    OR\t(");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        store.deviation_start_date IS NOT NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        AND store.deviation_end_date IS NOT NULL ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        AND DATE(");
    _stringBuilder.append("?");
    _stringBuilder.append(") BETWEEN DATE(store.deviation_start_date) AND DATE(store.deviation_end_date)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    )");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ELSE 1 = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("                END");
    _stringBuilder.append("\n");
    _stringBuilder.append("            END");
    _stringBuilder.append("\n");
    // Several itineraries or attendance rows for one store on one day each produce a joined row.
    // Grouping by store.id returns each store once, with SQLite taking the ungrouped columns,
    // is_planned among them, from one row of the group.
    _stringBuilder.append("        GROUP BY store.id");
    _stringBuilder.append("\n");
    // With sortByPlanned bound as 1, the first sort key is 1 AND is_planned, so planned stores
    // come first and each half is sorted by name ignoring case. With 0, the key is 0 for every row
    // and the order is by name only.
    _stringBuilder.append("        ORDER BY ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_planned DESC, store.name COLLATE NOCASE");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The count is 9 fixed placeholders plus one per id. For example, with 3 ids: 1 date, 2 to 4
    // ids, 5 and 6 name, 7 to 9 date, 10 allowAll, 11 date, 12 sortByPlanned, for 12 placeholders
    // in all.
    final int _argCount = 9 + _inputSize;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null date is bound as NULL. DATE(NULL) is NULL, so no itinerary joins (every store reads
    // as not planned), and stores with any start or end date drop out of the window test.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    // The ids fill consecutive slots starting at 2. Every index after this loop is computed from
    // _inputSize, so it must match the number of placeholders appended above.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 2 + _inputSize;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    _argIndex = 3 + _inputSize;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    _argIndex = 4 + _inputSize;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 5 + _inputSize;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6 + _inputSize;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7 + _inputSize;
    // Booleans go in as 1 or 0 because CASE ? WHEN 1 compares against the integer 1.
    _statement.bindLong(_argIndex, allowAll ? 1l : 0l);
    _argIndex = 8 + _inputSize;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9 + _inputSize;
    // The last placeholder belongs to the ORDER BY expression, so it must be bound after the
    // deviation date at index 8 plus the id count.
    _statement.bindLong(_argIndex, sortByPlanned ? 1l : 0l);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfIsPlanned = r1.v.w0.a.e(_cursor, "is_planned");
      final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
      final List<BasicListItem> _result = new ArrayList<BasicListItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BasicListItem _item_1;
        _item_1 = new BasicListItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item_1.setLocation(_tmpLocation);
        // Latitude and longitude are read with getString here, while the Store mappings read them
        // with getDouble. BasicListItem therefore receives SQLite's text form of the stored
        // number, or null.
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item_1.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item_1.setLongitude(_tmpLongitude);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlanned);
        // A nonzero value from the boolean expression becomes true. For a store with no itinerary
        // row, is_planned is 0 and the item is not planned.
        _item_1.setPlanned(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReliever);
        _item_1.setReliever(_tmp_1 != 0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query as findItems without the store.id IN list, so all nine placeholders sit at
   * fixed positions: 1 is the itinerary date, 2 and 3 the name filter, 4 to 6 the validity-window
   * date, 7 allowAll, 8 the deviation date and 9 sortByPlanned.
   */
  @Override
  public List<BasicListItem> findFiltered(final String nameFilter, final boolean sortByPlanned,
      final boolean allowAll, final String date) {
    final String _sql = "\n"
            + "        SELECT store.id, \n"
            + "            store.name, \n"
            + "            store.location, \n"
            + "            store.latitude, \n"
            + "            store.longitude, \n"
            + "            itin.id IS NOT NULL AND att_in.id IS NULL AS is_planned, \n"
            + "            store.is_reliever = 1 AS is_reliever\n"
            + "        FROM app_store store\n"
            + "        LEFT JOIN txn_itinerary itin \n"
            + "            ON store.id = itin.store_id\n"
            + "            AND DATE(itin.start_date) = DATE(?)\n"
            + "            AND itin.status IN (\n"
            + "                1, \n"
            + "                2,\n"
            + "                3,\n"
            + "                4\n"
            + "            )\n"
            + "        LEFT JOIN txn_attendance_in att_in \n"
            + "            ON DATE(att_in.attendance_date) = DATE(itin.start_date)\n"
            + "            AND itin.store_id = att_in.store_id\n"
            + "        WHERE store.status = 1\n"
            + "        AND store.store_status = 1\n"
            + "        AND (\n"
            + "            store.name LIKE ?\n"
            + "            OR store.location LIKE ?\n"
            + "        )\n"
            + "        AND CASE \n"
            + "            WHEN store.start_date IS NOT NULL AND store.end_date IS NULL\n"
            + "                THEN DATE(store.start_date) <= DATE(?)\n"
            + "            WHEN store.end_date IS NOT NULL AND store.start_date IS NULL\n"
            + "                THEN DATE(store.end_date) >= DATE(?)\n"
            + "            WHEN store.start_date IS NOT NULL AND store.end_date IS NOT NULL\n"
            + "                THEN DATE(?) BETWEEN DATE(store.start_date) AND DATE(store.end_date)\n"
            + "            ELSE 1=1\n"
            + "        END\n"
            + "        AND CASE ?\n"
            + "            WHEN 1 THEN 1 = 1\n"
            + "            ELSE \n"
            + "                CASE store.is_reliever\n"
            + "                    WHEN 0 THEN (itin.id IS NOT NULL AND itin.status != 5) \n"
            + "                    OR\t(\n"
            + "                        store.deviation_start_date IS NOT NULL\n"
            + "                        AND store.deviation_end_date IS NOT NULL \n"
            + "                        AND DATE(?) BETWEEN DATE(store.deviation_start_date) AND DATE(store.deviation_end_date)\n"
            + "                    )\n"
            + "                ELSE 1 = 1\n"
            + "                END\n"
            + "            END\n"
            + "        GROUP BY store.id\n"
            + "        ORDER BY ? AND is_planned DESC, store.name COLLATE NOCASE\n"
            + "    ";
    // The SQL never changes, so the argument count is the constant 9. Adding a placeholder to the
    // text requires raising this count and adding a binding at the matching position.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // The itinerary date and the validity-window date come from the same parameter, so one day
    // drives both the planned flag and the store's eligibility.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    _argIndex = 3;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    _argIndex = 4;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 5;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    // allowAll at position 7 switches the itinerary and deviation rule off when true. Bound as 0,
    // it leaves non-reliever stores dependent on an itinerary or a deviation window.
    _statement.bindLong(_argIndex, allowAll ? 1l : 0l);
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, sortByPlanned ? 1l : 0l);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfIsPlanned = r1.v.w0.a.e(_cursor, "is_planned");
      final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
      // The list is sized from the grouped row count, which is one row per matching store.
      final List<BasicListItem> _result = new ArrayList<BasicListItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BasicListItem _item;
        _item = new BasicListItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlanned);
        _item.setPlanned(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReliever);
        _item.setReliever(_tmp_1 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, BasicListItem> pagedByName(final String nameFilter) {
    final String _sql = "\n        SELECT id, name, location, latitude, longitude, 0 as is_planned, 0 as is_reliever FROM app_store \n        WHERE store_status = 1 \n        AND status = 1 \n        AND ( \n            name LIKE ? \n            OR location LIKE ? \n        ) \n        AND (latitude IS NULL OR longitude IS NULL)\n        ORDER BY name COLLATE NOCASE\n    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    _argIndex = 2;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    // As in pagedByStore, the bound statement is captured once and shared by every data source
    // this factory creates.
    return new androidx.paging.DataSource.Factory<Integer, BasicListItem>() {
      @Override
      public androidx.paging.DataSource<Integer, BasicListItem> create() {
        return new LocationListQuery3(this, __db, _statement, false, true, "app_store");
      }
    };
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, BasicListItem> pagedByCategory(final String nameFilter) {
    final String _sql = "\n        SELECT id, name, location, latitude, longitude, 0 as is_planned, 0 as is_reliever FROM app_store \n        WHERE store_status = 1 \n        AND status = 1 \n        AND ( \n            name LIKE ? \n            OR location LIKE ? \n        ) \n        AND latitude IS NOT NULL \n        AND longitude IS NOT NULL \n        ORDER BY name COLLATE NOCASE\n    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    _argIndex = 2;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    return new androidx.paging.DataSource.Factory<Integer, BasicListItem>() {
      @Override
      public androidx.paging.DataSource<Integer, BasicListItem> create() {
        return new LocationListQuery2(this, __db, _statement, false, true, "app_store");
      }
    };
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, BasicListItem> pagedFiltered(final String nameFilter,
      final boolean sortByPlanned, final boolean allowAll, final String date) {
    final String _sql = "\n"
            + "        SELECT store.id, \n"
            + "            store.name, \n"
            + "            store.location, \n"
            + "            store.latitude, \n"
            + "            store.longitude, \n"
            + "            itin.id IS NOT NULL AND att_in.id IS NULL AS is_planned, \n"
            + "            store.is_reliever = 1 AS is_reliever\n"
            + "        FROM app_store store\n"
            + "        LEFT JOIN txn_itinerary itin \n"
            + "            ON store.id = itin.store_id\n"
            + "            AND DATE(itin.start_date) = DATE(?)\n"
            + "            AND itin.status IN (\n"
            + "                1, \n"
            + "                2,\n"
            + "                3,\n"
            + "                4\n"
            + "            )\n"
            + "        LEFT JOIN txn_attendance_in att_in \n"
            + "            ON DATE(att_in.attendance_date) = DATE(itin.start_date)\n"
            + "            AND itin.store_id = att_in.store_id\n"
            + "        WHERE store.status = 1\n"
            + "        AND store.store_status = 1\n"
            + "        AND (\n"
            + "            store.name LIKE ?\n"
            + "            OR store.location LIKE ?\n"
            + "        )\n"
            + "        AND CASE \n"
            + "            WHEN store.start_date IS NOT NULL AND store.end_date IS NULL\n"
            + "                THEN DATE(store.start_date) <= DATE(?)\n"
            + "            WHEN store.end_date IS NOT NULL AND store.start_date IS NULL\n"
            + "                THEN DATE(store.end_date) >= DATE(?)\n"
            + "            WHEN store.start_date IS NOT NULL AND store.end_date IS NOT NULL\n"
            + "                THEN DATE(?) BETWEEN DATE(store.start_date) AND DATE(store.end_date)\n"
            + "            ELSE 1=1\n"
            + "        END\n"
            + "        AND CASE ?\n"
            + "            WHEN 1 THEN 1 = 1\n"
            + "            ELSE \n"
            + "                CASE store.is_reliever\n"
            + "                    WHEN 0 THEN (itin.id IS NOT NULL AND itin.status != 5) \n"
            + "                    OR\t(\n"
            + "                        store.deviation_start_date IS NOT NULL\n"
            + "                        AND store.deviation_end_date IS NOT NULL \n"
            + "                        AND DATE(?) BETWEEN DATE(store.deviation_start_date) AND DATE(store.deviation_end_date)\n"
            + "                    )\n"
            + "                ELSE 1 = 1\n"
            + "                END\n"
            + "            END\n"
            + "        GROUP BY store.id\n"
            + "        ORDER BY ? AND is_planned DESC, store.name COLLATE NOCASE\n"
            + "    ";
    // The count must stay at 9 to match the placeholders in the fixed SQL, exactly as in
    // findFiltered.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    _argIndex = 3;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    _argIndex = 4;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 5;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, allowAll ? 1l : 0l);
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, sortByPlanned ? 1l : 0l);
    // The factory captures _statement with all nine arguments already bound. Changing the filter
    // therefore needs a new call to this method, not a new create.
    return new androidx.paging.DataSource.Factory<Integer, BasicListItem>() {
      @Override
      public androidx.paging.DataSource<Integer, BasicListItem> create() {
        // All three tables the query reads are named: app_store, txn_itinerary and
        // txn_attendance_in. A data source built from this list therefore covers the joined tables
        // as well as the store table.
        return new StoreLocationMapper(this, __db, _statement, false, true, "app_store", "txn_itinerary", "txn_attendance_in");
      }
    };
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, BasicListItem> pagedFilteredByIds(final String nameFilter,
      final boolean sortByPlanned, final boolean allowAll, final String date, final List<Long> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT store.id, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.name, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.location, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.latitude, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.longitude, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            itin.id IS NOT NULL AND att_in.id IS NULL AS is_planned, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.is_reliever = 1 AS is_reliever");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM app_store store");
    _stringBuilder.append("\n");
    _stringBuilder.append("        LEFT JOIN txn_itinerary itin ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ON store.id = itin.store_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND DATE(itin.start_date) = DATE(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND itin.status IN (");
    _stringBuilder.append("\n");
    _stringBuilder.append("                1, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                2,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                3,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                4");
    _stringBuilder.append("\n");
    _stringBuilder.append("            )");
    _stringBuilder.append("\n");
    _stringBuilder.append("        LEFT JOIN txn_attendance_in att_in ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ON DATE(att_in.attendance_date) = DATE(itin.start_date)");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND itin.store_id = att_in.store_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("        store.id IN (");
    // The id count is read once and used both to add the placeholders and to offset each later
    // index, so the list must not change between here and the binding loop.
    final int _inputSize = ids.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND store.status = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND store.store_status = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            store.name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR store.location LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        )");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND CASE ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHEN store.start_date IS NOT NULL AND store.end_date IS NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("                THEN DATE(store.start_date) <= DATE(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHEN store.end_date IS NOT NULL AND store.start_date IS NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("                THEN DATE(store.end_date) >= DATE(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHEN store.start_date IS NOT NULL AND store.end_date IS NOT NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("                THEN DATE(");
    _stringBuilder.append("?");
    _stringBuilder.append(") BETWEEN DATE(store.start_date) AND DATE(store.end_date)");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ELSE 1=1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        END");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHEN 1 THEN 1 = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ELSE ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                CASE store.is_reliever");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    WHEN 0 THEN (itin.id IS NOT NULL AND itin.status != 5) ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    OR\t(");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        store.deviation_start_date IS NOT NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        AND store.deviation_end_date IS NOT NULL ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        AND DATE(");
    _stringBuilder.append("?");
    _stringBuilder.append(") BETWEEN DATE(store.deviation_start_date) AND DATE(store.deviation_end_date)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    )");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ELSE 1 = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("                END");
    _stringBuilder.append("\n");
    _stringBuilder.append("            END");
    _stringBuilder.append("\n");
    _stringBuilder.append("        GROUP BY store.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_planned DESC, store.name COLLATE NOCASE");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // As in findItems, the count is 9 plus the number of ids. With an empty list it is 9, and the
    // empty IN list makes every page empty.
    final int _argCount = 9 + _inputSize;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    // Ids are bound in iteration order from slot 2. Null elements are bound as NULL and never
    // match a store id.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 2 + _inputSize;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    _argIndex = 3 + _inputSize;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    _argIndex = 4 + _inputSize;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 5 + _inputSize;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6 + _inputSize;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7 + _inputSize;
    _statement.bindLong(_argIndex, allowAll ? 1l : 0l);
    _argIndex = 8 + _inputSize;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9 + _inputSize;
    _statement.bindLong(_argIndex, sortByPlanned ? 1l : 0l);
    return new androidx.paging.DataSource.Factory<Integer, BasicListItem>() {
      @Override
      public androidx.paging.DataSource<Integer, BasicListItem> create() {
        // Same table list as pagedFiltered, because this query joins the same three tables.
        return new LocationListQuery(this, __db, _statement, false, true, "app_store", "txn_itinerary", "txn_attendance_in");
      }
    };
  }

  @Override
  public Store getItemDetail(final long id) {
    final String _sql = "\n"
            + "        SELECT store.* FROM app_store store \n"
            + "        JOIN txn_attendance_in att_in ON att_in.store_id = store.id \n"
            + "           AND att_in.id = ? \n"
            + "        LIMIT 1\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the attendance id inside the join condition. Passing a store id
    // here would look up an unrelated attendance record.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfStoreCode = r1.v.w0.a.e(_cursor, "store_code");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfChannelId = r1.v.w0.a.e(_cursor, "channel_id");
      final int _cursorIndexOfStoreChannelId = r1.v.w0.a.e(_cursor, "store_channel_id");
      final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
      final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
      final int _cursorIndexOfEndDate = r1.v.w0.a.e(_cursor, "end_date");
      final int _cursorIndexOfDeviationStartDate = r1.v.w0.a.e(_cursor, "deviation_start_date");
      final int _cursorIndexOfDeviationEndDate = r1.v.w0.a.e(_cursor, "deviation_end_date");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfStoreStatus = r1.v.w0.a.e(_cursor, "store_status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfPlantillaCount = r1.v.w0.a.e(_cursor, "plantilla_count");
      final int _cursorIndexOfPlantillaStatus = r1.v.w0.a.e(_cursor, "plantilla_status");
      final int _cursorIndexOfRegionId = r1.v.w0.a.e(_cursor, "region_id");
      final int _cursorIndexOfIsExemptedGeo = r1.v.w0.a.e(_cursor, "is_exempted_geo");
      final int _cursorIndexOfDistributorId = r1.v.w0.a.e(_cursor, "distributor_id");
      final Store _result;
      // The Store is mapped only when the join returned a row. The mapping is field for field the
      // same as in findItemById, including the NULL checks on the boxed columns.
      if (_cursor.moveToFirst()) {
        _result = new Store();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStoreCode;
        if (_cursor.isNull(_cursorIndexOfStoreCode)) {
          _tmpStoreCode = null;
        } else {
          _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
        }
        _result.setStoreCode(_tmpStoreCode);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Long _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        }
        _result.setChannelId(_tmpChannelId);
        final Long _tmpStoreChannelId;
        if (_cursor.isNull(_cursorIndexOfStoreChannelId)) {
          _tmpStoreChannelId = null;
        } else {
          _tmpStoreChannelId = _cursor.getLong(_cursorIndexOfStoreChannelId);
        }
        _result.setStoreChannelId(_tmpStoreChannelId);
        final int _tmpIsReliever;
        _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
        _result.setIsReliever(_tmpIsReliever);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _result.setEndDate(_tmpEndDate);
        final String _tmpDeviationStartDate;
        if (_cursor.isNull(_cursorIndexOfDeviationStartDate)) {
          _tmpDeviationStartDate = null;
        } else {
          _tmpDeviationStartDate = _cursor.getString(_cursorIndexOfDeviationStartDate);
        }
        _result.setDeviationStartDate(_tmpDeviationStartDate);
        final String _tmpDeviationEndDate;
        if (_cursor.isNull(_cursorIndexOfDeviationEndDate)) {
          _tmpDeviationEndDate = null;
        } else {
          _tmpDeviationEndDate = _cursor.getString(_cursorIndexOfDeviationEndDate);
        }
        _result.setDeviationEndDate(_tmpDeviationEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpStoreStatus;
        _tmpStoreStatus = _cursor.getInt(_cursorIndexOfStoreStatus);
        _result.setStoreStatus(_tmpStoreStatus);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(_tmpCreatedDate);
        final int _tmpPlantillaCount;
        _tmpPlantillaCount = _cursor.getInt(_cursorIndexOfPlantillaCount);
        _result.setPlantillaCount(_tmpPlantillaCount);
        final int _tmpPlantillaStatus;
        _tmpPlantillaStatus = _cursor.getInt(_cursorIndexOfPlantillaStatus);
        _result.setPlantillaStatus(_tmpPlantillaStatus);
        final long _tmpRegionId;
        _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
        _result.setRegionId(_tmpRegionId);
        final long _tmpIsExemptedGeo;
        _tmpIsExemptedGeo = _cursor.getLong(_cursorIndexOfIsExemptedGeo);
        _result.setIsExemptedGeo(_tmpIsExemptedGeo);
        final Long _tmpDistributorId;
        if (_cursor.isNull(_cursorIndexOfDistributorId)) {
          _tmpDistributorId = null;
        } else {
          _tmpDistributorId = _cursor.getLong(_cursorIndexOfDistributorId);
        }
        _result.setDistributorId(_tmpDistributorId);
      } else {
        _result = null;
      }
      // The result is either null or a fully populated Store. The cursor and statement are freed
      // in the finally block before the caller gets it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
