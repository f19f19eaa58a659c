/*
 * Runs the SQL behind InventoryFormulaDao's queries against one RoomDatabase. Rows of
 * inventory_type_formulae link a type to a term type with a behavior, where 1 adds the term and
 * any other value subtracts it, and recursive CTEs follow terms that are themselves formula types.
 * findIds and findIdsByFilter total transaction quantities, converted to each item's default unit,
 * over headers of non-computed types in one cycle and owner; findIdsByParent walks formulas
 * upward, and findAllIds and findDistinctIds read type lists. Every method acquires a statement,
 * binds arguments in placeholder order, reads the cursor, then closes the cursor and releases the
 * statement in finally.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.cache.model2.SelloutTotals;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated-style implementation of InventoryFormulaDao: each query is the SQL of its @Query with
 * the named parameters bound in the order they stand.
 */
public final class InventoryFormulaDao_Impl extends InventoryFormulaDao {
  /**
   * Database every query runs against, set once by the constructor.
   */
  private final RoomDatabase __db;

  public InventoryFormulaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns one row per formula type and item from each of two branches, so an item can appear in
   * several rows; the rows are not summed here. The CTE starts at the formulae of type id and
   * descends into terms that are formula types. A child's behavior is kept under a parent with
   * behavior 1 and flipped by ABS(behavior - 1) under a parent with 0, so 1 becomes 0 and 0
   * becomes 1. Non-nested rows are signed by their own behavior, nested rows by their parent's.
   */
  @Override
  public List<SelloutTotals> findIds(long id, Long cycleId, long ownerId) {
    // Each quantity is scaled by conv_1 (detail unit to default unit), else by the reciprocal of
    // conv_2 (the reverse mapping), else by 1. Example: 2 units with conv_1.value 12 give 24, and
    // under behavior 0 they add -24 to the sum. WHERE details.item_id IS NOT NULL drops formula
    // rows that matched no detail, so terms without transactions yield no rows.
    final String _sql = "\n"
        + "        WITH formula AS (\n"
        + "            SELECT formula_start.*, 0 as nested, null as nested_parent_id, null as nested_parent_behavior  FROM inventory_type_formulae formula_start\n"
        + "            WHERE formula_start.behavior IN (0,1)\n"
        + "            AND formula_start.type_id = ?\n"
        + "            \n"
        + "            UNION ALL\n"
        + "            \n"
        + "            SELECT child.id,\n"
        + "                child.type_id,\n"
        + "                child.term_type_id,\n"
        + "                CASE formula.behavior \n"
        + "                    WHEN 1 THEN child.behavior\n"
        + "                    WHEN 0 THEN ABS(child.behavior - 1)\n"
        + "                END,\n"
        + "                1 as nested, \n"
        + "                formula.type_id as nested_parent_id,\n"
        + "                formula.behavior as nested_parent_behavior\n"
        + "            FROM inventory_type_formulae child\n"
        + "            JOIN formula ON child.type_id = formula.term_type_id\n"
        + "            WHERE child.behavior IN (0,1)\n"
        + "        )\n"
        + "        SELECT item_id, value FROM (\n"
        + "            SELECT details.item_id AS item_id, \n"
        + "                SUM(\n"
        + "                    COALESCE(\n"
        + "                        CASE form.behavior \n"
        + "                            WHEN 1 THEN details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n"
        + "                            ELSE 0 - details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n"
        + "                        END, \n"
        + "                        0.0\n"
        + "                    )\n"
        + "                ) AS value\n"
        + "            FROM formula form\n"
        + "            LEFT JOIN (\n"
        + "\t\t\t    SELECT headers.*\n"
        + "\t\t\t    FROM transaction_headers headers \n"
        + "\t\t\t    JOIN inventory_types types\n"
        + "\t\t\t\t    ON types.id = headers.type_id\n"
        + "\t\t\t\t    AND types.is_computed = 0\n"
        + "\t\t\t    WHERE headers.cycle_id = ?\n"
        + "\t\t\t    AND headers.owner_id = ?\n"
        + "\t\t    ) headers\n"
        + "            ON headers.type_id = form.term_type_id\n"
        + "            LEFT JOIN transaction_details details\n"
        + "                ON details.header_id = headers.id\n"
        + "            LEFT JOIN item_uom_mapping default_uom \n"
        + "                ON details.item_id = default_uom.item_id \n"
        + "                AND default_uom.status = 1 \n"
        + "                AND default_uom.is_default = 1 \n"
        + "            LEFT JOIN conversion conv_1 \n"
        + "                ON conv_1.item_id = details.item_id \n"
        + "                AND conv_1.from_uom_id = details.uom_id \n"
        + "                AND conv_1.status = 1 \n"
        + "                AND conv_1.to_uom_id = default_uom.uom_id \n"
        + "            LEFT JOIN conversion conv_2 \n"
        + "                ON conv_2.item_id = details.item_id \n"
        + "                AND conv_2.to_uom_id = details.uom_id \n"
        + "                AND conv_2.status = 1 \n"
        + "                AND conv_2.from_uom_id = default_uom.uom_id \n"
        + "            WHERE details.item_id IS NOT NULL\n"
        + "            AND form.nested = 0\n"
        + "            GROUP BY form.type_id, details.item_id\n"
        + "            \n"
        + "            UNION ALL\n"
        + "            \n"
        + "            SELECT details.item_id AS item_id, \n"
        + "                SUM(\n"
        + "                    COALESCE(\n"
        + "                        CASE form.nested_parent_behavior \n"
        + "                            WHEN 1 THEN details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n"
        + "                            ELSE 0 - details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n"
        + "                        END, \n"
        + "                        0.0\n"
        + "                    )\n"
        + "                ) AS value\n"
        + "            FROM formula form\n"
        + "            LEFT JOIN (\n"
        + "\t\t\t    SELECT headers.*\n"
        + "\t\t\t    FROM transaction_headers headers \n"
        + "\t\t\t    JOIN inventory_types types\n"
        + "\t\t\t\t    ON types.id = headers.type_id\n"
        + "\t\t\t\t    AND types.is_computed = 0\n"
        + "\t\t\t    WHERE headers.cycle_id = ?\n"
        + "\t\t\t    AND headers.owner_id = ?\n"
        + "\t\t    ) headers\n"
        + "            ON headers.type_id = form.term_type_id\n"
        + "            LEFT JOIN transaction_details details\n"
        + "                ON details.header_id = headers.id\n"
        + "            LEFT JOIN item_uom_mapping default_uom \n"
        + "                ON details.item_id = default_uom.item_id \n"
        + "                AND default_uom.status = 1 \n"
        + "                AND default_uom.is_default = 1 \n"
        + "            LEFT JOIN conversion conv_1 \n"
        + "                ON conv_1.item_id = details.item_id \n"
        + "                AND conv_1.from_uom_id = details.uom_id \n"
        + "                AND conv_1.status = 1 \n"
        + "                AND conv_1.to_uom_id = default_uom.uom_id \n"
        + "            LEFT JOIN conversion conv_2 \n"
        + "                ON conv_2.item_id = details.item_id \n"
        + "                AND conv_2.to_uom_id = details.uom_id \n"
        + "                AND conv_2.status = 1 \n"
        + "                AND conv_2.from_uom_id = default_uom.uom_id \n"
        + "            WHERE details.item_id IS NOT NULL\n"
        + "            AND form.nested = 1\n"
        + "            GROUP BY form.type_id, details.item_id\n"
        + "        )\n"
        + "    ";
    // Five placeholders in text order: the starting type, then cycle and owner for the non-nested
    // branch, then cycle and owner again for the nested branch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, id);
    // A null cycle is bound as NULL, and headers.cycle_id = NULL is never true in SQL, so no
    // header joins and the list comes back empty.
    if (cycleId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, cycleId);
    }
    _statement.bindLong(3, ownerId);
    if (cycleId == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, cycleId);
    }
    _statement.bindLong(5, ownerId);
    // Room rejects a blocking query made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false returns the cursor without copying it, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount only presizes the list; rows are still added one at a time.
      final List<SelloutTotals> _result = new ArrayList<SelloutTotals>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SelloutTotals _item = new SelloutTotals();
        // Column 0 is item_id and goes into the count field, staying null when the database
        // returns NULL; column 1, the summed value, goes into total, with NULL read as 0.0.
        _item.setCount(_cursor.isNull(0) ? null : _cursor.getLong(0));
        _item.setTotal(_cursor.isNull(1) ? 0.0 : _cursor.getDouble(1));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement hands the pooled RoomSQLiteQuery back
      // for reuse; both run even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every formula type that uses type id as a term, directly or through other formula types:
   * the CTE starts at formulae whose term is id and keeps adding formulae whose term is a type
   * already found. DISTINCT folds a type reached by several paths into one entry. Example: with C
   * = A + B and D = C - E, passing A yields C and D.
   */
  @Override
  public long[] findIdsByParent(long id) {
    final String _sql = "\n"
        + "        WITH formula AS (\n"
        + "        SELECT formula_start.* FROM inventory_type_formulae formula_start\n"
        + "        WHERE formula_start.behavior IN (0,1)\n"
        + "        AND term_type_id = ?\n"
        + "        \n"
        + "        UNION ALL\n"
        + "        \n"
        + "        SELECT parent.*\n"
        + "        FROM inventory_type_formulae parent\n"
        + "        JOIN formula ON formula.type_id = parent.term_type_id\n"
        + "        WHERE parent.behavior IN (0,1)\n"
        + "    )\n"
        + "    SELECT DISTINCT type_id FROM formula\n"
        + "    ";
    // The single placeholder is the term type the upward walk starts from.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from getCount before reading, and each row's one column fills the next
      // slot.
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        _result[_index++] = _cursor.getLong(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every type that owns at least one formula row with behavior 0 or 1, each listed once.
   */
  @Override
  public long[] findAllIds() {
    // The parentheses around type_id only group the column; DISTINCT applies to the row as usual.
    final String _sql = "\n"
        + "        SELECT DISTINCT(type_id) FROM inventory_type_formulae WHERE behavior in (0, 1)\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        _result[_index++] = _cursor.getLong(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each formula type for which some item totals below zero in the cycle and owner,
   * optionally for one item only. The CTE starts from all formula rows and adds nested terms as
   * findIds does, but each child keeps its own behavior; nested rows are credited to
   * nested_parent_id, the type one level up, and signed by that parent's behavior. Inner rows are
   * summed per type and item, HAVING value < 0 keeps negative totals, and the outer GROUP BY
   * returns each type once.
   */
  @Override
  public long[] findIdsByFilter(Long cycleId, long ownerId, Long itemId) {
    // Example: for T = A - B, item X with 5 in A and 8 in B sums to 5 - 8 = -3, so T is returned.
    // A formula row with no matching detail gets a null item and a COALESCE value of 0.0, which
    // HAVING value < 0 drops. The detail join's CASE is true for every detail when the item
    // argument is NULL, else only for details of that item.
    final String _sql = "\n"
        + "        WITH formula AS (\n"
        + "            SELECT formula_start.*, 0 as nested, null as nested_parent_id, null as nested_parent_behavior  FROM inventory_type_formulae formula_start\n"
        + "            WHERE formula_start.behavior IN (0,1)\n"
        + "            \n"
        + "            UNION ALL\n"
        + "            \n"
        + "            SELECT child.*, 1 as nested, formula.type_id as nested_parent_id, formula.behavior as nested_parent_behavior\n"
        + "\t\t\tFROM inventory_type_formulae child\n"
        + "\t\t\tJOIN formula ON child.type_id = formula.term_type_id\n"
        + "\t\t\tWHERE child.behavior IN (0,1)\n"
        + "        )\n"
        + "        SELECT type_id FROM (\n"
        + "            SELECT type_id, item_id, SUM(computed_value) as value FROM (\n"
        + "                SELECT form.type_id AS type_id, form.term_type_id, details.item_id,\n"
        + "                    SUM(\n"
        + "                        COALESCE(\n"
        + "                            CASE form.behavior \n"
        + "                                WHEN 1 THEN details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n"
        + "                                ELSE 0 - details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n"
        + "                            END, \n"
        + "                            0.0\n"
        + "                        )\n"
        + "                    ) AS computed_value\n"
        + "                FROM formula form\n"
        + "                LEFT JOIN (\n"
        + "                    SELECT headers.*\n"
        + "                    FROM transaction_headers headers \n"
        + "                    JOIN inventory_types types\n"
        + "                        ON types.id = headers.type_id\n"
        + "                        AND types.is_computed = 0\n"
        + "                    WHERE headers.cycle_id = ?\n"
        + "                    AND headers.owner_id = ?\n"
        + "                ) headers \n"
        + "                ON headers.type_id = form.term_type_id\n"
        + "                LEFT JOIN transaction_details details\n"
        + "                    ON details.header_id = headers.id\n"
        + "                    AND CASE\n"
        + "                        WHEN ? IS NULL THEN 1 = 1 \n"
        + "                        ELSE details.item_id = ? \n"
        + "                        END\n"
        + "                LEFT JOIN item_uom_mapping default_uom \n"
        + "                    ON details.item_id = default_uom.item_id \n"
        + "                    AND default_uom.status = 1 \n"
        + "                    AND default_uom.is_default = 1 \n"
        + "                LEFT JOIN conversion conv_1 \n"
        + "                    ON conv_1.item_id = details.item_id \n"
        + "                    AND conv_1.from_uom_id = details.uom_id \n"
        + "                    AND conv_1.status = 1 \n"
        + "                    AND conv_1.to_uom_id = default_uom.uom_id \n"
        + "                LEFT JOIN conversion conv_2 \n"
        + "                    ON conv_2.item_id = details.item_id \n"
        + "                    AND conv_2.to_uom_id = details.uom_id \n"
        + "                    AND conv_2.status = 1 \n"
        + "                    AND conv_2.from_uom_id = default_uom.uom_id \n"
        + "                WHERE form.nested = 0\n"
        + "                GROUP BY form.type_id, form.term_type_id, details.item_id\n"
        + "                \n"
        + "                UNION ALL\n"
        + "                \n"
        + "                SELECT form.nested_parent_id AS type_id, form.term_type_id, details.item_id,\n"
        + "                    SUM(\n"
        + "                        COALESCE(\n"
        + "                            CASE form.nested_parent_behavior \n"
        + "                                WHEN 1 THEN details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n"
        + "                                ELSE 0 - details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n"
        + "                            END, \n"
        + "                            0.0\n"
        + "                        )\n"
        + "                    ) AS computed_value\n"
        + "                FROM formula form\n"
        + "                LEFT JOIN (\n"
        + "                    SELECT headers.*\n"
        + "                    FROM transaction_headers headers \n"
        + "                    JOIN inventory_types types\n"
        + "                        ON types.id = headers.type_id\n"
        + "                        AND types.is_computed = 0\n"
        + "                    WHERE headers.cycle_id = ?\n"
        + "                    AND headers.owner_id = ?\n"
        + "                ) headers \n"
        + "                ON headers.type_id = form.term_type_id\n"
        + "                LEFT JOIN transaction_details details\n"
        + "                    ON details.header_id = headers.id\n"
        + "                    AND CASE\n"
        + "                        WHEN ? IS NULL THEN 1 = 1 \n"
        + "                        ELSE details.item_id = ? \n"
        + "                        END\n"
        + "                LEFT JOIN item_uom_mapping default_uom \n"
        + "                    ON details.item_id = default_uom.item_id \n"
        + "                    AND default_uom.status = 1 \n"
        + "                    AND default_uom.is_default = 1 \n"
        + "                LEFT JOIN conversion conv_1 \n"
        + "                    ON conv_1.item_id = details.item_id \n"
        + "                    AND conv_1.from_uom_id = details.uom_id \n"
        + "                    AND conv_1.status = 1 \n"
        + "                    AND conv_1.to_uom_id = default_uom.uom_id \n"
        + "                LEFT JOIN conversion conv_2 \n"
        + "                    ON conv_2.item_id = details.item_id \n"
        + "                    AND conv_2.to_uom_id = details.uom_id \n"
        + "                    AND conv_2.status = 1 \n"
        + "                    AND conv_2.from_uom_id = default_uom.uom_id \n"
        + "                WHERE form.nested = 1\n"
        + "                GROUP BY form.nested_parent_id, form.nested_parent_behavior, form.type_id, form.term_type_id, details.item_id\n"
        + "            )\n"
        + "            GROUP BY type_id, item_id\n"
        + "            HAVING value < 0\n"
        + "        )\n"
        + "        GROUP BY type_id\n"
        + "    ";
    // Eight placeholders in text order, four per branch: cycle, owner, the item for the IS NULL
    // test and the item for the comparison.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // A null cycle matches no header, so every total is 0.0 and nothing is returned.
    if (cycleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, cycleId);
    }
    _statement.bindLong(2, ownerId);
    // The item is bound twice because the CASE first tests it for NULL and then compares it; both
    // copies must carry the same value.
    if (itemId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, itemId);
    }
    if (itemId == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, itemId);
    }
    // The nested branch repeats the same four bindings.
    if (cycleId == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindLong(5, cycleId);
    }
    _statement.bindLong(6, ownerId);
    if (itemId == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindLong(7, itemId);
    }
    if (itemId == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindLong(8, itemId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Rows fill the array in cursor order; with no ORDER BY the order of types is left to
      // SQLite.
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        _result[_index++] = _cursor.getLong(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Types whose ALLOW_NEGATIVE_COMPUTED entry in type_configuration_mapping is 0; a type with no
   * such entry is not listed.
   */
  @Override
  public long[] findDistinctIds() {
    // The code and the value 0 are fixed in the SQL, so nothing is bound.
    final String _sql = "\n"
        + "        SELECT type_id FROM type_configuration_mapping \n"
        + "        WHERE code = 'ALLOW_NEGATIVE_COMPUTED' \n"
        + "        AND value = 0\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        _result[_index++] = _cursor.getLong(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
