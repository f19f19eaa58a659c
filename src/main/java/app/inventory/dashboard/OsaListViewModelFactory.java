package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.OsaListViewModel;

import app.attendance.contract.PageController;
import app.inventory.repository.OsaPolicy;
import app.inventory.repository.OsaRepository;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new OsaListViewModel on every a(...) call from five sources, each read with get() then.
 */
public final class OsaListViewModelFactory implements b {
    public final a<Application> application;
    public final a<PplusDb> pplusDb;
    public final a<OsaRepository> osaRepository;
    public final a<OsaPolicy> shareOfShelfDetailRepository;
    public final a<PageController> settings;

    public OsaListViewModelFactory(final a<Application> application, final a<PplusDb> pplusDb, final a<OsaRepository> osaRepository, final a<OsaPolicy> shareOfShelfDetailRepository, final a<PageController> settings) {
        this.application = application;
        this.pplusDb = pplusDb;
        this.osaRepository = osaRepository;
        this.shareOfShelfDetailRepository = shareOfShelfDetailRepository;
        this.settings = settings;
    }

    @Override
    public r0 a(m0 handle) {
        // OsaRepository precedes OsaPolicy here; DashboardInventoryDetailViewModelFactory passes
        // them the other way round.
        return new OsaListViewModel(
                application.get(),
                pplusDb.get(),
                osaRepository.get(),
                shareOfShelfDetailRepository.get(),
                settings.get()
        );
    }
}
