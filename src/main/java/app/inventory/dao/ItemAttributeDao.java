/*
 * Declares the item attribute queries, along with two aliases that forward their arguments
 * unchanged to countMatching.
 */
package app.inventory.dao;

import app.inventory.model2.ItemAttribute;

import java.util.List;

public abstract class ItemAttributeDao extends BaseEntityDao<ItemAttribute> {

    public abstract List<ItemAttribute> getAll();

    public abstract int countMatching(String itemId, long ownerId, int layerNo);

    /** InventoryUtils' name for countMatching. */
    public int countMatching2(String code, long ownerId, int defaultValue) {
        // The third argument goes in as layerNo as it is, whatever name the caller gives it.
        return countMatching(code, ownerId, defaultValue);
    }

    /** InventoryFinalizer's name for countMatching. */
    public int getInt(String code, long ownerId, int defaultValue) {
        return countMatching(code, ownerId, defaultValue);
    }
}
