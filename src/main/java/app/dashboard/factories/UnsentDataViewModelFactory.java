/*
 * Creates an UnsentDataViewModel from four providers: a dashboard data source, the PplusDb
 * database, the inventory module database and the preference store. The providers are stored at
 * construction and resolved only when create is called. The SavedStateHandle passed in is ignored.
 */
package app.dashboard.factories;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import AppPreferences.PreferenceStore;
import app.dashboard.data.DashboardDataSource;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.dashboard.viewmodel.UnsentDataViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public final class UnsentDataViewModelFactory implements ViewModelAssistedFactory {

    /**
     * Providers are kept so that nothing, including either database, is built before a view model
     * is requested.
     */
    public final Provider<DashboardDataSource> dashboardDataSource;
    public final Provider<PplusDb> database;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;
    public final Provider<PreferenceStore> preferenceStore;

    public UnsentDataViewModelFactory(
            Provider<DashboardDataSource> dashboardDataSource,
            Provider<PplusDb> database,
            Provider<InventoryModuleDatabase> inventoryDatabase,
            Provider<PreferenceStore> preferenceStore
    ) {
        this.dashboardDataSource = dashboardDataSource;
        this.database = database;
        this.inventoryDatabase = inventoryDatabase;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {
        // get runs on each create call, and the values are passed positionally in the view model
        // constructor's order.
        return new UnsentDataViewModel(
                this.dashboardDataSource.get(),
                this.database.get(),
                this.inventoryDatabase.get(),
                this.preferenceStore.get()
        );
    }
}
