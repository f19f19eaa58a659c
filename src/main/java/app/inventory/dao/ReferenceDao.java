/*
 * Abstract stock-transaction DAO that adds a read-all query to the base entity operations.
 */
package app.inventory.dao;

import app.inventory.model2.StockTransaction;

import java.util.List;

public abstract class ReferenceDao extends BaseEntityDao<StockTransaction> {

  public abstract List<StockTransaction> getAll();
}
