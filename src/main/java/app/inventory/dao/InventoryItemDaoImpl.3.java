package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Item queries over inventory_items. Every query selects whole inventory_items rows, and the
 * mapping loops read each column by the name given there.
 */
public final class InventoryItemDaoImpl extends InventoryItemDao {
  public final androidx.room.RoomDatabase __db;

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
  public List<Item> findItemsByOwner(long storeId, long brandId, long categoryId, Long cycleId,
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
  public List<Item> findItemsByMode(long[] itemIds, long storeId, Long cycleId, String searchText,
      int filterMode, long brandId, long categoryId, int searchMode) {
    __db.assertNotMainThread();
    // The superclass query runs between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only when it
    // returns normally, and __db.endTransaction() runs on every path, including a throw.
    __db.beginTransaction();
    try {
      final List<Item> _result = super.findItemsByMode(itemIds, storeId, cycleId, searchText, filterMode, brandId, categoryId, searchMode);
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
    final StringBuilder _stringBuilder = c.d.a.a.a.V0("SELECT * FROM inventory_items WHERE id IN (");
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
  public List<Item> findInventoryItems(long[] itemIds, long storeId, Long cycleId, String searchText,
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
        _result = findStoreInventoryItems(itemIds, storeId, cycleId, searchText, filterMode, brandId, categoryId);
      }else {
        _result = findOwnerInventoryItems(itemIds, storeId, cycleId, searchText, filterMode, brandId, categoryId);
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
  public List<Item> findStoreInventoryItems(long[] itemIds, long storeId, Long cycleId, String searchText,
      int filterMode, long brandId, long categoryId) {
    final StringBuilder _stringBuilder = c.d.a.a.a.a1("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
        "?",
        "            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ",
        "?",
        "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id JOIN transaction_near_expiry_header tneh ON tneh.owner_id = ");
    c.d.a.a.a.s(_stringBuilder, "?", " AND tneh.cycle_id = ", "?",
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
    c.d.a.a.a.s(_stringBuilder, "?", " = 0 THEN 1 = 1        WHEN ", "?",
        " = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
    c.d.a.a.a.s(_stringBuilder, "?", " END AND CASE    WHEN ", "?", " = 0 THEN 1 = 1        WHEN ");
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
}
