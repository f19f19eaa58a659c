package app.inventory.dao;

import app.inventory.model2.ListRecord2;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class SelloutTxnBaseDao extends BaseEntityDao<ListRecord2> {
    public abstract List<ListRecord2> getAll();

    public abstract List<ListRecord2> getAllActive();

    public abstract ListRecord2 getByPosition(int position);
}
