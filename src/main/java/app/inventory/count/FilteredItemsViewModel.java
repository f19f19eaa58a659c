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
    public r1.v.e0<List<Item>> filteredItems = new r1.v.e0<>();
    public r1.v.g0<Long> selectedCycleId = new r1.v.g0<>();
    public r1.v.g0<Long> productGroupId = new r1.v.g0<>();
    public r1.v.g0<long[]> selectedIds = new r1.v.g0<>();
    public r1.v.g0<String> searchPattern = new r1.v.g0<>();
    public r1.v.g0<Integer> filterMode = new r1.v.g0<>();
    public r1.v.g0<Long> ownerId = new r1.v.g0<>();
    public r1.v.g0<Long> areaId = new r1.v.g0<>();

    /**
     * Seeds defaults before attaching observers: cycle -1, no selected ids, mode 0, pattern "%%",
     * no owner or area. productGroupId gets no default, so getProductGroupId can return null and
     * is passed on as is.
     */
    public FilteredItemsViewModel(Context context) {
        this.dao = InventoryModuleDatabase.getInstance(context).getDao18();
        selectedCycleId.j(-1L);
        selectedIds.j(new long[]{});
        filterMode.j(0);
        setSearchPattern(null);
        ownerId.j(null);
        areaId.j(null);
        this.filteredItems.n(this.selectedCycleId, new SelectedCycleObserver(this));
        this.filteredItems.n(this.searchPattern, new SearchPatternObserver(this));
        this.filteredItems.n(this.filterMode, new FilterModeObserver(this));
        this.filteredItems.n(this.ownerId, new OwnerIdObserver(this));
        this.filteredItems.n(this.areaId, new AreaIdObserver(this));
        this.filteredItems.n(productGroupId, new ProductGroupIdObserver(this));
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
            if (this.filterMode.d() != null) {
                int intValue = this.filterMode.d();
                if (intValue != 1) {
                    i2 = intValue != 2 ? intValue != 5 ? 1 : 3 : 4;
                }
            } else {
                i2 = 1;
            }
            findItemsByMode = inventoryItemDao.findItemsByMode(selectedIds2, selectedCycleId2, productGroupId2, searchPattern2, filterMode2, ownerId2, areaId2, i2);
        }
        this.filteredItems.j(findItemsByMode);
    }

    public long getOwnerId() {
        return this.ownerId.d() == null ? 0 : this.ownerId.d();
    }

    public long getAreaId() {
        return this.areaId.d() == null ? 0 : this.areaId.d();
    }

    public Long getProductGroupId() {
        return productGroupId.d();
    }

    public long[] getSelectedIds() {
        return this.selectedIds.d() == null ? new long[]{} : this.selectedIds.d();
    }

    public long getSelectedCycleId() {
        return this.selectedCycleId.d() == null ? -1 : this.selectedCycleId.d();
    }

    public int getFilterMode() {
        return this.filterMode.d() == null ? 0 : this.filterMode.d();
    }

    public String getSearchPattern() {
        return this.searchPattern.d() == null ? "" : this.searchPattern.d();
    }

    /**
     * null is treated as empty, so the stored pattern is at least "%%", and "abc" becomes "%abc%".
     * An already wrapped pattern gets wrapped again.
     */
    public void setSearchPattern(String str) {
        if (str == null) {
            str = "";
        }
        this.searchPattern.j("%" + str + "%");
    }
}
