/*
 * Implements ProductBaseDao over the owner table, using Room adapters for writes and three small
 * cursor readers for queries. The constructor builds four adapters: insert-or-replace,
 * insert-or-ignore, update by id and delete by id. Each write method runs one adapter inside its
 * own transaction. Reads build SQL, bind arguments through statement, and map the result with ids,
 * string or stores, each of which closes the cursor and releases the pooled statement. Filters
 * that take an id list expand it into placeholders with marks and bind the list first, so argument
 * order must follow placeholder order.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated-style implementation of ProductBaseDao over the owner table (the stores the user
 * serves); the id filters read transaction_headers for the stores that have transactions.
 */
public final class ProductBaseDao_Impl extends ProductBaseDao {
  /**
   * The ten placeholders line up with positions 1 to 10 that bindStore fills, in this column
   * order, so both insert adapters depend on the two staying in step.
   */
  private static final String COLUMNS = "(`id`,`name`,`region_id`,`store_channel_id`,`channel_id`,`distributor_id`,`start_date`,`end_date`,`status`,`store_status`) VALUES (?,?,?,?,?,?,?,?,?,?)";

  private final RoomDatabase __db;
  /**
   * Uses INSERT OR REPLACE; it serves insertAll, insertAll5 and insertAndGetId.
   */
  private final EntityInsertionAdapter<Store> __insertionAdapterOfStore;
  /**
   * Uses INSERT OR IGNORE, so a row whose key already exists is skipped instead of replacing the
   * stored one; it serves insertIgnoreAll and insertIgnoreAndGetId.
   */
  private final EntityInsertionAdapter<Store> __insertionAdapterOfStore_1;
  private final EntityDeletionOrUpdateAdapter<Store> __updateAdapterOfStore;
  private final EntityDeletionOrUpdateAdapter<Store> __deletionAdapterOfStore;

