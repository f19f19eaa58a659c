/*
 * Builds OsaTransactionViewModel for the Hilt ViewModel machinery. Like the list factory it takes
 * the OsaRepository and OsaPolicy handles, and it adds the PreferenceStore held by
 * transactionRepository. Every handle is resolved only when create(...) runs.
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.OsaTransactionViewModel;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;
import app.inventory.repository.OsaPolicy;
import app.inventory.repository.OsaRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new OsaTransactionViewModel on every create(...) call; all six sources are read with get()
 * then.
 */
public final class OsaTransactionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<PplusDb> pplusDb;
    public final Provider<OsaRepository> osaRepository;
    public final Provider<OsaPolicy> shareOfShelfDetailRepository;
    public final Provider<PreferenceStore> transactionRepository;
    public final Provider<PageController> settings;

    /**
     * Stores the six handles without calling get(), so no dependency is created while the factory
     * is built.
     */
    public OsaTransactionViewModelFactory(final Provider<Application> application, final Provider<PplusDb> pplusDb, final Provider<OsaRepository> osaRepository, final Provider<OsaPolicy> shareOfShelfDetailRepository, final Provider<PreferenceStore> transactionRepository, final Provider<PageController> settings) {
        this.application = application;
        this.pplusDb = pplusDb;
        this.osaRepository = osaRepository;
        this.shareOfShelfDetailRepository = shareOfShelfDetailRepository;
        this.transactionRepository = transactionRepository;
        this.settings = settings;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The order is Application, PplusDb, OsaRepository, OsaPolicy, PreferenceStore,
        // PageController, matching the view model constructor. The six types all differ, so a
        // reordering is rejected at compile time. If one get() throws, those before it have
        // already run and no view model is returned.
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
