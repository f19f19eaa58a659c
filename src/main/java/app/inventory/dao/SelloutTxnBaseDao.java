package app.inventory.dao;

import app.inventory.model2.SelloutTransactionType;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class SelloutTxnBaseDao extends BaseEntityDao<SelloutTransactionType> {
    public abstract List<SelloutTransactionType> getAll();

    public abstract List<SelloutTransactionType> getAllActive();

    public abstract SelloutTransactionType getByPosition(int position);
}
