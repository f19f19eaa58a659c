package app.inventory.count;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.db.util.CommonHelpers;
import app.inventory.dao.CalendarLiveData;
import app.inventory.dao.TransactionDetailDao;
import app.cache.model2.SelectableItem;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;
import java.util.Objects;

/**
 * Feeds items from a CalendarLiveData that loadItems rebuilds from the current filter fields.
 */
public class ItemSummaryViewModel {
    public InventoryModuleDatabase database;
    public r1.v.e0<List<SelectableItem>> items = new r1.v.e0<>();
    public LiveData<List<SelectableItem>> pagedItems;
    public r1.v.g0<String> filterCode = new r1.v.g0<>();
    public r1.v.g0<Long> ownerId = new r1.v.g0<>();
    public r1.v.g0<Long> regionId = new r1.v.g0<>();
    public r1.v.g0<Long> cycleId = new r1.v.g0<>();
    public r1.v.g0<Integer> filterMode = new r1.v.g0<>();
    public r1.v.g0<String> searchText = new r1.v.g0<>();

    public ItemSummaryViewModel(Context context) {
        this.database = InventoryModuleDatabase.getInstance(context);
        this.items.n(this.searchText, new SearchTextObserver(this));
        this.items.n(this.filterCode, new SerialObserver(this));
        this.items.n(this.ownerId, new ItemFlagObserver(this));
        this.items.n(this.regionId, new CycleChangeObserver(this));
        this.items.n(this.cycleId, new ItemLongObserver(this));
        this.items.n(this.filterMode, new ItemIntObserver(this));
    }

    /**
     * The previous pagedItems is passed to items.o before being replaced; on the first call it is
     * still null.
     */
    public void loadItems() {
        this.items.o(this.pagedItems);
        TransactionDetailDao dao = this.database.getDao08();
        Long l2 = this.ownerId.d();
        long j2 = 0;
        // Unset owner, mode, cycle and region read as 0. Unset search text gives "%%", and
        // otherwise "tea" becomes "%tea%".
        long longValue = l2 == null ? 0 : l2.longValue();
        String str = this.searchText.d();
        if (str == null) {
            str = "%%";
        } else {
            str = CommonHelpers.concatThreeStrings("%", str, "%");
        }
        Integer num = this.filterMode.d();
        int intValue = num == null ? 0 : num.intValue();
        Long l5 = this.cycleId.d();
        long longValue2 = l5 == null ? 0 : l5.longValue();
        Long l6 = this.regionId.d();
        if (l6 != null) {
            j2 = l6.longValue();
        }
        Objects.requireNonNull(dao);
        // Argument order is owner, pattern, mode, cycle, region.
        this.pagedItems = new CalendarLiveData(dao, longValue, str, intValue, longValue2, j2);
        this.items.n(this.pagedItems, new ItemsObserver(this));
    }
}
