/*
 * Abstract data access for StockStatusReason rows that adds three queries, two list reads and one
 * status test, whose bodies a subclass supplies on top of BaseEntityDao.
 */
package app.inventory.dao;

import app.inventory.model2.StockStatusReason;

import java.util.List;

public abstract class ConfigurationItemDao extends BaseEntityDao<StockStatusReason> {
    public abstract List<StockStatusReason> getAllItems();

    public abstract List<StockStatusReason> getActiveItems();

    public abstract boolean hasStatus(int status);
}
