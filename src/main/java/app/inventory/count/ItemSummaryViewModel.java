/*
 * Maintains items, a list of selectable items filtered by store, search text, status, brand and
 * category. Each filter field is a source of items, and the observers shown for searchText and
 * categoryId rerun loadItems. loadItems builds a fresh CalendarLiveData query from the current
 * values and makes it the only query source. ItemsObserver then copies each list that query emits
 * into items.
 */
package app.inventory.count;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.db.util.CommonHelpers;
import app.inventory.dao.CalendarLiveData;
import app.inventory.dao.TransactionDetailDao;
import app.cache.model2.SelectableItem;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;
import java.util.Objects;

public class ItemSummaryViewModel {
    public InventoryModuleDatabase database;
    public MediatorLiveData<List<SelectableItem>> items = new MediatorLiveData<>();
    public LiveData<List<SelectableItem>> pagedItems;
    public MutableLiveData<String> filterCode = new MutableLiveData<>();
    public MutableLiveData<Long> storeId = new MutableLiveData<>();
    public MutableLiveData<Long> categoryId = new MutableLiveData<>();
    public MutableLiveData<Long> brandId = new MutableLiveData<>();
    public MutableLiveData<Integer> statusFilter = new MutableLiveData<>();
    public MutableLiveData<String> searchText = new MutableLiveData<>();

    public ItemSummaryViewModel(Context context) {
        this.database = InventoryModuleDatabase.getInstance(context);
        this.items.addSource(this.searchText, new SearchTextObserver(this));
        // loadItems does not read filterCode.
        this.items.addSource(this.filterCode, new SerialObserver(this));
        this.items.addSource(this.storeId, new ItemFlagObserver(this));
        this.items.addSource(this.categoryId, new CycleChangeObserver(this));
        this.items.addSource(this.brandId, new ItemLongObserver(this));
        this.items.addSource(this.statusFilter, new ItemIntObserver(this));
    }

    /**
     * The previous pagedItems is passed to items.removeSource before being replaced; on the first call it is
     * still null.
     */
    public void loadItems() {
        // Detaching the old query first stops its later emissions from overwriting the results for
        // the new filters.
        this.items.removeSource(this.pagedItems);
        TransactionDetailDao dao = this.database.getDao08();
        Long store = this.storeId.getValue();
        long categoryValue = 0;
        // Unset store, status, brand and category read as 0. Unset search text gives "%%", and
        // otherwise "tea" becomes "%tea%".
        long storeValue = store == null ? 0 : store.longValue();
        String pattern = this.searchText.getValue();
        if (pattern == null) {
            pattern = "%%";
        } else {
            pattern = CommonHelpers.concatThreeStrings("%", pattern, "%");
        }
        Integer status = this.statusFilter.getValue();
        int statusValue = status == null ? 0 : status.intValue();
        Long brand = this.brandId.getValue();
        long brandValue = brand == null ? 0 : brand.longValue();
        Long category = this.categoryId.getValue();
        if (category != null) {
            categoryValue = category.longValue();
        }
        // Fails with NullPointerException if the database returns no DAO, before any query object
        // is built.
        Objects.requireNonNull(dao);
        // Argument order is store, pattern, status, brand, category.
        this.pagedItems = new CalendarLiveData(dao, storeValue, pattern, statusValue, brandValue, categoryValue);
        // Once the new query is added as a source, its results reach items through ItemsObserver.
        this.items.addSource(this.pagedItems, new ItemsObserver(this));
    }
}
