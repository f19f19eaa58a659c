package app.inventory.dao;

import app.inventory.model2.SyncRecord;

import java.util.List;

/**
 * Data Access Object for SyncRecord entities.
 */
public abstract class UomDao2 extends BaseEntityDao<SyncRecord> {

    /**
     * Every method here takes or returns SyncRecord entities.
     */
    public abstract List<SyncRecord> getAll();

    public abstract SyncRecord getByName(String name);

    public abstract void updateCategory(SyncRecord category);

    public abstract void deleteByName(String name);
}
