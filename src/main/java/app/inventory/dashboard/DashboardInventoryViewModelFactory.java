/*
 * Builds DashboardInventoryViewModel for the Hilt ViewModel machinery from four stored Provider
 * handles, which are resolved only when create(...) runs.
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new DashboardInventoryViewModel on every create(...) call; each source is read with get()
 * then.
 */
public final class DashboardInventoryViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<PageController> settings;
    public final Provider<PplusDb> pplusDb;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;

    /**
     * Only stores the handles, so no dependency is created until the first create(...) call.
     */
    public DashboardInventoryViewModelFactory(final Provider<Application> application, final Provider<PageController> settings, final Provider<PplusDb> pplusDb, final Provider<InventoryModuleDatabase> inventoryDatabase) {
        this.application = application;
        this.settings = settings;
        this.pplusDb = pplusDb;
        this.inventoryDatabase = inventoryDatabase;
    }

    @Override
    public ViewModel create(SavedStateHandle owner) {
        // The order is Application, PageController, PplusDb, InventoryModuleDatabase, matching the
        // view model constructor. The four types differ, so a reordering is caught at compile
        // time. A failing get() propagates out and no view model is returned.
        return new DashboardInventoryViewModel(
                application.get(),
                settings.get(),
                pplusDb.get(),
                inventoryDatabase.get()
        );
    }
}
