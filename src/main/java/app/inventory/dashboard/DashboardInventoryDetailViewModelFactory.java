/*
 * Gives the Hilt ViewModel machinery a way to build DashboardInventoryDetailViewModel. The
 * constructor only stores nine Provider handles, and create(...) pulls one value from each and
 * hands them over by position. Holding Providers rather than values defers every lookup until a
 * view model is requested. Each request then resolves its dependencies again, under whatever scope
 * their bindings have.
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;
import app.attendance.notify.WorkScheduleProvider;
import app.inventory.repository.OsaPolicy;
import app.inventory.repository.OsaRepository;
import app.inventory.repository.PriceSurveyRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new DashboardInventoryDetailViewModel from nine sources on every create(...) call; each
 * get() runs then, in constructor order.
 */
public final class DashboardInventoryDetailViewModelFactory implements ViewModelAssistedFactory {
    /**
     * Each field is set once by the constructor and read only in create(...), with one get() per
     * field per call.
     */
    public final Provider<Application> application;
    public final Provider<PplusDb> pplusDb;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;
    public final Provider<OsaPolicy> shareOfShelfDetailRepository;
    public final Provider<OsaRepository> osaRepository;
    public final Provider<PreferenceStore> transactionRepository;
    public final Provider<PageController> settings;
    public final Provider<WorkScheduleProvider> itemRepository;
    public final Provider<PriceSurveyRepository> priceSurveyRepository;

    /**
     * Injection code passes the Providers in. Nothing is resolved here, so no dependency is
     * created while the factory itself is built.
     */
    public DashboardInventoryDetailViewModelFactory(final Provider<Application> application, final Provider<PplusDb> pplusDb, final Provider<InventoryModuleDatabase> inventoryDatabase, final Provider<OsaPolicy> shareOfShelfDetailRepository, final Provider<OsaRepository> osaRepository, final Provider<PreferenceStore> transactionRepository, final Provider<PageController> settings, final Provider<WorkScheduleProvider> itemRepository, final Provider<PriceSurveyRepository> priceSurveyRepository) {
        this.application = application;
        this.pplusDb = pplusDb;
        this.inventoryDatabase = inventoryDatabase;
        this.shareOfShelfDetailRepository = shareOfShelfDetailRepository;
        this.osaRepository = osaRepository;
        this.transactionRepository = transactionRepository;
        this.settings = settings;
        this.itemRepository = itemRepository;
        this.priceSurveyRepository = priceSurveyRepository;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Arguments go by position and must keep the view model constructor's parameter order. All
        // nine types differ, so a swapped pair fails to compile instead of passing the wrong
        // object. If any get() throws, the exception propagates and no view model is produced.
        return new DashboardInventoryDetailViewModel(
                application.get(),
                pplusDb.get(),
                inventoryDatabase.get(),
                shareOfShelfDetailRepository.get(),
                osaRepository.get(),
                transactionRepository.get(),
                settings.get(),
                itemRepository.get(),
                priceSurveyRepository.get()
        );
    }
}
