/*
 * Gives screens item search and tag lookups over the inventory module database, using two DAOs
 * fetched at construction. searchInventoryItems returns LiveData at once and fills it later;
 * loadInventoryItems queries in place and writes into the caller's LiveData.
 */
package app.inventory.osa.model;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LiveData;

import app.inventory.dao.InventoryItemDao;
import app.inventory.dao.MappingQueryDao;
import app.inventory.model2.Item;
import app.inventory.model2.NamedSequence;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

@Deprecated
public class InventoryViewModel2 extends AndroidViewModel {

    private InventoryItemDao mInventoryItemDao;
    private MappingQueryDao mTagsDao;

    public InventoryViewModel2(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        mInventoryItemDao = InventoryModuleDatabase.getDatabase(context).inventoryItemDao();
        mTagsDao = InventoryModuleDatabase.getDatabase(context).mappingQueryDao();
    }

    public LiveData<List<Item>> searchInventoryItems(List<String> skuCodes, long locationId, String itemCode, int isScanner) {
        MutableLiveData<List<Item>> data = new MutableLiveData<>();
        // The Handler binds to the calling thread's Looper, so the query runs on that thread;
        // LiveData.setValue accepts only the main thread, so this must be called from it.
        Handler uiHandler = new Handler();
        uiHandler.post(() -> {
            // itemCode is wrapped in percent signs, so abc becomes %abc%, and a null code becomes
            // %null%.
            List<Item> findItemsBySkuCodes = mInventoryItemDao.findItemsByCodesAndMode(skuCodes.toArray(new String[0]), locationId, "%" + itemCode + "%", isScanner);
            // A null result leaves the LiveData without a value, so observers are never called.
            if (findItemsBySkuCodes != null)
            {
                data.setValue(findItemsBySkuCodes);
            }
        });
        return data;
    }

    public List<NamedSequence> getTags() {
        return mTagsDao.getActiveRecords();
    }

    public void loadInventoryItems(List skuCodes, long locationId, String itemCode, MutableLiveData data) {
        // This runs synchronously with the mode fixed at 1, and setValue again requires the main
        // thread.
        List<Item> findItemsBySkuCodes = mInventoryItemDao.findItemsByCodes((String[]) skuCodes.toArray(new String[0]), locationId, "%" + itemCode + "%", 1L);
        if (findItemsBySkuCodes != null)
        {
            data.setValue(findItemsBySkuCodes);
        }
    }
}
