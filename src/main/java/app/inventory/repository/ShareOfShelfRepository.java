package app.inventory.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import java.util.List;

import r1.v.e0;
import r1.v.g0;

public class ShareOfShelfRepository {

    public InventoryModuleDatabase database;
    /**
     * Null until the first reload(); each reload replaces it with a query for the current selected
     * id.
     */
    public LiveData<List<ShareOfShelfTransactionHeader>> headerLiveData;

    public e0<List<ShareOfShelfTransactionHeader>> resultsLiveData = new e0<>();
    public g0<Long> selectedIdLiveData = new g0<>();

    public ShareOfShelfRepository(Context context) {
        // unused LiveData instances
        new g0<>();
        new g0<>();
        new g0<>();
        new g0<>();
        new g0<>();
        database = InventoryModuleDatabase.getDatabase(context);

        resultsLiveData.n(selectedIdLiveData, new RefreshHeaderObserver(this));
    }

    public long getSelectedId() {
        Long selectedId = selectedIdLiveData.d();
        // With no selection yet the id reads as 0, so headers are queried for 0.
        return selectedId == null ? 0 : selectedId;
    }

    public void reload() {
        //  stop observing the previous source
        resultsLiveData.o(headerLiveData);

        headerLiveData = database.shareOfShelfTransactionHeaderDao()
                .getHeaders(getSelectedId());

        //  observe the new source
        resultsLiveData.n(headerLiveData, new HeaderListObserver(this));
    }


}
