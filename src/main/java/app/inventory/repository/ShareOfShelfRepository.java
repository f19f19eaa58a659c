/*
 * Publishes the share-of-shelf transaction headers of one owner id through resultsLiveData. A new
 * value in selectedIdLiveData makes the mediator call reload(), which swaps the DAO LiveData it
 * listens to for one keyed by that id. Sources fire only while resultsLiveData has an active
 * observer.
 */
package app.inventory.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

public class ShareOfShelfRepository {

    public InventoryModuleDatabase database;
    public LiveData<List<ShareOfShelfTransactionHeader>> headerLiveData;

    public MediatorLiveData<List<ShareOfShelfTransactionHeader>> resultsLiveData = new MediatorLiveData<>();
    public MutableLiveData<Long> selectedIdLiveData = new MutableLiveData<>();

    public ShareOfShelfRepository(Context context) {
        // unused LiveData instances
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        database = InventoryModuleDatabase.getDatabase(context);

        resultsLiveData.addSource(selectedIdLiveData, new RefreshHeaderObserver(this));
    }

    /**
     * An id that was never set, or set to null, reads as 0, so owner 0 is queried.
     */
    public long getSelectedId() {
        Long selectedId = selectedIdLiveData.getValue();
        return selectedId == null ? 0 : selectedId;
    }

    /**
     * Removing the old source before adding the new one keeps a single header source attached. A
     * late emission for a previous id therefore cannot overwrite the results for the current one.
     */
    public void reload() {
        //  stop observing the previous source
        resultsLiveData.removeSource(headerLiveData);

        headerLiveData = database.shareOfShelfTransactionHeaderDao()
                .observeByOwner(getSelectedId());

        //  observe the new source
        resultsLiveData.addSource(headerLiveData, new HeaderListObserver(this));
    }


}
