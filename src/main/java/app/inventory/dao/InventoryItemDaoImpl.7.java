package app.inventory.dao;

import android.database.Cursor;

import app.db.util.CommonHelpers;
import app.inventory.model2.Item;
import app.cache.model2.ItemLocation;
import app.cache.model2.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for inventory_items. Each query binds positional arguments in the order its
 * placeholders appear in the SQL, so a placeholder added, removed or moved in the SQL text also
 * moves every bind index after it.
 */
public final class InventoryItemDaoImpl extends InventoryItemDao {
  public final androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<Item> insertAdapter;

  public final androidx.room.EntityInsertionAdapter<Item> itemUpdateAdapter;

  /**
   * Lists active items for one owner and cycle, applying mapping, category, not-carried, id list,
   * name, brand and category filters. Rows are ordered by category sequence, then item sequence,
   * then long name.
   */
  @Override
  public List<Item> findStoreItemsCarried(final long[] ids, final long storeId,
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
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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
  public r1.z.e.a<Integer, ProductItem> createItemSummaryFactory(final long ownerId,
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
    return new r1.z.e.a<Integer, ProductItem>() {
      @Override
      public r1.z.e a() {
        // These names match every table the query reads. Keep the list in step when the SQL
        // changes.
        return new ItemListCursorMapper(this, InventoryItemDaoImpl.this.database, _statement, false, true, "inventory_items", "item_store_sellout_map", "owner", "category", "store_category_mapping", "transaction_not_carried");
      }
    };
  }

  /**
   * Returns every owned, active item, with no owner, cycle or mapping filter.
   */
  @Override
  public List<Item> listAllItems() {
    // NOCASE makes the sort ignore ASCII letter case, so "apple" and "Apple" sort together.
    final String _sql = "SELECT * FROM inventory_items WHERE is_owned = 1 AND status = 1 ORDER BY short_name COLLATE NOCASE";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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
   * Writes through insertAdapter. p() is reached only if the adapter call returns normally, while
   * l() runs on every exit.
   */
  @Override
  public void insertIgnoreAll(final List<Item> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      insertAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Runs the inherited implementation inside a database transaction.
  @Override
  public List<ItemLocation> listSkuListings(final long ownerId) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      final List<ItemLocation> _result = super.listSkuListings(ownerId);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Despite the name, this writes through itemUpdateAdapter, not insertAdapter. The call ordering
   * matches insertIgnoreAll.
   */
  @Override
  public void insertAll(final List<Item> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      itemUpdateAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Lists each SKU with its default unit for the owner's inventory mapping. Results are ordered by
   * sequence, then long name.
   */
  @Override
  public List<ItemLocation> queryStoreSkuListings(final long ownerId) {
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
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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
}
