/*
 * Maps InventoryType objects to and from rows of the inventory_types table through Room. The
 * constructor builds four statement adapters on the shared RoomDatabase: a replacing insert, an
 * ignoring insert, an update keyed by id and a delete keyed by id. Each write method runs one
 * adapter call inside its own transaction, which commits only if that call returns normally. Each
 * read method takes a pooled query, walks its cursor and copies every row into a new
 * InventoryType, then closes the cursor and releases the query in finally. insert(Object) casts
 * its argument, so it works only for InventoryType instances.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.InventoryType;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InventoryTypeDaoImpl extends SelloutEntityDao {
  /**
   * Database that every adapter and query in this class is created on; every transaction here
   * begins and ends on it.
   */
  public final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter: a stored row that conflicts with the new one on a key is removed
   * and the new row is written, so every column is overwritten. insert(Object), insertAndGetId and
   * insertAll use it.
   */
  public final EntityInsertionAdapter<InventoryType> __insertionAdapterOfInventoryType;

  /**
   * Same columns and bindings as the replacing adapter, but INSERT OR IGNORE: a conflicting insert
   * is skipped and the stored row is kept unchanged. insertIgnoreAll and insertIgnoreAndGetId use
   * it.
   */
  public final EntityInsertionAdapter<InventoryType> __insertionAdapterOfInventoryType_1;

  /**
   * Id-keyed UPDATE adapter; only bind(InventoryType) uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<InventoryType> __updateAdapterOfInventoryType;
  /**
   * Id-keyed DELETE adapter; only deleteItem uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<InventoryType> __deletionAdapterOfInventoryType;

  public InventoryTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryType = new EntityInsertionAdapter<InventoryType>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 14 follow this column list. Adding or reordering a column means
        // updating the list and every bind index in bind() of both adapters.
        return "INSERT OR REPLACE INTO `inventory_types` (`id`,`code`,`description`,`is_computed`,`has_module`,`is_visible`,`is_editable`,`carryover_from_id`,`ocr_code`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryType value) {
        // Fields that may be null get an explicit check so that a null is stored as SQL NULL. The
        // remaining fields are bound straight from their getters.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getIsComputed());
        stmt.bindLong(5, value.getHasModule());
        stmt.bindLong(6, value.getIsVisible());
        stmt.bindLong(7, value.getIsEditable());
        // An unset carryover is stored as NULL, not 0. getAllIds filters out both NULL and values
        // of 0 or less.
        if (value.getCarryoverFromId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCarryoverFromId());
        }
        if (value.getOcrCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOcrCode());
        }
        stmt.bindLong(10, value.getVersion());
        stmt.bindLong(11, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedDateTime());
        }
        stmt.bindLong(14, value.getStatus());
      }
    };
    this.__insertionAdapterOfInventoryType_1 = new EntityInsertionAdapter<InventoryType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `inventory_types` (`id`,`code`,`description`,`is_computed`,`has_module`,`is_visible`,`is_editable`,`carryover_from_id`,`ocr_code`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryType value) {
        // Binds index for index like the replacing adapter; the two adapters differ only in the
        // conflict clause of createQuery.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getIsComputed());
        stmt.bindLong(5, value.getHasModule());
        stmt.bindLong(6, value.getIsVisible());
        stmt.bindLong(7, value.getIsEditable());
        if (value.getCarryoverFromId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCarryoverFromId());
        }
        if (value.getOcrCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOcrCode());
        }
        stmt.bindLong(10, value.getVersion());
        stmt.bindLong(11, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedDateTime());
        }
        stmt.bindLong(14, value.getStatus());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__updateAdapterOfInventoryType = new androidx.room.EntityDeletionOrUpdateAdapter<InventoryType>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses placeholder 15, and UPDATE OR ABORT makes a constraint violation
        // abort the statement and throw.
        return "UPDATE OR ABORT `inventory_types` SET `id` = ?,`code` = ?,`description` = ?,`is_computed` = ?,`has_module` = ?,`is_visible` = ?,`is_editable` = ?,`carryover_from_id` = ?,`ocr_code` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryType value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getIsComputed());
        stmt.bindLong(5, value.getHasModule());
        stmt.bindLong(6, value.getIsVisible());
        stmt.bindLong(7, value.getIsEditable());
        if (value.getCarryoverFromId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCarryoverFromId());
        }
        if (value.getOcrCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOcrCode());
        }
        stmt.bindLong(10, value.getVersion());
        stmt.bindLong(11, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedDateTime());
        }
        stmt.bindLong(14, value.getStatus());
        // Placeholder 15 gets the same id as placeholder 1, so the object's own id selects the
        // row. An object whose id has no stored row updates nothing, and an id cannot be changed
        // through this adapter.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__deletionAdapterOfInventoryType = new androidx.room.EntityDeletionOrUpdateAdapter<InventoryType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventory_types` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryType value) {
        // Only the id is bound, so the object's other fields play no part in choosing the row to
        // delete.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertIgnoreAll(final List<InventoryType> items) {
    // endTransaction() sits in finally so it runs even when insert() throws. setTransactionSuccessful() is reached only after insert() returns
    // without an exception.
    this.__db.assertNotSuspendingTransaction();
    // insertIgnoreAll and insert(Object) reject main-thread calls before the transaction opens.
    // insertIgnoreAndGetId, insertAndGetId, insertAll, bind and deleteItem make no such check.
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any item rolls back the
      // items already written. Conflicts are skipped rather than raised. For example, with three
      // items where the second item's id already exists, the stored second row stays as it was and
      // the other two are added.
      this.__insertionAdapterOfInventoryType_1.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public long insert(Object obj) {
    // The cast is unchecked, so an argument that is not an InventoryType throws ClassCastException
    // before any transaction begins.
    final InventoryType inventoryTypeObject = (InventoryType) obj;
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // The result is returned only if neither this call nor setTransactionSuccessful() throws. On failure the finally
      // block still runs and the exception propagates to the caller.
      final long _result = this.__insertionAdapterOfInventoryType.insertAndReturnId(inventoryTypeObject);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<InventoryType> getAllItems() {
    // The query has no WHERE or ORDER BY, so every row is returned in the order SQLite yields it,
    // whatever the row's status.
    final String _sql = "SELECT * FROM inventory_types";
    // The query comes from Room's statement pool with zero bind arguments and is handed back by
    // release() in the finally block.
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // false and null ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfIsComputed = r1.v.w0.a.e(_cursor, "is_computed");
      final int _cursorIndexOfHasModule = r1.v.w0.a.e(_cursor, "has_module");
      final int _cursorIndexOfIsVisible = r1.v.w0.a.e(_cursor, "is_visible");
      final int _cursorIndexOfIsEditable = r1.v.w0.a.e(_cursor, "is_editable");
      final int _cursorIndexOfCarryoverFromId = r1.v.w0.a.e(_cursor, "carryover_from_id");
      final int _cursorIndexOfOcrCode = r1.v.w0.a.e(_cursor, "ocr_code");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // The list is presized from the row count; an empty table gives an empty list, never null.
      final List<InventoryType> _result = new ArrayList<InventoryType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryType _item;
        _item = new InventoryType();
        final long _tmpId;
        // id is read with no null check, so each row is expected to carry one.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // Each nullable text column is checked with isNull, so a SQL NULL stays null on the object
        // and is not turned into a string.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final int _tmpIsComputed;
        // Flag columns are copied as plain ints with no conversion to boolean; a NULL in one of
        // these non-checked columns reads as 0 through the Android cursor.
        _tmpIsComputed = _cursor.getInt(_cursorIndexOfIsComputed);
        _item.setIsComputed(_tmpIsComputed);
        final int _tmpHasModule;
        _tmpHasModule = _cursor.getInt(_cursorIndexOfHasModule);
        _item.setHasModule(_tmpHasModule);
        final int _tmpIsVisible;
        _tmpIsVisible = _cursor.getInt(_cursorIndexOfIsVisible);
        _item.setIsVisible(_tmpIsVisible);
        final int _tmpIsEditable;
        _tmpIsEditable = _cursor.getInt(_cursorIndexOfIsEditable);
        _item.setIsEditable(_tmpIsEditable);
        final Long _tmpCarryoverFromId;
        // The isNull check keeps an absent carryover as null; getLong alone would return 0 for
        // NULL and make it look like a real value.
        if (_cursor.isNull(_cursorIndexOfCarryoverFromId)) {
          _tmpCarryoverFromId = null;
        } else {
          _tmpCarryoverFromId = _cursor.getLong(_cursorIndexOfCarryoverFromId);
        }
        _item.setCarryoverFromId(_tmpCarryoverFromId);
        final String _tmpOcrCode;
        if (_cursor.isNull(_cursorIndexOfOcrCode)) {
          _tmpOcrCode = null;
        } else {
          _tmpOcrCode = _cursor.getString(_cursorIndexOfOcrCode);
        }
        _item.setOcrCode(_tmpOcrCode);
        final long _tmpVersion;
        // version is read as a long, with no null check, like the other non-nullable numeric
        // columns.
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryType> getActiveItems() {
    // Left-joins each type to its TYPE_SEQUENCE row in type_configuration_mapping; a type without
    // one gets sequence 0 through COALESCE. Only rows with status 1 and has_module 1 are kept.
    // Sorting casts the sequence to an integer, so a stored "10" sorts after "9", where as text it
    // would sort before it. A type with several TYPE_SEQUENCE rows appears once for each of them.
    final String _sql = "SELECT types.*, COALESCE(sequence.value, 0) sequence FROM inventory_types types LEFT JOIN (SELECT code, type_id, value FROM type_configuration_mapping WHERE code = \"TYPE_SEQUENCE\") sequence ON types.id = sequence.type_id WHERE types.status = 1 AND types.has_module = 1 ORDER BY CAST(sequence AS INTEGER) ASC";
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfIsComputed = r1.v.w0.a.e(_cursor, "is_computed");
      final int _cursorIndexOfHasModule = r1.v.w0.a.e(_cursor, "has_module");
      final int _cursorIndexOfIsVisible = r1.v.w0.a.e(_cursor, "is_visible");
      final int _cursorIndexOfIsEditable = r1.v.w0.a.e(_cursor, "is_editable");
      final int _cursorIndexOfCarryoverFromId = r1.v.w0.a.e(_cursor, "carryover_from_id");
      final int _cursorIndexOfOcrCode = r1.v.w0.a.e(_cursor, "ocr_code");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // Each row is copied the same way as in getAllItems. The joined sequence column is used only
      // for ordering and is not stored on the objects.
      final List<InventoryType> _result = new ArrayList<InventoryType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryType _item;
        _item = new InventoryType();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final int _tmpIsComputed;
        _tmpIsComputed = _cursor.getInt(_cursorIndexOfIsComputed);
        _item.setIsComputed(_tmpIsComputed);
        final int _tmpHasModule;
        _tmpHasModule = _cursor.getInt(_cursorIndexOfHasModule);
        _item.setHasModule(_tmpHasModule);
        final int _tmpIsVisible;
        _tmpIsVisible = _cursor.getInt(_cursorIndexOfIsVisible);
        _item.setIsVisible(_tmpIsVisible);
        final int _tmpIsEditable;
        _tmpIsEditable = _cursor.getInt(_cursorIndexOfIsEditable);
        _item.setIsEditable(_tmpIsEditable);
        final Long _tmpCarryoverFromId;
        if (_cursor.isNull(_cursorIndexOfCarryoverFromId)) {
          _tmpCarryoverFromId = null;
        } else {
          _tmpCarryoverFromId = _cursor.getLong(_cursorIndexOfCarryoverFromId);
        }
        _item.setCarryoverFromId(_tmpCarryoverFromId);
        final String _tmpOcrCode;
        if (_cursor.isNull(_cursorIndexOfOcrCode)) {
          _tmpOcrCode = null;
        } else {
          _tmpOcrCode = _cursor.getString(_cursorIndexOfOcrCode);
        }
        _item.setOcrCode(_tmpOcrCode);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryType> getPendingItems() {
    // Same join, default sequence and integer ordering as getActiveItems, but without the
    // has_module = 1 filter. Every type with status 1 is returned, whatever its has_module value.
    final String _sql = "SELECT types.*, COALESCE(sequence.value, 0) sequence FROM inventory_types types LEFT JOIN (SELECT code, type_id, value FROM type_configuration_mapping WHERE code = \"TYPE_SEQUENCE\") sequence ON types.id = sequence.type_id WHERE types.status = 1 ORDER BY CAST(sequence AS INTEGER) ASC";
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfIsComputed = r1.v.w0.a.e(_cursor, "is_computed");
      final int _cursorIndexOfHasModule = r1.v.w0.a.e(_cursor, "has_module");
      final int _cursorIndexOfIsVisible = r1.v.w0.a.e(_cursor, "is_visible");
      final int _cursorIndexOfIsEditable = r1.v.w0.a.e(_cursor, "is_editable");
      final int _cursorIndexOfCarryoverFromId = r1.v.w0.a.e(_cursor, "carryover_from_id");
      final int _cursorIndexOfOcrCode = r1.v.w0.a.e(_cursor, "ocr_code");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // Rows are appended in cursor order, so the list keeps the sequence ordering from the query.
      final List<InventoryType> _result = new ArrayList<InventoryType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryType _item;
        _item = new InventoryType();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final int _tmpIsComputed;
        _tmpIsComputed = _cursor.getInt(_cursorIndexOfIsComputed);
        _item.setIsComputed(_tmpIsComputed);
        final int _tmpHasModule;
        _tmpHasModule = _cursor.getInt(_cursorIndexOfHasModule);
        _item.setHasModule(_tmpHasModule);
        final int _tmpIsVisible;
        _tmpIsVisible = _cursor.getInt(_cursorIndexOfIsVisible);
        _item.setIsVisible(_tmpIsVisible);
        final int _tmpIsEditable;
        _tmpIsEditable = _cursor.getInt(_cursorIndexOfIsEditable);
        _item.setIsEditable(_tmpIsEditable);
        final Long _tmpCarryoverFromId;
        if (_cursor.isNull(_cursorIndexOfCarryoverFromId)) {
          _tmpCarryoverFromId = null;
        } else {
          _tmpCarryoverFromId = _cursor.getLong(_cursorIndexOfCarryoverFromId);
        }
        _item.setCarryoverFromId(_tmpCarryoverFromId);
        final String _tmpOcrCode;
        if (_cursor.isNull(_cursorIndexOfOcrCode)) {
          _tmpOcrCode = null;
        } else {
          _tmpOcrCode = _cursor.getString(_cursorIndexOfOcrCode);
        }
        _item.setOcrCode(_tmpOcrCode);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getNameById(long itemId) {
    // Returns null both when no row has this id and when the row's description is NULL; a caller
    // cannot tell the two cases apart.
    final String _sql = "SELECT description FROM inventory_types WHERE id = ?";
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // moveToFirst is false on an empty result, which is how an unknown id ends up as null.
      if(_cursor.moveToFirst()) {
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
  public String getNameOrDefault(long itemId, String defaultName) {
    // MIN over the filtered rows always yields exactly one row, even when no id matches, so
    // COALESCE always has a value to replace. For example, if id 7 is absent, MIN gives NULL and
    // defaultName is returned. If id 7 has the description "Stock", "Stock" is returned. If id 7's
    // description is NULL, defaultName is returned.
    final String _sql = "SELECT COALESCE(MIN(description), ?) FROM inventory_types WHERE id = ?";
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows the order of the placeholders in the SQL: the default is placeholder 1 and
    // the id is placeholder 2.
    _statement.bindString(_argIndex, defaultName);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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
  public InventoryType getItemById(long itemId) {
    final String _sql = "SELECT * FROM inventory_types WHERE id = ?";
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfIsComputed = r1.v.w0.a.e(_cursor, "is_computed");
      final int _cursorIndexOfHasModule = r1.v.w0.a.e(_cursor, "has_module");
      final int _cursorIndexOfIsVisible = r1.v.w0.a.e(_cursor, "is_visible");
      final int _cursorIndexOfIsEditable = r1.v.w0.a.e(_cursor, "is_editable");
      final int _cursorIndexOfCarryoverFromId = r1.v.w0.a.e(_cursor, "carryover_from_id");
      final int _cursorIndexOfOcrCode = r1.v.w0.a.e(_cursor, "ocr_code");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final InventoryType _result;
      // Only the first matching row is copied; an unknown id returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new InventoryType();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final int _tmpIsComputed;
        _tmpIsComputed = _cursor.getInt(_cursorIndexOfIsComputed);
        _result.setIsComputed(_tmpIsComputed);
        final int _tmpHasModule;
        _tmpHasModule = _cursor.getInt(_cursorIndexOfHasModule);
        _result.setHasModule(_tmpHasModule);
        final int _tmpIsVisible;
        _tmpIsVisible = _cursor.getInt(_cursorIndexOfIsVisible);
        _result.setIsVisible(_tmpIsVisible);
        final int _tmpIsEditable;
        _tmpIsEditable = _cursor.getInt(_cursorIndexOfIsEditable);
        _result.setIsEditable(_tmpIsEditable);
        final Long _tmpCarryoverFromId;
        if (_cursor.isNull(_cursorIndexOfCarryoverFromId)) {
          _tmpCarryoverFromId = null;
        } else {
          _tmpCarryoverFromId = _cursor.getLong(_cursorIndexOfCarryoverFromId);
        }
        _result.setCarryoverFromId(_tmpCarryoverFromId);
        final String _tmpOcrCode;
        if (_cursor.isNull(_cursorIndexOfOcrCode)) {
          _tmpOcrCode = null;
        } else {
          _tmpOcrCode = _cursor.getString(_cursorIndexOfOcrCode);
        }
        _result.setOcrCode(_tmpOcrCode);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _result.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _result.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _result.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Ids of non-computed types that carry over from another type.
  @Override
  public List<Long> getAllIds() {
    // is_computed must be exactly 0, and carryover_from_id must be positive. For example, a row
    // with carryover 5 and is_computed 0 is returned; a row with carryover 0, NULL or -1, or with
    // is_computed 1, is not.
    final String _sql = " SELECT id from inventory_types  WHERE is_computed = 0 AND carryover_from_id IS NOT NULL AND carryover_from_id > 0";
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id would be added to the list as a null element rather than skipped.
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

  @Override
  public long insertIgnoreAndGetId(final InventoryType item) {
    // No main-thread check here, unlike insertIgnoreAll and insert(Object).
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ignoring adapter, so when the item conflicts with a stored row, that row is left
      // untouched.
      long _result = __insertionAdapterOfInventoryType_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final InventoryType item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, so a stored row with a conflicting key is replaced by this
      // item and the row id of the new row is returned.
      long _result = __insertionAdapterOfInventoryType.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<InventoryType> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replaces conflicting rows for every item in one transaction. When the list holds the same
      // id twice, the later item wins: for items with id 4 and descriptions "A" then "B", row 4
      // ends up with "B".
      __insertionAdapterOfInventoryType.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(final InventoryType item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the id-keyed UPDATE and its count of affected rows is discarded, so an item
      // whose id has no row changes nothing and raises no error.
      __updateAdapterOfInventoryType.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final InventoryType item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id only; an id with no row is a silent no-op, and the transaction still
      // commits.
      __deletionAdapterOfInventoryType.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
