/*
 * Runs the SQL behind an inventory DAO on one Room database. It provides a LiveData list of
 * per-area entries for one item and store, a batch insert of transaction details, a delete of
 * details by header id, a boolean check on a store's details, and a lookup of item ids with no
 * detail row yet. Most queries are constant SQL strings whose positional placeholders are bound in
 * text order. Cursors are then mapped row by row into InventoryEntry objects, a boolean or a long
 * array. getOutOfStockIds picks getStoreItemIds or getOwnerItemIds by owner type, and the write
 * paths run inside a k() / p() / l() bracket.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.util.CommonHelpers;
import app.inventory.model2.TransactionDetail;
import app.cache.model2.InventoryEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each override binds its arguments by placeholder position, in the order the placeholders appear
 * in the SQL text. Any edit to a query's text must be matched by the same edit to its binding
 * sequence.
 */
public final class InventoryDao_Impl extends InventoryDao {
  /**
   * Every query, insert and live-data source in this class runs against this single database
   * instance.
   */
  public final RoomDatabase __db;

  /**
   * Used only by insertDetails, which passes it the whole list in one call.
   */
  public final EntityInsertionAdapter<TransactionDetail> __insertionAdapterOfTransactionDetail;

  public final SharedSQLiteStatement firstSharedStatement;

  public final SharedSQLiteStatement secondSharedStatement;

  public final SharedSQLiteStatement thirdSharedStatement;

  public final SharedSQLiteStatement fourthSharedStatement;

  public final SharedSQLiteStatement fifthSharedStatement;

  public final SharedSQLiteStatement sixthSharedStatement;

  public final SharedSQLiteStatement seventhSharedStatement;

  public final SharedSQLiteStatement eighthSharedStatement;

  public final SharedSQLiteStatement ninthSharedStatement;

  public final SharedSQLiteStatement tenthSharedStatement;

  public final SharedSQLiteStatement eleventhSharedStatement;

  public final SharedSQLiteStatement twelfthSharedStatement;

  public final SharedSQLiteStatement thirteenthSharedStatement;

