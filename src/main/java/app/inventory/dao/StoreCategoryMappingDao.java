/*
 * Reads and bulk-writes store category mappings through Room.
 */
package app.inventory.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.inventory.model2.StoreCategoryMapping;

import java.util.List;

@Dao
public abstract class StoreCategoryMappingDao extends StoreDao {

    /**
     * Returns every row without filtering; an empty table gives an empty list.
     */
    @Override
    @Query("SELECT * FROM store_category_mapping")
    public abstract List<StoreCategoryMapping> getAll();

    /**
     * Clashing keys replace the stored rows instead of aborting the insert.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<StoreCategoryMapping> objects);
}
