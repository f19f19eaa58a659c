/*
 * Hilt assisted factory that builds a SelloutTransactionViewModel from three providers: the
 * Application, the PplusDb database and the InventoryModuleDatabase.
 */
package app.sellout.factory;

import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.sellout.viewmodel.SelloutTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SelloutTransactionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> applicationProvider;
    public final Provider<PplusDb> databaseProvider;
    public final Provider<InventoryModuleDatabase> inventoryDatabaseProvider;

    public SelloutTransactionViewModelFactory(Provider<Application> applicationProvider, Provider<PplusDb> databaseProvider, Provider<InventoryModuleDatabase> inventoryDatabaseProvider) {
        this.applicationProvider = applicationProvider;
        this.databaseProvider = databaseProvider;
        this.inventoryDatabaseProvider = inventoryDatabaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {

        // All three providers are resolved on each create call and passed in the order
        // application, PplusDb, inventory database. The SavedStateHandle is ignored, so nothing
        // from saved state reaches the view model.
        return new SelloutTransactionViewModel(applicationProvider.get(), databaseProvider.get(), inventoryDatabaseProvider.get());

    }
}
