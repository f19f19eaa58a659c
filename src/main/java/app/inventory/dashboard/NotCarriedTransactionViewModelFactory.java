/*
 * Builds NotCarriedTransactionViewModel for the Hilt ViewModel machinery; the three Provider
 * handles it stores are resolved only inside create(...).
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.NotCarriedTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new NotCarriedTransactionViewModel on every create(...) call; each source is read with get()
 * then.
 */
public final class NotCarriedTransactionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;
    public final Provider<PplusDb> pplusDb;

    /**
     * Stores the handles only, so no dependency exists until a view model is requested.
     */
    public NotCarriedTransactionViewModelFactory(final Provider<Application> application, final Provider<InventoryModuleDatabase> inventoryDatabase, final Provider<PplusDb> pplusDb) {
        this.application = application;
        this.inventoryDatabase = inventoryDatabase;
        this.pplusDb = pplusDb;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Application, InventoryModuleDatabase and PplusDb go in that order. The types differ, so
        // the compiler rejects a swap. An exception from any get() propagates to the caller.
        return new NotCarriedTransactionViewModel(
                application.get(),
                inventoryDatabase.get(),
                pplusDb.get()
        );
    }
}
