package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQL is built at run time because each id list needs one placeholder per id. The fixed SQL
 * text and the hand-numbered bind indexes must always change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryItemDaoImpl extends InventoryItemDao {


  public final androidx.room.RoomDatabase database;




  // Active items mapped to the owner for the given mode, filtered by id list, search text, brand and category.
  @Override
  public List<Item> findOwnerItemsByMode(long[] itemIds, long ownerId, Long cycleId,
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
    database.assertNotSuspendingTransaction();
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
  public List<Item> findStoreItemsUncarried(long[] itemIds, long storeId,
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
    database.assertNotSuspendingTransaction();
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
}