  public ProductBaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStore = new EntityInsertionAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `owner` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        bindStore(stmt, value);
      }
    };
    this.__insertionAdapterOfStore_1 = new EntityInsertionAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `owner` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        bindStore(stmt, value);
      }
    };
    this.__updateAdapterOfStore = new EntityDeletionOrUpdateAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `owner` SET `id` = ?,`name` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`distributor_id` = ?,`start_date` = ?,`end_date` = ?,`status` = ?,`store_status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        bindStore(stmt, value);
        // Position 11 is the WHERE id; positions 1 to 10 come from bindStore, so the SET writes
        // the same id back.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__deletionAdapterOfStore = new EntityDeletionOrUpdateAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `owner` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * The nullable text fields (name, start_date, end_date) bind SQL NULL when absent; the numeric
   * fields are bound straight from their getters.
   */
  private static void bindStore(SupportSQLiteStatement stmt, Store value) {
    stmt.bindLong(1, value.getId());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    stmt.bindLong(3, value.getRegionId());
    stmt.bindLong(4, value.getStoreChannelId());
    stmt.bindLong(5, value.getChannelId());
    stmt.bindLong(6, value.getDistributorId());
    if (value.getStartDate() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getStartDate());
    }
    if (value.getEndDate() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getEndDate());
    }
    stmt.bindLong(9, value.getStatus());
    stmt.bindLong(10, value.getStoreStatus());
  }

  @Override
  public void insertIgnoreAll(final List<Store> items) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes a list insert all-or-nothing: if one row throws, endTransaction runs
    // without setTransactionSuccessful and every row in the batch rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStore_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final Store item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When the ignore variant skips a conflicting row, Android's executeInsert reports -1
      // instead of a row id.
      long _result = __insertionAdapterOfStore_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final Store item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // REPLACE deletes a conflicting row and inserts the new one, so the returned id is the
      // freshly written row's.
      long _result = __insertionAdapterOfStore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Store> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStore.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll5(final List<Store> items) {
    insertAll(items);
  }

  @Override
  public void bind(final Store item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row whose id matches the item; if no row matches, nothing changes and no error
      // is raised.
      __updateAdapterOfStore.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final Store item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStore.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Store getById(long id) {
    List<Store> rows = stores("SELECT * FROM owner WHERE id = ?", id);
    // Returns null, not an exception, when no owner has this id.
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public List<Store> getAll() {
    return stores("SELECT * FROM owner");
  }

  @Override
  public List<Long> getAllIds() {
    return ids("SELECT id FROM owner");
  }

  @Override
  public List<Long> getIdsByStatus(int type) {
    return ids("SELECT id FROM owner WHERE store_status = ?", type);
  }

  @Override
  public List<Long> getActiveIds() {
    return ids("SELECT id FROM owner WHERE status = 1");
  }

  @Override
  public List<Long> getAllActiveIds() {
    return ids("SELECT id FROM owner WHERE status = 1 AND store_status = 1");
  }

  @Override
  public List<Long> getIdsWithTransactions() {
    return ids("SELECT id FROM owner WHERE id IN (SELECT owner_id FROM transaction_headers)");
  }

  @Override
  public List<Long> getPendingIds() {
    // Same as getIdsWithTransactions but only counts headers whose status is 1.
    return ids("SELECT id FROM owner WHERE id IN (SELECT owner_id FROM transaction_headers WHERE status = 1)");
  }

  @Override
  public List<Long> filterIdsByUnsent(List<Long> ids) {
    return mapped("item_store_near_expiry_map", ids);
  }

  @Override
  public List<Long> filterIdsByMatch(List<Long> ids) {
    return mapped("item_store_sos_map", ids);
  }

  @Override
  public String getCodeByIdAndName(long id, String type) {
    // Returns null both when no mapping row exists and when its value is NULL.
    return string("SELECT value FROM type_configuration_mapping WHERE type_id = ? AND code = ?", id, type);
  }

  @Override
  public List<Long> filterByHeaders(List<Long> list) {
    // DISTINCT lists a store once even when it has many headers. Only ids from the list that
    // appear in transaction_headers come back.
    return ids("SELECT DISTINCT owner_id FROM transaction_headers WHERE owner_id IN (" + marks(list) + ")", list.toArray());
  }

  @Override
  public List<Long> filterIdsByOwner(List<Long> ids, Long id) {
    // retainAll narrows the mapped stores to the requested one. Mapped [3, 5] with id 5 gives [5];
    // with id 7 it gives []; with a null id, [3, 5] is returned unchanged.
    List<Long> stores = mapped("item_store_inventory_map", ids);
    if (id != null) {
      stores.retainAll(java.util.Collections.singletonList(id));
    }
    return stores;
  }

  @Override
  public List<Long> filterIdsByTypeAndId(List<Long> list, int type, Long id) {
    // The list ids fill the IN placeholders first. Then type is added four times, one for each "?
    // = n" test, and id twice, for "? IS NULL OR id = ?". For example, type 2 with a null id keeps
    // only stores with an active for_inventory mapping and does not narrow by store.
    List<Object> args = new ArrayList<Object>(list);
    args.add(type);
    args.add(type);
    args.add(type);
    args.add(type);
    args.add(id);
    args.add(id);
    // the stores some item is mapped to for the module: 1 OSA, 2 inventory, 3 near expiry, 4 share of shelf
    return ids("SELECT id FROM owner WHERE id IN (" + marks(list) + ") AND id IN (SELECT owner_id FROM item_owner_mapping WHERE status = 1"
        + " AND ((? = 1 AND for_osa = 1) OR (? = 2 AND for_inventory = 1) OR (? = 3 AND for_near_expiry = 1) OR (? = 4 AND for_sos = 1)))"
        + " AND (? IS NULL OR id = ?)", args.toArray());
  }

  @Override
  public List<Long> filterIdsByStore(List<Long> ids) {
    return mapped("item_store_osa_map", ids);
  }

  /** The stores of [ids] that some active row of the module's item-store map names (store 0 maps every store). */
  private List<Long> mapped(String map, List<Long> ids) {
    // An empty ids list yields "IN ()", which SQLite accepts and which matches nothing, so the
    // result is empty.
    return ids("SELECT id FROM owner WHERE id IN (" + marks(ids) + ") AND EXISTS (SELECT 1 FROM " + map
        + " m WHERE m.status = 1 AND m.store_id IN (0, owner.id))", ids.toArray());
  }

  @Override
  public int getMode() {
    String value = string("SELECT value FROM settings WHERE code = ?", "ITEM_STORE_UPLOAD");
    // A missing setting counts as mode 0; the value is trimmed before parsing, and a non-numeric
    // value throws NumberFormatException.
    return value == null ? 0 : Integer.parseInt(value.trim());
  }

  /** The active owner ids, comma separated, as the sync requests send them under "owners". */
  @Override
  public String getCurrentCode() {
    // With no active owners, group_concat yields NULL, so this returns null rather than an empty
    // string.
    return string("SELECT group_concat(id) FROM owner WHERE status = 1");
  }

  @Override
  public String getNameById(long store_id) {
    return string("SELECT name FROM owner WHERE id = ?", store_id);
  }

  @Override
  public boolean existsByIdAndCode(long id, String code) {
    // Compares the given code against the name column.
    return !ids("SELECT id FROM owner WHERE id = ? AND name = ?", id, code).isEmpty();
  }

  /**
   * Builds one placeholder per value: three values give "?,?,?" and an empty list gives "".
   */
  private static String marks(List<?> values) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < values.size(); i++) {
      sb.append(i == 0 ? "?" : ",?");
    }
    return sb.toString();
  }

  /**
   * Binding is 1-based. Any Number is bound through longValue, so a fractional value loses its
   * fraction. Any other non-null value is bound as its toString text. The acquired query comes
   * from Room's pool and must be released, which each reader does in its finally block.
   */
  private RoomSQLiteQuery statement(String sql, Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null) {
        _statement.bindNull(i + 1);
      } else if (arg instanceof Number) {
        _statement.bindLong(i + 1, ((Number) arg).longValue());
      } else {
        _statement.bindString(i + 1, arg.toString());
      }
    }
    return _statement;
  }

  private List<Long> ids(String sql, Object... args) {
    final RoomSQLiteQuery _statement = statement(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Reads only the first column; a NULL cell becomes a null element instead of 0.
        _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private String string(String sql, Object... args) {
    final RoomSQLiteQuery _statement = statement(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns only the first row's first column; it gives null when there are no rows or the
      // cell is NULL.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<Store> stores(String sql, Object... args) {
    final RoomSQLiteQuery _statement = statement(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, so any SQL passed in must return all
      // ten owner columns, as SELECT * does, or the lookup throws.
      final int _id = _cursor.getColumnIndexOrThrow("id");
      final int _name = _cursor.getColumnIndexOrThrow("name");
      final int _region = _cursor.getColumnIndexOrThrow("region_id");
      final int _storeChannel = _cursor.getColumnIndexOrThrow("store_channel_id");
      final int _channel = _cursor.getColumnIndexOrThrow("channel_id");
      final int _distributor = _cursor.getColumnIndexOrThrow("distributor_id");
      final int _start = _cursor.getColumnIndexOrThrow("start_date");
      final int _end = _cursor.getColumnIndexOrThrow("end_date");
      final int _status = _cursor.getColumnIndexOrThrow("status");
      final int _storeStatus = _cursor.getColumnIndexOrThrow("store_status");
      final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Store(_cursor.getLong(_id), _cursor.getString(_name), _cursor.getLong(_region),
            _cursor.getLong(_storeChannel), _cursor.getLong(_channel), _cursor.getLong(_distributor),
            _cursor.getString(_start), _cursor.getString(_end), _cursor.getInt(_status), _cursor.getInt(_storeStatus)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
