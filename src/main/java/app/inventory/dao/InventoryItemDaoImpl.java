package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.Item;
import app.cache.model2.ProductItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InventoryItemDaoImpl extends InventoryItemDao {
  public final androidx.room.RoomDatabase __db;

  public final androidx.room.EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  public final androidx.room.EntityInsertionAdapter<Item> __updateAdapterOfItem;


  /**
   * Returns ids of active items (status 1) whose category_id is in item_filter. Order is not
   * defined and duplicates in the filter do not duplicate ids.
   */
  @Override
  public List<Long> filterItemIds(final List<Long> item_filter) {

    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT id FROM inventory_items WHERE category_id IN (");
    // One value is bound per list element, so the argument count equals the list size. Values are
    // bound in list order starting at index 1.
    final int _inputSize = item_filter.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, (_inputSize));
    _stringBuilder.append(") AND status = 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize ;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : item_filter) {
      // A null element binds NULL, and category_id IN (NULL) is never true. Null elements
      // therefore match no row but still take a position.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // getCount only presizes the list. Rows are still added one by one as the cursor advances.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns category short names, not item names, for the given item ids.
   */
  @Override
  public List<String> getItemNamesByIds(final List<Long> items) {

    StringBuilder _stringBuilder = new StringBuilder();
    // GROUP BY category.id yields one short name per category, not per item id. For example, items
    // 5 and 6 in category 2 give a single name. The list can therefore be shorter than the input,
    // and there is no ORDER BY. Both the item and the category must have status 1.
    _stringBuilder.append("SELECT category.short_name FROM category category JOIN inventory_items item    ON item.category_id = category.id WHERE item.id IN (");
    final int _inputSize = items.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, (_inputSize));
    _stringBuilder.append(") AND item.status = 1 AND category.status = 1 GROUP BY category.id");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize ;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : items) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public InventoryItemDaoImpl(final androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new androidx.room.EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips an entity that conflicts with an existing row, leaving the stored
        // row unchanged. nullif(?, 0) stores an entity id of 0 as NULL rather than 0.
        return "INSERT OR IGNORE INTO `inventory_items` (`id`,`code`,`brand_id`,`category_id`,`is_owned`,`short_name`,`long_name`,`sequence`,`current_price`,`serial_code`,`company_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
        // Placeholders follow the column list in order, 1 to 16. getPrice fills current_price at
        // 9. Reordering either the column list or these binds would write values into the wrong
        // columns.
        final Item entity = (Item) o;
        statement.bindLong(1, entity.getId());
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        if (entity.getBrandId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBrandId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCategoryId());
        }
        if (entity.getIsOwned() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getIsOwned());
        }
        if (entity.getShortName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getShortName());
        }
        if (entity.getLongName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLongName());
        }
        // sequence, current_price, version, module_id, status and id are bound from getters with
        // no null check. Nullable fields bind NULL explicitly instead.
        statement.bindLong(8, entity.getSequence());
        statement.bindDouble(9, entity.getPrice());
        if (entity.getSerialCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSerialCode());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCompanyId());
        }
        statement.bindLong(12, entity.getVersion());
        statement.bindLong(13, entity.getModuleId());
        if (entity.getModifiedBy() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getModifiedBy());
        }
        if (entity.getModifiedDateTime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getModifiedDateTime());
        }
        statement.bindLong(16, entity.getStatus());
      }
    };
    this.__updateAdapterOfItem = new androidx.room.EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // Despite the adapter's name, this uses INSERT OR REPLACE. On a conflict SQLite deletes
        // the existing row and inserts the new one. Every column then takes the entity's value,
        // and null fields overwrite stored values.
        return "INSERT OR REPLACE INTO `inventory_items` (`id`,`code`,`brand_id`,`category_id`,`is_owned`,`short_name`,`long_name`,`sequence`,`current_price`,`serial_code`,`company_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
        // Binding matches the insertion adapter position for position. Both must change together
        // with the column list above.
        final Item entity = (Item) o;
        statement.bindLong(1, entity.getId());
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        if (entity.getBrandId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBrandId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCategoryId());
        }
        if (entity.getIsOwned() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getIsOwned());
        }
        if (entity.getShortName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getShortName());
        }
        if (entity.getLongName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLongName());
        }
        statement.bindLong(8, entity.getSequence());
        statement.bindDouble(9, entity.getPrice());
        if (entity.getSerialCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSerialCode());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCompanyId());
        }
        statement.bindLong(12, entity.getVersion());
        statement.bindLong(13, entity.getModuleId());
        if (entity.getModifiedBy() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getModifiedBy());
        }
        if (entity.getModifiedDateTime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getModifiedDateTime());
        }
        statement.bindLong(16, entity.getStatus());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public Item findItemById(final long id) {
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM inventory_items WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Because the query uses SELECT *, column positions are looked up by name. Any column order
      // in the table works.
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
      final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final Item _result;
      // Only the first row is read. When no row has the id, the method returns null rather than an
      // empty Item.
      if(_cursor.moveToFirst()) {
        _result = new Item();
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
        final Long _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        }
        _result.setBrandId(_tmpBrandId);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final Long _tmpIsOwned;
        if (_cursor.isNull(_cursorIndexOfIsOwned)) {
          _tmpIsOwned = null;
        } else {
          _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
        }
        _result.setIsOwned(_tmpIsOwned);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _result.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _result.setLongName(_tmpLongName);
        // sequence, current_price, version, module_id and status are read without a null check
        // into primitives. The id column is read the same way.
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _result.setSequence(_tmpSequence);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
        _result.setPrice(_tmpPrice);
        final String _tmpSerialCode;
        if (_cursor.isNull(_cursorIndexOfSerialCode)) {
          _tmpSerialCode = null;
        } else {
          _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
        }
        _result.setSerialCode(_tmpSerialCode);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _result.setCompanyId(_tmpCompanyId);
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

  @Override

  public List<Item> findItemsByOwnerAndCycle(final long ownerId, final long cycleId) {
    // COLLATE NOCASE orders names ignoring ASCII case only. is_owned = 0 and status = 1 restrict
    // the list to active items that are not owned.
    final String _sql = "SELECT * FROM inventory_items WHERE is_owned = 0 AND status = 1 AND brand_id = ? AND company_id = ? ORDER BY short_name COLLATE NOCASE";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    // brand_id takes the second argument, company_id the first
    int _argIndex = 1;
    // Method parameters are swapped relative to the SQL placeholders. Changing either the SQL or
    // these binds requires changing the other.
    _statement.bindLong(_argIndex, cycleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
      final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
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
        final Long _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        }
        _item.setBrandId(_tmpBrandId);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Long _tmpIsOwned;
        if (_cursor.isNull(_cursorIndexOfIsOwned)) {
          _tmpIsOwned = null;
        } else {
          _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
        }
        _item.setIsOwned(_tmpIsOwned);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpSerialCode;
        if (_cursor.isNull(_cursorIndexOfSerialCode)) {
          _tmpSerialCode = null;
        } else {
          _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
        }
        _item.setSerialCode(_tmpSerialCode);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _item.setCompanyId(_tmpCompanyId);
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
  public int countItems(final long ownerId, final Long cycleId, final long deviceId) {
    // Counts distinct item_ids, because the inner GROUP BY collapses repeated lines of the same
    // item. deviceId is compared with th.type_id.
    final String _sql = " SELECT COUNT(*) FROM (SELECT td.item_id FROM transaction_details td JOIN transaction_headers th ON th.id = td.header_id WHERE th.owner_id = ? AND th.cycle_id = ? AND th.type_id = ? GROUP BY td.item_id)";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
     // A null cycleId binds NULL, and th.cycle_id = NULL is never true. The count is then 0.
     if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the else branch only keeps _result assigned.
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

  @Override
  public String getItemCodeById(final long id) {
    // Reads short_name, not the code column. Returns null when no row matches or the name is NULL.
    final String _sql = "SELECT short_name FROM inventory_items WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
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
  public int getScopeType() {
    // COALESCE maps a NULL value to 0. A missing setting row also yields 0 through the else
    // branch. If several rows share the code, the first returned is used.
    final String _sql = "SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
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

  @Override
  public List<Item> findItemsByIds(final List<Long> ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM inventory_items WHERE id IN (");
    final int _inputSize = ids.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come back sorted by short_name with the default binary collation, not in the order of
    // ids. Ids with no row are left out. A repeated id still yields its row once.
    _stringBuilder.append(") ORDER BY short_name");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
      final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item_1;
        _item_1 = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final Long _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        }
        _item_1.setBrandId(_tmpBrandId);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item_1.setCategoryId(_tmpCategoryId);
        final Long _tmpIsOwned;
        if (_cursor.isNull(_cursorIndexOfIsOwned)) {
          _tmpIsOwned = null;
        } else {
          _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
        }
        _item_1.setIsOwned(_tmpIsOwned);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item_1.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item_1.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item_1.setSequence(_tmpSequence);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
        _item_1.setPrice(_tmpPrice);
        final String _tmpSerialCode;
        if (_cursor.isNull(_cursorIndexOfSerialCode)) {
          _tmpSerialCode = null;
        } else {
          _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
        }
        _item_1.setSerialCode(_tmpSerialCode);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _item_1.setCompanyId(_tmpCompanyId);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item_1.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item_1.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item_1.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item_1.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the owned, active items whose serial_code equals defaultDate, reduced to id, code,
   * short name and price. Results are sorted by sequence, then short name. The SQL has ten
   * placeholders, and each is bound by position below. Moving or adding a placeholder in the
   * string shifts every later binding.
   */
  @Override
  public List<ProductItem> findItemSummaries(final long ownerId, final String defaultDate,
      final String threeMonthsAgo, final boolean enableServerSideFiltering) {
    // In both owner joins, a stored 0 in store_id, channel_id, store_channel_id, region_id,
    // owner_id or the channel columns matches any owner. The DESC ordering puts owner-specific
    // rows ahead of those 0 rows. The tnc subquery keeps, per item, the not-carried record with
    // the latest device_created_datetime on or before the bound date. When a category mapping
    // exists, only sellout rows whose item category matches it pass.
    final String _sql = "SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sellout_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(?) AND DATE(iom.end_date) >= DATE(?)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(?)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(?)                ELSE 1=1 END            ORDER BY iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.status = 1) mapping    ON items.id = mapping.item_id  LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (        SELECT aa.id, item_id, max(device_created_datetime) dcd FROM           (                SELECT * FROM transaction_not_carried tnc              WHERE tnc.owner_id = ? AND               DATE(device_created_datetime) <= DATE(?)              ORDER BY tnc.id DESC        ) aa         GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON items.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE (    DATE('now') >= DATE(mapping.start_date)    OR DATE('now') <= DATE(mapping.end_date)    OR (mapping.start_date IS NULL AND mapping.end_date IS NULL) ) AND items.is_owned = 1 AND items.status = 1 AND items.serial_code = ? AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END GROUP BY items.id ORDER BY items.sequence, items.short_name";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 10);
    // the date placeholders take the third argument, serial_code the second
    int _argIndex = 1;
    // ownerId fills placeholders 1, 6 and 7. These are the owner joined for the sellout map, the
    // owner joined for the category mapping, and the owner whose not-carried records are read.
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
     // A null threeMonthsAgo binds NULL, and DATE(NULL) is NULL. Then every date comparison that
     // uses it is not true. Sellout rows with a start or end date are dropped, and no not-carried
     // record passes the date filter.
     if (threeMonthsAgo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threeMonthsAgo);
    }
    _argIndex = 3;
     if (threeMonthsAgo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threeMonthsAgo);
    }
    _argIndex = 4;
     if (threeMonthsAgo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threeMonthsAgo);
    }
    _argIndex = 5;
     if (threeMonthsAgo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threeMonthsAgo);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 8;
     if (threeMonthsAgo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threeMonthsAgo);
    }
    _argIndex = 9;
     if (defaultDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, defaultDate);
    }
    _argIndex = 10;
    // SQLite has no boolean type, so the flag is bound as 1 or 0. With 1, an item is kept only
    // when no latest not-carried record marks it is_not_carried = 1. With 0, that join does not
    // filter anything.
    final int _tmp = enableServerSideFiltering ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
      // Only id, code, short_name and current_price are mapped into ProductItem. Other columns of
      // items.* are returned by the query but not read.
      final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductItem _item;
        _item = new ProductItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        h1.w.c.i.g(_tmpCode, "code");
        _item.code = _tmpCode;
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        h1.w.c.i.g(_tmpShortName, "shortName");
        _item.shortName = _tmpShortName;
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
        _item.price = _tmpPrice;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
