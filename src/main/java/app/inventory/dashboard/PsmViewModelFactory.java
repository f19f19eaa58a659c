package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new PsmViewModel on every a(...) call; each of the four sources is read with get()
 * then.
 */
public final class PsmViewModelFactory implements b {
    public final a<Application> application;
    public final a<PageController> settings;
    /**
     * Holds PreferenceStore; settings holds PageController.
     */
    public final a<PreferenceStore> transactionRepository;
    public final a<PplusDb> pplusDb;

    public PsmViewModelFactory(final a<Application> application, final a<PageController> settings, final a<PreferenceStore> transactionRepository, final a<PplusDb> pplusDb) {
        this.application = application;
        this.settings = settings;
        this.transactionRepository = transactionRepository;
        this.pplusDb = pplusDb;
    }

    @Override
    public r0 a(m0 handle) {
        return new PsmViewModel(
                application.get(),
                settings.get(),
                transactionRepository.get(),
                pplusDb.get()
        );
    }
}
