/*
 * Answers inventory formula questions with recursive SQL over inventory_type_formulae. Each row
 * there says that a type gains (behavior 1) or loses (behavior 0) the quantities recorded under a
 * term type, and rows with any other behavior are ignored by every query here. Two queries expand
 * formulas downward through terms that are themselves formula types. They total signed
 * transaction_details quantities for one cycle and owner, converted to each item's default unit.
 * One query walks upward to find dependent types, and the rest return plain id lists. The methods
 * share no state, so they can be called in any order.
 */
package app.inventory.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.cache.model2.SelloutTotals;

import java.util.List;

/**
 * Every method is abstract and marked as an override of IdLookupDao, so Room generates the bodies
 * from the annotated SQL while callers go through the inherited signatures, such as findIds
 * returning SelloutTotals rows.
 */
@Dao
public abstract class InventoryFormulaDao extends IdLookupDao {

    /**
     * Returns signed, unit-converted totals per item for formula type id. The CTE starts from id's
     * own formula rows (nested 0) and adds the rows of any term that is itself a formula. It keeps
     * the child's behavior under an adding parent and flips it under a subtracting one, but nested
     * rows are summed with the sign of nested_parent_behavior. Each line's factor is conv_1, else
     * 1 over the reverse conversion, else 1: 3 units with conv_1 of 12 give 36, or -36 under
     * behavior 0. Terms without details are dropped and rows are not merged, so an item may appear
     * once for the top level and once per nested formula type.
     */
    @Override
    @Query("\n" +
            "        WITH formula AS (\n" +
            "            SELECT formula_start.*, 0 as nested, null as nested_parent_id, null as nested_parent_behavior  FROM inventory_type_formulae formula_start\n" +
            "            WHERE formula_start.behavior IN (0,1)\n" +
            "            AND formula_start.type_id = :id\n" +
            "            \n" +
            "            UNION ALL\n" +
            "            \n" +
            "            SELECT child.id,\n" +
            "                child.type_id,\n" +
            "                child.term_type_id,\n" +
            "                CASE formula.behavior \n" +
            "                    WHEN 1 THEN child.behavior\n" +
            "                    WHEN 0 THEN ABS(child.behavior - 1)\n" +
            "                END,\n" +
            "                1 as nested, \n" +
            "                formula.type_id as nested_parent_id,\n" +
            "                formula.behavior as nested_parent_behavior\n" +
            "            FROM inventory_type_formulae child\n" +
            "            JOIN formula ON child.type_id = formula.term_type_id\n" +
            "            WHERE child.behavior IN (0,1)\n" +
            "        )\n" +
            "        SELECT item_id, value FROM (\n" +
            "            SELECT details.item_id AS item_id, \n" +
            "                SUM(\n" +
            "                    COALESCE(\n" +
            "                        CASE form.behavior \n" +
            "                            WHEN 1 THEN details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n" +
            "                            ELSE 0 - details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n" +
            "                        END, \n" +
            "                        0.0\n" +
            "                    )\n" +
            "                ) AS value\n" +
            "            FROM formula form\n" +
            "            LEFT JOIN (\n" +
            "\t\t\t    SELECT headers.*\n" +
            "\t\t\t    FROM transaction_headers headers \n" +
            "\t\t\t    JOIN inventory_types types\n" +
            "\t\t\t\t    ON types.id = headers.type_id\n" +
            "\t\t\t\t    AND types.is_computed = 0\n" +
            "\t\t\t    WHERE headers.cycle_id = :cycleId\n" +
            "\t\t\t    AND headers.owner_id = :ownerId\n" +
            "\t\t    ) headers\n" +
            "            ON headers.type_id = form.term_type_id\n" +
            "            LEFT JOIN transaction_details details\n" +
            "                ON details.header_id = headers.id\n" +
            "            LEFT JOIN item_uom_mapping default_uom \n" +
            "                ON details.item_id = default_uom.item_id \n" +
            "                AND default_uom.status = 1 \n" +
            "                AND default_uom.is_default = 1 \n" +
            "            LEFT JOIN conversion conv_1 \n" +
            "                ON conv_1.item_id = details.item_id \n" +
            "                AND conv_1.from_uom_id = details.uom_id \n" +
            "                AND conv_1.status = 1 \n" +
            "                AND conv_1.to_uom_id = default_uom.uom_id \n" +
            "            LEFT JOIN conversion conv_2 \n" +
            "                ON conv_2.item_id = details.item_id \n" +
            "                AND conv_2.to_uom_id = details.uom_id \n" +
            "                AND conv_2.status = 1 \n" +
            "                AND conv_2.from_uom_id = default_uom.uom_id \n" +
            "            WHERE details.item_id IS NOT NULL\n" +
            "            AND form.nested = 0\n" +
            "            GROUP BY form.type_id, details.item_id\n" +
            "            \n" +
            "            UNION ALL\n" +
            "            \n" +
            "            SELECT details.item_id AS item_id, \n" +
            "                SUM(\n" +
            "                    COALESCE(\n" +
            "                        CASE form.nested_parent_behavior \n" +
            "                            WHEN 1 THEN details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n" +
            "                            ELSE 0 - details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n" +
            "                        END, \n" +
            "                        0.0\n" +
            "                    )\n" +
            "                ) AS value\n" +
            "            FROM formula form\n" +
            "            LEFT JOIN (\n" +
            "\t\t\t    SELECT headers.*\n" +
            "\t\t\t    FROM transaction_headers headers \n" +
            "\t\t\t    JOIN inventory_types types\n" +
            "\t\t\t\t    ON types.id = headers.type_id\n" +
            "\t\t\t\t    AND types.is_computed = 0\n" +
            "\t\t\t    WHERE headers.cycle_id = :cycleId\n" +
            "\t\t\t    AND headers.owner_id = :ownerId\n" +
            "\t\t    ) headers\n" +
            "            ON headers.type_id = form.term_type_id\n" +
            "            LEFT JOIN transaction_details details\n" +
            "                ON details.header_id = headers.id\n" +
            "            LEFT JOIN item_uom_mapping default_uom \n" +
            "                ON details.item_id = default_uom.item_id \n" +
            "                AND default_uom.status = 1 \n" +
            "                AND default_uom.is_default = 1 \n" +
            "            LEFT JOIN conversion conv_1 \n" +
            "                ON conv_1.item_id = details.item_id \n" +
            "                AND conv_1.from_uom_id = details.uom_id \n" +
            "                AND conv_1.status = 1 \n" +
            "                AND conv_1.to_uom_id = default_uom.uom_id \n" +
            "            LEFT JOIN conversion conv_2 \n" +
            "                ON conv_2.item_id = details.item_id \n" +
            "                AND conv_2.to_uom_id = details.uom_id \n" +
            "                AND conv_2.status = 1 \n" +
            "                AND conv_2.from_uom_id = default_uom.uom_id \n" +
            "            WHERE details.item_id IS NOT NULL\n" +
            "            AND form.nested = 1\n" +
            "            GROUP BY form.type_id, details.item_id\n" +
            "        )\n" +
            "    ")
    public abstract List<SelloutTotals> findIds(long id, Long cycleId, long ownerId);

