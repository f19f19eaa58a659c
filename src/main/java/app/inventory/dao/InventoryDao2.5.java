package app.inventory.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.osa.model.ItemOcr;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of InventoryDao. Each query binds its arguments in the order its "?"
 * placeholders appear, then closes and releases what it acquired in a finally block.
 */
public final class InventoryDao2 extends InventoryDao{
  public final RoomDatabase __db;

  public final SharedSQLiteStatement __auxStatement;

  public final SharedSQLiteStatement __extraStatement;

  public final SharedSQLiteStatement __spareStatement;

  /**
   * This is the shared statement behind updateQuantityOf. It is acquired and released around each
   * call.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateQuantityOf;

  public final SharedSQLiteStatement __otherStatement;

  @Override public boolean hasItem(@Nullable Long ocr_cycle_id, long ocr_owner_id,
      long competitor_item_id, long competitor_id) {
    // Placeholders in order: the item id in the items join, the header owner, the header cycle,
    // then the type id. The bindings below follow that order.
    final String _sql = "SELECT types.id            FROM inventory_types types  JOIN inventory_items items ON items.id = ? JOIN type_configuration_mapping config ON types.id = config.type_id AND config.code = 'DISPLAY_COMPETITOR'            LEFT JOIN transaction_headers headers              ON types.id = headers.type_id              AND headers.owner_id = ?  \tAND (         headers.cycle_id = ? \t) AND CASE  WHEN config.value = 0 THEN items.is_owned = 0 WHEN config.value = 1 THEN items.is_owned = 1 WHEN config.value = 2 THEN items.is_owned = 0 OR items.is_owned = 1 END AND types.id = ?             GROUP BY types.id  ";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, competitor_item_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ocr_owner_id);
    _argIndex = 3;
    // A null cycle binds SQL NULL. Since "headers.cycle_id = NULL" is never true, no header row
    // joins in that case.
    if (ocr_cycle_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ocr_cycle_id);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, competitor_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read. An empty result, or a first id of 0, gives false.
      if(_cursor.moveToFirst()){
        final int item_id =_cursor.getInt(0);
        return item_id == 0 ? false : true;
      }
      return false;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ItemOcr> getDetailsByStore(final long cycle_id, final long store_id,
      final long inventory_tab_id) {
    // The nine placeholders appear in this order: header cycle and header owner, the cycle for
    // mapping_status, owner and cycle for item_store_inventory_map, owner for the category filter,
    // the inventory tab, then cycle and owner for transaction_not_carried. Moving a placeholder
    // within the string means reordering the bindings below.
    final String _sql = " SELECT item.id as id,  item.long_name as name,  item.code as code,  item.status as status,  CASE  WHEN mapping.start_date IS NOT NULL AND mapping.end_date IS NOT NULL   THEN DATE(mapping.start_date) <= DATE(cy.end_date) AND DATE(mapping.end_date) >= DATE(cy.start_date) WHEN mapping.start_date IS NOT NULL   THEN DATE(mapping.start_date) <= DATE(cy.end_date) WHEN mapping.end_date IS NOT NULL   THEN DATE(mapping.end_date) >= DATE(cy.start_date) ELSE 1 = 1 END as mapping_status, COALESCE(mapping.start_date, NULL) AS effectivity_date,  COALESCE(detail.item_id, 0) AS has_transaction,  COALESCE(mapping.item_id, 0) AS is_mapped,  COALESCE(tnc.is_not_carried, 0) AS is_not_carried,  COALESCE(tnc.is_effective, 0) AS is_effective,  GROUP_CONCAT(uom.id, ',') AS uom_ids  FROM inventory_items item LEFT JOIN item_uom_mapping item_uom    ON item_uom.item_id = item.id   AND item_uom.status = 1  LEFT JOIN uom    ON uom.id = item_uom.uom_id   AND uom.status = 1  LEFT JOIN (   SELECT detail.item_id   FROM transaction_details detail   JOIN transaction_headers header       ON header.id = detail.header_id   WHERE header.cycle_id = ?   AND header.owner_id = ?) detail ON detail.item_id = item.id LEFT JOIN cycles cy    ON cy.id =  ?   LEFT JOIN (   SELECT * FROM (SELECT * FROM (           SELECT iom.*, item.category_id            FROM item_store_inventory_map iom            JOIN inventory_items item                ON iom.item_id = item.id            LEFT JOIN owner o                ON o.id = ?            LEFT JOIN cycles cy                ON cy.id = ?           WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o                ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.store_channel_id OR scm.channel_id = 0)) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1 = 1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) mapping ON mapping.item_id = item.id  LEFT JOIN (   SELECT a.*, b.is_effective   FROM transaction_not_carried a   JOIN     (SELECT aa.id,             item_id,             max(device_created_datetime) dcd,             aa.is_effective      FROM        (SELECT *, DATE(device_created_datetime) <= CASE stg.value WHEN 0 THEN DATE(cy.start_date) WHEN 1 THEN DATE(cy.end_date) END as is_effective         FROM transaction_not_carried tnc         LEFT JOIN cycles cy ON cy.id = ?          JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'         WHERE tnc.owner_id = ?          ORDER BY tnc.id DESC) aa      GROUP BY aa.item_id) b ON a.id = b.id   AND a.item_id = b.item_id   AND a.device_created_datetime = b.dcd) tnc ON mapping.item_id = tnc.item_id GROUP BY item.id";
    final int _argCount = 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // store_id fills every owner placeholder (positions 2, 4, 6 and 9) and cycle_id every cycle
    // placeholder (1, 3, 5 and 8). Only position 7 takes inventory_tab_id.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 3;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 4;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 5;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 6;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 7;
    _statement.bindLong(_argIndex, inventory_tab_id);
    _argIndex = 8;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 9;
    _statement.bindLong(_argIndex, store_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // mapping_status is stored as the tab-mapped flag. With no mapping row both dates are null,
      // so the CASE falls to ELSE and yields 1.
      final int _cursorIndexOfMappingStatus = r1.v.w0.a.e(_cursor, "mapping_status");
      final int _cursorIndexOfEffectivityDate = r1.v.w0.a.e(_cursor, "effectivity_date");
      final int _cursorIndexOfHasTransaction = r1.v.w0.a.e(_cursor, "has_transaction");
      final int _cursorIndexOfIsMapped = r1.v.w0.a.e(_cursor, "is_mapped");
      final int _cursorIndexOfIsNotCarried = r1.v.w0.a.e(_cursor, "is_not_carried");
      final int _cursorIndexOfIsEffective = r1.v.w0.a.e(_cursor, "is_effective");
      final int _cursorIndexOfUomIds = r1.v.w0.a.e(_cursor, "uom_ids");
      // The list is sized from the row count so it does not regrow while filling.
      final List<ItemOcr> _result = new ArrayList<ItemOcr>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemOcr _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpIsTabMapped;
        _tmpIsTabMapped = _cursor.getInt(_cursorIndexOfMappingStatus);
        final String _tmpEffectivityDate;
        if (_cursor.isNull(_cursorIndexOfEffectivityDate)) {
          _tmpEffectivityDate = null;
        } else {
          _tmpEffectivityDate = _cursor.getString(_cursorIndexOfEffectivityDate);
        }
        // has_transaction and is_mapped hold an item id or 0, so any nonzero id becomes true.
        // is_not_carried and is_effective are 0 when COALESCE finds no row.
        final boolean _tmpHasTransaction;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasTransaction);
        _tmpHasTransaction = _tmp != 0;
        final boolean _tmpIsMapped;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMapped);
        _tmpIsMapped = _tmp_1 != 0;
        final boolean _tmpIsNotCarried;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotCarried);
        _tmpIsNotCarried = _tmp_2 != 0;
        final boolean _tmpIsEffective;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffective);
        _tmpIsEffective = _tmp_3 != 0;
        // uom_ids is the comma-separated list of active unit ids. It is null when the item has no
        // active unit mapping.
        final String _tmpUomIds;
        if (_cursor.isNull(_cursorIndexOfUomIds)) {
          _tmpUomIds = null;
        } else {
          _tmpUomIds = _cursor.getString(_cursorIndexOfUomIds);
        }
        _item = new ItemOcr(_tmpId,_tmpName,_tmpCode,_tmpStatus,_tmpIsTabMapped,_tmpHasTransaction,_tmpIsMapped,_tmpIsNotCarried,_tmpIsEffective,_tmpEffectivityDate,_tmpUomIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateQuantityOf(final long store_id, final long cycle_id, final long item_id,
      final double quantity) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired per call and released in finally so later calls can reuse
    // it. Binding order is quantity, store, cycle, item, and it must match that statement's
    // placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuantityOf.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, store_id);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, cycle_id);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, item_id);
    // The single update is wrapped in a transaction. setTransactionSuccessful runs only if
    // executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQuantityOf.release(_stmt);
    }
  }

  @Override
  public void clearItems(@Nullable final Long cycle_id, final long owner_id) {
    // Both deletes share one transaction. If either throws, setTransactionSuccessful is skipped
    // and neither delete is committed. Store items are deleted first, then owner items, both with
    // the same nullable cycle.
    __db.beginTransaction();
    try {
      deleteStoreItems(cycle_id, owner_id);
      deleteOwnerItems(cycle_id, owner_id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ItemOcr> getDetailsByOwner(final long cycle_id, final long store_id,
      final long inventory_tab_id) {
    // This query has the same placeholder order and result columns as getDetailsByStore. It reads
    // item_owner_mapping matched on owner_id and filters on for_inventory instead of tag, so a
    // change to one query usually needs the same change in the other.
    final String _sql = " SELECT item.id as id,  item.long_name as name,  item.code as code,  item.status as status,  CASE  WHEN mapping.start_date IS NOT NULL AND mapping.end_date IS NOT NULL   THEN DATE(mapping.start_date) <= DATE(cy.end_date) AND DATE(mapping.end_date) >= DATE(cy.start_date) WHEN mapping.start_date IS NOT NULL   THEN DATE(mapping.start_date) <= DATE(cy.end_date) WHEN mapping.end_date IS NOT NULL   THEN DATE(mapping.end_date) >= DATE(cy.start_date) ELSE 1 = 1 END as mapping_status, COALESCE(mapping.start_date, NULL) AS effectivity_date,  COALESCE(detail.item_id, 0) AS has_transaction,  COALESCE(mapping.item_id, 0) AS is_mapped,  COALESCE(tnc.is_not_carried, 0) AS is_not_carried,  COALESCE(tnc.is_effective, 0) AS is_effective,  GROUP_CONCAT(uom.id, ',') AS uom_ids  FROM inventory_items item LEFT JOIN item_uom_mapping item_uom    ON item_uom.item_id = item.id   AND item_uom.status = 1  LEFT JOIN uom    ON uom.id = item_uom.uom_id   AND uom.status = 1  LEFT JOIN (   SELECT detail.item_id   FROM transaction_details detail   JOIN transaction_headers header       ON header.id = detail.header_id   WHERE header.cycle_id = ?   AND header.owner_id = ?) detail ON detail.item_id = item.id LEFT JOIN cycles cy    ON cy.id =  ?   LEFT JOIN (   SELECT * FROM (SELECT * FROM (           SELECT iom.*, item.category_id            FROM item_owner_mapping iom            JOIN inventory_items item                ON iom.item_id = item.id            LEFT JOIN owner o                ON o.id = ?            LEFT JOIN cycles cy                ON cy.id = ?           WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o                ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.store_channel_id OR scm.channel_id = 0)) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1 = 1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) mapping ON mapping.item_id = item.id  LEFT JOIN (   SELECT a.*, b.is_effective   FROM transaction_not_carried a   JOIN     (SELECT aa.id,             item_id,             max(device_created_datetime) dcd,             aa.is_effective      FROM        (SELECT *, DATE(device_created_datetime) <= CASE stg.value WHEN 0 THEN DATE(cy.start_date) WHEN 1 THEN DATE(cy.end_date) END as is_effective         FROM transaction_not_carried tnc         LEFT JOIN cycles cy ON cy.id = ?          JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'         WHERE tnc.owner_id = ?          ORDER BY tnc.id DESC) aa      GROUP BY aa.item_id) b ON a.id = b.id   AND a.item_id = b.item_id   AND a.device_created_datetime = b.dcd) tnc ON mapping.item_id = tnc.item_id GROUP BY item.id";
    final int _argCount = 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 3;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 4;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 5;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 6;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 7;
    _statement.bindLong(_argIndex, inventory_tab_id);
    _argIndex = 8;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 9;
    _statement.bindLong(_argIndex, store_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfMappingStatus = r1.v.w0.a.e(_cursor, "mapping_status");
      final int _cursorIndexOfEffectivityDate = r1.v.w0.a.e(_cursor, "effectivity_date");
      final int _cursorIndexOfHasTransaction = r1.v.w0.a.e(_cursor, "has_transaction");
      final int _cursorIndexOfIsMapped = r1.v.w0.a.e(_cursor, "is_mapped");
      final int _cursorIndexOfIsNotCarried = r1.v.w0.a.e(_cursor, "is_not_carried");
      final int _cursorIndexOfIsEffective = r1.v.w0.a.e(_cursor, "is_effective");
      final int _cursorIndexOfUomIds = r1.v.w0.a.e(_cursor, "uom_ids");
      final List<ItemOcr> _result = new ArrayList<ItemOcr>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemOcr _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpIsTabMapped;
        _tmpIsTabMapped = _cursor.getInt(_cursorIndexOfMappingStatus);
        final String _tmpEffectivityDate;
        if (_cursor.isNull(_cursorIndexOfEffectivityDate)) {
          _tmpEffectivityDate = null;
        } else {
          _tmpEffectivityDate = _cursor.getString(_cursorIndexOfEffectivityDate);
        }
        final boolean _tmpHasTransaction;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasTransaction);
        _tmpHasTransaction = _tmp != 0;
        final boolean _tmpIsMapped;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMapped);
        _tmpIsMapped = _tmp_1 != 0;
        final boolean _tmpIsNotCarried;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotCarried);
        _tmpIsNotCarried = _tmp_2 != 0;
        final boolean _tmpIsEffective;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffective);
        _tmpIsEffective = _tmp_3 != 0;
        final String _tmpUomIds;
        if (_cursor.isNull(_cursorIndexOfUomIds)) {
          _tmpUomIds = null;
        } else {
          _tmpUomIds = _cursor.getString(_cursorIndexOfUomIds);
        }
        _item = new ItemOcr(_tmpId,_tmpName,_tmpCode,_tmpStatus,_tmpIsTabMapped,_tmpHasTransaction,_tmpIsMapped,_tmpIsNotCarried,_tmpIsEffective,_tmpEffectivityDate,_tmpUomIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateDetailsQuantity(final long[] transactionDetailIds, @Nullable final Double qty,
      final long reason_id, @Nullable final Long extra_data) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the IN list needs one placeholder per id. The compiled
    // statement therefore depends on the array length and is not shared.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE transaction_details SET reason_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(",    quantity = ");
    _stringBuilder.append("?");
    _stringBuilder.append(",    days_oos = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    // An empty array yields "IN ()". SQLite accepts this and matches no row, so nothing is
    // updated.
    final int _inputSize = transactionDetailIds.length;
    // one "?" per id, comma separated
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders 1 to 3 are reason_id, quantity and days_oos, and ids start at 4. For example,
    // three ids fill positions 4, 5 and 6.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, reason_id);
    _argIndex = 2;
    // A null qty writes NULL into quantity rather than leaving it unchanged. A null extra_data
    // does the same for days_oos.
    if (qty == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, qty);
    }
    _argIndex = 3;
    if (extra_data == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, extra_data);
    }
    _argIndex = 4;
    for (long _item : transactionDetailIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
