package app.sellout.factory;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.sellout.viewmodel.SelloutTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import r1.v.m0;
import r1.v.r0;

public final class SelloutTransactionViewModelFactory implements r1.s.a.b {
    public final x1.a.a<Application> applicationProvider;
    public final x1.a.a<PplusDb> databaseProvider;
    public final x1.a.a<InventoryModuleDatabase> inventoryDatabaseProvider;

    public SelloutTransactionViewModelFactory(x1.a.a<Application> applicationProvider, x1.a.a<PplusDb> databaseProvider, x1.a.a<InventoryModuleDatabase> inventoryDatabaseProvider) {
        this.applicationProvider = applicationProvider;
        this.databaseProvider = databaseProvider;
        this.inventoryDatabaseProvider = inventoryDatabaseProvider;
    }

    /**
     * Ignores extras and calls all three providers on every call, so each provider decides whether
     * its instance is shared.
     */
    @Override
    public r0 a(m0 extras) {

        // Argument order must stay Application, PplusDb, then InventoryModuleDatabase, matching
        // the constructor.
        return new SelloutTransactionViewModel(applicationProvider.get(), databaseProvider.get(), inventoryDatabaseProvider.get());

    }
}
