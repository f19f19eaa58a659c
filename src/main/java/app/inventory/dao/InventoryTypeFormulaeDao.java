package app.inventory.dao;

import app.inventory.model2.InventoryTypeFormula;

import java.util.List;

/**
 * Abstract DAO for InventoryTypeFormula rows: list all, or delete by id.
 */
public abstract class InventoryTypeFormulaeDao extends BaseEntityDao<InventoryTypeFormula> {
    public abstract List<InventoryTypeFormula> getAll();

    public abstract void deleteById(long id);

    public abstract long insertAndReturnId(InventoryTypeFormula model);

    // The names the inventory type download (ItemDetailSyncTask) replaces a type's formulae by.
    public void deleteByTypeId(long typeId) {
        deleteById(typeId);
    }

    public long insert(InventoryTypeFormula formula) {
        return insertAndReturnId(formula);
    }
}
