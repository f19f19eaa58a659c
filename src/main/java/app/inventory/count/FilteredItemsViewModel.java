/*
 * Keeps filteredItems filled with the items that match a set of filter values held in
 * MutableLiveData fields. The constructor seeds defaults and registers each filter field except
 * selectedIds as a source of filteredItems. loadFilteredItems reads the filters through getters
 * that turn unset values into defaults, picks one of four DAO queries by filter mode, and
 * publishes the list with setValue. setSearchPattern takes raw text and wraps it in LIKE wildcards
 * before storing it.
 */
package app.inventory.count;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;

import android.content.Context;

import app.inventory.dao.InventoryItemDao;
import app.inventory.model2.Item;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

public class FilteredItemsViewModel {
    public InventoryItemDao dao;
    public MediatorLiveData<List<Item>> filteredItems = new MediatorLiveData<>();
    public MutableLiveData<Long> ownerId = new MutableLiveData<>();
    public MutableLiveData<Long> cycleId = new MutableLiveData<>();
    public MutableLiveData<long[]> selectedIds = new MutableLiveData<>();
    public MutableLiveData<String> searchPattern = new MutableLiveData<>();
    public MutableLiveData<Integer> filterMode = new MutableLiveData<>();
    public MutableLiveData<Long> brandId = new MutableLiveData<>();
    public MutableLiveData<Long> categoryId = new MutableLiveData<>();

    /**
     * Seeds defaults before attaching observers: owner -1, no selected ids, mode 0, pattern "%%",
     * no brand or category. cycleId gets no default, so getCycleId can return null and
     * is passed on as is.
     */
    public FilteredItemsViewModel(Context context) {
        this.dao = InventoryModuleDatabase.getInstance(context).inventoryItemDao();
        ownerId.setValue(-1L);
        selectedIds.setValue(new long[]{});
        filterMode.setValue(0);
        setSearchPattern(null);
        brandId.setValue(null);
        categoryId.setValue(null);
        // Sources are added after the defaults are set, so every source except cycleId already
        // holds a value when the mediator starts observing it.
        this.filteredItems.addSource(this.ownerId, new IdReloadObserver(this));
        this.filteredItems.addSource(this.searchPattern, new TextTabReloadObserver(this));
        this.filteredItems.addSource(this.filterMode, new ModeReloadObserver(this));
        this.filteredItems.addSource(this.brandId, new IdTabReloadObserver(this));
        this.filteredItems.addSource(this.categoryId, new LongTabReloadObserver(this));
        this.filteredItems.addSource(cycleId, new LongReloadObserver(this));
    }

    /**
     * Dispatches on getFilterMode. Mode 5 queries by selected ids and pattern only, modes 2 and 4
     * use their own queries with the full filter set, and any other mode goes to findItemsByMode
     * with an extra selection type. The result replaces filteredItems through setValue, so this
     * must be called on the main thread.
     */
    public final void loadFilteredItems() {
        List findItemsByMode;
        if (getFilterMode() == 5) {
            findItemsByMode = this.dao.findItemsBySkuNames(getSelectedIds(), getSearchPattern());
        } else if (getFilterMode() == 2) {
            findItemsByMode = this.dao.findInventoryItems(getSelectedIds(), getOwnerId(), getCycleId(), getSearchPattern(), getFilterMode(), getBrandId(), getCategoryId());
        } else if (getFilterMode() == 4) {
            findItemsByMode = this.dao.searchInventoryItems(getSelectedIds(), getOwnerId(), getCycleId(), getSearchPattern(), getFilterMode(), getBrandId(), getCategoryId());
        } else {
            InventoryItemDao inventoryItemDao = this.dao;
            long[] selectedIds2 = getSelectedIds();
            long ownerId2 = getOwnerId();
            Long cycleId2 = getCycleId();
            String searchPattern2 = getSearchPattern();
            int filterMode2 = getFilterMode();
            long brandId2 = getBrandId();
            long categoryId2 = getCategoryId();
            // translate the filter mode into the query's selection type
            int selectionType = 2;
            // Traced: a null mode gives 1, mode 1 gives 2, and mode 0 or 3 gives 1. The raw value
            // is read here, so a null mode is told apart from mode 0 even though getFilterMode
            // turns both into 0.
            if (this.filterMode.getValue() != null) {
                int mode = this.filterMode.getValue();
                if (mode != 1) {
                    selectionType = mode != 2 ? mode != 5 ? 1 : 3 : 4;
                }
            } else {
                selectionType = 1;
            }
            findItemsByMode = inventoryItemDao.findItemsByMode(selectedIds2, ownerId2, cycleId2, searchPattern2, filterMode2, brandId2, categoryId2, selectionType);
        }
        this.filteredItems.setValue(findItemsByMode);
    }

    public long getBrandId() {
        // An unset brand or category reads as 0; otherwise the stored Long is unboxed.
        return this.brandId.getValue() == null ? 0 : this.brandId.getValue();
    }

    public long getCategoryId() {
        return this.categoryId.getValue() == null ? 0 : this.categoryId.getValue();
    }

    public Long getCycleId() {
        return cycleId.getValue();
    }

    public long[] getSelectedIds() {
        return this.selectedIds.getValue() == null ? new long[]{} : this.selectedIds.getValue();
    }

    public long getOwnerId() {
        // An unset owner reads as -1, which matches the constructor default.
        return this.ownerId.getValue() == null ? -1 : this.ownerId.getValue();
    }

    public int getFilterMode() {
        return this.filterMode.getValue() == null ? 0 : this.filterMode.getValue();
    }

    public String getSearchPattern() {
        // Returns "" only when the value was set to null directly, because setSearchPattern always
        // stores at least "%%".
        return this.searchPattern.getValue() == null ? "" : this.searchPattern.getValue();
    }

    /**
     * Wraps the text in SQL LIKE wildcards: "milk" becomes "%milk%", and null becomes "%%".
     */
    public void setSearchPattern(String str) {
        if (str == null) {
            str = "";
        }
        this.searchPattern.setValue("%" + str + "%");
    }
}
