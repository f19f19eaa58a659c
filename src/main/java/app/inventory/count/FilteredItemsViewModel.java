package app.inventory.count;

import android.content.Context;

import app.inventory.dao.InventoryItemDao;
import app.inventory.model2.Item;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

/**
 * Holds item filters and loads the matching items into filteredItems through one of four DAO
 * queries chosen by filter mode.
 */
public class FilteredItemsViewModel {
    public InventoryItemDao dao;
    public MediatorLiveData<List<Item>> filteredItems = new MediatorLiveData<>();
    public MutableLiveData<Long> selectedCycleId = new MutableLiveData<>();
    public MutableLiveData<Long> productGroupId = new MutableLiveData<>();
    public MutableLiveData<long[]> selectedIds = new MutableLiveData<>();
    public MutableLiveData<String> searchPattern = new MutableLiveData<>();
    public MutableLiveData<Integer> filterMode = new MutableLiveData<>();
    public MutableLiveData<Long> ownerId = new MutableLiveData<>();
    public MutableLiveData<Long> areaId = new MutableLiveData<>();

    /**
     * Seeds defaults before attaching observers: cycle -1, no selected ids, mode 0, pattern "%%",
     * no owner or area. productGroupId gets no default, so getProductGroupId can return null and
     * is passed on as is.
     */
    public FilteredItemsViewModel(Context context) {
        this.dao = InventoryModuleDatabase.getInstance(context).getDao18();
        selectedCycleId.setValue(-1L);
        selectedIds.setValue(new long[]{});
        filterMode.setValue(0);
        setSearchPattern(null);
        ownerId.setValue(null);
        areaId.setValue(null);
        this.filteredItems.addSource(this.selectedCycleId, new SelectedCycleObserver(this));
        this.filteredItems.addSource(this.searchPattern, new SearchPatternObserver(this));
        this.filteredItems.addSource(this.filterMode, new FilterModeObserver(this));
        this.filteredItems.addSource(this.ownerId, new OwnerIdObserver(this));
        this.filteredItems.addSource(this.areaId, new AreaIdObserver(this));
        this.filteredItems.addSource(productGroupId, new ProductGroupIdObserver(this));
    }

    public final void loadFilteredItems() {
        List findItemsByMode;
        // Mode 5 searches by SKU name using only the ids and pattern, modes 2 and 4 have their own
        // queries, and every other mode goes through findItemsByMode.
        if (getFilterMode() == 5) {
            findItemsByMode = this.dao.findItemsBySkuNames(getSelectedIds(), getSearchPattern());
        } else if (getFilterMode() == 2) {
            findItemsByMode = this.dao.findInventoryItems(getSelectedIds(), getSelectedCycleId(), getProductGroupId(), getSearchPattern(), getFilterMode(), getOwnerId(), getAreaId());
        } else if (getFilterMode() == 4) {
            findItemsByMode = this.dao.searchInventoryItems(getSelectedIds(), getSelectedCycleId(), getProductGroupId(), getSearchPattern(), getFilterMode(), getOwnerId(), getAreaId());
        } else {
            InventoryItemDao inventoryItemDao = this.dao;
            long[] selectedIds2 = getSelectedIds();
            long selectedCycleId2 = getSelectedCycleId();
            Long productGroupId2 = getProductGroupId();
            String searchPattern2 = getSearchPattern();
            int filterMode2 = getFilterMode();
            long ownerId2 = getOwnerId();
            long areaId2 = getAreaId();;
            // translate the filter mode into the query's selection type
            int i2 = 2;
            // An unset mode gives 1; mode 1 keeps 2; 2 gives 4, 5 gives 3, and any other value
            // gives 1.
            if (this.filterMode.getValue() != null) {
                int intValue = this.filterMode.getValue();
                if (intValue != 1) {
                    i2 = intValue != 2 ? intValue != 5 ? 1 : 3 : 4;
                }
            } else {
                i2 = 1;
            }
            findItemsByMode = inventoryItemDao.findItemsByMode(selectedIds2, selectedCycleId2, productGroupId2, searchPattern2, filterMode2, ownerId2, areaId2, i2);
        }
        this.filteredItems.setValue(findItemsByMode);
    }

    public long getOwnerId() {
        return this.ownerId.getValue() == null ? 0 : this.ownerId.getValue();
    }

    public long getAreaId() {
        return this.areaId.getValue() == null ? 0 : this.areaId.getValue();
    }

    public Long getProductGroupId() {
        return productGroupId.getValue();
    }

    public long[] getSelectedIds() {
        return this.selectedIds.getValue() == null ? new long[]{} : this.selectedIds.getValue();
    }

    public long getSelectedCycleId() {
        return this.selectedCycleId.getValue() == null ? -1 : this.selectedCycleId.getValue();
    }

    public int getFilterMode() {
        return this.filterMode.getValue() == null ? 0 : this.filterMode.getValue();
    }

    public String getSearchPattern() {
        return this.searchPattern.getValue() == null ? "" : this.searchPattern.getValue();
    }

    /**
     * null is treated as empty, so the stored pattern is at least "%%", and "abc" becomes "%abc%".
     * An already wrapped pattern gets wrapped again.
     */
    public void setSearchPattern(String str) {
        if (str == null) {
            str = "";
        }
        this.searchPattern.setValue("%" + str + "%");
    }
}
