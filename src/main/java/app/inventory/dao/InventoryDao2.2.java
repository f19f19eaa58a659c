package app.inventory.dao;

import android.database.Cursor;
import app.inventory.model2.TransactionDetail;

// Room queries that read transaction details, owner inventory and
// cycle-based item lists.
public final class InventoryDao2 extends InventoryDao {
  public final androidx.room.RoomDatabase __db;

  @Override
  public TransactionDetail findDetail(final long headerId, final long itemId, final long uomId) {
    // LIMIT 1 keeps a single unordered row if the header, item and uom combination repeats. No row
    // gives null.
    final String _sql = " SELECT * FROM transaction_details  WHERE header_id = ?  AND item_id = ?  AND uom_id = ? LIMIT 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, uomId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
      final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
      final int _cursorIndexOfUomId = r1.v.w0.a.e(_cursor, "uom_id");
      final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
      final int _cursorIndexOfNegativeComputed = r1.v.w0.a.e(_cursor, "negative_computed");
      final int _cursorIndexOfOsaNpiTigTag = r1.v.w0.a.e(_cursor, "osa_npi_tig_tag");
      final int _cursorIndexOfDaysOOS = r1.v.w0.a.e(_cursor, "days_oos");
      final int _cursorIndexOfOcrScanned = r1.v.w0.a.e(_cursor, "ocr_scanned");
      final int _cursorIndexOfOcrEdited = r1.v.w0.a.e(_cursor, "ocr_edited");
      final int _cursorIndexOfOcrFromValue = r1.v.w0.a.e(_cursor, "ocr_from_value");
      final int _cursorIndexOfOcrToValue = r1.v.w0.a.e(_cursor, "ocr_to_value");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final TransactionDetail _result;
      if (_cursor.moveToFirst()) {
        _result = new TransactionDetail();
        // header_id, quantity, days_oos and the text columns map NULL to null, while the remaining
        // columns are read as primitives.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpHeaderId;
        if (_cursor.isNull(_cursorIndexOfHeaderId)) {
          _tmpHeaderId = null;
        } else {
          _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        }
        _result.setHeaderId(_tmpHeaderId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _result.setItemId(_tmpItemId);
        final Double _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        }
        _result.setQuantity(_tmpQuantity);
        final long _tmpUomId;
        _tmpUomId = _cursor.getLong(_cursorIndexOfUomId);
        _result.setUomId(_tmpUomId);
        final long _tmpReasonId;
        _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
        _result.setReasonId(_tmpReasonId);
        final int _tmpNegativeComputed;
        _tmpNegativeComputed = _cursor.getInt(_cursorIndexOfNegativeComputed);
        _result.setNegativeComputed(_tmpNegativeComputed);
        final int _tmpOsaNpiTigTag;
        _tmpOsaNpiTigTag = _cursor.getInt(_cursorIndexOfOsaNpiTigTag);
        _result.setOsaNpiTigTag(_tmpOsaNpiTigTag);
        final Long _tmpDaysOOS;
        if (_cursor.isNull(_cursorIndexOfDaysOOS)) {
          _tmpDaysOOS = null;
        } else {
          _tmpDaysOOS = _cursor.getLong(_cursorIndexOfDaysOOS);
        }
        _result.setDaysOOS(_tmpDaysOOS);
        final int _tmpOcrScanned;
        _tmpOcrScanned = _cursor.getInt(_cursorIndexOfOcrScanned);
        _result.setOcrScanned(_tmpOcrScanned);
        final int _tmpOcrEdited;
        _tmpOcrEdited = _cursor.getInt(_cursorIndexOfOcrEdited);
        _result.setOcrEdited(_tmpOcrEdited);
        final String _tmpOcrFromValue;
        if (_cursor.isNull(_cursorIndexOfOcrFromValue)) {
          _tmpOcrFromValue = null;
        } else {
          _tmpOcrFromValue = _cursor.getString(_cursorIndexOfOcrFromValue);
        }
        _result.setOcrFromValue(_tmpOcrFromValue);
        final String _tmpOcrToValue;
        if (_cursor.isNull(_cursorIndexOfOcrToValue)) {
          _tmpOcrToValue = null;
        } else {
          _tmpOcrToValue = _cursor.getString(_cursorIndexOfOcrToValue);
        }
        _result.setOcrToValue(_tmpOcrToValue);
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
      // Closing in finally releases the cursor on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  // True when the first row of the store item list has a non-zero item id.
  @Override
  public boolean updateStoreStatus(final Long cycleId, final long ownerId, final boolean notCarriedBool,
      final Long tabId) {
    // A zero in a mapping's store, channel, store channel or region column matches any owner
    // value, and the ORDER BY puts specific values before zeros. Dated mappings must overlap the
    // cycle, while undated ones always pass. Here the mapping's tag column selects items, and
    // mapping status is not checked. An item passes the category filter when the owner has no
    // effective category mappings (effectivity date on or before today, local time) or when its
    // category is among them. One row is produced per item and active unit of measure, ordered by
    // sequence, long name and uom id.
    final String _sql = "SELECT a.id AS item_id, b.uom_id FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            LEFT JOIN cycles cy ON cy.id = ?           WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) c ON a.id = c.item_id  LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id = ? LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ?                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ? AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND e.status = 1 AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date) AND DATE(c.start_date) <= DATE(cy.end_date)   WHEN c.start_date IS NOT NULL AND c.end_date IS NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.start_date IS NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NULL AND c.end_date IS NULL        THEN 1 END ORDER BY a.sequence ASC, a.long_name ASC, e.id";
    // The eight placeholders are bound in SQL order: owner, cycle, owner (categories), tab, cycle,
    // cycle (not-carried), owner (not-carried), flag. ownerId and cycleId repeat because each
    // subquery joins owner and cycles on its own.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    // A null cycleId joins no cycle, so every date comparison is NULL. Only mappings with neither
    // start nor end date survive, and the not-carried lookup finds nothing.
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 4;
    // With a null tabId, or a tab without modes, any mapping with tag > 0 qualifies. Otherwise the
    // tag must equal one of the tab's inventory mode ids.
    if (tabId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tabId);
    }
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
    // When the flag is 1, an item is dropped if its latest not-carried record by
    // device_created_datetime, up to the cycle, has is_not_carried = 1. When the flag is 0,
    // nothing is dropped. The cutoff is the cycle's start date when NOT_CARRIED_CYCLE_BASIS is 0
    // and its end date when it is 1. Any other value, or a missing setting row, matches no record.
    final int _tmp = notCarriedBool ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Column 0 is item_id, and an empty list gives false.
      if (_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        _result = _tmp_1 != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] getIdsForOwner(final Long cycleId, final long itemId, final long ownerId) {
    // Only details whose header type has SET_TO_ZERO_WHEN_OOS active with value 1 are returned.
    // GROUP BY keeps each id once when several configuration rows match.
    final String _sql = "SELECT td.id FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id JOIN type_configuration_mapping tcm ON tcm.type_id = th.type_id AND tcm.code = 'SET_TO_ZERO_WHEN_OOS' AND tcm.value = 1 AND tcm.status = 1 WHERE td.item_id = ? AND th.owner_id = ? AND th.cycle_id = ? GROUP BY td.id";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    // A null cycleId makes th.cycle_id = NULL never true, so the result is an empty array.
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the array exactly, so the loop fills every slot, and no rows gives a
      // zero-length array.
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when the first row of the owner item list has a non-zero item id.
  @Override
  public boolean updateOwnerStatus(final Long cycleId, final long ownerId, final boolean notCarriedBool,
      final Long tabId) {
    // This is the store query run over item_owner_mapping instead. Only mappings with status 1
    // count, owner_id replaces store_id, and for_inventory takes the place of tag in both the > 0
    // check and the match against the tab's mode ids.
    final String _sql = "SELECT a.id AS item_id, b.uom_id FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            LEFT JOIN cycles cy ON cy.id = ?           WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) c ON a.id = c.item_id  LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id = ? LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ?                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ? AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND e.status = 1 AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date) AND DATE(c.start_date) <= DATE(cy.end_date)   WHEN c.start_date IS NOT NULL AND c.end_date IS NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.start_date IS NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NULL AND c.end_date IS NULL        THEN 1 END ORDER BY a.sequence ASC, a.long_name ASC, e.id";
    // The bind order matches updateStoreStatus, so keep the two in step if either SQL changes.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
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
    if (tabId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tabId);
    }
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
    final int _tmp = notCarriedBool ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        _result = _tmp_1 != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] getIdsByNameAndOwner(final String itemName, final Long cycleId, final long itemId,
      final long ownerId) {
    // A detail matches when its header falls on the given date or in the given cycle. The same
    // SET_TO_ZERO_WHEN_OOS filter as getIdsForOwner applies.
    final String _sql = "SELECT td.id FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id JOIN type_configuration_mapping tcm ON tcm.type_id = th.type_id AND tcm.code = 'SET_TO_ZERO_WHEN_OOS' AND tcm.value = 1 AND tcm.status = 1 WHERE td.item_id = ? AND th.owner_id = ? AND (    th.date = ?    OR th.cycle_id = ? )GROUP BY td.id";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    // The itemName argument is compared with th.date, not with any name column. If both it and
    // cycleId are null, nothing matches.
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    _argIndex = 4;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long findLatestId(final Long cycleId, final long ownerId) {
    // This returns the summed quantity of the owner's details in the cycle, limited to types with
    // SET_TO_ZERO_WHEN_OOS active at value 1, not a single id.
    final String _sql = "SELECT SUM(td.quantity) FROM transaction_details td JOIN transaction_headers th  ON td.header_id = th.id JOIN inventory_types ty    ON ty.id = th.type_id JOIN type_configuration_mapping tcm    ON tcm.type_id = ty.id    AND tcm.code = 'SET_TO_ZERO_WHEN_OOS'    AND tcm.value = 1    AND tcm.status = 1 WHERE th.cycle_id = ? AND th.owner_id = ? ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // SUM over no rows is NULL and is returned as null. A fractional sum is truncated by
      // getLong, so 2.5 + 1.25 comes back as 3.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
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
  public long[] getIdsByName(final String itemName, final Long cycleId, final long itemId,
      final long ownerId) {
    // Unlike getIdsByNameAndOwner there is no configuration filter, and only details with a
    // positive reason_id count. itemName again binds to th.date.
    final String _sql = "SELECT td.id FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id WHERE td.item_id = ? AND th.owner_id = ? AND (    th.date = ?    OR th.cycle_id = ? ) AND td.reason_id > 0 GROUP BY td.id";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    _argIndex = 4;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when the carried-over quantity from the previous inventory cycle is non-zero.
  @Override
  public boolean updateQuantity(final long typeId, final long ownerId, final long cycleId,
      final long numOfCycles, final int accuracy) {
    // Only the owner's headers in the highest cycle id that starts before the given cycle count.
    // That cycle must also be among the LIMIT most recent earlier cycles with for_inventory = 1.
    // Only the carryover source type of the given type contributes, and only previous quantities
    // above zero. A type without carryover_from_id yields no rows.
    final String _sql = "SELECT SUM(prev_detail.quantity) FROM transaction_details detail JOIN transaction_headers header ON header.id = detail.header_id     AND header.type_id = ?     AND header.owner_id = ? LEFT JOIN inventory_types type ON type.id = header.type_id     AND type.carryover_from_id IS NOT NULL LEFT JOIN inventory_types type2 ON type2.id = type.carryover_from_id JOIN (     SELECT header.id, header.type_id, header.owner_id, header.cycle_id     FROM transaction_headers header     JOIN (         SELECT id         FROM cycles         WHERE start_date < (SELECT start_date FROM cycles WHERE id = ?)             AND for_inventory = 1         ORDER BY start_date DESC         LIMIT ?     ) cycles ON cycles.id = header.cycle_id     WHERE header.owner_id = ?         AND header.cycle_id = (            SELECT MAX(cycle_id)             FROM transaction_headers header            JOIN cycles cy ON header.cycle_id = cy.id            WHERE cy.start_date < (SELECT start_date FROM cycles WHERE id = ?) AND header.owner_id = ?         ) ) prev_header ON prev_header.type_id = type2.id JOIN transaction_details prev_detail ON prev_detail.header_id = prev_header.id     AND prev_detail.item_id = detail.item_id     AND prev_detail.quantity > 0 WHERE detail.item_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 8);
    // Placeholders bind in SQL order: type, owner, cycle, LIMIT, owner, cycle, owner, item id. The
    // fourth, the LIMIT on earlier inventory cycles, takes accuracy, and the eighth,
    // detail.item_id, takes numOfCycles, so moving either bind changes what is summed.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, cycleId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, accuracy);
    _argIndex = 5;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, cycleId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, numOfCycles);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The aggregate always returns one row, and its sum is NULL when nothing matched. A
      // fractional sum is read through getInt, so a sum of 0.5 reads as 0 and gives false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