    /**
     * Walks the formulas upward. The seed is every formula row whose term is id, and each step
     * adds the rows whose term is a type already found. The result is every type that depends on
     * id directly or through other formulas, each listed once. If A uses B and B uses id, the
     * result holds B and A. A type used by no formula gives an empty array.
     */
    @Override
    @Query("\n" +
            "        WITH formula AS (\n" +
            "        SELECT formula_start.* FROM inventory_type_formulae formula_start\n" +
            "        WHERE formula_start.behavior IN (0,1)\n" +
            "        AND term_type_id = :id\n" +
            "        \n" +
            "        UNION ALL\n" +
            "        \n" +
            "        SELECT parent.*\n" +
            "        FROM inventory_type_formulae parent\n" +
            "        JOIN formula ON formula.type_id = parent.term_type_id\n" +
            "        WHERE parent.behavior IN (0,1)\n" +
            "    )\n" +
            "    SELECT DISTINCT type_id FROM formula\n" +
            "    ")
    public abstract long[] findIdsByParent(long id);

    /**
     * Lists each type that owns at least one formula row with behavior 0 or 1, once per type, in
     * no set order.
     */
    @Override
    @Query("\n" +
            "        SELECT DISTINCT(type_id) FROM inventory_type_formulae WHERE behavior in (0, 1)\n" +
            "    ")
    public abstract long[] findAllIds();

