package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfListViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new ShareOfShelfListViewModel on every a(...) call; each source is read with get()
 * then.
 */
public final class ShareOfShelfListViewModelFactory implements b {
    public final a<Application> application;
    public final a<PplusDb> pplusDb;
    public final a<InventoryModuleDatabase> inventoryDatabase;
    public final a<PageController> settings;

    public ShareOfShelfListViewModelFactory(final a<Application> application, final a<PplusDb> pplusDb, final a<InventoryModuleDatabase> inventoryDatabase, final a<PageController> settings) {
        this.application = application;
        this.pplusDb = pplusDb;
        this.inventoryDatabase = inventoryDatabase;
        this.settings = settings;
    }

    @Override
    public r0 a(m0 handle) {
        // Order is application, pplusDb, inventoryDatabase, with PageController last.
        return new ShareOfShelfListViewModel(
                application.get(),
                pplusDb.get(),
                inventoryDatabase.get(),
                settings.get()
        );
    }
}
