package app.inventory.dao;

import app.inventory.model2.Reason;

import java.util.List;

/**
 * Abstract DAO for Reason rows: all of them, or only the active ones.
 */
public abstract class ReasonDao extends BaseEntityDao<Reason> {
    public abstract List<Reason> getAll();

    public abstract List<Reason> getAllActive();

    /** The active reasons under the name the OSA repository reads. */
    public List<Reason> getAllActiveReasons() { return getAllActive(); }
}
