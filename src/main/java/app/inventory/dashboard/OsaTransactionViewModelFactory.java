package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.OsaTransactionViewModel;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;
import app.inventory.repository.OsaPolicy;
import app.inventory.repository.OsaRepository;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new OsaTransactionViewModel on every a(...) call; all six sources are read with get()
 * then.
 */
public final class OsaTransactionViewModelFactory implements b {
    public final a<Application> application;
    public final a<PplusDb> pplusDb;
    public final a<OsaRepository> osaRepository;
    /**
     * Holds OsaPolicy; transactionRepository holds PreferenceStore and settings holds
     * PageController.
     */
    public final a<OsaPolicy> shareOfShelfDetailRepository;
    public final a<PreferenceStore> transactionRepository;
    public final a<PageController> settings;

    public OsaTransactionViewModelFactory(final a<Application> application, final a<PplusDb> pplusDb, final a<OsaRepository> osaRepository, final a<OsaPolicy> shareOfShelfDetailRepository, final a<PreferenceStore> transactionRepository, final a<PageController> settings) {
        this.application = application;
        this.pplusDb = pplusDb;
        this.osaRepository = osaRepository;
        this.shareOfShelfDetailRepository = shareOfShelfDetailRepository;
        this.transactionRepository = transactionRepository;
        this.settings = settings;
    }

    @Override
    public r0 a(m0 handle) {
        // Same order as OsaListViewModelFactory, with the PreferenceStore inserted before
        // PageController.
        return new OsaTransactionViewModel(
                application.get(),
                pplusDb.get(),
                osaRepository.get(),
                shareOfShelfDetailRepository.get(),
                transactionRepository.get(),
                settings.get()
        );
    }
}
