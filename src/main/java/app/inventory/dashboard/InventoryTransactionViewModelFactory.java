package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new InventoryTransactionViewModel on every a(...) call, reading each source with get()
 * at that time.
 */
public final class InventoryTransactionViewModelFactory implements b {
    public final a<Application> application;
    public final a<PageController> settings;
    public final a<InventoryModuleDatabase> inventoryDatabase;
    public final a<PplusDb> pplusDb;

    public InventoryTransactionViewModelFactory(final a<Application> application, final a<PageController> settings, final a<InventoryModuleDatabase> inventoryDatabase, final a<PplusDb> pplusDb) {
        this.application = application;
        this.settings = settings;
        this.inventoryDatabase = inventoryDatabase;
        this.pplusDb = pplusDb;
    }

    @Override
    public r0 a(m0 handle) {
        // Order is application, settings (PageController), inventoryDatabase, pplusDb; the
        // database comes before pplusDb, unlike DashboardInventoryViewModelFactory.
        return new InventoryTransactionViewModel(
                application.get(),
                settings.get(),
                inventoryDatabase.get(),
                pplusDb.get()
        );
    }
}
