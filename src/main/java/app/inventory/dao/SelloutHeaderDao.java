/*
 * Abstract data access over ItemUom rows, listing all of them or an item's units.
 */
package app.inventory.dao;

import app.inventory.model2.ItemUom;
import app.inventory.model2.UnitOfMeasure;

import java.util.List;

public abstract class SelloutHeaderDao extends BaseEntityDao<ItemUom> {
    public abstract List<ItemUom> getAll();

    public abstract List<UnitOfMeasure> findUnitsByItem(long itemId);
}
