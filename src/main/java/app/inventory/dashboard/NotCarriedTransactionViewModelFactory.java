package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.NotCarriedTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new NotCarriedTransactionViewModel on every a(...) call; each source is read with get()
 * then.
 */
public final class NotCarriedTransactionViewModelFactory implements b {
    public final a<Application> application;
    public final a<InventoryModuleDatabase> inventoryDatabase;
    public final a<PplusDb> pplusDb;

    public NotCarriedTransactionViewModelFactory(final a<Application> application, final a<InventoryModuleDatabase> inventoryDatabase, final a<PplusDb> pplusDb) {
        this.application = application;
        this.inventoryDatabase = inventoryDatabase;
        this.pplusDb = pplusDb;
    }

    @Override
    public r0 a(m0 handle) {
        // The inventory database comes before pplusDb in this constructor.
        return new NotCarriedTransactionViewModel(
                application.get(),
                inventoryDatabase.get(),
                pplusDb.get()
        );
    }
}
