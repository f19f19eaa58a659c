/*
 * Declares the Room queries that an implementation supplies for InventoryType: three list queries,
 * lookups by id for the item and its name (with or without a fallback), all ids, and an untyped
 * insert.
 */
package app.inventory.dao;

import app.inventory.model2.InventoryType;

import java.util.List;

public abstract class SelloutEntityDao extends BaseEntityDao<InventoryType> {
   public abstract List<InventoryType> getAllItems();

   public abstract List<InventoryType> getActiveItems();

   public abstract List<InventoryType> getPendingItems();

   public abstract String getNameById(long id);

   public abstract String getNameOrDefault(long id, String defaultName);

   public abstract InventoryType getItemById(long id);

   public abstract List<Long> getAllIds();

   public abstract long insert(Object item);
}
