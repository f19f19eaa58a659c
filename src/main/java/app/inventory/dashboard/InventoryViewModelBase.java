/*
 * Base view model holding a FilteredItemsViewModel built from the Application, whose brand and
 * category ids the two getters return. It also holds an items list that starts with no value.
 */
package app.inventory.dashboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.inventory.count.FilteredItemsViewModel;
import app.inventory.model.InventoryItem;

public class InventoryViewModelBase extends AndroidViewModel {
    public FilteredItemsViewModel sessionPreferences;
    /**
     * Until reassigned this is a MutableLiveData with no value set, so observers receive nothing
     * and getValue() returns null.
     */
    public LiveData<List<InventoryItem>> items = new MutableLiveData<>();


    public InventoryViewModelBase(Application application) {
        super(application);
        sessionPreferences = new FilteredItemsViewModel(application);
    }

    public long getFirstTransactionId() {
        // Comes from getBrandId(); getLastTransactionId likewise returns getCategoryId().
        return sessionPreferences.getBrandId();
    }

    public long getLastTransactionId() {
        return sessionPreferences.getCategoryId();
    }
}