    /**
     * Returns the formula types that come out negative for some item in the given cycle and owner.
     * The CTE expands every formula at once and keeps raw child behavior. Top-level rows count
     * toward their own type, and nested rows count toward nested_parent_id with the parent's
     * behavior. Only header types with is_computed 0 supply quantities. The itemId test sits in
     * the join, so a null itemId takes all items, while a non-matching line leaves a null item
     * worth 0.0 that HAVING value < 0 discards. Totals are summed per type and item: receipts of 5
     * added and sales of 8 subtracted give -3, so that type is returned, once.
     */
    @Override
    @Query("\n" +
            "        WITH formula AS (\n" +
            "            SELECT formula_start.*, 0 as nested, null as nested_parent_id, null as nested_parent_behavior  FROM inventory_type_formulae formula_start\n" +
            "            WHERE formula_start.behavior IN (0,1)\n" +
            "            \n" +
            "            UNION ALL\n" +
            "            \n" +
            "            SELECT child.*, 1 as nested, formula.type_id as nested_parent_id, formula.behavior as nested_parent_behavior\n" +
            "\t\t\tFROM inventory_type_formulae child\n" +
            "\t\t\tJOIN formula ON child.type_id = formula.term_type_id\n" +
            "\t\t\tWHERE child.behavior IN (0,1)\n" +
            "        )\n" +
            "        SELECT type_id FROM (\n" +
            "            SELECT type_id, item_id, SUM(computed_value) as value FROM (\n" +
            "                SELECT form.type_id AS type_id, form.term_type_id, details.item_id,\n" +
            "                    SUM(\n" +
            "                        COALESCE(\n" +
            "                            CASE form.behavior \n" +
            "                                WHEN 1 THEN details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n" +
            "                                ELSE 0 - details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n" +
            "                            END, \n" +
            "                            0.0\n" +
            "                        )\n" +
            "                    ) AS computed_value\n" +
            "                FROM formula form\n" +
            "                LEFT JOIN (\n" +
            "                    SELECT headers.*\n" +
            "                    FROM transaction_headers headers \n" +
            "                    JOIN inventory_types types\n" +
            "                        ON types.id = headers.type_id\n" +
            "                        AND types.is_computed = 0\n" +
            "                    WHERE headers.cycle_id = :cycleId\n" +
            "                    AND headers.owner_id = :ownerId\n" +
            "                ) headers \n" +
            "                ON headers.type_id = form.term_type_id\n" +
            "                LEFT JOIN transaction_details details\n" +
            "                    ON details.header_id = headers.id\n" +
            "                    AND CASE\n" +
            "                        WHEN :itemId IS NULL THEN 1 = 1 \n" +
            "                        ELSE details.item_id = :itemId \n" +
            "                        END\n" +
            "                LEFT JOIN item_uom_mapping default_uom \n" +
            "                    ON details.item_id = default_uom.item_id \n" +
            "                    AND default_uom.status = 1 \n" +
            "                    AND default_uom.is_default = 1 \n" +
            "                LEFT JOIN conversion conv_1 \n" +
            "                    ON conv_1.item_id = details.item_id \n" +
            "                    AND conv_1.from_uom_id = details.uom_id \n" +
            "                    AND conv_1.status = 1 \n" +
            "                    AND conv_1.to_uom_id = default_uom.uom_id \n" +
            "                LEFT JOIN conversion conv_2 \n" +
            "                    ON conv_2.item_id = details.item_id \n" +
            "                    AND conv_2.to_uom_id = details.uom_id \n" +
            "                    AND conv_2.status = 1 \n" +
            "                    AND conv_2.from_uom_id = default_uom.uom_id \n" +
            "                WHERE form.nested = 0\n" +
            "                GROUP BY form.type_id, form.term_type_id, details.item_id\n" +
            "                \n" +
            "                UNION ALL\n" +
            "                \n" +
            "                SELECT form.nested_parent_id AS type_id, form.term_type_id, details.item_id,\n" +
            "                    SUM(\n" +
            "                        COALESCE(\n" +
            "                            CASE form.nested_parent_behavior \n" +
            "                                WHEN 1 THEN details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n" +
            "                                ELSE 0 - details.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)\n" +
            "                            END, \n" +
            "                            0.0\n" +
            "                        )\n" +
            "                    ) AS computed_value\n" +
            "                FROM formula form\n" +
            "                LEFT JOIN (\n" +
            "                    SELECT headers.*\n" +
            "                    FROM transaction_headers headers \n" +
            "                    JOIN inventory_types types\n" +
            "                        ON types.id = headers.type_id\n" +
            "                        AND types.is_computed = 0\n" +
            "                    WHERE headers.cycle_id = :cycleId\n" +
            "                    AND headers.owner_id = :ownerId\n" +
            "                ) headers \n" +
            "                ON headers.type_id = form.term_type_id\n" +
            "                LEFT JOIN transaction_details details\n" +
            "                    ON details.header_id = headers.id\n" +
            "                    AND CASE\n" +
            "                        WHEN :itemId IS NULL THEN 1 = 1 \n" +
            "                        ELSE details.item_id = :itemId \n" +
            "                        END\n" +
            "                LEFT JOIN item_uom_mapping default_uom \n" +
            "                    ON details.item_id = default_uom.item_id \n" +
            "                    AND default_uom.status = 1 \n" +
            "                    AND default_uom.is_default = 1 \n" +
            "                LEFT JOIN conversion conv_1 \n" +
            "                    ON conv_1.item_id = details.item_id \n" +
            "                    AND conv_1.from_uom_id = details.uom_id \n" +
            "                    AND conv_1.status = 1 \n" +
            "                    AND conv_1.to_uom_id = default_uom.uom_id \n" +
            "                LEFT JOIN conversion conv_2 \n" +
            "                    ON conv_2.item_id = details.item_id \n" +
            "                    AND conv_2.to_uom_id = details.uom_id \n" +
            "                    AND conv_2.status = 1 \n" +
            "                    AND conv_2.from_uom_id = default_uom.uom_id \n" +
            "                WHERE form.nested = 1\n" +
            "                GROUP BY form.nested_parent_id, form.nested_parent_behavior, form.type_id, form.term_type_id, details.item_id\n" +
            "            )\n" +
            "            GROUP BY type_id, item_id\n" +
            "            HAVING value < 0\n" +
            "        )\n" +
            "        GROUP BY type_id\n" +
            "    ")
    public abstract long[] findIdsByFilter(Long cycleId, long ownerId, Long itemId);

    // Types configured to disallow negative computed values.
    @Override
    @Query("\n" +
            "        SELECT type_id FROM type_configuration_mapping \n" +
            "        WHERE code = 'ALLOW_NEGATIVE_COMPUTED' \n" +
            "        AND value = 0\n" +
            "    ")
    public abstract long[] findDistinctIds();
}
