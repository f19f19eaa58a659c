/*
 * Builds OsaListViewModel for the Hilt ViewModel machinery from five Provider handles. None of
 * them is resolved before create(...) runs, and each request resolves them again.
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.OsaListViewModel;

import app.attendance.contract.PageController;
import app.inventory.repository.OsaPolicy;
import app.inventory.repository.OsaRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new OsaListViewModel on every create(...) call from five sources, each read with get() then.
 */
public final class OsaListViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<PplusDb> pplusDb;
    public final Provider<OsaRepository> osaRepository;
    public final Provider<OsaPolicy> shareOfShelfDetailRepository;
    public final Provider<PageController> settings;

    /**
     * Assigns the five handles and calls no get(), so building the factory creates no dependency.
     */
    public OsaListViewModelFactory(final Provider<Application> application, final Provider<PplusDb> pplusDb, final Provider<OsaRepository> osaRepository, final Provider<OsaPolicy> shareOfShelfDetailRepository, final Provider<PageController> settings) {
        this.application = application;
        this.pplusDb = pplusDb;
        this.osaRepository = osaRepository;
        this.shareOfShelfDetailRepository = shareOfShelfDetailRepository;
        this.settings = settings;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The order is Application, PplusDb, OsaRepository, then the OsaPolicy held by
        // shareOfShelfDetailRepository, then PageController. OsaRepository and OsaPolicy are
        // distinct types, so swapping them fails to compile. A failing get() propagates out.
        return new OsaListViewModel(
                application.get(),
                pplusDb.get(),
                osaRepository.get(),
                shareOfShelfDetailRepository.get(),
                settings.get()
        );
    }
}
