package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.SurveyViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new SurveyViewModel on every a(...) call from just the Application and the inventory
 * database, both read with get() then.
 */
public final class SurveyViewModelFactory implements b {
    public final a<Application> application;
    public final a<InventoryModuleDatabase> inventoryDatabase;

    public SurveyViewModelFactory(final a<Application> application, final a<InventoryModuleDatabase> inventoryDatabase) {
        this.application = application;
        this.inventoryDatabase = inventoryDatabase;
    }

    @Override
    public r0 a(m0 handle) {
        return new SurveyViewModel(
                application.get(),
                inventoryDatabase.get()
        );
    }
}
