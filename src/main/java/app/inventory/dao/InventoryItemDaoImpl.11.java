package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.inventory.model2.Item;
import java.util.ArrayList;
import java.util.List;

/**
 * Every query here is built at call time because the number of IN placeholders depends on the
 * argument size.
 */
public final class InventoryItemDaoImpl extends InventoryItemDao {
  public final RoomDatabase database;

  /**
   * Returns active items that have an active default unit mapping and an active item_store_osa_map
   * row applying to the owner, either directly or through 0 wildcards. Items must pass the
   * category filter, must not be in codes, and must have a code or long name matching query.
   */
  @Override
  public List<Item> findOwnerItemsBySkuCodesB(final String[] codes, final long ownerId,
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
    database.assertNotSuspendingTransaction();
    // The false argument returns the cursor without copying it, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
        _item.setModifiedDatetime(_tmpModifiedDatetime);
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
  public List<Item> findStoreItemsBySkuCodesC(final String[] codes, final long ownerId,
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
        _item.setModifiedDatetime(_tmpModifiedDatetime);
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
  public List<String> getItemDescriptions(final List<Long> itemIds) {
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
}