  /**
   * Builds a two-branch UNION for one item. The first branch gives areas whose transaction header
   * belongs to the store with has_module = 1. The second gives visible computed areas with
   * has_module = 0 as synthetic rows with no header. Both branches filter area names by the search
   * pattern and filter the item by its DISPLAY_COMPETITOR value: 0 keeps items with is_owned = 0,
   * 1 keeps is_owned = 1, and 2 keeps both.
   */
  @Override
  public LiveData<List<InventoryEntry>> observeItems(final Long cycleId, final String itemStatus,
      final long itemId, final long storeId, final int isComputed, final String search,
      final int toCycles) {
    // is_carryover is 1 when the area has a carryover_from_id and the item had quantity > 0 in
    // that source area on the store's header for its highest earlier cycle id. That cycle must
    // also be among the last toCycles inventory cycles before cycleId. allow_negative takes
    // ALLOW_NEGATIVE_INPUT when negative_computed is 0 and ALLOW_NEGATIVE_COMPUTED when it is 1.
    // is_freshness is 1 when a freshness detail exists for the item under a freshness header
    // matching store, cycle and area.
    final String _sql = "SELECT * FROM ( \tSELECT detail.item_id, \t"
            + "   header.type_id AS area_id, \t   header.id AS header_id, \t   type.description AS"
            + " area_name, \t   detail.reason_id, \t   reason.description AS reason_name, \t   "
            + "CAST(config_sequence.value AS INTEGER) AS sequence,\t   config_area_required.value "
            + "AS area_is_required,      type.is_computed AS is_computed,      type.is_editable AS"
            + " is_editable,      type.carryover_from_id AS carryover_from_id,       detail"
            + ".negative_computed AS is_negative_computed,       allowDecimal.value AS "
            + "allow_decimal,       decimalPlaceNum.value AS decimal_places,       CASE "
            + "detail.negative_computed      WHEN 0 THEN allowNegative.value      WHEN 1 THEN "
            + "allowNegativeComputed.value      END as allow_negative,\t   detail.days_oos,       "
            + "CASE WHEN fresh_detail.id IS NULL THEN 0 ELSE 1 END is_freshness,       "
            + "CASE WHEN previous.item_id IS NULL THEN 0 ELSE 1 END is_carryover    FROM "
            + "transaction_headers header \tJOIN transaction_details detail ON header.id = detail"
            + ".header_id AND detail.item_id = ? \tJOIN inventory_types type ON header.type_id = "
            + "type.id    JOIN type_configuration_mapping config ON type.id = config.type_id AND "
            + "config.code = 'DISPLAY_COMPETITOR' \tJOIN type_configuration_mapping "
            + "config_sequence ON type.id = config_sequence.type_id AND config_sequence.code = "
            + "'TYPE_SEQUENCE' \tJOIN type_configuration_mapping config_area_required ON type.id ="
            + " config_area_required.type_id AND config_area_required.code = 'AREA_IS_REQUIRED'   "
            + " JOIN type_configuration_mapping allowDecimal ON allowDecimal.code = "
            + "'ALLOW_DECIMAL' AND allowDecimal.type_id = header.type_id AND allowDecimal.status ="
            + " 1    JOIN type_configuration_mapping decimalPlaceNum ON decimalPlaceNum.code = "
            + "'DECIMAL_PLACE_NUM' AND decimalPlaceNum.type_id = header.type_id AND decimalPlaceNum"
            + ".status = 1    JOIN type_configuration_mapping allowNegative ON allowNegative.code "
            + "= 'ALLOW_NEGATIVE_INPUT' AND allowNegative.type_id = header.type_id AND allowNegative"
            + ".status = 1    JOIN type_configuration_mapping allowNegativeComputed ON "
            + "allowNegativeComputed.code = 'ALLOW_NEGATIVE_COMPUTED' AND allowNegativeComputed"
            + ".type_id = header.type_id AND allowNegativeComputed.status = 1    JOIN "
            + "inventory_items items ON items.id = ? \tLEFT JOIN reasons reason ON detail"
            + ".reason_id = reason.id    LEFT JOIN transaction_freshness_header fresh_header     "
            + "   ON fresh_header.store_id = header.owner_id       AND fresh_header"
            + ".inventory_cutoff_cycle_id = header.cycle_id       AND fresh_header"
            + ".inventory_area_id = header.type_id   LEFT JOIN transaction_freshness_detail "
            + "fresh_detail        ON fresh_detail.header_id = fresh_header.id        AND "
            + "fresh_detail.item_id = detail.item_id  LEFT JOIN (   SELECT header.type_id, detail"
            + ".item_id as item_id    FROM transaction_details detail   JOIN transaction_headers "
            + "header       ON header.id = detail.header_id        AND header.owner_id = ?    "
            + "LEFT JOIN inventory_types type ON type.id = header.type_id       AND type"
            + ".carryover_from_id IS NOT NULL    LEFT JOIN inventory_types type2 ON type2.id = "
            + "type.carryover_from_id JOIN (   SELECT header.id, header.type_id, header.owner_id,"
            + " header.cycle_id   FROM transaction_headers header   JOIN (        SELECT id       "
            + "  FROM cycles         WHERE start_date < (SELECT start_date FROM cycles WHERE id = ?"
            + ")        AND for_inventory = 1         ORDER BY start_date DESC         LIMIT ? "
            + "  ) cycles ON cycles.id = header.cycle_id     WHERE header.owner_id = ?    AND "
            + "header.cycle_id = (            SELECT MAX(cycle_id)             FROM "
            + "transaction_headers header            JOIN cycles cy ON header.cycle_id = cy.id   "
            + "         WHERE cy.start_date < (SELECT start_date FROM cycles WHERE id = ?) AND "
            + "header.owner_id = ?        )   ) prev_header ON prev_header.type_id = type2.id  "
            + "JOIN transaction_details prev_detail    ON prev_detail.header_id = prev_header.id "
            + "   AND prev_detail.item_id = detail.item_id    AND prev_detail.quantity > 0 WHERE "
            + "detail.item_id = ?  ) previous ON previous.type_id = type.id AND previous.item_id ="
            + " detail.item_id\tWHERE header.owner_id = ?    AND type.description LIKE ?   AND type"
            + ".has_module = 1 \tAND (header.date = ? OR header.cycle_id = ?)    AND CASE ?       "
            + " WHEN 1 THEN detail.quantity IS NOT NULL        WHEN 2 THEN detail.quantity IS "
            + "NULL        WHEN 3 THEN header.id NOT IN (           SELECT a.id FROM "
            + "transaction_headers a            JOIN transaction_details b ON a.id = b.header_id   "
            + "         WHERE b.item_id = ?            AND a.owner_id = ?            AND "
            + "(a.date = ? OR a.cycle_id = ?)           AND b.quantity IS NOT NULL )        ELSE "
            + "1 = 1 END    AND CASE         WHEN config.value = 0 THEN items.is_owned = 0        "
            + "WHEN config.value = 1 THEN items.is_owned = 1        WHEN config.value = 2 THEN "
            + "items.is_owned = 0 OR items.is_owned = 1    END\tGROUP BY header.id ) result "
            + "UNION  SELECT ? AS item_id,    type.id AS area_id,    NULL AS header_id,    type"
            + ".description AS area_name,    0 AS reason_id,    NULL AS reason_name,    config"
            + ".value AS sequence,    0 AS area_is_required,    type.is_computed AS is_computed,   "
            + " type.is_editable AS is_editable,    type.carryover_from_id AS carryover_from_id,    "
            + "0 AS is_negative_computed,    allowDecimal.value AS allow_decimal,    "
            + "decimalPlaceNum.value AS decimal_places,    allowNegativeComputed.value as "
            + "allow_negative,    NULL as days_oos,    CASE WHEN fresh_detail.id IS NULL THEN 0 "
            + "ELSE 1 END is_freshness,    CASE WHEN previous.item_id IS NULL THEN 0 ELSE 1 END "
            + "is_carryover FROM inventory_types type JOIN type_configuration_mapping config ON "
            + "type.id = config.type_id AND config.code = 'TYPE_SEQUENCE' JOIN "
            + "type_configuration_mapping config_display ON type.id = config_display.type_id AND "
            + "config_display.code = 'DISPLAY_COMPETITOR' JOIN type_configuration_mapping "
            + "allowDecimal ON allowDecimal.code = 'ALLOW_DECIMAL' AND allowDecimal.type_id = "
            + "type.id JOIN type_configuration_mapping decimalPlaceNum ON decimalPlaceNum.code = "
            + "'DECIMAL_PLACE_NUM' AND decimalPlaceNum.type_id = type.id JOIN "
            + "type_configuration_mapping allowNegativeComputed ON allowNegativeComputed.code = "
            + "'ALLOW_NEGATIVE_COMPUTED' AND allowNegativeComputed.type_id = type.id JOIN "
            + "inventory_items items ON items.id = ? LEFT JOIN transaction_freshness_header "
            + "fresh_header    ON fresh_header.store_id = ?   AND fresh_header"
            + ".inventory_cutoff_cycle_id = ?   AND fresh_header.inventory_area_id = type.id LEFT "
            + "JOIN transaction_freshness_detail fresh_detail    ON fresh_detail.header_id = "
            + "fresh_header.id    AND fresh_detail.item_id = ?  LEFT JOIN (   SELECT header"
            + ".type_id, detail.item_id as item_id    FROM transaction_details detail   JOIN "
            + "transaction_headers header       ON header.id = detail.header_id        AND "
            + "header.owner_id = ?    LEFT JOIN inventory_types type ON type.id = header.type_id  "
            + "     AND type.carryover_from_id IS NOT NULL    LEFT JOIN inventory_types type2 ON "
            + "type2.id = type.carryover_from_id JOIN (   SELECT header.id, header.type_id, header"
            + ".owner_id, header.cycle_id   FROM transaction_headers header   JOIN (        SELECT "
            + "id         FROM cycles         WHERE start_date < (SELECT start_date FROM cycles "
            + "WHERE id = ?)        AND for_inventory = 1         ORDER BY start_date DESC      "
            + "   LIMIT ?   ) cycles ON cycles.id = header.cycle_id     WHERE header.owner_id = ?  "
            + "  AND header.cycle_id = (            SELECT MAX(cycle_id)             FROM "
            + "transaction_headers header            JOIN cycles cy ON header.cycle_id = cy.id   "
            + "         WHERE cy.start_date < (SELECT start_date FROM cycles WHERE id = ?) AND "
            + "header.owner_id = ?        )   ) prev_header ON prev_header.type_id = type2.id  "
            + "JOIN transaction_details prev_detail    ON prev_detail.header_id = prev_header.id "
            + "   AND prev_detail.item_id = detail.item_id    AND prev_detail.quantity > 0 WHERE "
            + "detail.item_id = ?  ) previous ON previous.type_id = type.id WHERE type.is_visible "
            + "= 1 AND type.has_module = 0 AND type.is_computed = 1 AND type.description LIKE ?    "
            + "AND CASE         WHEN config_display.value = 0 THEN items.is_owned = 0        WHEN "
            + "config_display.value = 1 THEN items.is_owned = 1        WHEN "
            + "config_display.value = 2 THEN items.is_owned = 0 OR items.is_owned = 1    END GROUP"
            + " BY type.id ORDER BY result.sequence ";
    // The count 31 must equal the number of ? marks in the SQL above; positions 1 to 18 belong to
    // the first branch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 31);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 4;
    // A null cycleId is bound as NULL, and comparisons with NULL never hold in SQL. The
    // "start_date < (... id = NULL)" tests then match nothing, so is_carryover is 0. Headers can
    // still match through their date.
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 5;
    // LIMIT takes toCycles, so 0 admits no earlier cycle and disables carryover. In SQLite a
    // negative LIMIT removes the bound, so every earlier inventory cycle is considered.
    _statement.bindLong(_argIndex, toCycles);
    _argIndex = 6;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 7;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 8;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 11;
    // search is a LIKE pattern on the area description, and the same value is bound again at
    // position 31. A null pattern makes LIKE yield NULL, so that branch returns no rows; "%"
    // matches every area.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // itemStatus is compared with header.date. A header qualifies when its date equals this value
    // or its cycle_id equals cycleId at position 13.
    _argIndex = 12;
    if (itemStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemStatus);
    }
    _argIndex = 13;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    // isComputed drives the CASE filter on quantity. 1 keeps details with a quantity, 2 keeps
    // details whose quantity is NULL, and 3 keeps headers with no recorded quantity for this item
    // on any matching header of the store. Any other value applies no filter, so isComputed = 2
    // lists only areas still waiting for a count.
    _argIndex = 14;
    _statement.bindLong(_argIndex, isComputed);
    _argIndex = 15;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 16;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 17;
    // Positions 15 to 18 repeat the item, store, date and cycle match inside the mode-3 exclusion
    // subquery.
    if (itemStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemStatus);
    }
    _argIndex = 18;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    // From here on the placeholders belong to the second branch. Position 19 becomes the literal
    // item_id of every synthetic row.
    _argIndex = 19;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 20;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 21;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 22;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 23;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 24;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 25;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 26;
    _statement.bindLong(_argIndex, toCycles);
    _argIndex = 27;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 28;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 29;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 30;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 31;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The array names each of the nine tables the query reads. Keep it in step whenever a table is
    // added to or removed from the SQL.
    return __db.e.createLiveData(new String[]{"transaction_headers","transaction_details","inventory_types","type_configuration_mapping","inventory_items","reasons","transaction_freshness_header","transaction_freshness_detail","cycles"}, false, new Callable<List<InventoryEntry>>() {
      @Override
      public List<InventoryEntry> call() throws Exception {
        // Every run of this Callable queries with the one statement bound above; it is not rebound
        // per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
          final int _cursorIndexOfAreaId = r1.v.w0.a.e(_cursor, "area_id");
          final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
          final int _cursorIndexOfAreaName = r1.v.w0.a.e(_cursor, "area_name");
          final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
          final int _cursorIndexOfReasonName = r1.v.w0.a.e(_cursor, "reason_name");
          final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
          final int _cursorIndexOfAreaIsRequired = r1.v.w0.a.e(_cursor, "area_is_required");
          final int _cursorIndexOfIsComputed = r1.v.w0.a.e(_cursor, "is_computed");
          final int _cursorIndexOfIsEditable = r1.v.w0.a.e(_cursor, "is_editable");
          final int _cursorIndexOfCarryoverFromId = r1.v.w0.a.e(_cursor, "carryover_from_id");
          final int _cursorIndexOfIsNegativeComputed = r1.v.w0.a.e(_cursor, "is_negative_computed");
          final int _cursorIndexOfAllowDecimal = r1.v.w0.a.e(_cursor, "allow_decimal");
          final int _cursorIndexOfDecimalPlaces = r1.v.w0.a.e(_cursor, "decimal_places");
          final int _cursorIndexOfAllowNegative = r1.v.w0.a.e(_cursor, "allow_negative");
          final int _cursorIndexOfDaysOos = r1.v.w0.a.e(_cursor, "days_oos");
          final int _cursorIndexOfIsFreshness = r1.v.w0.a.e(_cursor, "is_freshness");
          final int _cursorIndexOfIsCarryover = r1.v.w0.a.e(_cursor, "is_carryover");
          // The list is presized to the cursor's row count, and each row becomes a fresh
          // InventoryEntry.
          final List<InventoryEntry> _result = new ArrayList<InventoryEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InventoryEntry _item;
            _item = new InventoryEntry();
            _item.itemId = _cursor.getLong(_cursorIndexOfItemId);
            _item.areaId = _cursor.getLong(_cursorIndexOfAreaId);
            // Rows from the second branch carry a NULL header_id, reason_id 0 and a NULL
            // reason_name.
            _item.headerId = _cursor.getLong(_cursorIndexOfHeaderId);
            if (_cursor.isNull(_cursorIndexOfAreaName)) {
              _item.areaName = null;
            } else {
              _item.areaName = _cursor.getString(_cursorIndexOfAreaName);
            }
            _item.reasonId = _cursor.getLong(_cursorIndexOfReasonId);
            if (_cursor.isNull(_cursorIndexOfReasonName)) {
              _item.reasonName = null;
            } else {
              _item.reasonName = _cursor.getString(_cursorIndexOfReasonName);
            }
            // The first branch casts TYPE_SEQUENCE to INTEGER, while the second branch returns the
            // raw config value.
            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
            _item.areaIsRequired = _cursor.getInt(_cursorIndexOfAreaIsRequired);
            _item.isComputed = _cursor.getInt(_cursorIndexOfIsComputed);
            _item.isEditable = _cursor.getInt(_cursorIndexOfIsEditable);
            // carryoverFromId stays a null Long for areas that carry over from no other area.
            if (_cursor.isNull(_cursorIndexOfCarryoverFromId)) {
              _item.carryoverFromId = null;
            } else {
              _item.carryoverFromId = _cursor.getLong(_cursorIndexOfCarryoverFromId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNegativeComputed);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowDecimal);
            // Integer flags become booleans by comparing with zero: allow_decimal 0 gives false,
            // and 1 or 2 gives true.
            _item.allowDecimal = _tmp_1 != 0;
            _item.decimalPlaces = _cursor.getInt(_cursorIndexOfDecimalPlaces);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowNegative);
            _item.allowNegative = _tmp_2 != 0;
            final Integer _tmpDaysOos;
            // days_oos is always NULL in the second branch. It is kept as a null Integer so
            // callers can tell a missing value from zero.
            if (_cursor.isNull(_cursorIndexOfDaysOos)) {
              _tmpDaysOos = null;
            } else {
              _tmpDaysOos = _cursor.getInt(_cursorIndexOfDaysOos);
            }
            _item.daysOos = _tmpDaysOos;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFreshness);
            // is_freshness and is_carryover come from CASE expressions that yield only 0 or 1.
            _item.isFreshness = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarryover);
            _item.isCarryover = _tmp_4 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is finalized, so it lives as long as the
      // Callable and serves every run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one row id per element of details, in list order, all produced by a single adapter
   * call inside the bracket.
   */
  @Override
  public long[] insertDetails(final List<TransactionDetail> details) {
    __db.b();
    __db.a();
    // The try begins only after k() returns, so l() in the finally always pairs with a k() that
    // completed.
    __db.k();
    try {
      long[] _result = __insertionAdapterOfTransactionDetail.insertAndReturnIdsArray(details);
      // p() runs only if the insert returned normally; an exception skips it and goes straight to
      // l().
      __db.p();
      return _result;
    } finally {
      __db.l();
    }
  }

  /**
   * Joins details to headers whose owner_id is storeId and whose cycle_id equals detailId. The
   * result is false when no row matches, and also when detailId is null because the NULL
   * comparison fails. Otherwise it is whether column 0 of the first row is nonzero.
   */
  @Override
  public boolean isOwned(final long storeId, final Long detailId) {
    final String _sql = "SELECT * FROM transaction_details td JOIN transaction_headers th ON th"
            + ".owner_id = ? AND th.cycle_id = ? WHERE td.header_id = th.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    if (detailId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, detailId);
    }
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns item ids from one of two queries, chosen by owner type. The type read and the chosen
   * query run inside the same k() / p() / l() bracket.
   */
  @Override
  public long[] getOutOfStockIds(final long cycle, final long owner, final Long item, final boolean
      tagId, final long groupId) {
    __db.a();
    __db.k();
    try {
      long[] _result;
      // Owner type 1 reads the store item mapping, any other type the owner query.
      if (this.getOwnerType() == 1) {
        _result = this.getStoreItemIds(cycle, owner, item, tagId, groupId);
      } else {
        _result = this.getOwnerItemIds(cycle, owner, item, tagId, groupId);
      }
      // p() is reached only when the chosen lookup returned without throwing.
      __db.p();
      return _result;
    } finally {
      __db.l();
    }
  }

  /**
   * Deletes every transaction detail whose header_id is in headerIds, all in one statement.
   */
  @Override
  public void deleteByIds(final long[] headerIds) {
    // One placeholder is appended per header id.
    final String _sql = CommonHelpers.appendIntWithHelper(CommonHelpers.startBuilder(__db, "DELETE FROM transaction_details WHERE header_id IN ("), headerIds.length, ")");
    // The statement is compiled and bound before the bracket opens, so a compile failure never
    // reaches k().
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind from position 1 in array order. A duplicate id only repeats a value in the IN list
    // and deletes nothing extra.
    for (long _item : headerIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.a();
    __db.k();
    try {
      // The affected row count is discarded, so callers cannot tell how many details were removed.
      _stmt.executeUpdateDelete();
      __db.p();
    } finally {
      __db.l();
    }
  }

  /**
   * Lists active items mapped to the owner with at least one active unit-of-measure row and no
   * detail under the given header. When tagId is true, items whose latest not-carried record is
   * flagged are also dropped.
   */
  @Override
  public long[] getStoreItemIds(final long cycle, final long owner, final Long item, final boolean
      tagId, final long groupId) {
    // Map rows match the owner's store, channel, store channel and region, and a 0 in any of these
    // acts as a wildcard; the sort ranks specific matches before 0 rows. cat and im use LEFT JOIN
    // without ON. An empty category list lets every item through, while a non-empty one keeps only
    // mapped categories. A tab with modes 3 and 5 keeps tags 3 or 5, and a tab with none keeps any
    // positive tag. The map's date window uses DATE('now'), which is UTC, while category
    // effectivity uses local time.
    final String _sql = "SELECT * FROM inventory_items item JOIN (SELECT * FROM (SELECT *    FROM "
            + "(           SELECT iom.*, item.category_id FROM item_store_inventory_map iom       "
            + "     JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner "
            + "o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           "
            + "AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom"
            + ".store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND "
            + "(iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1   "
            + "         ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom"
            + ".store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom"
            + ".start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (  "
            + "         SELECT c.id            FROM category c            JOIN store_category_mapping"
            + " scm                ON scm.category_id = c.id               AND DATE(scm"
            + ".effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1  "
            + "         LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm"
            + ".owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)"
            + " ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC         "
            + "   ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id"
            + "   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id"
            + "        FROM inventory_mode im        JOIN inventory_tab it            ON it.id ="
            + " im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL"
            + "    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) owner_map ON item.id = "
            + "owner_map.item_id JOIN item_uom_mapping uom_map ON item.id = uom_map.item_id AND"
            + " uom_map.status = 1 LEFT JOIN transaction_details detail ON item.id = detail.item_id"
            + " AND header_id = ? LEFT JOIN (               SELECT a.* FROM "
            + "transaction_not_carried a                JOIN (                   SELECT aa.id, "
            + "item_id, max(device_created_datetime) dcd FROM                      (              "
            + "             SELECT * FROM transaction_not_carried tnc                         LEFT "
            + "JOIN cycles cy ON cy.id = ?                           JOIN settings stg ON stg"
            + ".code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ? AND"
            + "                           DATE(device_created_datetime) <=                         "
            + "  CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)           "
            + "                WHEN 1 THEN DATE(cy.end_date)                           END          "
            + "                ORDER BY tnc.id DESC                   ) aa                    GROUP "
            + "BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a"
            + ".device_created_datetime = b.dcd            ) tnc ON item.id = tnc.item_id AND tnc"
            + ".is_not_carried = 1 WHERE item.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE "
            + "1=1 END AND (    (DATE('now') >= DATE(owner_map.start_date) OR owner_map.start_date IS NULL)"
            + "    AND (DATE('now') <= DATE(owner_map.end_date) OR owner_map.end_date IS NULL) )"
            + " AND detail.id IS NULL GROUP BY item.id ";
    // Seven placeholders, bound below in the order they appear in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // Positions 1 and 2 both take owner, for the map lookup and the category lookup.
    _statement.bindLong(_argIndex, owner);
    _argIndex = 2;
    _statement.bindLong(_argIndex, owner);
    _argIndex = 3;
    // groupId selects the inventory_tab whose modes restrict the item tags.
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 4;
    // cycle is compared with detail.header_id. Any item with a detail row under that header is
    // excluded by "detail.id IS NULL".
    _statement.bindLong(_argIndex, cycle);
    _argIndex = 5;
    // item selects the cycles row whose start or end date, chosen by setting
    // NOT_CARRIED_CYCLE_BASIS 0 or 1, caps the not-carried records. A null item, an unknown id, or
    // a missing or other setting value leaves the date comparison NULL. No record survives in that
    // case, and tagId then removes nothing.
    if (item == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, item);
    }
    _argIndex = 6;
    // Not-carried records are limited to this owner. SQLite takes aa.id from the row holding
    // max(device_created_datetime), so tnc is each item's latest record.
    _statement.bindLong(_argIndex, owner);
    _argIndex = 7;
    // tagId binds as 1 or 0. With 1, items whose latest record has is_not_carried = 1 are dropped;
    // with 0, the condition is always true.
    _statement.bindLong(_argIndex, (tagId ? 1 : 0));
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is presized to the row count, and GROUP BY item.id gives one row per item.
      // Column 0 is the first column of inventory_items, because item leads the SELECT * join.
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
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
}
