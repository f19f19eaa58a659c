package app.inventory.dao;

import androidx.lifecycle.LiveData;
import app.inventory.model2.ItemSummary;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class CardBindingBase extends BaseEntityDao<ItemSummary> {
    public abstract List<ItemSummary> getAll();

    public abstract LiveData<ItemSummary> observeById(long ownerId);


}
