package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new DashboardInventoryViewModel on every a(...) call; each source is read with get()
 * then.
 */
public final class DashboardInventoryViewModelFactory implements b {
    public final a<Application> application;
    /**
     * Holds PageController; the order here, matching the view model, is application, settings,
     * pplusDb, inventoryDatabase.
     */
    public final a<PageController> settings;
    public final a<PplusDb> pplusDb;
    public final a<InventoryModuleDatabase> inventoryDatabase;

    public DashboardInventoryViewModelFactory(final a<Application> application, final a<PageController> settings, final a<PplusDb> pplusDb, final a<InventoryModuleDatabase> inventoryDatabase) {
        this.application = application;
        this.settings = settings;
        this.pplusDb = pplusDb;
        this.inventoryDatabase = inventoryDatabase;
    }

    @Override
    public r0 a(m0 owner) {
        return new DashboardInventoryViewModel(
                application.get(),
                settings.get(),
                pplusDb.get(),
                inventoryDatabase.get()
        );
    }
}
