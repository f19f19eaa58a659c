/*
 * Stores ItemStoreInventoryMap rows for Room through one bulk insert.
 */
package app.inventory.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import app.inventory.model2.ItemStoreInventoryMap;

import java.util.List;

@Dao
public abstract class ItemStoreInventoryMapDao extends StockDao {

    /**
     * REPLACE deletes a stored row whose key clashes before inserting, so a re-sent list refreshes
     * rows instead of failing.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<ItemStoreInventoryMap> objects);
}
