package app.inventory.dao;

import androidx.lifecycle.LiveData;
import app.inventory.model2.CategoryEntity;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class ItemDao extends BaseEntityDao<CategoryEntity> {
    public abstract List<CategoryEntity> getAll();

    public abstract int count();

    public abstract LiveData<List<CategoryEntity>> observeAll();



    public abstract String getNameById(long id);

    public abstract CategoryEntity getById(long id);

    public abstract boolean existsInStore(long storeId, long surveyId, long fegCalendarId);

    public abstract boolean hasItem(long storeId, long surveyId, long fegCalendarId);

    public abstract boolean existsByKey(long storeId, long surveyId);

    public abstract boolean isActive(long storeId, long surveyId);

    /** The cut-off check's name for existsInStore: items mapped to the store for the survey in the calendar. */
    public boolean existsForCutOff(long storeId, long surveyId, long fegCalendarId) {
        return existsInStore(storeId, surveyId, fegCalendarId);
    }

    /** The cut-off check's name for hasItem: items mapped through the owner mapping for the survey in the calendar. */
    public boolean isActiveForCutOff(long storeId, long surveyId, long fegCalendarId) {
        return hasItem(storeId, surveyId, fegCalendarId);
    }
}
