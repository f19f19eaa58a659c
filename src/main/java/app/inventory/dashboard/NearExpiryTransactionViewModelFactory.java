package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.NearExpiryTransactionViewModel;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new NearExpiryTransactionViewModel on every a(...) call; it takes no inventory
 * database, only these four sources.
 */
public final class NearExpiryTransactionViewModelFactory implements b {
    public final a<Application> application;
    public final a<PageController> settings;
    /**
     * Holds the PreferenceStore source; settings holds PageController.
     */
    public final a<PreferenceStore> transactionRepository;
    public final a<PplusDb> pplusDb;

    public NearExpiryTransactionViewModelFactory(final a<Application> application, final a<PageController> settings, final a<PreferenceStore> transactionRepository, final a<PplusDb> pplusDb) {
        this.application = application;
        this.settings = settings;
        this.transactionRepository = transactionRepository;
        this.pplusDb = pplusDb;
    }

    @Override
    public r0 a(m0 handle) {
        return new NearExpiryTransactionViewModel(
                application.get(),
                settings.get(),
                transactionRepository.get(),
                pplusDb.get()
        );
    }
}
