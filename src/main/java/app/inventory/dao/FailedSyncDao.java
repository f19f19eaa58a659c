package app.inventory.dao;

import app.inventory.model2.SyncRecord;

import java.util.List;

/**
 * Data Access Object for SyncRecord entities.
 */
public abstract class FailedSyncDao extends BaseEntityDao<SyncRecord> {

    /**
     * Every method here takes or returns SyncRecord entities.
     */
    public abstract List<SyncRecord> getAll();

    public abstract SyncRecord getByName(String name);

    public abstract void updateCategory(SyncRecord category);

    public abstract void deleteByName(String name);

    /** Records the last id synced for a table in its app_failed_sync row (a new row when none). */
    public void setLastId(String tableName, long lastId) {
        SyncRecord record = getByName(tableName);
        if (record == null) {
            record = new SyncRecord(tableName, 0, 0, 0, 0, lastId, 0);
        } else {
            record.setLastId(lastId);
        }
        updateCategory(record);
    }
}
