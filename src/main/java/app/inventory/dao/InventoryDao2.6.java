package app.inventory.dao;

import android.database.Cursor;

import app.cache.model2.ItemDetails;
import app.cache.model2.ItemQuantity;
import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;
import app.inventory.osa.model.CategoryMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import r1.v.w0.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Each query method binds its arguments in the order the ? placeholders appear in the SQL, maps
 * the cursor rows, and then, in a finally block, closes the cursor and calls f() on the statement.
 * That cleanup runs whether the method returns or throws.
 */
public final class InventoryDao2 extends InventoryDao {
  public final RoomDatabase __db;

  @Override
  public List<ItemQuantity> getFlagsByOwner(final Long cycelId, final long ownerId) {
    // There is no GROUP BY, so each matching header gives its own row. A type with two headers in
    // the cycle appears twice, in th.id order. A type with no active SET_TO_ZERO_WHEN_OOS mapping
    // whose value is 1 is left out. The quantity column is always the literal 0.
    final String _sql = "SELECT th.type_id, ty.description, 0 as quantity FROM transaction_headers th JOIN inventory_types ty    ON ty.id = th.type_id JOIN type_configuration_mapping tcm    ON tcm.type_id = ty.id    AND tcm.code = 'SET_TO_ZERO_WHEN_OOS'    AND tcm.value = 1    AND tcm.status = 1 WHERE th.cycle_id = ? AND th.owner_id = ? ORDER BY th.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
    int _argIndex = 1;
    // A null cycelId binds NULL, and "th.cycle_id = NULL" is never true in SQL, so the result is
    // then an empty list.
    if (cycelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTypeId = a.e(_cursor, "type_id");
      final int _cursorIndexOfDescription = a.e(_cursor, "description");
      final int _cursorIndexOfQuantity = a.e(_cursor, "quantity");
      final List<ItemQuantity> _result = new ArrayList<ItemQuantity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemQuantity _item;
        _item = new ItemQuantity();
        _item.typeId = _cursor.getLong(_cursorIndexOfTypeId);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.quantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Double getQuantityOf(final long headerId, final long itemId, final long uomId) {
    // Only the first matching row is read. If several details share the header, item and uom,
    // which row comes first is not defined.
    final String _sql = "SELECT quantity FROM transaction_details WHERE header_id = ? AND item_id = ? AND uom_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, uomId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final Double _result;
      // Null is returned both when no row matches and when the matching row has a NULL quantity,
      // so a caller cannot tell these apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getDouble(0);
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
  public int countByCycle(final long typeId) {
    // An aggregate with no GROUP BY yields one row even when nothing matches. COALESCE then turns
    // the missing MIN into 1, so an unconfigured type reads as 1. With several mappings the
    // smallest value wins: values 0 and 1 give 0.
    final String _sql = "SELECT COALESCE(MIN(value), 1) FROM type_configuration_mapping WHERE code = 'ALLOW_NEGATIVE_COMPUTED' AND type_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public List<TransactionHeader> findHeadersByOwner(final String description, final long itemId,
      final long ownerId) {
    // Joining details repeats a header once per matching detail row, and GROUP BY th.id folds
    // those repeats back into one header. The LEFT JOIN keeps headers without a cycle, so they can
    // still match on th.date. Headers with status 0 or below are excluded.
    final String _sql = "SELECT th.* FROM transaction_headers th JOIN transaction_details td ON td.header_id = th.id LEFT JOIN cycles cy ON th.cycle_id = cy.id WHERE td.item_id = ? AND th.owner_id = ? AND th.status > 0 AND (    th.date = ?    OR cy.description = ? ) GROUP BY th.id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    // The same description string fills both placeholders. It is compared with th.date and with
    // cy.description, and a header matches if either is equal.
    if (description == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, description);
    }
    _argIndex = 4;
    // A null description makes both comparisons false, so the list is then empty.
    if (description == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, description);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfTransactionCode = a.e(_cursor, "transaction_code");
      final int _cursorIndexOfUserId = a.e(_cursor, "user_id");
      final int _cursorIndexOfInventoryTypeId = a.e(_cursor, "type_id");
      final int _cursorIndexOfReferenceNumber = a.e(_cursor, "reference_number");
      final int _cursorIndexOfTransactionDate = a.e(_cursor, "date");
      final int _cursorIndexOfCycleId = a.e(_cursor, "cycle_id");
      final int _cursorIndexOfOwnerId = a.e(_cursor, "owner_id");
      final int _cursorIndexOfDeviceModifiedBy = a.e(_cursor, "device_modified_by");
      final int _cursorIndexOfDeviceModifiedDatetime = a.e(_cursor, "device_modified_datetime");
      final int _cursorIndexOfDeviceCreatedDatetime = a.e(_cursor, "device_created_datetime");
      final int _cursorIndexOfDeviceVersion = a.e(_cursor, "device_version");
      final int _cursorIndexOfStartLocation = a.e(_cursor, "start_location");
      final int _cursorIndexOfStartLatitude = a.e(_cursor, "start_latitude");
      final int _cursorIndexOfStartLongitude = a.e(_cursor, "start_longitude");
      final int _cursorIndexOfEndLocation = a.e(_cursor, "end_location");
      final int _cursorIndexOfEndLatitude = a.e(_cursor, "end_latitude");
      final int _cursorIndexOfEndLongitude = a.e(_cursor, "end_longitude");
      final int _cursorIndexOfUpdatedBy = a.e(_cursor, "updated_by");
      final int _cursorIndexOfMessageRead = a.e(_cursor, "message_read");
      final int _cursorIndexOfMessageReadDatetime = a.e(_cursor, "message_read_datetime");
      final int _cursorIndexOfCreatedBy = a.e(_cursor, "created_by");
      final int _cursorIndexOfInventoryTabId = a.e(_cursor, "inventory_tab_id");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      // Columns mapped to primitive setters (type_id, owner_id, device_version, version,
      // module_id, status) have no isNull check. The nullable ones are boxed and set to null
      // explicitly.
      final List<TransactionHeader> _result = new ArrayList<TransactionHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransactionHeader _item;
        _item = new TransactionHeader();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTransactionCode;
        if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
          _tmpTransactionCode = null;
        } else {
          _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
        }
        _item.setTransactionCode(_tmpTransactionCode);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final long _tmpInventoryTypeId;
        _tmpInventoryTypeId = _cursor.getLong(_cursorIndexOfInventoryTypeId);
        _item.setInventoryTypeId(_tmpInventoryTypeId);
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        _item.setTransactionDate(_tmpTransactionDate);
        final Long _tmpCycleId;
        if (_cursor.isNull(_cursorIndexOfCycleId)) {
          _tmpCycleId = null;
        } else {
          _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
        }
        _item.setCycleId(_tmpCycleId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpDeviceModifiedBy;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        _item.setDeviceModifiedBy(_tmpDeviceModifiedBy);
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        _item.setDeviceModifiedDatetime(_tmpDeviceModifiedDatetime);
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        _item.setDeviceCreatedDatetime(_tmpDeviceCreatedDatetime);
        final long _tmpDeviceVersion;
        _tmpDeviceVersion = _cursor.getLong(_cursorIndexOfDeviceVersion);
        _item.setDeviceVersion(_tmpDeviceVersion);
        final String _tmpStartLocation;
        if (_cursor.isNull(_cursorIndexOfStartLocation)) {
          _tmpStartLocation = null;
        } else {
          _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
        }
        _item.setStartLocation(_tmpStartLocation);
        final Double _tmpStartLatitude;
        if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
          _tmpStartLatitude = null;
        } else {
          _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
        }
        _item.setStartLatitude(_tmpStartLatitude);
        final Double _tmpStartLongitude;
        if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
          _tmpStartLongitude = null;
        } else {
          _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
        }
        _item.setStartLongitude(_tmpStartLongitude);
        final String _tmpEndLocation;
        if (_cursor.isNull(_cursorIndexOfEndLocation)) {
          _tmpEndLocation = null;
        } else {
          _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
        }
        _item.setEndLocation(_tmpEndLocation);
        final Double _tmpEndLatitude;
        if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
          _tmpEndLatitude = null;
        } else {
          _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
        }
        _item.setEndLatitude(_tmpEndLatitude);
        final Double _tmpEndLongitude;
        if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
          _tmpEndLongitude = null;
        } else {
          _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
        }
        _item.setEndLongitude(_tmpEndLongitude);
        final String _tmpUpdatedBy;
        if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
          _tmpUpdatedBy = null;
        } else {
          _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
        }
        _item.setUpdatedBy(_tmpUpdatedBy);
        final Integer _tmpMessageRead;
        if (_cursor.isNull(_cursorIndexOfMessageRead)) {
          _tmpMessageRead = null;
        } else {
          _tmpMessageRead = _cursor.getInt(_cursorIndexOfMessageRead);
        }
        _item.setMessageRead(_tmpMessageRead);
        final String _tmpMessageReadDatetime;
        if (_cursor.isNull(_cursorIndexOfMessageReadDatetime)) {
          _tmpMessageReadDatetime = null;
        } else {
          _tmpMessageReadDatetime = _cursor.getString(_cursorIndexOfMessageReadDatetime);
        }
        _item.setMessageReadDatetime(_tmpMessageReadDatetime);
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _item.setCreatedBy(_tmpCreatedBy);
        final Long _tmpInventoryTabId;
        if (_cursor.isNull(_cursorIndexOfInventoryTabId)) {
          _tmpInventoryTabId = null;
        } else {
          _tmpInventoryTabId = _cursor.getLong(_cursorIndexOfInventoryTabId);
        }
        _item.setInventoryTabId(_tmpInventoryTabId);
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
  public List<ItemQuantity> findFlags(final String description, final Long cycelId,
      final long itemId, final long ownerId) {
    // The inner query sums quantity per type, item and uom, and the outer query adds those sums
    // per type. For example, type 7 with 2 in uom 1 and 3 in uom 2 gives one row for type 7 with
    // quantity 5. No unit conversion is applied. detail_id is a bare column in both groupings, so
    // SQLite takes it from one row of each group, and the ordering follows that value.
    final String _sql = "SELECT type_id, description, SUM(quantity) as quantity FROM (    SELECT ty.id AS type_id, td.id AS detail_id, ty.description, td.id, SUM(td.quantity) AS quantity   FROM transaction_details td   JOIN transaction_headers th        ON td.header_id = th.id   JOIN inventory_types ty        ON ty.id = th.type_id   JOIN type_configuration_mapping tcm        ON tcm.type_id = ty.id       AND tcm.code = 'SET_TO_ZERO_WHEN_OOS'        AND tcm.value = 1 AND tcm.status = 1   WHERE td.item_id = ?        AND th.owner_id = ?        AND (           th.date = ?           OR th.cycle_id = ?        )GROUP BY ty.id, td.item_id, td.uom_id)  GROUP BY type_id ORDER BY detail_id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    // Either filter can be null. A null description matches through cycle_id only, and a null
    // cycelId through th.date only. If both are null, no row matches.
    if (description == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, description);
    }
    _argIndex = 4;
    if (cycelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTypeId = a.e(_cursor, "type_id");
      final int _cursorIndexOfDescription = a.e(_cursor, "description");
      final int _cursorIndexOfQuantity = a.e(_cursor, "quantity");
      final List<ItemQuantity> _result = new ArrayList<ItemQuantity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemQuantity _item;
        _item = new ItemQuantity();
        _item.typeId = _cursor.getLong(_cursorIndexOfTypeId);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.quantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ItemDetails> buildItemTree(final long rootNodeId, final long outletId) {
    // Runs the base implementation inside a database transaction.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final List<ItemDetails> _result = super.buildItemTree(rootNodeId, outletId);
      // This line is reached only when the base call returns normally. If that call throws, it is
      // skipped, while l() in the finally block still runs on both paths.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CategoryMap> getCategoryMappings(final long visitId, final long ownerId) {
    // SQLite's || yields NULL if either side is NULL. The HAVING clause therefore drops every
    // type/uom pair where either ocr_code is missing; for example, "A" || "B" gives "AB", but "A"
    // || NULL is dropped. GROUP BY gives one row per type and uom pair however many details share
    // it. An OCR_AREA mapping counts with any value as long as its status is 1.
    final String _sql = "SELECT types.description as type_name, types.id as type_id,  uom.short_name as uom_name,  uom.id as uom_id,  uom.ocr_code || types.ocr_code AS combined_code  FROM transaction_headers header  JOIN inventory_types types    ON types.id = header.type_id JOIN transaction_details detail    ON detail.header_id = header.id JOIN uom    ON uom.id = detail.uom_id JOIN type_configuration_mapping config    ON config.code = 'OCR_AREA'   AND config.status = 1    AND config.type_id = types.id  WHERE header.cycle_id = ? AND header.owner_id = ? GROUP BY types.id, uom.id HAVING combined_code IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
    int _argIndex = 1;
    // visitId is compared with header.cycle_id.
    _statement.bindLong(_argIndex, visitId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTypeName = a.e(_cursor, "type_name");
      final int _cursorIndexOfTypeId = a.e(_cursor, "type_id");
      final int _cursorIndexOfUomName = a.e(_cursor, "uom_name");
      final int _cursorIndexOfUomId = a.e(_cursor, "uom_id");
      final int _cursorIndexOfCombinedCode = a.e(_cursor, "combined_code");
      final List<CategoryMap> _result = new ArrayList<CategoryMap>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryMap _item;
        final String _tmpTypeName;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpTypeName = null;
        } else {
          _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        final long _tmpTypeId;
        _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        final String _tmpUomName;
        if (_cursor.isNull(_cursorIndexOfUomName)) {
          _tmpUomName = null;
        } else {
          _tmpUomName = _cursor.getString(_cursorIndexOfUomName);
        }
        final long _tmpUomId;
        _tmpUomId = _cursor.getLong(_cursorIndexOfUomId);
        final String _tmpCombinedCode;
        if (_cursor.isNull(_cursorIndexOfCombinedCode)) {
          _tmpCombinedCode = null;
        } else {
          _tmpCombinedCode = _cursor.getString(_cursorIndexOfCombinedCode);
        }
        _item = new CategoryMap(_tmpTypeName,_tmpTypeId,_tmpUomName,_tmpUomId,_tmpCombinedCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public double getSum(final long itemId, final long typeId, final long ownerId, final Long cycleId,
      final String fromDate, final String toDate) {
    // Each detail quantity is scaled into the item's default uom. The factor comes from conv_1
    // (detail uom to default) if present, otherwise the inverse of conv_2 (default to detail uom),
    // otherwise 1. For example, 3 units with conv_1.value 12 count as 36, and 3 units with only
    // conv_2.value 0.5 count as 6. A conv_2.value of 0 makes the division NULL in SQLite, so the
    // factor falls through to 1. If the item has no default mapping, both conversion joins miss
    // and the factor is 1. The WHERE conditions on th drop details with no header, and headers
    // with status 0 or below are excluded. COALESCE turns an empty SUM into 0.
    final String _sql = "SELECT COALESCE(SUM(td.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)), 0) FROM transaction_details td LEFT JOIN transaction_headers th ON td.header_id = th.id LEFT JOIN item_uom_mapping uom_map ON td.item_id = uom_map.item_id AND td.uom_id = uom_map.uom_id AND uom_map.status = 1 LEFT JOIN item_uom_mapping default_value ON td.item_id = default_value.item_id AND default_value.status = 1 AND default_value.is_default = 1 LEFT JOIN conversion conv_1 ON conv_1.item_id = td.item_id AND conv_1.from_uom_id = td.uom_id AND conv_1.status = 1 AND conv_1.to_uom_id = default_value.uom_id LEFT JOIN conversion conv_2 ON conv_2.item_id = td.item_id AND conv_2.to_uom_id = td.uom_id AND conv_2.status = 1 AND conv_2.from_uom_id = default_value.uom_id WHERE th.type_id = ? AND th.owner_id = ? AND td.item_id = ? AND th.status > 0 AND (   th.date BETWEEN DATE(?) AND DATE(?)   OR th.cycle_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 6);
    // Binding follows placeholder order: typeId, ownerId, itemId, then the dates and cycleId. This
    // is not the order of the method's parameters.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 4;
    // DATE(NULL) is NULL, so a null fromDate or toDate disables the date range and leaves only the
    // cycle_id match. BETWEEN compares th.date as text against the YYYY-MM-DD strings that DATE()
    // returns. A stored date with a time part therefore sorts after the plain to-date of the same
    // day.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    // A null cycleId never matches, so the rows then come from the date range alone. With both
    // dates null as well, the sum is 0.
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final double _result;
      // The SUM is wrapped in COALESCE, so the single aggregate row never carries NULL here.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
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
  public TransactionDetail findDetailById(final long id) {
    final String _sql = "SELECT * FROM transaction_details WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfHeaderId = a.e(_cursor, "header_id");
      final int _cursorIndexOfItemId = a.e(_cursor, "item_id");
      final int _cursorIndexOfQuantity = a.e(_cursor, "quantity");
      final int _cursorIndexOfUomId = a.e(_cursor, "uom_id");
      final int _cursorIndexOfReasonId = a.e(_cursor, "reason_id");
      final int _cursorIndexOfNegativeComputed = a.e(_cursor, "negative_computed");
      final int _cursorIndexOfOsaNpiTigTag = a.e(_cursor, "osa_npi_tig_tag");
      final int _cursorIndexOfDaysOOS = a.e(_cursor, "days_oos");
      final int _cursorIndexOfOcrScanned = a.e(_cursor, "ocr_scanned");
      final int _cursorIndexOfOcrEdited = a.e(_cursor, "ocr_edited");
      final int _cursorIndexOfOcrFromValue = a.e(_cursor, "ocr_from_value");
      final int _cursorIndexOfOcrToValue = a.e(_cursor, "ocr_to_value");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final TransactionDetail _result;
      // Only the first row is mapped. If no detail has this id, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new TransactionDetail();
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Double getQuantityTotal(final long itemId, final long uomId, final long typeId,
      final long ownerId, final Long cycleId) {
    // Unlike getSum, there is no COALESCE, no unit conversion and no status filter. When no row
    // matches, SUM is NULL and the method returns null, not 0. A null cycleId matches no row, so
    // it also gives null.
    final String _sql = "SELECT SUM(td.quantity) FROM transaction_details td LEFT JOIN transaction_headers th ON td.header_id = th.id WHERE th.type_id = ? AND th.owner_id = ? AND th.cycle_id = ? AND td.item_id = ? AND td.uom_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 5);
    // Binding follows placeholder order: typeId, ownerId, cycleId, itemId, uomId. This differs
    // from the order of the method's parameters.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, uomId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getDouble(0);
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
}
