/*
 * Builds ShareOfShelfListViewModel for the Hilt ViewModel machinery from four Provider handles
 * that stay unresolved until create(...) is called.
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfListViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new ShareOfShelfListViewModel on every create(...) call; each source is read with get()
 * then.
 */
public final class ShareOfShelfListViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<PplusDb> pplusDb;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;
    public final Provider<PageController> settings;

    /**
     * Stores the handles only, so constructing the factory creates none of its dependencies.
     */
    public ShareOfShelfListViewModelFactory(final Provider<Application> application, final Provider<PplusDb> pplusDb, final Provider<InventoryModuleDatabase> inventoryDatabase, final Provider<PageController> settings) {
        this.application = application;
        this.pplusDb = pplusDb;
        this.inventoryDatabase = inventoryDatabase;
        this.settings = settings;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The order is Application, PplusDb, InventoryModuleDatabase, PageController. This differs
        // from the transaction factories and must match this view model's constructor; distinct
        // types make a swap a compile error. Any get() that throws propagates.
        return new ShareOfShelfListViewModel(
                application.get(),
                pplusDb.get(),
                inventoryDatabase.get(),
                settings.get()
        );
    }
}
