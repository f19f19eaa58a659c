/*
 * Builds InventoryTransactionViewModel for the Hilt ViewModel machinery, keeping four Provider
 * handles and resolving them only inside create(...).
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new InventoryTransactionViewModel on every create(...) call, reading each source with get()
 * at that time.
 */
public final class InventoryTransactionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<PageController> settings;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;
    public final Provider<PplusDb> pplusDb;

    /**
     * Stores the handles only; nothing is looked up while the factory itself is constructed.
     */
    public InventoryTransactionViewModelFactory(final Provider<Application> application, final Provider<PageController> settings, final Provider<InventoryModuleDatabase> inventoryDatabase, final Provider<PplusDb> pplusDb) {
        this.application = application;
        this.settings = settings;
        this.inventoryDatabase = inventoryDatabase;
        this.pplusDb = pplusDb;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The order Application, PageController, InventoryModuleDatabase, PplusDb differs from the
        // dashboard factories and must match this view model's constructor. All four types differ,
        // so a mistake fails to compile. A get() that throws propagates and no view model is made.
        return new InventoryTransactionViewModel(
                application.get(),
                settings.get(),
                inventoryDatabase.get(),
                pplusDb.get()
        );
    }
}
