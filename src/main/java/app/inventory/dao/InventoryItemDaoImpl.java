package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.Item;
import app.cache.model2.ProductItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.cache.model2.ItemLocation;
import app.db.util.CommonHelpers;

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

  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfItem_1;
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfItem;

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
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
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
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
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
    this.__updateAdapterOfItem_1 = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `inventory_items` SET `id` = ?,`code` = ?,`brand_id` = ?,`category_id` = ?,`is_owned` = ?,`short_name` = ?,`long_name` = ?,`sequence` = ?,`current_price` = ?,`serial_code` = ?,`company_id` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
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
        statement.bindLong(17, entity.getId());
      }
    };
    this.__deletionAdapterOfItem = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventory_items` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
        final Item entity = (Item) o;
        statement.bindLong(1, entity.getId());
      }
    };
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

  public List<Item> loadCycleItems(final long ownerId, final long cycleId) {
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
  public String findItemName(final long id) {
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
  public List<ProductItem> searchItemEntries(final long ownerId, final String defaultDate,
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
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_tmpCode, "code");
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_tmpShortName, "shortName");
        _item.setName(_tmpShortName);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
        _item.setPrice(_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


    @Override
    public List<String> getItemCodesByIds(List<Long> itemIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT short_name FROM inventory_items WHERE id IN (");
        int size = itemIds.size();
        StringUtil.appendPlaceholders(builder, size);
        // The argument count must equal the placeholders appended above, one per list element. An
        // empty list gives "IN ()", which SQLite accepts and which matches no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") ORDER BY short_name").toString(), size + 0);
        int argIndex = 1;
        // Bind indices are 1-based and follow list order. A null id binds NULL, which never
        // matches inside IN, and duplicate ids add no extra rows.
        for (Long itemId : itemIds) {
            if (itemId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, itemId);
            }
            argIndex++;
        }
        // Room rejects this blocking query when the calling thread is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        ArrayList<String> shortNames;
        try {
            // The list is presized to the row count. Rows arrive ordered by short_name, and NULL
            // names are kept as null elements.
            shortNames = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                shortNames.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            // The cursor is closed and the pooled query released even when reading throws. The
            // query must not be used after release.
            cursor.close();
            query.release();
        }
        return shortNames;
    }

    // Scope type 1 reads the store-specific mapping, any other the owner mapping; runs in one transaction.
    @Override
    public List<Item> findItems(long ownerId, long brandId, long categoryId, Long cycleId, int inventoryStatusTabId, boolean isShowingNotCarriedItems, long inventoryTabId) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        List<Item> items;
        try {
            items = getScopeType() == 1
                    ? findItemsForStore(ownerId, brandId, categoryId, cycleId, inventoryStatusTabId, isShowingNotCarriedItems, inventoryTabId)
                    : findItemsForOwner(ownerId, brandId, categoryId, cycleId, inventoryStatusTabId, isShowingNotCarriedItems, inventoryTabId);
            // Reached only if the lookup did not throw, so the transaction commits only on
            // success. endTransaction in the finally block rolls back otherwise.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return items;
    }

    @Override
    public List<Item> findItemsForStore(long ownerId, long brandId, long categoryId, Long cycleId, int inventoryStatusTabId, boolean isShowingNotCarriedItems, long inventoryTabId) {
        // The 25 placeholders are bound by position below. 1 and 2 are owner and cycle for the
        // store mapping, 3 is owner for the category mapping, and 4 is the inventory tab. 5 and 6
        // are owner and cycle for the header, 7 and 8 are cycles, and 9 is owner for not-carried.
        // 10 is the flag, 11 to 13 are brand, 14 to 16 are category and 17 is the status tab. 18
        // to 25 alternate owner and cycle for the status sub-queries. Adding a ? means renumbering
        // every later bind and raising the count.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT item.* FROM inventory_items item JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            LEFT JOIN cycles cy ON cy.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            AND (               CASE                WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                    THEN DATE(iom.start_date) <= DATE(cy.end_date)                    AND DATE(iom.end_date) >= DATE(cy.start_date)                WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(cy.end_date)                WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1 = 1            END            )           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) owner ON item.id = owner.item_id JOIN transaction_headers header ON header.owner_id = ? AND header.cycle_id = ? JOIN transaction_details detail ON header.id = detail.header_id AND detail.item_id = item.id JOIN item_uom_mapping uom ON item.id = uom.item_id JOIN type_configuration_mapping allowDecimal ON allowDecimal.code = 'ALLOW_DECIMAL' AND allowDecimal.type_id = header.type_id AND allowDecimal.status = 1 JOIN type_configuration_mapping decimalPlaceNum ON decimalPlaceNum.code = 'DECIMAL_PLACE_NUM' AND decimalPlaceNum.type_id = header.type_id AND decimalPlaceNum.status = 1 JOIN type_configuration_mapping allowNegative ON allowNegative.code = 'ALLOW_NEGATIVE_INPUT' AND allowNegative.type_id = header.type_id AND allowNegative.status = 1 LEFT JOIN cycles cy on cy.id = ? LEFT JOIN category cat on cat.id = item.category_id LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (        SELECT aa.id, item_id, max(device_created_datetime) dcd FROM           (                SELECT * FROM transaction_not_carried tnc              LEFT JOIN cycles cy ON cy.id = ?                JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'               WHERE tnc.owner_id = ? AND                DATE(device_created_datetime) <=                CASE stg.value                WHEN 0 THEN DATE(cy.start_date)                WHEN 1 THEN DATE(cy.end_date)                END               ORDER BY tnc.id DESC        ) aa         GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON item.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE uom.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND CASE    WHEN ? = 0 THEN 1 = 1    WHEN ? = -1 THEN (item.brand_id = 0 OR item.brand_id IS NULL)   ELSE item.brand_id = ? END AND CASE    WHEN ? = 0 THEN 1 = 1    WHEN ? = -1 THEN (item.category_id = 0 OR item.category_id IS NULL)   ELSE item.category_id = ? END AND CASE ?    WHEN 5 THEN item.is_owned = 1    WHEN 6 THEN item.is_owned = 0    WHEN 1 THEN detail.quantity IS NOT NULL    WHEN 2 THEN item.id IN (       SELECT a.item_id FROM transaction_details a        JOIN transaction_headers b ON a.header_id = b.id AND b.owner_id = ? AND b.cycle_id = ?       WHERE a.quantity IS NULL)    WHEN 4 THEN item.id IN (      SELECT a.item_id FROM transaction_details a        JOIN transaction_headers b ON b.owner_id = ? AND b.cycle_id = ?       JOIN type_configuration_mapping c ON c.code = 'AREA_IS_REQUIRED' AND c.type_id = b.type_id        WHERE  c.value != 0       AND a.header_id = b.id      AND CASE c.value             WHEN 2 THEN a.header_id NOT IN (               SELECT aa.id FROM transaction_headers aa                JOIN transaction_details b ON b.item_id = a.item_id AND b.header_id = aa.id                JOIN inventory_types type ON aa.type_id = type.id                WHERE b.quantity IS NOT NULL               AND aa.cycle_id = ? AND aa.owner_id = ?            )           WHEN 1 THEN (              SELECT COUNT(*) ctr from transaction_details a               JOIN transaction_headers b ON b.cycle_id = ? AND b.owner_id = ? AND a.header_id = b.id              WHERE quantity IS NOT NULL) = 0     END  )           OR detail.negative_computed = 1           OR detail.quantity < 0 AND allowNegative.value = 0           OR CASE allowDecimal.VALUE                WHEN 0 THEN detail.quantity != ROUND(detail.quantity, 0)                ELSE detail.quantity != ROUND(detail.quantity, decimalPlaceNum.value)            END    ELSE 1 = 1 END GROUP BY item.id ORDER BY cat.sequence, item.sequence ASC, item.long_name ASC",
                25);
        query.bindLong(1, ownerId);
        // A null cycleId binds NULL, and header.cycle_id = NULL is never true. The inner join on
        // transaction_headers then yields no rows, so the method returns an empty list.
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId);
        }
        query.bindLong(3, ownerId); //owner
        query.bindLong(4, inventoryTabId);
        query.bindLong(5, ownerId); //header
        if (cycleId == null) {
            query.bindNull(6);
        } else {
            query.bindLong(6, cycleId);
        }
        if (cycleId == null) {
            query.bindNull(7);
        } else {
            query.bindLong(7, cycleId);
        }
        if (cycleId == null) {
            query.bindNull(8);
        } else {
            query.bindLong(8, cycleId);
        }
        query.bindLong(9, ownerId);
        // SQLite has no boolean type, so the flag is bound as 1 or 0. When it is 1, items whose
        // latest not-carried record has is_not_carried = 1 are dropped.
        query.bindLong(10, (long) (isShowingNotCarriedItems ? 1 : 0));
        // Brand is bound three times because each ? in its CASE is a separate parameter. 0 applies
        // no brand filter, -1 keeps items whose brand_id is 0 or NULL, and any other value must
        // match exactly. Category at 14 to 16 follows the same rule.
        query.bindLong(11, brandId);
        query.bindLong(12, brandId);
        query.bindLong(13, brandId);
        query.bindLong(14, categoryId);
        query.bindLong(15, categoryId);
        query.bindLong(16, categoryId);
        // Status tab 5 keeps owned items and 6 keeps unowned ones. 1 keeps items with a quantity,
        // and 2 keeps items that have an empty quantity for this owner and cycle. 4 applies the
        // area, negative and decimal checks, and any other value applies no filter.
        query.bindLong(17, inventoryStatusTabId);
        query.bindLong(18, ownerId);
        if (cycleId == null) {
            query.bindNull(19);
        } else {
            query.bindLong(19, cycleId);
        }
        query.bindLong(20, ownerId);
        if (cycleId == null) {
            query.bindNull(21);
        } else {
            query.bindLong(21, cycleId);
        }
        if (cycleId == null) {
            query.bindNull(22);
        } else {
            query.bindLong(22, cycleId);
        }
        query.bindLong(23, ownerId);
        if (cycleId == null) {
            query.bindNull(24);
        } else {
            query.bindLong(24, cycleId);
        }
        query.bindLong(25, ownerId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        ArrayList<Item> items;
        try {
            int indexOfId = r1.v.w0.a.e(cursor, "id");
            int indexOfCode = r1.v.w0.a.e(cursor, "code");
            int indexOfBrandId = r1.v.w0.a.e(cursor, "brand_id");
            int indexOfCategoryId = r1.v.w0.a.e(cursor, "category_id");
            int indexOfIsOwned = r1.v.w0.a.e(cursor, "is_owned");
            int indexOfShortName = r1.v.w0.a.e(cursor, "short_name");
            int indexOfLongName = r1.v.w0.a.e(cursor, "long_name");
            int indexOfSequence = r1.v.w0.a.e(cursor, "sequence");
            int indexOfCurrentPrice = r1.v.w0.a.e(cursor, "current_price");
            int indexOfSerialCode = r1.v.w0.a.e(cursor, "serial_code");
            int indexOfCompanyId = r1.v.w0.a.e(cursor, "company_id");
            int indexOfVersion = r1.v.w0.a.e(cursor, "version");
            int indexOfModuleId = r1.v.w0.a.e(cursor, "module_id");
            int indexOfModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int indexOfModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int indexOfStatus = r1.v.w0.a.e(cursor, "status");
            // The list is presized to the row count. Rows are unique per item.id and ordered by
            // category sequence, item sequence, then long name.
            items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Item item = new Item();
                item.setId(cursor.getLong(indexOfId));
                item.setCode(cursor.isNull(indexOfCode) ? null : cursor.getString(indexOfCode));
                item.setBrandId(cursor.isNull(indexOfBrandId) ? null : Long.valueOf(cursor.getLong(indexOfBrandId)));
                item.setCategoryId(cursor.isNull(indexOfCategoryId) ? null : Long.valueOf(cursor.getLong(indexOfCategoryId)));
                item.setIsOwned(cursor.isNull(indexOfIsOwned) ? null : Long.valueOf(cursor.getLong(indexOfIsOwned)));
                item.setShortName(cursor.isNull(indexOfShortName) ? null : cursor.getString(indexOfShortName));
                item.setLongName(cursor.isNull(indexOfLongName) ? null : cursor.getString(indexOfLongName));
                // sequence, current_price, version, module_id and status are read without a null
                // check, so the model always gets primitive values for them.
                item.setSequence(cursor.getInt(indexOfSequence));
                item.setCurrentPrice(cursor.getDouble(indexOfCurrentPrice));
                item.setSerialCode(cursor.isNull(indexOfSerialCode) ? null : cursor.getString(indexOfSerialCode));
                item.setCompanyId(cursor.isNull(indexOfCompanyId) ? null : Long.valueOf(cursor.getLong(indexOfCompanyId)));
                item.setVersion(cursor.getLong(indexOfVersion));
                item.setModuleId(cursor.getInt(indexOfModuleId));
                item.setModifiedBy(cursor.isNull(indexOfModifiedBy) ? null : cursor.getString(indexOfModifiedBy));
                String modifiedDatetime;
                if (cursor.isNull(indexOfModifiedDatetime)) {
                    modifiedDatetime = null;
                } else {
                    modifiedDatetime = cursor.getString(indexOfModifiedDatetime);
                }
                item.setModifiedDateTime(modifiedDatetime);
                item.setStatus(cursor.getInt(indexOfStatus));
                items.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return items;
    }

  /**
   * Returns items mapped to the owner for the cycle that also have a detail row under that owner's
   * transaction header for the cycle. A mapping column equal to 0 matches any owner, channel,
   * store channel or region. A mapping's start and end dates must overlap the cycle; a missing
   * date leaves that side open, and a mapping with neither date always passes. When any active
   * store category mapping, effective on or before today's local date, applies to the owner, only
   * items in those categories pass; when none applies, category does not restrict. The three
   * type_configuration_mapping joins are inner joins, so a header type lacking an active
   * ALLOW_DECIMAL, DECIMAL_PLACE_NUM or ALLOW_NEGATIVE_INPUT row yields no items. Extra rows from
   * several uom or detail matches collapse to one per item through the final GROUP BY item.id.
   */
  @Override
  public List<Item> findItemsForOwner(long storeId, long brandId, long categoryId, Long cycleId,
      int subModeId, boolean excludeNotCarried, long tabId) {
    // The statement has 25 placeholders, bound in text order below. The owner id goes at 1, 3, 5,
    // 9, 18, 20, 23 and 25, and storeId fills all of them. The cycle id goes at 2, 6, 7, 8, 19,
    // 21, 22 and 24. The tab id is at 4, the not-carried flag at 10, brand at 11–13, category at
    // 14–16 and sub-mode at 17. Adding or moving a ? in the text shifts every later index.
    final String _sql = "SELECT item.* FROM inventory_items item JOIN (SELECT * FROM (SELECT *    "
        + "FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            "
        + "JOIN inventory_items item ON iom.item_id = item.id            "
        + "LEFT JOIN owner o ON o.id = ?            "
        + "LEFT JOIN cycles cy ON cy.id = ?            "
        + "WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           "
        + "AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           "
        + "AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           "
        + "AND (iom.region_id = o.region_id OR iom.region_id = 0)           "
        + "AND iom.status = 1           AND (               CASE                "
        + "WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                    "
        + "THEN DATE(iom.start_date) <= DATE(cy.end_date)                    "
        + "AND DATE(iom.end_date) >= DATE(cy.start_date)                "
        + "WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(cy.end_date)                "
        + "WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(cy.start_date)                "
        + "ELSE 1 = 1            END            )           "
        + "ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, "
        + "CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    "
        + "LEFT JOIN (           SELECT c.id            FROM category c            "
        + "JOIN store_category_mapping scm                ON scm.category_id = c.id               "
        + "AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               "
        + "AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           "
        + "WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            "
        + "AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) "
        + "ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   "
        + "WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   "
        + "GROUP BY item_id HAVING iom.for_inventory > 0 ) iom    LEFT JOIN (       "
        + "SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            "
        + "ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    "
        + "WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) "
        + "owner ON item.id = owner.item_id JOIN transaction_headers header ON header.owner_id = ? "
        + "AND header.cycle_id = ? JOIN transaction_details detail ON header.id = detail.header_id "
        + "AND detail.item_id = item.id JOIN item_uom_mapping uom ON item.id = uom.item_id "
        + "JOIN type_configuration_mapping allowDecimal ON allowDecimal.code = 'ALLOW_DECIMAL' "
        + "AND allowDecimal.type_id = header.type_id AND allowDecimal.status = 1 "
        + "JOIN type_configuration_mapping decimalPlaceNum ON decimalPlaceNum.code = 'DECIMAL_PLACE_NUM' "
        + "AND decimalPlaceNum.type_id = header.type_id AND decimalPlaceNum.status = 1 "
        + "JOIN type_configuration_mapping allowNegative ON allowNegative.code = 'ALLOW_NEGATIVE_INPUT' "
        + "AND allowNegative.type_id = header.type_id AND allowNegative.status = 1 "
        + "LEFT JOIN cycles cy on cy.id = ? LEFT JOIN category cat on cat.id = item.category_id "
        + "LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (        "
        + "SELECT aa.id, item_id, max(device_created_datetime) dcd FROM           (                "
        + "SELECT * FROM transaction_not_carried tnc              LEFT JOIN cycles cy ON cy.id = ?                "
        + "JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'               "
        + "WHERE tnc.owner_id = ? AND                DATE(device_created_datetime) <=                "
        + "CASE stg.value                WHEN 0 THEN DATE(cy.start_date)                "
        + "WHEN 1 THEN DATE(cy.end_date)                END               ORDER BY tnc.id DESC        ) aa         "
        + "GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) "
        + "tnc ON item.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE uom.status = 1 "
        + "AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND CASE    WHEN ? = 0 THEN 1 = 1    "
        + "WHEN ? = -1 THEN (item.brand_id = 0 OR item.brand_id IS NULL)   ELSE item.brand_id = ? END "
        + "AND CASE    WHEN ? = 0 THEN 1 = 1    WHEN ? = -1 THEN (item.category_id = 0 OR item.category_id IS NULL)   "
        + "ELSE item.category_id = ? END AND CASE ?    WHEN 5 THEN item.is_owned = 1    "
        + "WHEN 6 THEN item.is_owned = 0    WHEN 1 THEN detail.quantity IS NOT NULL    "
        + "WHEN 2 THEN item.id IN (       SELECT a.item_id FROM transaction_details a        "
        + "JOIN transaction_headers b ON a.header_id = b.id AND b.owner_id = ? AND b.cycle_id = ?       "
        + "WHERE a.quantity IS NULL)    WHEN 4 THEN item.id IN (      SELECT a.item_id FROM transaction_details a        "
        + "JOIN transaction_headers b ON b.owner_id = ? AND b.cycle_id = ?       "
        + "JOIN type_configuration_mapping c ON c.code = 'AREA_IS_REQUIRED' AND c.type_id = b.type_id        "
        + "WHERE  c.value != 0       AND a.header_id = b.id      AND CASE c.value             "
        + "WHEN 2 THEN a.header_id NOT IN (               SELECT aa.id FROM transaction_headers aa                "
        + "JOIN transaction_details b ON b.item_id = a.item_id AND b.header_id = aa.id                "
        + "JOIN inventory_types type ON aa.type_id = type.id                WHERE b.quantity IS NOT NULL               "
        + "AND aa.cycle_id = ? AND aa.owner_id = ?            )           WHEN 1 THEN (              "
        + "SELECT COUNT(*) ctr from transaction_details a               "
        + "JOIN transaction_headers b ON b.cycle_id = ? AND b.owner_id = ? AND a.header_id = b.id              "
        + "WHERE quantity IS NOT NULL) = 0     END  )           OR detail.negative_computed = 1           "
        + "OR detail.quantity < 0 AND allowNegative.value = 0           OR CASE allowDecimal.VALUE                "
        + "WHEN 0 THEN detail.quantity != ROUND(detail.quantity, 0)                "
        + "ELSE detail.quantity != ROUND(detail.quantity, decimalPlaceNum.value)            END    "
        + "ELSE 1 = 1 END GROUP BY item.id ORDER BY cat.sequence, item.sequence ASC, item.long_name ASC";
    final List<Item> _result;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 25);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    // A null cycleId binds NULL to every cycle placeholder. header.cycle_id = NULL is never true,
    // so the inner join to transaction_headers drops every row and the list comes back empty.
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 4;
    // If the tab has inventory modes, for_inventory must equal one of their ids. A tab with no
    // modes lets any positive for_inventory through.
    _statement.bindLong(_argIndex, tabId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 6;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 7;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 8;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 10;
    // SQLite has no boolean type, so the flag goes in as 1 or 0. When 1, an item is dropped if its
    // latest not-carried record has is_not_carried = 1. That record is the one with the latest
    // device_created_datetime on or before the cycle start when NOT_CARRIED_CYCLE_BASIS is 0, or
    // the cycle end when it is 1. With no such setting row, or any other setting value, no record
    // is picked and nothing is dropped.
    _statement.bindLong(_argIndex, excludeNotCarried ? 1 : 0);
    _argIndex = 11;
    // Brand is bound three times for one CASE. 0 turns the filter off, -1 keeps items whose brand
    // is 0 or NULL, and any other value must equal item.brand_id.
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 12;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 13;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 14;
    // Same three-way rule as brand, applied to item.category_id.
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 15;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 16;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 17;
    // Sub-mode 5 keeps owned items, 6 unowned ones, and 1 items with a quantity entered. Sub-mode
    // 2 keeps items with a detail lacking a quantity in the owner's header for the cycle, and any
    // unlisted value keeps everything. Mode 4 joins the AREA_IS_REQUIRED subquery with three ORs,
    // which bind looser than AND. The first is a detail flagged negative_computed. The second is a
    // negative quantity where ALLOW_NEGATIVE_INPUT is 0. The third is a quantity with more
    // decimals than allowed. For example, with ALLOW_DECIMAL 0, 2.4 differs from ROUND(2.4, 0) =
    // 2.0 and is kept; with DECIMAL_PLACE_NUM 2, 1.234 differs from 1.23 and is kept.
    _statement.bindLong(_argIndex, subModeId);
    _argIndex = 18;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 19;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 20;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 21;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 22;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 23;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 24;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 25;
    _statement.bindLong(_argIndex, storeId);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      _result = new ArrayList<Item>(_cursor.getCount());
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
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
    } finally {
      // The cursor is closed whether the mapping loop finishes or throws partway through a row.
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public List<Item> findSelectedItemsByMode(long[] itemIds, long storeId, Long cycleId, String searchText,
      int filterMode, long brandId, long categoryId, int searchMode) {
    __db.assertNotMainThread();
    // The superclass query runs between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only when it
    // returns normally, and __db.endTransaction() runs on every path, including a throw.
    __db.beginTransaction();
    try {
      final List<Item> _result = super.findSelectedItemsByMode(itemIds, storeId, cycleId, searchText, filterMode, brandId, categoryId, searchMode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * itemIds must be non-null because its length is read before anything is bound. searchText is
   * bound unchanged to both LIKE placeholders, so "abc" matches only a short_name or code equal to
   * it, ignoring ASCII case, unless the caller adds % or _. A null searchText makes both LIKE
   * tests NULL, and no rows come back.
   */
  @Override
  public List<Item> findItemsBySkuNames(long[] itemIds, String searchText) {
    final StringBuilder _stringBuilder = SqlParts.startWith("SELECT * FROM inventory_items WHERE id IN (");
    final int _inputSize = itemIds.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (short_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // One placeholder per item id plus the two LIKE patterns. For example, 3 ids give 5 arguments,
    // with the search text at 4 and 5.
    final int _argCount = _inputSize + 2;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = _inputSize + 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = _argCount;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDatetime);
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

  @Override
  public List<Item> findSelectedItems(long[] itemIds, long storeId, Long cycleId, String searchText,
      int filterMode, long brandId, long categoryId) {
    __db.assertNotMainThread();
    // Both branches sit inside the same __db.beginTransaction() / __db.endTransaction() bracket, and __db.setTransactionSuccessful() is reached only
    // after the chosen query returns.
    __db.beginTransaction();
    try {
      final List<Item> _result;
      // Scope type 1 reads the store near-expiry mapping.
      final int tempConfigValue = getScopeType();
      // Every scope type other than 1, including unknown values, goes to the owner query.
      if(tempConfigValue == 1) {
        _result = findSelectedItemsForStore(itemIds, storeId, cycleId, searchText, filterMode, brandId, categoryId);
      }else {
        _result = findSelectedItemsForOwner(itemIds, storeId, cycleId, searchText, filterMode, brandId, categoryId);
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Here store_id takes the owner's role, with 0 matching any store. This mapping has no cycle
   * date window, tab filter or not-carried check. An item also needs a detail under the owner's
   * near-expiry header for the cycle, so a null cycleId matches no header and returns an empty
   * list. Brand and category follow the same 0 / -1 / exact rule as findItemsByOwner.
   */
  @Override
  public List<Item> findSelectedItemsForStore(long[] itemIds, long storeId, Long cycleId, String searchText,
      int filterMode, long brandId, long categoryId) {
    final StringBuilder _stringBuilder = SqlParts.concat("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
        "?",
        "            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ",
        "?",
        "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id JOIN transaction_near_expiry_header tneh ON tneh.owner_id = ");
    SqlParts.append(_stringBuilder, "?", " AND tneh.cycle_id = ", "?",
        " JOIN transaction_near_expiry_detail tned ON tned.header_id = tneh.id AND mapping.item_id = tned.item_id LEFT JOIN category cat ON cat.id = items.category_id WHERE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
    final int _inputSize = itemIds.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")   ELSE items.id IN (");
    final int _inputSize_1 = itemIds.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")   END AND (items.short_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR items.code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND CASE    WHEN ");
    SqlParts.append(_stringBuilder, "?", " = 0 THEN 1 = 1        WHEN ", "?",
        " = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
    SqlParts.append(_stringBuilder, "?", " END AND CASE    WHEN ", "?", " = 0 THEN 1 = 1        WHEN ");
    final String _sql = _stringBuilder.append("?")
        .append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)    ELSE items.category_id = ")
        .append("?")
        .append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC")
        .toString();
    final List<Item> _result;
    // Placeholder layout for n item ids: owner at 1–3, cycle at 4 and filterMode at 5. The ids
    // fill 6..5+n and then 6+n..5+2n. Search text sits at 6+2n and 7+2n, brand at 8+2n..10+2n, and
    // category at 11+2n..13+2n. With n = 3 that gives ids at 6–8 and 9–11, search at 12–13, brand
    // at 14–16 and category at 17–19, for 2·3 + 13 = 19 arguments.
    final int _fixedArgCount = _inputSize + 13;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize_1 + _fixedArgCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 4;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, filterMode);
    // The item ids are bound twice: once for the NOT IN list, once for the IN list.
    _argIndex = 6;
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 6 + _inputSize;
    for (long _item_1 : itemIds) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    _argIndex = 6 + _inputSize + _inputSize;
    // searchText is bound unchanged to both LIKE placeholders, as in findItemsBySkuNames, so any
    // wildcards must already be in it.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 7 + _inputSize + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 8 + _inputSize + _inputSize;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 9 + _inputSize + _inputSize;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 10 + _inputSize + _inputSize;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 11 + _inputSize + _inputSize;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 12 + _inputSize + _inputSize;
    _statement.bindLong(_argIndex, categoryId);
    // _fixedArgCount + _inputSize is 13 + 2n, the last placeholder.
    _argIndex = _fixedArgCount + _inputSize;
    _statement.bindLong(_argIndex, categoryId);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      _result = new ArrayList<Item>(_cursor.getCount());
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
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

    /**
     * Picks the store or owner variant from getScopeType() and returns its rows unchanged.
     * Near-expiry searches never go through this method.
     */
    @Override
    public List<Item> findListedItems(long[] itemIds, long ownerId, Long cycleId, String searchKeyword, int filterMode, long brandId, long categoryId) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Scope type 1 reads the store inventory map, any other scope the owner mapping.
            List<Item> _result = (getScopeType() == 1) ? findListedItemsForStore(itemIds, ownerId, cycleId, searchKeyword, filterMode, brandId, categoryId) : findListedItemsForOwner(itemIds, ownerId, cycleId, searchKeyword, filterMode, brandId, categoryId);
            // setTransactionSuccessful() is reached only when the chosen search returns normally. A thrown exception
            // skips it and goes straight to the finally block.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction() sits in finally so it runs on both the normal and the exceptional path, pairing
            // with beginTransaction() above.
            __db.endTransaction();
        }
    }

    /**
     * Returns items mapped to the owner that have at least one transaction detail line in the
     * given cycle, after the id list, keyword, brand and category filters. There is one row per
     * item, ordered by category sequence, then item sequence, then long name.
     */
    @Override
    public List<Item> findListedItemsForOwner(long[] itemIds, long ownerId, Long cycleId, String searchKeyword, int filterMode, long brandId, long categoryId) {
        // In the mapping subquery, a zero in owner_id, channel_id, store_channel_id or region_id
        // matches any owner, and only mappings with status 1 count. Category mappings apply only
        // when their effectivity date is on or before today's local date. If none apply, the LEFT
        // JOIN gives a NULL cat.id and every mapped item passes. Otherwise only items whose
        // category is in the mapped set pass.
        final StringBuilder _stringBuilder = CommonHelpers.buildFiveStrings("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
                "?",
                "            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ",
                "?",
                "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id JOIN transaction_headers th ON th.owner_id = ");
        // Placeholders 3 and 4 take ownerId and cycleId. The inner joins on headers and details
        // drop every item with no detail line for that owner and cycle. A null cycleId matches no
        // header, so the result is then empty.
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " AND th.cycle_id = ", "?",
                " JOIN transaction_details td ON td.header_id = th.id AND mapping.item_id = td.item_id LEFT JOIN category cat ON cat.id = items.category_id WHERE CASE ");
        // Placeholder 5 is filterMode, which picks between the NOT IN branch and the IN branch
        // below. Each branch gets its own copy of itemIds.
        _stringBuilder.append("?");
        _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
        final int _inputSize = itemIds.length;
        // The bind loops below expect exactly itemIds.length placeholders here, starting at index
        // 6.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")   ELSE items.id IN (");
        final int _inputSize_1 = itemIds.length;
        // This is the second copy of the list, for the IN branch. Its placeholders start at 6 +
        // itemIds.length.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // The keyword is bound as is to both LIKE placeholders, so any % or _ wildcards must
        // already be part of searchKeyword. Without them LIKE only matches a whole short name or
        // code. A null keyword makes both LIKE tests NULL, which filters out every row.
        _stringBuilder.append(")   END AND (items.short_name LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR items.code LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(") AND CASE    WHEN ");
        // Brand filter: brandId 0 turns it off, -1 keeps items whose brand_id is 0 or NULL, and
        // any other value keeps exact matches. The same value fills all three placeholders.
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " = 0 THEN 1 = 1        WHEN ", "?",
                " = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " END AND CASE    WHEN ", "?", " = 0 THEN 1 = 1        WHEN ");
        // The category filter follows the same 0 / -1 / exact-match rule as the brand filter, with
        // categoryId bound three times.
        _stringBuilder.append("?");
        _stringBuilder.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)    ELSE items.category_id = ");
        _stringBuilder.append("?");
        // GROUP BY collapses the several detail lines an item can have into one row. Items with no
        // category get a NULL cat.sequence, which SQLite sorts ahead of every number in ascending
        // order.
        _stringBuilder.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
        final String _sql = _stringBuilder.toString();
        // Total placeholders are 5 fixed, plus 2 × itemIds.length, plus 8 trailing, written here
        // as 6 + n + n + 7. With two ids that gives 17: the NOT IN ids sit at 6–7, the IN ids at
        // 8–9, the keyword at 10–11, the brand at 12–14 and the category at 15–17.
        final int _argCount = 6 + _inputSize + _inputSize_1 + 7;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        // Indices 1 to 3 all take ownerId, in the order they appear in the SQL text: the item
        // mapping owner, the category mapping owner, then the transaction header owner.
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        _statement.bindLong(3, ownerId);
        int _argIndex = 4;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 5;
        _statement.bindLong(_argIndex, filterMode);
        _argIndex = 6;
        // Fills the NOT IN list, at indices 6 through 5 + n.
        for (long _item : itemIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final int _inputSize_2 = itemIds.length;
        // This resets to 6 + n, the index right after the NOT IN list, so the IN list placeholders
        // follow it directly.
        _argIndex = 6 + _inputSize;
        for (int _i = 0; _i < _inputSize_2; _i++) {
            _statement.bindLong(_argIndex, itemIds[_i]);
            _argIndex++;
        }
        final int _argIndex_1 = 6 + _inputSize + _inputSize_1;
        // The same keyword fills both LIKE placeholders, at 6 + 2n and 7 + 2n.
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_1);
        } else {
            _statement.bindString(_argIndex_1, searchKeyword);
        }
        final int _argIndex_2 = 7 + _inputSize + _inputSize_1;
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_2);
        } else {
            _statement.bindString(_argIndex_2, searchKeyword);
        }
        // Brand occupies 8 + 2n to 10 + 2n and category 11 + 2n to 13 + 2n. The last index equals
        // _argCount.
        _statement.bindLong(8 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(9 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(10 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(11 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(12 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(13 + _inputSize + _inputSize_1, categoryId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // These names must match columns of inventory_items, since the query selects only
            // items.*. current_price feeds setPrice.
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
            final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
            final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
            final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
            final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
            final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
            final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            // Sized from the row count so the list does not regrow while filling.
            final List<Item> _result_1 = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Item _item_1;
                _item_1 = new Item();
                final long _tmpId;
                // Columns read without an isNull check (id, sequence, current_price, version,
                // module_id, status) go into primitives. The other columns keep a NULL as null on
                // the Item.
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
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
                _result_1.add(_item_1);
            }
            return _result_1;
        } finally {
            // Both the cursor close and release() run in finally, so they happen even when reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as searchOwnerInventoryItems, except the item mapping comes from
     * item_store_inventory_map. Its store_id is compared with the owner row's id in place of
     * owner_id. The category filter, transaction join and bind layout are identical.
     */
    @Override
    public List<Item> findListedItemsForStore(long[] itemIds, long ownerId, Long cycleId, String searchKeyword, int filterMode, long brandId, long categoryId) {
        // Here a zero store_id matches any owner row, the same way a zero owner_id does in the
        // owner search.
        final StringBuilder _stringBuilder = CommonHelpers.buildFiveStrings("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
                "?",
                "            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ",
                "?",
                "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id JOIN transaction_headers th ON th.owner_id = ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " AND th.cycle_id = ", "?",
                " JOIN transaction_details td ON td.header_id = th.id AND mapping.item_id = td.item_id LEFT JOIN category cat ON cat.id = items.category_id WHERE CASE ");
        _stringBuilder.append("?");
        _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
        final int _inputSize = itemIds.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")   ELSE items.id IN (");
        final int _inputSize_1 = itemIds.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")   END AND (items.short_name LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR items.code LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(") AND CASE    WHEN ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " = 0 THEN 1 = 1        WHEN ", "?",
                " = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " END AND CASE    WHEN ", "?", " = 0 THEN 1 = 1        WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)    ELSE items.category_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
        final String _sql = _stringBuilder.toString();
        // Same count as the owner search, 13 + 2n, because the two queries differ only in table
        // and column names.
        final int _argCount = 6 + _inputSize + _inputSize_1 + 7;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        _statement.bindLong(3, ownerId);
        int _argIndex = 4;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 5;
        _statement.bindLong(_argIndex, filterMode);
        _argIndex = 6;
        for (long _item : itemIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final int _inputSize_2 = itemIds.length;
        // The IN list again starts right after the NOT IN list, at 6 + n.
        _argIndex = 6 + _inputSize;
        for (int _i = 0; _i < _inputSize_2; _i++) {
            _statement.bindLong(_argIndex, itemIds[_i]);
            _argIndex++;
        }
        final int _argIndex_1 = 6 + _inputSize + _inputSize_1;
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_1);
        } else {
            _statement.bindString(_argIndex_1, searchKeyword);
        }
        final int _argIndex_2 = 7 + _inputSize + _inputSize_1;
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_2);
        } else {
            _statement.bindString(_argIndex_2, searchKeyword);
        }
        _statement.bindLong(8 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(9 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(10 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(11 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(12 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(13 + _inputSize + _inputSize_1, categoryId);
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
            final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
            final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
            final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
            // Runs even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filters and bind layout as the owner search. The difference is that an item needs a
     * line in transaction_near_expiry_detail under a near-expiry header for the owner and cycle,
     * rather than a regular transaction detail line.
     */
    @Override
    public List<Item> findSelectedItemsForOwner(long[] itemIds, long ownerId, Long cycleId, String searchKeyword, int filterMode, long brandId, long categoryId) {
        final StringBuilder _stringBuilder = CommonHelpers.buildFiveStrings("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
                "?",
                "            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ",
                "?",
                "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id JOIN transaction_near_expiry_header tneh ON tneh.owner_id = ");
        // Placeholders 3 and 4 here feed tneh.owner_id and tneh.cycle_id. A null cycleId again
        // leaves the result empty.
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " AND tneh.cycle_id = ", "?",
                " JOIN transaction_near_expiry_detail tned ON tned.header_id = tneh.id AND mapping.item_id = tned.item_id LEFT JOIN category cat ON cat.id = items.category_id WHERE CASE ");
        _stringBuilder.append("?");
        _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
        final int _inputSize = itemIds.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")   ELSE items.id IN (");
        final int _inputSize_1 = itemIds.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")   END AND (items.short_name LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR items.code LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(") AND CASE    WHEN ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " = 0 THEN 1 = 1        WHEN ", "?",
                " = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " END AND CASE    WHEN ", "?", " = 0 THEN 1 = 1        WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)    ELSE items.category_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
        final String _sql = _stringBuilder.toString();
        // Same 13 + 2n count as the owner search, since only the transaction tables differ.
        final int _argCount = 6 + _inputSize + _inputSize_1 + 7;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        _statement.bindLong(3, ownerId);
        int _argIndex = 4;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 5;
        _statement.bindLong(_argIndex, filterMode);
        _argIndex = 6;
        for (long _item : itemIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final int _inputSize_2 = itemIds.length;
        // The IN list starts at 6 + n, right after the NOT IN list.
        _argIndex = 6 + _inputSize;
        for (int _i = 0; _i < _inputSize_2; _i++) {
            _statement.bindLong(_argIndex, itemIds[_i]);
            _argIndex++;
        }
        final int _argIndex_1 = 6 + _inputSize + _inputSize_1;
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_1);
        } else {
            _statement.bindString(_argIndex_1, searchKeyword);
        }
        final int _argIndex_2 = 7 + _inputSize + _inputSize_1;
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_2);
        } else {
            _statement.bindString(_argIndex_2, searchKeyword);
        }
        _statement.bindLong(8 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(9 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(10 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(11 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(12 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(13 + _inputSize + _inputSize_1, categoryId);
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
            final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
            final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
            final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
            // Runs even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

  /**
   * Returns active items that have an active default unit and a mapping row for the owner in the
   * cycle, one row per item. The placeholder order in the SQL text and the bind indexes below are
   * kept in step by hand, so a change to one must be mirrored in the other.
   */
  @Override public List<Item> findSelectedOutOfStockItems(final long[] owned, final long ownerId,
      final Long cycleId, final String search, final int notRequired, final long ownRequired,
      final long brandId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // A mapping row applies when store, channel, store channel and region each either equal the
    // owner's value or are 0, which stands for any value.
    _stringBuilder.append("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("            LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    // With both dates set, the mapping must overlap the cycle; for example, a mapping for days
    // 1–10 matches a cycle for days 5–20. With one date set, only that side is compared, and with
    // none the row always passes. If cycleId is null the cycles join finds no row, the comparisons
    // yield NULL, and only mappings with no dates survive.
    _stringBuilder.append("            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            AND (               CASE                WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                    THEN DATE(iom.start_date) <= DATE(cy.end_date)                    AND DATE(iom.end_date) >= DATE(cy.start_date)                WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(cy.end_date)                WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1 = 1            END            )           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    // The category subquery is joined with no ON. So if the owner has no effective category
    // mapping every item passes; otherwise the item's category must be one of the mapped ones. A
    // category mapping counts only once its effectivity_date is on or before today in local time.
    _stringBuilder.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id  JOIN item_uom_mapping uom ON items.id = uom.item_id LEFT JOIN category cat ON cat.id = items.category_id LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    // The inner join on settings means that without a NOT_CARRIED_CYCLE_BASIS row no not-carried
    // entry is found. A value of 0 compares against the cycle start and 1 against the cycle end;
    // any other value gives NULL and matches nothing.
    _stringBuilder.append("                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON items.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
    // An empty array yields empty lists, which SQLite accepts: IN () is false and NOT IN () is
    // true.
    final int _inputSize = owned.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")   ELSE items.id IN (");
    final int _inputSize_1 = owned.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // An item needs an active default unit row. Several matching unit or mapping rows are folded
    // back to one by the final GROUP BY items.id.
    _stringBuilder.append(")   END AND uom.status = 1 AND uom.is_default = 1 AND items.status = 1 AND (items.short_name LIKE ");
    // A null search makes both LIKE tests NULL, so nothing is returned. Wildcards must be inside
    // the bound string, since LIKE without % or _ matches the whole value, ignoring ASCII case.
    _stringBuilder.append("?");
    _stringBuilder.append(" OR items.code LIKE ");
    _stringBuilder.append("?");
    // In each of the two CASE filters, 0 means no filter, -1 selects items whose column is 0 or
    // NULL, and any other value must match exactly.
    _stringBuilder.append(") AND CASE    WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 THEN 1 = 1        WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND CASE    WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 THEN 1 = 1        WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)   ELSE items.category_id = ");
    _stringBuilder.append("?");
    // Items without a category sort first, because a NULL cat.sequence comes before any number in
    // ascending order.
    _stringBuilder.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
    final String _sql = _stringBuilder.toString();
    // This covers two copies of the id list plus 15 single values. For example, 3 ids give 21
    // placeholders: the lists at 8–10 and 11–13, the search at 14–15, the brand filter at 16–18
    // and the category filter at 19–21.
    final int _argCount = 15 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // ownerId fills positions 1, 3 and 6, and cycleId fills 2, 4 and 5, following the order in
    // which the joins appear in the SQL.
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 4;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 5;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, notRequired);
    // The id list is bound twice: once for NOT IN, once for IN
    _argIndex = 8;
    for (long _item : owned) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 8 + _inputSize;
    for (long _item_1 : owned) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    // From here every index is offset by both list lengths, so a change to the list binding shifts
    // all of them.
    _argIndex = 8 + _inputSize + _inputSize_1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 9 + _inputSize + _inputSize_1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Positions 10–12 feed the brand_id CASE and 13–15 the category_id CASE, so ownRequired
    // filters on brand and brandId filters on category.
    _argIndex = 10 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, ownRequired);
    _argIndex = 11 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, ownRequired);
    _argIndex = 12 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, ownRequired);
    _argIndex = 13 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 14 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 15 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, brandId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
      final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // The list is sized once for the whole result.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item_2;
        _item_2 = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_2.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item_2.setCode(_tmpCode);
        final Long _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        }
        _item_2.setBrandId(_tmpBrandId);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item_2.setCategoryId(_tmpCategoryId);
        final Long _tmpIsOwned;
        if (_cursor.isNull(_cursorIndexOfIsOwned)) {
          _tmpIsOwned = null;
        } else {
          _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
        }
        _item_2.setIsOwned(_tmpIsOwned);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item_2.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item_2.setLongName(_tmpLongName);
        // sequence, current_price, version, module_id and status are read into primitives with no
        // null check. current_price is stored through setPrice.
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item_2.setSequence(_tmpSequence);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item_2.setPrice(_tmpPrice);
        final String _tmpSerialCode;
        if (_cursor.isNull(_cursorIndexOfSerialCode)) {
          _tmpSerialCode = null;
        } else {
          _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
        }
        _item_2.setSerialCode(_tmpSerialCode);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _item_2.setCompanyId(_tmpCompanyId);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item_2.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item_2.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item_2.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item_2.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_2.setStatus(_tmpStatus);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released; neither may be used after
      // this block.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query shape and bind layout as findSelectedOutOfStockItems, but it reads
   * item_store_near_expiry_map. The mapping's status = 1 test sits in HAVING after grouping, so it
   * applies to the one row kept per item. An item whose kept row is inactive drops out even if
   * another of its rows is active.
   */
  @Override public List<Item> findSelectedTransferItems(final long[] allItems, final long owner,
      final Long cycleId, final String itemName, final int notFound, final long storeId,
      final long prdDirects) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("            LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    // A mapping row applies when each dimension equals the owner's value or is 0. The date window
    // works as in findSelectedOutOfStockItems: with a null cycleId only undated mappings survive.
    _stringBuilder.append("            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND (               CASE                WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                    THEN DATE(iom.start_date) <= DATE(cy.end_date)                    AND DATE(iom.end_date) >= DATE(cy.start_date)                WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(cy.end_date)                WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1 = 1            END            )           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    // No status test is made before grouping here; it is made in the HAVING clause that closes
    // this subquery.
    _stringBuilder.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.status = 1) mapping ON items.id = mapping.item_id  JOIN item_uom_mapping uom ON items.id = uom.item_id LEFT JOIN category cat ON cat.id = items.category_id LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    // Without a NOT_CARRIED_CYCLE_BASIS setting, or with a value other than 0 or 1, no not-carried
    // entry is found.
    _stringBuilder.append("                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON items.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
    // An empty allItems yields IN () as false and NOT IN () as true.
    final int _inputSize = allItems.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")   ELSE items.id IN (");
    final int _inputSize_1 = allItems.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // A null itemName makes both LIKE tests NULL and returns nothing; any wildcards must be part
    // of the bound string.
    _stringBuilder.append(")   END AND uom.status = 1 AND uom.is_default = 1 AND items.status = 1 AND (items.short_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR items.code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND CASE    WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 THEN 1 = 1        WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND CASE    WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 THEN 1 = 1        WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)   ELSE items.category_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
    final String _sql = _stringBuilder.toString();
    // This covers two copies of the id list plus 15 single values. For example, 2 ids give 19
    // placeholders: the lists at 8–9 and 10–11, itemName at 12–13, and the two filters at 14–16
    // and 17–19.
    final int _argCount = 15 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // owner fills positions 1, 3 and 6, and cycleId fills 2, 4 and 5.
    _statement.bindLong(_argIndex, owner);
    _argIndex = 2;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, owner);
    _argIndex = 4;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 5;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, owner);
    _argIndex = 7;
    // notFound is bound as the selector of the CASE that chooses between NOT IN and IN.
    _statement.bindLong(_argIndex, notFound);
    // The id list is bound twice: once for NOT IN, once for IN
    _argIndex = 8;
    for (long _item : allItems) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 8 + _inputSize;
    for (long _item_1 : allItems) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    _argIndex = 8 + _inputSize + _inputSize_1;
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    _argIndex = 9 + _inputSize + _inputSize_1;
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    // storeId fills the brand_id CASE at 10–12 and prdDirects the category_id CASE at 13–15.
    _argIndex = 10 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 11 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 12 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 13 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, prdDirects);
    _argIndex = 14 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, prdDirects);
    _argIndex = 15 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, prdDirects);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
      final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item_2;
        _item_2 = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_2.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item_2.setCode(_tmpCode);
        final Long _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        }
        _item_2.setBrandId(_tmpBrandId);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item_2.setCategoryId(_tmpCategoryId);
        final Long _tmpIsOwned;
        if (_cursor.isNull(_cursorIndexOfIsOwned)) {
          _tmpIsOwned = null;
        } else {
          _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
        }
        _item_2.setIsOwned(_tmpIsOwned);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item_2.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item_2.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item_2.setSequence(_tmpSequence);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item_2.setPrice(_tmpPrice);
        final String _tmpSerialCode;
        if (_cursor.isNull(_cursorIndexOfSerialCode)) {
          _tmpSerialCode = null;
        } else {
          _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
        }
        _item_2.setSerialCode(_tmpSerialCode);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _item_2.setCompanyId(_tmpCompanyId);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item_2.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item_2.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item_2.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item_2.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_2.setStatus(_tmpStatus);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released; neither may be used after
      // this block.
      _cursor.close();
      _statement.release();
    }
  }




  // Active items mapped to the owner for the given mode, filtered by id list, search text, brand and category.
  @Override
  public List<Item> findSelectedOwnerItems(long[] itemIds, long ownerId, Long cycleId,
      String searchText, int inventoryModeId, long brandId,long categoryId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("            LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    // A 0 in owner_id, channel_id, store_channel_id or region_id acts as a wildcard for the
    // owner's value. A mapping's date range must overlap the cycle. A missing start or end leaves
    // that side open, and a mapping with neither always passes. The ORDER BY puts each item's most
    // specific rows first, with non-zero keys above 0, then the latest date and the highest id,
    // ahead of the GROUP BY item_id.
    _stringBuilder.append("            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           AND (               CASE                WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                    THEN DATE(iom.start_date) <= DATE(cy.end_date)                    AND DATE(iom.end_date) >= DATE(cy.start_date)                WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(cy.end_date)                WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1 = 1            END            )           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    // Store-category mappings count only when active and effective on or before today's local
    // date. The owner's mapped categories act as an allow list. With none, cat.id is NULL and
    // every category passes. With any, items in an unmapped category drop out.
    _stringBuilder.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING    CASE ");
    _stringBuilder.append("?");
    // Mode filter, tested after grouping. Mode 1 needs for_osa > 0, 2 needs for_near_expiry = 1, 3
    // needs for_inventory > 0 and 5 needs for_sos = 1. Any other mode keeps every mapped item.
    _stringBuilder.append("        WHEN 1 THEN iom.for_osa > 0        WHEN 2 THEN iom.for_near_expiry = 1        WHEN 3 THEN iom.for_inventory > 0        WHEN 5 THEN iom.for_sos = 1        ELSE 1 = 1 END) mapping ON items.id = mapping.item_id  JOIN item_uom_mapping uom ON items.id = uom.item_id LEFT JOIN category cat ON cat.id = items.category_id LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ");
    _stringBuilder.append("?");
    // Per item, this keeps the owner's not-carried row with the latest device_created_datetime on
    // or before the cycle start (setting value 0) or the cycle end (value 1). Any other setting
    // value makes the CASE NULL, and no row qualifies.
    _stringBuilder.append(" AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON items.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
    // Both id lists must get exactly itemIds.length slots, because _argCount and every later bind
    // index are computed from these two sizes. An empty array still runs, and the search text then
    // binds at index 9 + 0 + 0 = 9.
    final int _inputSize = itemIds.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")   ELSE items.id IN (");
    final int _inputSize_1 = itemIds.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")   END AND uom.status = 1 AND uom.is_default = 1 AND items.status = 1 AND (items.short_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR items.code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND CASE    WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 THEN 1 = 1        WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND CASE    WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 THEN 1 = 1        WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)   ELSE items.category_id = ");
    _stringBuilder.append("?");
    // GROUP BY items.id leaves one row per item when the joins match several. Rows sort by
    // category sequence, then item sequence, then long name. Items with no category row have a
    // NULL sequence and sort first.
    _stringBuilder.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
    final String _sql = _stringBuilder.toString();
    // Sixteen fixed placeholders plus two copies of the id list. For three ids the statement takes
    // 16 + 3 + 3 = 22 arguments, and the last bind index below, 16 + n + n, must land on exactly
    // this count.
    final int _argCount = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + _inputSize + 1 + 1 + +1 + 1 + 1 + 1 + 1 + 1 + _inputSize_1;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind order follows the placeholders in _sql: owner, cycle, owner for categories, mode, cycle
    // for cy, then cycle and owner for the not-carried subquery, then mode again. Moving or adding
    // a clause in the SQL means renumbering every index after it.
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    // A null cycleId joins no cycle, so every cy date is NULL. Mappings with a start or end date
    // then fail the window test and only undated mappings remain. No not-carried row passes its
    // date check either.
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 4;
    // inventoryModeId feeds the HAVING mode filter here. At index 8 it also feeds the CASE that
    // chooses between the NOT IN and IN id lists.
    _statement.bindLong(_argIndex, inventoryModeId);
    _argIndex = 5;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 6;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, inventoryModeId);
    _argIndex = 9;
    // The ids are bound twice, once for the NOT IN list and once for the IN list. Each arm of the
    // CASE carries its own placeholders, so binding one copy would leave the other list unbound.
    for (long _item_1 : itemIds) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    _argIndex = 9 + _inputSize;
    for (long item_2 : itemIds) {
      _statement.bindLong(_argIndex, item_2);
      _argIndex++;
    }
    _argIndex = 9 + _inputSize + _inputSize_1;
    // searchText is used as the LIKE pattern unchanged, so the caller adds any wildcards, as in
    // "%abc%". A null pattern makes LIKE yield NULL, and then no item matches.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 10 + _inputSize + _inputSize_1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // brandId is bound three times, once per CASE arm. 0 turns the filter off, -1 keeps items
    // whose brand_id is 0 or NULL, and any other value needs an exact match.
    _argIndex = 11 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 12 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 13 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, brandId);
    // categoryId follows the same three-way rule as brandId. 0 means no filter, -1 keeps items
    // with category_id 0 or NULL, and anything else needs an exact category_id.
    _argIndex = 14 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 15 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 16 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, categoryId);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item_3;
        _item_3 = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_3.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item_3.setCode(_tmpCode);
        final Long _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        }
        _item_3.setBrandId(_tmpBrandId);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item_3.setCategoryId(_tmpCategoryId);
        final Long _tmpIsOwned;
        if (_cursor.isNull(_cursorIndexOfIsOwned)) {
          _tmpIsOwned = null;
        } else {
          _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
        }
        _item_3.setIsOwned(_tmpIsOwned);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item_3.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item_3.setLongName(_tmpLongName);
        // sequence, current_price, version, module_id and status are read as primitives with no
        // NULL check, unlike the nullable columns above that map to null.
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item_3.setSequence(_tmpSequence);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item_3.setPrice(_tmpPrice);
        final String _tmpSerialCode;
        if (_cursor.isNull(_cursorIndexOfSerialCode)) {
          _tmpSerialCode = null;
        } else {
          _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
        }
        _item_3.setSerialCode(_tmpSerialCode);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _item_3.setCompanyId(_tmpCompanyId);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item_3.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item_3.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item_3.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item_3.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_3.setStatus(_tmpStatus);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Active items from the store OSA mapping, filtered by id list, search text, brand and category.
  @Override
  public List<Item> findSelectedInStockItems(long[] itemIds, long storeId,
      Long cycleId, String searchText,int status, long brandId,long categoryId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_osa_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("            LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    // Same wildcard and date-window rules as the owner query, keyed on store_id instead of
    // owner_id.
    _stringBuilder.append("            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND (               CASE                WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                    THEN DATE(iom.start_date) <= DATE(cy.end_date)                    AND DATE(iom.end_date) >= DATE(cy.start_date)                WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(cy.end_date)                WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1 = 1            END            )           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    // Unlike findOwnerItemsByMode, status is tested in HAVING after GROUP BY item_id. It therefore
    // applies to the one row kept per item, not to every mapping. There is no mode filter here.
    _stringBuilder.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.status = 1) mapping ON items.id = mapping.item_id  JOIN item_uom_mapping uom ON items.id = uom.item_id LEFT JOIN category cat ON cat.id = items.category_id LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON items.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
    final int _inputSize = itemIds.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")   ELSE items.id IN (");
    final int _inputSize_1 = itemIds.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")   END AND uom.status = 1 AND uom.is_default = 1 AND items.status = 1 AND (items.short_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR items.code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND CASE    WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 THEN 1 = 1        WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND CASE    WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 THEN 1 = 1        WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)   ELSE items.category_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
    final String _sql = _stringBuilder.toString();
    // Fifteen fixed placeholders plus two copies of the id list. For three ids that is 15 + 3 + 3
    // = 21 arguments, matching the last bind index 15 + n + n.
    final int _argCount = 1 + 1 + 1 + 1 + 1 + 1 + 1 + _inputSize + 1 + 1 + +1 + 1 + 1 + 1 + 1 + 1 + _inputSize_1;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // storeId fills every owner slot: the owner lookup, the category owner and tnc.owner_id.
    // status at index 7 chooses between the id lists.
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 4;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 5;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, status);
    _argIndex = 8;
    // The id lists start at index 8 here, one lower than in findOwnerItemsByMode, because this
    // query has one fewer fixed placeholder before them.
    for (long _item_1 : itemIds) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    _argIndex = 8 + _inputSize;
    for (long item_2 : itemIds) {
      _statement.bindLong(_argIndex, item_2);
      _argIndex++;
    }
    _argIndex = 8 + _inputSize + _inputSize_1;
    // Same search rules as above. The pattern is used as given, and null matches nothing.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 9 + _inputSize + _inputSize_1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 10 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 11 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 12 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 13 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 14 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 15 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, categoryId);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item_3;
        _item_3 = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_3.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item_3.setCode(_tmpCode);
        final Long _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        }
        _item_3.setBrandId(_tmpBrandId);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item_3.setCategoryId(_tmpCategoryId);
        final Long _tmpIsOwned;
        if (_cursor.isNull(_cursorIndexOfIsOwned)) {
          _tmpIsOwned = null;
        } else {
          _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
        }
        _item_3.setIsOwned(_tmpIsOwned);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item_3.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item_3.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item_3.setSequence(_tmpSequence);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item_3.setPrice(_tmpPrice);
        final String _tmpSerialCode;
        if (_cursor.isNull(_cursorIndexOfSerialCode)) {
          _tmpSerialCode = null;
        } else {
          _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
        }
        _item_3.setSerialCode(_tmpSerialCode);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _item_3.setCompanyId(_tmpCompanyId);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item_3.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item_3.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item_3.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item_3.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_3.setStatus(_tmpStatus);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists active items for one owner and cycle, applying mapping, category, not-carried, id list,
   * name, brand and category filters. Rows are ordered by category sequence, then item sequence,
   * then long name.
   */
  @Override
  public List<Item> findSelectedCountedItems(final long[] ids, final long storeId,
      final Long salesDate, final String name, final int isNotCarried, final long channelId,
      long   regionId) {
    // In the mapping tables a 0 in store_id, channel_id, store_channel_id or region_id matches any
    // owner. A missing start or end date leaves that side of the cycle window open. The ORDER BY
    // ranks owner-specific entries above the 0 wildcards for each item_id.
    final StringBuilder __sql = CommonHelpers.builderOf("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sos_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
        "?", "            LEFT JOIN cycles cy ON cy.id = ", "?",
        "            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND (               CASE                WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                    THEN DATE(iom.start_date) <= DATE(cy.end_date)                    AND DATE(iom.end_date) >= DATE(cy.start_date)                WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(cy.end_date)                WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1 = 1            END            )           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
    // When the owner has no active, already effective category mapping, cat.id is NULL and every
    // mapped item passes. Otherwise only items in a mapped category pass. HAVING keeps only groups
    // whose mapping row has status 1.
    CommonHelpers.appendFourStrings(__sql, "?",
        "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.status = 1) mapping ON items.id = mapping.item_id  JOIN item_uom_mapping uom ON items.id = uom.item_id LEFT JOIN category cat ON cat.id = items.category_id LEFT JOIN cycles cy ON cy.id = ",
        "?",
        " LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ");
    // The NOT_CARRIED_CYCLE_BASIS setting selects the cutoff: value 0 compares against the cycle
    // start, 1 against the cycle end. Any other value makes the CASE NULL, so no not-carried
    // record qualifies.
    CommonHelpers.appendFourStrings(__sql, "?",
        "                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ",
        "?",
        " AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON items.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE CASE ");
    // The WHEN operand 0 OR 1 is evaluated as an expression equal to 1. So the NOT IN branch
    // applies only when isNotCarried is 1, and every other value takes the IN branch.
    __sql.append("?");
    __sql.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
    // Both id lists take ids.length placeholders. The two bind loops below must fill exactly that
    // many slots each.
    final int _inputSize = ids.length;
    androidx.room.util.StringUtil.appendPlaceholders(__sql, _inputSize);
    __sql.append(")   ELSE items.id IN (");
    final int _inputSize_1 = ids.length;
    androidx.room.util.StringUtil.appendPlaceholders(__sql, _inputSize_1);
    // name goes to LIKE unchanged, so the caller supplies any % or _ wildcards. A null name
    // compares as NULL, and no row passes the name filter.
    __sql.append(")   END AND uom.status = 1 AND uom.is_default = 1 AND items.status = 1 AND (items.short_name LIKE ");
    __sql.append("?");
    __sql.append(" OR items.code LIKE ");
    __sql.append("?");
    // Brand and category filters share one rule: 0 means any value, -1 means none (0 or NULL), and
    // any other value must match exactly. Each rule reads its argument three times, so it takes
    // three binds.
    __sql.append(") AND CASE    WHEN ");
    CommonHelpers.appendFourStrings(__sql, "?", " = 0 THEN 1 = 1        WHEN ", "?", " = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
    CommonHelpers.appendFourStrings(__sql, "?", " END AND CASE    WHEN ", "?", " = 0 THEN 1 = 1        WHEN ");
    __sql.append("?");
    __sql.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)   ELSE items.category_id = ");
    __sql.append("?");
    __sql.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
    final String sql = __sql.toString();
    // There are 15 fixed placeholders plus one per id in each of the two lists. For example, 3 ids
    // give 15 + 3 + 3 = 21.
    final int _argCount = 15 + _inputSize + _inputSize_1;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, _argCount);
    // Fixed binds 1 to 7 fill, in order: owner, cycle, owner, cycle, cycle, not-carried owner, and
    // the IN/NOT IN selector. storeId fills the owner slots and salesDate fills the cycle id
    // slots.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    // A null salesDate joins no cycle row. Mapping entries with any date bound are then excluded,
    // and no not-carried record passes its date cutoff.
    if (salesDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, salesDate);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 4;
    if (salesDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, salesDate);
    }
    _argIndex = 5;
    if (salesDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, salesDate);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, isNotCarried);
    // The id list is bound twice, once for each of the NOT IN and IN clauses.
    _argIndex = 8;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex += 1;
    }
    _argIndex = 8 + _inputSize;
    for (long _item_1 : ids) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex += 1;
    }
    // Binds after the id lists are offset by both list sizes. With 3 ids, name lands at 14 and 15.
    _argIndex = 8 + _inputSize + _inputSize_1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 9 + _inputSize + _inputSize_1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // channelId fills the three brand placeholders, and regionId below fills the three category
    // placeholders.
    _argIndex = 10 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 11 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 12 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 13 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, regionId);
    _argIndex = 14 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, regionId);
    _argIndex = 15 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, regionId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    // The cursor is closed on every exit, including when mapping a row throws.
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
      final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // Columns read as primitives (id, sequence, current_price, version, module_id, status) take
      // no null check. The other columns keep NULL as null.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item_2;
        _item_2 = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_2.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item_2.setCode(_tmpCode);
        final Long _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        }
        _item_2.setBrandId(_tmpBrandId);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item_2.setCategoryId(_tmpCategoryId);
        final Long _tmpIsOwned;
        if (_cursor.isNull(_cursorIndexOfIsOwned)) {
          _tmpIsOwned = null;
        } else {
          _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
        }
        _item_2.setIsOwned(_tmpIsOwned);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item_2.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item_2.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item_2.setSequence(_tmpSequence);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item_2.setPrice(_tmpPrice);
        final String _tmpSerialCode;
        if (_cursor.isNull(_cursorIndexOfSerialCode)) {
          _tmpSerialCode = null;
        } else {
          _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
        }
        _item_2.setSerialCode(_tmpSerialCode);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _item_2.setCompanyId(_tmpCompanyId);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item_2.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item_2.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item_2.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item_2.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_2.setStatus(_tmpStatus);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a factory for a paged ProductItem source built on one statement that is bound here.
   * Every page it creates uses these same argument values.
   */
  @Override
  public androidx.paging.DataSource.Factory<Integer, ProductItem> pageItemEntries(final long ownerId,
      final String serialCode, final long brandId, final String searchKey, final String transDate,
      final boolean excludeActualNotCarried) {
    // Unlike findStoreItemsCarried, this query limits items to is_owned = 1. The mapping date
    // window is checked against transDate directly rather than a cycle.
    final String _sql = "SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sellout_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(?) AND DATE(iom.end_date) >= DATE(?)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(?)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(?)                ELSE 1=1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.status = 1) mapping ON items.id = mapping.item_id  LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (        SELECT aa.id, item_id, max(device_created_datetime) dcd FROM           (                SELECT * FROM transaction_not_carried tnc              WHERE tnc.owner_id = ? AND               DATE(device_created_datetime) <= DATE(?)              ORDER BY tnc.id DESC        ) aa         GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON items.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE items.is_owned = 1 AND items.status = 1 AND (items.code LIKE ? OR items.short_name LIKE ?) AND CASE    WHEN ? = 0 THEN 1 = 1    ELSE items.brand_id = ? END AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE items.serial_code = ? END AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END GROUP BY items.id ORDER BY items.sequence, items.short_name";
    // Placeholder order: owner, four window dates, category owner, not-carried owner and date,
    // code LIKE, short_name LIKE, brand test and value, serial null test and value, exclusion
    // flag.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 15);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    // A null transDate excludes every mapping row that has a start or end date, and every
    // not-carried record.
    if (transDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transDate);
    }
    _argIndex = 3;
    if (transDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transDate);
    }
    _argIndex = 4;
    if (transDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transDate);
    }
    _argIndex = 5;
    if (transDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transDate);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 8;
    if (transDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transDate);
    }
    _argIndex = 9;
    // serialCode fills the code and short_name LIKE placeholders (9 and 10) unchanged. The caller
    // adds any wildcards, and null matches nothing.
    if (serialCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialCode);
    }
    _argIndex = 10;
    if (serialCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialCode);
    }
    _argIndex = 11;
    // A brandId of 0 disables the brand filter. Any other value must equal items.brand_id.
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 12;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 13;
    // searchKey fills the serial_code test. Null disables it, and otherwise serial_code must equal
    // it exactly.
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    _argIndex = 14;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    _argIndex = 15;
    // When true, items with a qualifying not-carried record are dropped. When false, the
    // not-carried join has no effect on which items are returned.
    _statement.bindLong(_argIndex, excludeActualNotCarried ? 1 : 0);
    return new androidx.paging.DataSource.Factory<Integer, ProductItem>() {
      @Override
      public androidx.paging.DataSource<Integer, ProductItem> create() {
        // These names match every table the query reads. Keep the list in step when the SQL
        // changes.
        return new ItemListCursorMapper(this, InventoryItemDaoImpl.this.__db, _statement, false, true, "inventory_items", "item_store_sellout_map", "owner", "category", "store_category_mapping", "transaction_not_carried");
      }
    };
  }

  /**
   * Returns every owned, active item, with no owner, cycle or mapping filter.
   */
  @Override
  public List<Item> findAllItems() {
    // NOCASE makes the sort ignore ASCII letter case, so "apple" and "Apple" sort together.
    final String _sql = "SELECT * FROM inventory_items WHERE is_owned = 1 AND status = 1 ORDER BY short_name COLLATE NOCASE";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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

  /**
   * Writes through __insertionAdapterOfItem. setTransactionSuccessful() is reached only if the adapter call returns normally, while
   * endTransaction() runs on every exit.
   */
  @Override
  public void insertIgnoreAll(final List<Item> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfItem.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Runs the inherited implementation inside a __db transaction.
  @Override
  public List<ItemLocation> findProductItems(final long ownerId) {
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      final List<ItemLocation> _result = super.findProductItems(ownerId);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Despite the name, this writes through __updateAdapterOfItem, not __insertionAdapterOfItem. The call ordering
   * matches insertIgnoreAll.
   */
  @Override
  public void insertAll(final List<Item> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      __updateAdapterOfItem.insert(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Lists each SKU with its default unit for the owner's inventory mapping. Results are ordered by
   * sequence, then long name.
   */
  @Override
  public List<ItemLocation> findProductItemsForStore(final long ownerId) {
    // An item is kept when it is active with an active mapping, or when it has any
    // transaction_details row. The transaction_details row can keep an item listed after it or its
    // mapping goes inactive, but the inner mapping join still has to match. GROUP BY a.id
    // collapses the extra rows that the transaction_details join produces.
    final String _sql = "SELECT a.id AS sku_id, a.short_name AS sku_name, d.id AS uom_id, d.short_name AS uom_name FROM inventory_items a JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) b ON a.id = b.item_id LEFT JOIN item_uom_mapping c ON a.id = c.item_id AND c.status = 1 AND c.is_default = 1 LEFT JOIN UOM d ON c.uom_id = d.id LEFT JOIN transaction_details e ON a.id = e.item_id WHERE (a.status = 1 AND b.status = 1)OR e.id IS NOT NULL GROUP BY a.id ORDER BY a.sequence, a.long_name ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSkuId = r1.v.w0.a.e(_cursor, "sku_id");
      final int _cursorIndexOfSkuName = r1.v.w0.a.e(_cursor, "sku_name");
      final int _cursorIndexOfUomId = r1.v.w0.a.e(_cursor, "uom_id");
      final int _cursorIndexOfUomName = r1.v.w0.a.e(_cursor, "uom_name");
      final List<ItemLocation> _result = new ArrayList<ItemLocation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemLocation _item;
        _item = new ItemLocation();
        // ItemLocation fields are reused: id and name hold the SKU, parentId holds the default UOM
        // id, and code holds the UOM short name.
        _item.id = _cursor.getLong(_cursorIndexOfSkuId);
        _item.name = _cursor.isNull(_cursorIndexOfSkuName) ? null : _cursor.getString(_cursorIndexOfSkuName);
        _item.parentId = _cursor.getLong(_cursorIndexOfUomId);
        _item.code = _cursor.isNull(_cursorIndexOfUomName) ? null : _cursor.getString(_cursorIndexOfUomName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public int countOwnerItems(long ownerId) {
        // Each of store_id, channel_id, store_channel_id and region_id must either equal the
        // owner's value or be 0, and 0 matches any owner. For an owner with store id 5, rows with
        // store_id 5 and rows with store_id 0 both qualify, but a row with store_id 7 does not. In
        // the category subquery (cat), a category counts only if its store_category_mapping row
        // has status 1, an effectivity date on or before today's local date, and owner_id and
        // channel_id that match the owner or are 0. Because cat is LEFT JOINed with no ON clause,
        // an empty cat still yields one row with cat.id NULL, and the CASE then lets every item
        // through. When cat has rows, only items whose category_id is among them are kept. Here
        // items must also have is_owned = 1 and status = 1.
        final String sql = "SELECT Count(items.id) FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sellout_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id  WHERE (    (DATE('now') >= DATE(mapping.start_date) OR mapping.start_date IS NULL)    AND (DATE('now') <= DATE(mapping.end_date) OR mapping.end_date IS NULL) ) AND items.is_owned = 1 AND items.status = 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        // SQL parameters are numbered from 1 in the order the ? marks appear. The first feeds the
        // owner join in the mapping subquery and the second feeds the one in the category
        // subquery. Both take the same owner id.
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _result;
            // A query that returns no rows yields 0 rather than an error.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor on every path, including when reading a
            // column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ItemLocation> findProductItemsForOwner(long ownerId) {
        // The owner is LEFT JOINed, so an id with no owner row leaves o's columns NULL.
        // Comparisons with NULL are never true, so only mapping rows whose scope columns are all 0
        // can match. The outer WHERE keeps an item that is active with an active mapping row, or
        // any item that has at least one transaction_details row, whatever its status. The inner
        // JOIN to the mapping subquery still requires some mapping row. The unit joins are LEFT
        // JOINs, so an item with no active default unit still appears with NULL uom_id and
        // uom_name. The transaction join can repeat an item once per detail row, and GROUP BY a.id
        // folds those repeats into one row.
        final String sql = "SELECT a.id AS sku_id, a.short_name AS sku_name, d.id AS uom_id, d.short_name AS uom_name FROM inventory_items a JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) b ON a.id = b.item_id LEFT JOIN item_uom_mapping c ON a.id = c.item_id AND c.status = 1 AND c.is_default = 1 LEFT JOIN UOM d ON c.uom_id = d.id LEFT JOIN transaction_details e ON a.id = e.item_id WHERE (a.status = 1 AND b.status = 1)OR e.id IS NOT NULL GROUP BY a.id ORDER BY a.sequence, a.long_name ASC";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // These names are the aliases from the SELECT above. Renaming an alias in the SQL
            // requires changing the matching lookup here.
            final int _cursorIndexOfSkuId = r1.v.w0.a.e(_cursor, "sku_id");
            final int _cursorIndexOfSkuName = r1.v.w0.a.e(_cursor, "sku_name");
            final int _cursorIndexOfUomId = r1.v.w0.a.e(_cursor, "uom_id");
            final int _cursorIndexOfUomName = r1.v.w0.a.e(_cursor, "uom_name");
            // Sized to the row count up front so the list does not grow while it is filled.
            final List<ItemLocation> _result = new ArrayList<ItemLocation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ItemLocation _item;
                _item = new ItemLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfSkuId);
                _item.id = _tmpId;
                final String _tmpName;
                // Text columns are checked with isNull so a NULL in the database arrives as a Java
                // null.
                if (_cursor.isNull(_cursorIndexOfSkuName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfSkuName);
                }
                _item.name = _tmpName;
                final long _tmpParentId;
                // uom_id can be NULL for items with no active default unit, because the unit join
                // is a LEFT JOIN. Unlike the name columns, it is read without an isNull check. The
                // unit id and name are stored in parentId and code.
                _tmpParentId = _cursor.getLong(_cursorIndexOfUomId);
                _item.parentId = _tmpParentId;
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfUomName)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfUomName);
                }
                _item.code = _tmpCode;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Item> findAllActiveItems() {
        // Reads every row of inventory_items. No status or owner filter is applied in this query.
        final String sql = "SELECT * FROM inventory_items";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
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
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Item _item;
                _item = new Item();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCode;
                // Columns backed by wrapper types (String, Long) keep NULL as null. Columns backed
                // by primitives (sequence, current_price, version, module_id, status) are read
                // directly with no null check.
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
                final double _tmpCurrentPrice;
                _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
                _item.setCurrentPrice(_tmpCurrentPrice);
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
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _item.setModifiedDateTime(_tmpModifiedDatetime);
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

    // Runs the base implementation inside a database transaction.
    @Override
    public List<Item> findItemsByMode(long transactionId, int storeGroupId) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            final List<Item> _result = super.findItemsByMode(transactionId, storeGroupId);
            // This step runs only if the base call returns normally. If the base call throws, the
            // exception skips it and goes straight to the finally block, which still runs.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Item> findInStockItems(long ownerId) {
        // Inside the mapping subquery, rows are sorted by item_id first, then by each scope column
        // descending. A specific row (store_id 5) therefore comes before a wildcard row (store_id
        // 0) for the same item. Ties are ordered by end_date, or by start_date when end_date is
        // NULL, latest first, and then by higher id. GROUP BY iom.item_id then reduces each item
        // to one mapping row, and the outer query keeps the item only if that row has status 1.
        // The inner JOIN on item_uom_mapping drops items with no active default unit.
        final String sql = "SELECT item.* FROM inventory_items item JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY iom.item_id) mapping ON item.id = mapping.item_id JOIN item_uom_mapping uom ON item.id = uom.item_id WHERE mapping.status = 1 AND item.status = 1 AND uom.status = 1 AND uom.is_default = 1 ORDER BY item.sequence, item.long_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // The query selects only item.*, so the names looked up here are unambiguous.
            // Selecting * would also bring in the mapping and unit columns, which include their
            // own id and status.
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
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final double _tmpCurrentPrice;
                _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
                _item.setCurrentPrice(_tmpCurrentPrice);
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
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _item.setModifiedDateTime(_tmpModifiedDatetime);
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
    public List<Item> findOutOfStockItems(long ownerId) {
        // Same query as in findInStockItems except that the mapping table is
        // item_store_near_expiry_map. The three Item list queries differ only in mapping table and
        // key column. A change to the matching rules in one usually has to be repeated in the
        // others to keep results consistent.
        final String sql = "SELECT item.* FROM inventory_items item JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY iom.item_id) mapping ON item.id = mapping.item_id JOIN item_uom_mapping uom ON item.id = uom.item_id WHERE mapping.status = 1 AND item.status = 1 AND uom.status = 1 AND uom.is_default = 1 ORDER BY item.sequence, item.long_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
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
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final double _tmpCurrentPrice;
                _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
                _item.setCurrentPrice(_tmpCurrentPrice);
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
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _item.setModifiedDateTime(_tmpModifiedDatetime);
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
    public List<Item> findOwnerItems(long ownerId) {
        // Uses item_owner_mapping keyed by owner_id, the same mapping table as
        // findProductItemsForOwner. Otherwise it matches and filters exactly as findInStockItems
        // does.
        final String sql = "SELECT item.* FROM inventory_items item JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY iom.item_id) mapping ON item.id = mapping.item_id JOIN item_uom_mapping uom ON item.id = uom.item_id WHERE mapping.status = 1 AND item.status = 1 AND uom.status = 1 AND uom.is_default = 1 ORDER BY item.sequence, item.long_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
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
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final double _tmpCurrentPrice;
                _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
                _item.setCurrentPrice(_tmpCurrentPrice);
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
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _item.setModifiedDateTime(_tmpModifiedDatetime);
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
  public List<Item> findNotCarriedItems(final long ownerId) {
    // Map rows must match the owner on store, channel, store channel and region, where 0 in a map
    // column matches any owner value. Because owner is LEFT JOINed, an unknown ownerId leaves o's
    // columns NULL, so only rows with 0 in all four columns pass. Within an item, rows with
    // non-zero (more specific) ids sort before 0, then newest end date (start date when end is
    // NULL), then highest id. GROUP BY iom.item_id keeps one row per item. The cat subquery lists
    // categories whose mapping is active, effective on or before today's local date, and matches
    // the owner and channel, with 0 again as a wildcard. It is joined with no ON clause: when it
    // is empty every item passes, otherwise only items whose category_id appears in it.
    final String _sql = "SELECT item.* FROM inventory_items item JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_osa_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY iom.item_id) mapping ON item.id = mapping.item_id JOIN item_uom_mapping uom ON item.id = uom.item_id WHERE mapping.status = 1 AND item.status = 1 AND uom.status = 1 AND uom.is_default = 1 ORDER BY item.sequence, item.long_name ";
    // Both placeholders take ownerId. The first feeds the owner join of the item map, the second
    // the owner join of the category filter. The count 2 must match the number of ? in _sql.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is computed once, by name, and reused for every row. The names are the
      // inventory_items columns that item.* selects.
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
      final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // Presized to the row count.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        // Nullable text and id columns are checked with isNull first, so a SQL NULL reaches Item
        // as null.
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
        // sequence, current_price, version, module_id and status are read straight into primitives
        // with no isNull check, so Item never holds null for them.
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        // The column is current_price while the setter is setPrice.
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
  public List<Item> findCountedItems(final long ownerId) {
    // Same query and binding as findNotCarriedItems; only the map table differs,
    // item_store_price_survey_map instead of item_store_osa_map.
    final String _sql = "SELECT item.* FROM inventory_items item JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_price_survey_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY iom.item_id) mapping ON item.id = mapping.item_id JOIN item_uom_mapping uom ON item.id = uom.item_id WHERE mapping.status = 1 AND item.status = 1 AND uom.status = 1 AND uom.is_default = 1 ORDER BY item.sequence, item.long_name ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
  public List<Item> findTransferItems(final long ownerId) {
    // Same query and binding as findNotCarriedItems; only the map table differs, item_store_sos_map
    // instead of item_store_osa_map.
    final String _sql = "SELECT item.* FROM inventory_items item JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sos_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY iom.item_id) mapping ON item.id = mapping.item_id JOIN item_uom_mapping uom ON item.id = uom.item_id WHERE mapping.status = 1 AND item.status = 1 AND uom.status = 1 AND uom.is_default = 1 ORDER BY item.sequence, item.long_name ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
  public List<Item> findItemsByCodes(final String[] codes, final long ownerId,
      final String filter, final long inventoryTabId) {
    // Picks the store-scoped or owner-scoped lookup inside one transaction.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final List<Item> _result;
      // Only a scope type of exactly 1 takes the store lookup; every other value goes to the owner
      // lookup.
      if(getScopeType() == 1) {
        _result = findItemsByCodesForStore(codes,ownerId,filter,inventoryTabId);
      }else {
        _result = findItemsByCodesForOwner(codes,ownerId,filter,inventoryTabId);
      }
      // Reached only when the chosen lookup returns normally. An exception skips this call and
      // goes straight to the finally block.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, whether the result was computed or an exception was thrown.
      __db.endTransaction();
    }
  }

  /**
   * Returns active items visible to the owner through item_store_inventory_map whose tag fits the
   * given inventory tab and whose id is not in codes. Each item also needs an active default unit
   * of measure, and its code or long_name must match filter with LIKE. Each item id appears at
   * most once.
   */
  @Override
  public List<Item> findItemsByCodesForStore(final String[] codes, final long ownerId,
      final String filter, final long inventoryTabId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Builds the same owner and category mapping selection as findNotCarriedItems, but over
    // item_store_inventory_map. It places three fixed placeholders before the code list: ownerId,
    // ownerId, inventoryTabId.
    _stringBuilder.append("SELECT items.* FROM inventory_items items JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    // HAVING iom.tag > 0 drops items whose grouped map row has no positive tag.
    _stringBuilder.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ");
    _stringBuilder.append("?");
    // The im subquery lists the inventory_mode ids of the given tab and is joined with no ON
    // clause. If the tab has no modes, any positive tag is accepted; otherwise the tag must equal
    // one of the tab's mode ids.
    _stringBuilder.append("   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) mapping ON items.id = mapping.item_id  JOIN item_uom_mapping uom ON items.id = uom.item_id WHERE items.id NOT IN (");
    // codes must not be null. Its length fixes how many placeholders go into the NOT IN list and
    // the total argument count.
    final int _inputSize = codes.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // A mapping row passes the date check when today's UTC date (DATE('now') has no 'localtime')
    // is on or after start_date and on or before end_date. A NULL date leaves that side open.
    _stringBuilder.append(") AND uom.status = 1 AND uom.is_default = 1 AND (    (DATE('now') >= DATE(mapping.start_date) OR mapping.start_date IS NULL)    AND (DATE('now') <= DATE(mapping.end_date) OR mapping.end_date IS NULL) ) AND items.status = 1 AND (items.code LIKE ");
    // Placeholders are 1-based. There are 3 fixed ones, then one per code, then 2 for filter, so 4
    // + n + 1 is both the last index and the total count. With 2 codes: 1-2 ownerId, 3
    // inventoryTabId, 4-5 the codes, 6-7 filter, count 7.
    final int _argCount = 4 + _inputSize + 1;
    _stringBuilder.append("?");
    _stringBuilder.append(" OR items.long_name LIKE ");
    _stringBuilder.append("?");
    // Collapses duplicate rows per item, such as those produced by more than one matching
    // unit-of-measure row.
    _stringBuilder.append(") GROUP BY items.id");
    final String _sql = _stringBuilder.toString();
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, inventoryTabId);
    _argIndex = 4;
    // Codes are bound in array order starting at index 4, and a null element is bound as NULL.
    // Under SQL rules a NULL inside a NOT IN list makes the test never true, so such a call
    // returns no rows.
    for (String _code : codes) {
      if (_code == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _code);
      }
      _argIndex++;
    }
    // Sets the first filter position explicitly; it equals the index where the code loop stopped.
    _argIndex = 4 + _inputSize;
    // filter is bound unchanged to both LIKE placeholders, so any % or _ wildcards must already be
    // in it. A null filter makes both LIKE tests NULL, and the query then returns no rows.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 4 + _inputSize + 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
  public List<Item> findOwnerItemsByCodes(String[] skuList, final long ownerId, String str) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The SQL is appended in pieces so the NOT IN list can be sized to skuList. Each "?" appended
    // marks a placeholder position that the binding order below must follow.
    _stringBuilder.append("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    // A zero in owner_id, channel_id, store_channel_id or region_id matches any owner. If no owner
    // row has the bound id, the LEFT JOIN leaves o's columns NULL, and only mapping rows that are
    // zero in all four columns pass. The ORDER BY ranks candidates per item: specific ids above
    // zeros, then the later end date (or start date when end_date is null), then the higher id.
    _stringBuilder.append("            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    // The cat subquery is joined without an ON clause. When no active category mapping that is
    // already effective matches the owner, cat.id is NULL and every item passes. Otherwise an item
    // passes only if its category_id equals one of those category ids. Effectivity is compared
    // against the device's local date.
    _stringBuilder.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id  JOIN item_uom_mapping uom ON items.id = uom.item_id WHERE items.id NOT IN (");
    // skuList must not be null, since its length is read directly.
    final int _inputSize = skuList.length;
    // skuList entries fill the NOT IN list, so items whose id equals any entry are left out.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Only active items that have an active default unit row are returned; an item without one is
    // dropped by the inner join. The outer GROUP BY items.id collapses the duplicate rows that the
    // mapping, category and unit joins can produce.
    _stringBuilder.append(") AND uom.status = 1 AND uom.is_default = 1 AND items.status = 1 AND (items.code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR items.long_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") GROUP BY items.id");
    final String _sql = _stringBuilder.toString();
    // The SQL holds two owner placeholders, one per skuList entry and two LIKE placeholders, so
    // the count is n + 4, written as 3 + n + 1. With two SKUs the statement takes 6 arguments: the
    // owner at 1 and 2, SKUs at 3 and 4, the search text at 5 and 6. A placeholder added to the
    // SQL must also be added here and in the binding order below.
    final int _argCount = 3 + _inputSize + 1;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Both owner lookups, in the mapping filter and the category filter, take the same id.
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    // SKUs bind in array order from slot 3. A null entry binds NULL, and NOT IN with a NULL member
    // is never true, so a single null entry empties the result.
    for (String _item : skuList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // 3 + n is the first slot after the SKU loop. The search text must come after the NOT IN list
    // because its placeholders come later in the SQL.
    _argIndex = 3 + _inputSize;
    // The same text fills both LIKE slots, one for code and one for long_name. No wildcards are
    // added here, so text without % or _ matches only whole values, ignoring ASCII case. A null
    // text binds NULL, LIKE NULL is never true, and the result is then empty.
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    _argIndex = 3 + _inputSize + 1;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, and reused for every row.
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
      final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // The list is sized to the row count. No matching rows gives an empty list, never null.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item_1;
        _item_1 = new Item();
        final long _tmpId;
        // id, sequence, current_price, version, module_id and status are read as primitives
        // without a NULL check, so a NULL in any of them comes back from the Android cursor as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpCode;
        // Nullable columns are checked with isNull first, so a SQL NULL reaches the Item as null
        // rather than as 0 or an empty value.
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
        // The current_price column is stored through setPrice.
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
      // This runs even if a read or a mapping step throws, so the cursor is closed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Item> findItemsByCodesForOwner(String[] skuList, final long ownerId,
      final String searchText, final long tabId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT items.* FROM inventory_items items JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    // HAVING keeps only mapping rows flagged for inventory. The im subquery lists the inventory
    // mode ids of the tab bound at slot 3. If that tab has no modes or does not exist, any
    // positive for_inventory passes; otherwise for_inventory must equal one of those mode ids.
    _stringBuilder.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) mapping ON items.id = mapping.item_id  JOIN item_uom_mapping uom ON items.id = uom.item_id WHERE items.id NOT IN (");
    final int _inputSize = skuList.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // These mapping dates are compared with DATE('now'), which is the UTC date, not the local date
    // used for category effectivity above.
    _stringBuilder.append(") AND uom.status = 1 AND uom.is_default = 1 AND (    (DATE('now') >= DATE(mapping.start_date) OR mapping.start_date IS NULL)    AND (DATE('now') <= DATE(mapping.end_date) OR mapping.end_date IS NULL) ) AND items.status = 1 AND (items.code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR items.long_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") GROUP BY items.id");
    final String _sql = _stringBuilder.toString();
    // This variant adds the tab placeholder, so the count is n + 5. With two SKUs: the owner at 1
    // and 2, tabId at 3, SKUs at 4 and 5, the search text at 6 and 7.
    final int _argCount = 4 + _inputSize + 1;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    // tabId goes third because its placeholder sits in the im subquery, ahead of the NOT IN list.
    _statement.bindLong(_argIndex, tabId);
    _argIndex = 4;
    // In this variant the SKUs start at slot 4, after tabId.
    for (String _item : skuList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // 4 + n is the first slot after the SKUs, which start one later in this variant.
    _argIndex = 4 + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4 + _inputSize + 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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

  // Runs the inherited lookup inside a database transaction.
  @Override
  public List<Item> findItemsByCodesAndMode(String[] skuList, final long ownerId,
      final String searchText, final int mode) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // mode is passed through unchanged. If the inherited call throws, __db.setTransactionSuccessful() is skipped and
      // the finally block still runs __db.endTransaction(). The result is returned only after __db.setTransactionSuccessful() has run.
      final List<Item> _result = super.findItemsByCodesAndMode(skuList, ownerId, searchText, mode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Item> findOutOfStockItemsByCodes(String[] skuList, final long storeId,
      String str) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // This store variant reads item_store_inventory_map and matches store_id where the owner
    // variant uses owner_id. storeId is still looked up in the owner table, and the category
    // filter compares scm.owner_id against that same row.
    _stringBuilder.append("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id  JOIN item_uom_mapping uom ON items.id = uom.item_id WHERE items.id NOT IN (");
    final int _inputSize = skuList.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND uom.status = 1 AND uom.is_default = 1 AND items.status = 1 AND (items.code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR items.long_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") GROUP BY items.id");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize + 1;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // storeId fills both owner-table lookups; the rest of the argument layout matches
    // findOwnerItemsBySkuCodesA.
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 3;
    for (String _item : skuList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 3 + _inputSize;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    _argIndex = 3 + _inputSize + 1;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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

  @Override
  public List<Item> findTransferItemsByCodes(String[] skuList, final long storeId,
      String str) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Same query as findStoreItemsBySkuCodesA, except the mapping rows come from
    // item_store_near_expiry_map.
    _stringBuilder.append("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id  JOIN item_uom_mapping uom ON items.id = uom.item_id WHERE items.id NOT IN (");
    final int _inputSize = skuList.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND uom.status = 1 AND uom.is_default = 1 AND items.status = 1 AND (items.code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR items.long_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") GROUP BY items.id");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize + 1;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 3;
    for (String _item : skuList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 3 + _inputSize;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    _argIndex = 3 + _inputSize + 1;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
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
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
   * Returns active items that have an active default unit mapping and an active item_store_osa_map
   * row applying to the owner, either directly or through 0 wildcards. Items must pass the
   * category filter, must not be in codes, and must have a code or long name matching query.
   */
  @Override
  public List<Item> findInStockItemsByCodes(final String[] codes, final long ownerId,
      final String query) {
    final StringBuilder sb = new StringBuilder("SELECT items.* FROM inventory_items items JOIN (SELECT *");
    sb.append("    FROM (");
    sb.append("           SELECT iom.*, item.category_id FROM item_store_osa_map iom");
    sb.append("            JOIN inventory_items item ON iom.item_id = item.id");
    // This is a LEFT JOIN, so an owner id with no owner row leaves the o columns NULL. Then only
    // map rows with 0 in store, channel, store channel and region pass, because comparisons with
    // NULL never hold.
    sb.append("            LEFT JOIN owner o ON o.id = ");
    sb.append("?");
    sb.append("            WHERE (iom.store_id = o.id OR iom.store_id = 0)");
    sb.append("           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)");
    sb.append("           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)");
    sb.append("           AND (iom.region_id = o.region_id OR iom.region_id = 0)");
    sb.append("           AND iom.status = 1");
    // DESC on each scope column sorts specific rows ahead of the 0 wildcard rows. Among equal
    // scope, the latest end date wins, or the start date when the row is open-ended, and then the
    // highest id.
    sb.append("           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC");
    sb.append("           ) iom");
    sb.append("    LEFT JOIN (");
    sb.append("           SELECT c.id");
    sb.append("            FROM category c");
    sb.append("            JOIN store_category_mapping scm");
    sb.append("                ON scm.category_id = c.id");
    // Both sides are cut to calendar days in device local time, so a mapping dated today already
    // counts.
    sb.append("               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')");
    sb.append("               AND scm.status = 1");
    sb.append("           LEFT JOIN owner o ON o.id = ");
    sb.append("?");
    sb.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)");
    sb.append("            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)");
    sb.append(" ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC");
    sb.append("            ) cat");
    // The category subquery is LEFT JOINed with no ON clause, so each mapping row is paired with
    // every category row. When no store category mapping applies, cat.id is NULL and every mapping
    // row passes. Otherwise a row passes only if its item's category equals one of the mapped
    // categories.
    sb.append("   WHERE CASE WHEN cat.id IS NULL");
    sb.append("   THEN 1=1");
    sb.append("   ELSE cat.id = iom.category_id");
    sb.append("   END");
    sb.append("   GROUP BY item_id) mapping ON items.id = mapping.item_id");
    // Items without an active default unit-of-measure mapping drop out here. The final GROUP BY
    // items.id collapses the duplicates left by several mapping rows per item.
    sb.append("  JOIN item_uom_mapping uom ON items.id = uom.item_id");
    sb.append(" WHERE items.id NOT IN (");
    // A null codes array throws here, before any statement is acquired.
    final int _inputSize = codes.length;
    // With an empty codes array this writes "NOT IN ()", which SQLite accepts and treats as true,
    // so nothing is excluded.
    StringUtil.appendPlaceholders(sb, _inputSize);
    // The query is bound as the LIKE pattern unchanged, so callers supply any "%" wildcards
    // themselves. A null query binds NULL, and LIKE NULL is never true, so no item is returned.
    sb.append(") AND uom.status = 1 AND uom.is_default = 1 AND items.status = 1 AND (items.code LIKE ");
    sb.append("?");
    sb.append(" OR items.long_name LIKE ");
    sb.append("?");
    sb.append(") GROUP BY items.id");
    // owner id twice, the excluded ids, then the search term twice
    final int _totalArgCount = 2 + _inputSize + 2;
    // The argument count must match the number of "?" marks exactly, and values are bound in the
    // order the marks appear in the text: owner, owner, codes, query, query.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(sb.toString(), _totalArgCount);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    for (String _item : codes) {
      // A NULL bound into NOT IN makes the test NULL for every id it does not equal, so one null
      // entry in codes removes every row from the result.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This lands on the same slot the loop already reached. For example, with three codes the
    // owner id sits at 1 and 2, the codes at 3 to 5, and the query at 6 and at 7, which is
    // _totalArgCount.
    _argIndex = _inputSize + 3;
    if (query == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, query);
    }
    _argIndex = _totalArgCount;
    if (query == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument returns the cursor without copying it, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
      final int _cursorIndexOfIsOwn = r1.v.w0.a.e(_cursor, "is_owned");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final long _tmpId;
        // id, sequence, current_price, version, module_id and status are read without a null
        // check. A NULL in those columns would come back as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // Text and wrapper-typed columns keep NULL as null rather than defaulting.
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
        final Long _tmpIsOwn;
        if (_cursor.isNull(_cursorIndexOfIsOwn)) {
          _tmpIsOwn = null;
        } else {
          _tmpIsOwn = _cursor.getLong(_cursorIndexOfIsOwn);
        }
        _item.setIsOwned(_tmpIsOwn);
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
        final double _tmpCurrentPrice;
        _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
        _item.setCurrentPrice(_tmpCurrentPrice);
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
        final String _tmpModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDatetime = null;
        } else {
          _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        _item.setModifiedDateTime(_tmpModifiedDatetime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Same query as findOwnerItemsBySkuCodesB, except that the scope rows come from
   * item_store_sos_map.
   */
  @Override
  public List<Item> findCountedItemsByCodes(final String[] codes, final long ownerId,
      final String query) {
    final StringBuilder sb = new StringBuilder("SELECT items.* FROM inventory_items items JOIN (SELECT *");
    sb.append("    FROM (");
    sb.append("           SELECT iom.*, item.category_id FROM item_store_sos_map iom");
    sb.append("            JOIN inventory_items item ON iom.item_id = item.id");
    sb.append("            LEFT JOIN owner o ON o.id = ");
    sb.append("?");
    sb.append("            WHERE (iom.store_id = o.id OR iom.store_id = 0)");
    sb.append("           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)");
    sb.append("           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)");
    sb.append("           AND (iom.region_id = o.region_id OR iom.region_id = 0)");
    sb.append("           AND iom.status = 1");
    sb.append("           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC");
    sb.append("           ) iom");
    sb.append("    LEFT JOIN (");
    sb.append("           SELECT c.id");
    sb.append("            FROM category c");
    sb.append("            JOIN store_category_mapping scm");
    sb.append("                ON scm.category_id = c.id");
    sb.append("               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')");
    sb.append("               AND scm.status = 1");
    sb.append("           LEFT JOIN owner o ON o.id = ");
    sb.append("?");
    sb.append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)");
    sb.append("            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)");
    sb.append(" ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC");
    sb.append("            ) cat");
    sb.append("   WHERE CASE WHEN cat.id IS NULL");
    sb.append("   THEN 1=1");
    sb.append("   ELSE cat.id = iom.category_id");
    sb.append("   END");
    sb.append("   GROUP BY item_id) mapping ON items.id = mapping.item_id");
    sb.append("  JOIN item_uom_mapping uom ON items.id = uom.item_id");
    sb.append(" WHERE items.id NOT IN (");
    final int _inputSize = codes.length;
    StringUtil.appendPlaceholders(sb, _inputSize);
    sb.append(") AND uom.status = 1 AND uom.is_default = 1 AND items.status = 1 AND (items.code LIKE ");
    sb.append("?");
    sb.append(" OR items.long_name LIKE ");
    sb.append("?");
    sb.append(") GROUP BY items.id");
    // owner id twice, the excluded ids, then the search term twice
    final int _totalArgCount = 2 + _inputSize + 2;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(sb.toString(), _totalArgCount);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    for (String _item : codes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = _inputSize + 3;
    if (query == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, query);
    }
    _argIndex = _totalArgCount;
    if (query == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
      final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
      final int _cursorIndexOfIsOwn = r1.v.w0.a.e(_cursor, "is_owned");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
      final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
      final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final Long _tmpIsOwn;
        if (_cursor.isNull(_cursorIndexOfIsOwn)) {
          _tmpIsOwn = null;
        } else {
          _tmpIsOwn = _cursor.getLong(_cursorIndexOfIsOwn);
        }
        _item.setIsOwned(_tmpIsOwn);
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
        final double _tmpCurrentPrice;
        _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
        _item.setCurrentPrice(_tmpCurrentPrice);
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
        final String _tmpModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDatetime = null;
        } else {
          _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        _item.setModifiedDateTime(_tmpModifiedDatetime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Returns ids of active items whose brand is in brandIds. An empty list produces "IN ()", which
   * matches nothing, so the result is empty. A null entry matches no row but does not stop the
   * other brands from matching.
   */
  @Override
  public List<Long> filterActiveItemIds(final List<Long> brandIds) {
    final StringBuilder sb = new StringBuilder();
    sb.append("SELECT id FROM inventory_items WHERE brand_id IN (");
    final int _inputSize = brandIds.size();
    StringUtil.appendPlaceholders(sb, _inputSize);
    sb.append(") AND status = 1");
    final int _totalArgCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(sb.toString(), _totalArgCount);
    int _argIndex = 1;
    for (Long _item : brandIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item_1;
        // The statement selects a single column, so index 0 is always that column.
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
      _stmt.release();
    }
  }

  /**
   * Despite the name, this returns the short names of active brands belonging to the given active
   * items, one per brand because of GROUP BY brand.id. A brand with a NULL short name contributes
   * a null entry.
   */
  @Override
  public List<String> getItemLabelsByIds(final List<Long> itemIds) {
    final StringBuilder sb = new StringBuilder();
    sb.append("SELECT brand.short_name FROM brand brand JOIN inventory_items item    ON item.brand_id = brand.id WHERE item.id IN (");
    final int _inputSize = itemIds.size();
    StringUtil.appendPlaceholders(sb, _inputSize);
    sb.append(") AND item.status = 1 AND brand.status = 1 GROUP BY brand.id");
    final int _totalArgCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(sb.toString(), _totalArgCount);
    int _argIndex = 1;
    for (Long _item : itemIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
      _stmt.release();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __updateAdapterOfItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfItem_1.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
