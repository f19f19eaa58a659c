/*
 * Builds InventoryViewModel for the Hilt ViewModel machinery from five stored Provider handles.
 * They are resolved only when create(...) runs, so building the factory creates none of them.
 */
package app.inventory.factory;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.inventory.InventoryViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new InventoryViewModel on every create(...) call; each of the five sources is read with
 * get() at that moment, in constructor order.
 */
public final class InventoryViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<PplusDb> pplusDb;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;
    public final Provider<PreferenceStore> transactionRepository;
    public final Provider<PageController> settings;

    /**
     * Assigns the handles without calling get().
     */
    public InventoryViewModelFactory(final Provider<Application> application, final Provider<PplusDb> pplusDb, final Provider<InventoryModuleDatabase> inventoryDatabase, final Provider<PreferenceStore> transactionRepository, final Provider<PageController> settings) {
        this.application = application;
        this.pplusDb = pplusDb;
        this.inventoryDatabase = inventoryDatabase;
        this.transactionRepository = transactionRepository;
        this.settings = settings;
    }

    @Override
    public ViewModel create(SavedStateHandle owner) {
        // The order is Application, PplusDb, InventoryModuleDatabase, PreferenceStore,
        // PageController, matching the view model constructor. The five types differ, so a
        // reordering fails to compile. Each call resolves all five again, and a get() that throws
        // propagates with no view model returned.
        return new InventoryViewModel(
                application.get(),
                pplusDb.get(),
                inventoryDatabase.get(),
                transactionRepository.get(),
                settings.get()
        );
    }
}
