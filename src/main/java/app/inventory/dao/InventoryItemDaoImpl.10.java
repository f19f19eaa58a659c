package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of InventoryItemDao. The four query methods repeat the same SQL skeleton and map
 * the same items.* columns into Item, so a column or placeholder change has to be made in each of
 * them.
 */
public final class InventoryItemDaoImpl extends InventoryItemDao {
  public final androidx.room.RoomDatabase __db;

  @Override
  public List<Item> findOwnerItemsBySkuCodesA(String[] skuList, final long ownerId, String str) {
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
  public List<Item> findOwnerItemsBySkuCodesB(String[] skuList, final long ownerId,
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
    _stringBuilder.append(") AND uom.status = 1 AND uom.is_default = 1 AND (    DATE('now') >= DATE(mapping.start_date)    OR DATE('now') <= DATE(mapping.end_date)    OR (mapping.start_date IS NULL AND mapping.end_date IS NULL) ) AND items.status = 1 AND (items.code LIKE ");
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
  public List<Item> findItemsBySkuCodes(String[] skuList, final long ownerId,
      final String searchText, final int mode) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // mode is passed through unchanged. If the inherited call throws, __db.setTransactionSuccessful() is skipped and
      // the finally block still runs __db.endTransaction(). The result is returned only after __db.setTransactionSuccessful() has run.
      final List<Item> _result = super.findItemsBySkuCodes(skuList, ownerId, searchText, mode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Item> findStoreItemsBySkuCodesA(String[] skuList, final long storeId,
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
  public List<Item> findStoreItemsBySkuCodesB(String[] skuList, final long storeId,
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
}
