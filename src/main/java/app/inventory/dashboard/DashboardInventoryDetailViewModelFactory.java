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

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new DashboardInventoryDetailViewModel from nine sources on every a(...) call; each
 * get() runs then, in constructor order.
 */
public final class DashboardInventoryDetailViewModelFactory implements b {
    public final a<Application> application;
    public final a<PplusDb> pplusDb;
    public final a<InventoryModuleDatabase> inventoryDatabase;
    /**
     * Field names differ from the types they hold: this holds OsaPolicy, transactionRepository
     * holds PreferenceStore, settings holds PageController, itemRepository holds
     * WorkScheduleProvider.
     */
    public final a<OsaPolicy> shareOfShelfDetailRepository;
    public final a<OsaRepository> osaRepository;
    public final a<PreferenceStore> transactionRepository;
    public final a<PageController> settings;
    public final a<WorkScheduleProvider> itemRepository;
    public final a<PriceSurveyRepository> priceSurveyRepository;

    public DashboardInventoryDetailViewModelFactory(final a<Application> application, final a<PplusDb> pplusDb, final a<InventoryModuleDatabase> inventoryDatabase, final a<OsaPolicy> shareOfShelfDetailRepository, final a<OsaRepository> osaRepository, final a<PreferenceStore> transactionRepository, final a<PageController> settings, final a<WorkScheduleProvider> itemRepository, final a<PriceSurveyRepository> priceSurveyRepository) {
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
    public r0 a(m0 handle) {
        // Arguments keep the constructor order; OsaPolicy comes before OsaRepository here but
        // after it in OsaListViewModelFactory.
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
