package app.inventory.factory;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.inventory.InventoryViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new InventoryViewModel on every a(...) call; each of the five sources is read with
 * get() at that moment, in constructor order.
 */
public final class InventoryViewModelFactory implements b {
    public final a<Application> application;
    public final a<PplusDb> pplusDb;
    public final a<InventoryModuleDatabase> inventoryDatabase;
    /**
     * Holds the PreferenceStore source despite its name; settings holds the PageController source.
     */
    public final a<PreferenceStore> transactionRepository;
    public final a<PageController> settings;

    public InventoryViewModelFactory(final a<Application> application, final a<PplusDb> pplusDb, final a<InventoryModuleDatabase> inventoryDatabase, final a<PreferenceStore> transactionRepository, final a<PageController> settings) {
        this.application = application;
        this.pplusDb = pplusDb;
        this.inventoryDatabase = inventoryDatabase;
        this.transactionRepository = transactionRepository;
        this.settings = settings;
    }

    @Override
    public r0 a(m0 owner) {
        return new InventoryViewModel(
                application.get(),
                pplusDb.get(),
                inventoryDatabase.get(),
                transactionRepository.get(),
                settings.get()
        );
    }
}
