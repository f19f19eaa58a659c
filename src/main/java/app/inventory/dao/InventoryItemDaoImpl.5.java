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
 * Runs two item lookups for an owner and a cycle. They differ in the mapping table they read and
 * in where the mapping's status = 1 test is applied.
 */
public final class InventoryItemDaoImpl extends InventoryItemDao {

  public final RoomDatabase __db;

  /**
   * Returns active items that have an active default unit and a mapping row for the owner in the
   * cycle, one row per item. The placeholder order in the SQL text and the bind indexes below are
   * kept in step by hand, so a change to one must be mirrored in the other.
   */
  @Override public List<Item> findStoreItemsOwned(final long[] owned, final long ownerId,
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
   * Same query shape and bind layout as findStoreItemsOwned, but it reads
   * item_store_near_expiry_map. The mapping's status = 1 test sits in HAVING after grouping, so it
   * applies to the one row kept per item. An item whose kept row is inactive drops out even if
   * another of its rows is active.
   */
  @Override public List<Item> findStoreItemsAll(final long[] allItems, final long owner,
      final Long cycleId, final String itemName, final int notFound, final long storeId,
      final long prdDirects) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("            LEFT JOIN cycles cy ON cy.id = ");
    _stringBuilder.append("?");
    // A mapping row applies when each dimension equals the owner's value or is 0. The date window
    // works as in findStoreItemsOwned: with a null cycleId only undated mappings survive.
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

}
