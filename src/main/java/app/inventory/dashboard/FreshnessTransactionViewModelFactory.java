package app.inventory.dashboard;

import com.peldato.pplus2.inventory.viewmodel.FreshnessTransactionViewModel;

import app.freshness.data.FreshnessRepository;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new FreshnessTransactionViewModel on every a(...) call from the FreshnessRepository
 * source alone, read with get() each time.
 */
public final class FreshnessTransactionViewModelFactory implements b {
    public final a<FreshnessRepository> freshnessRepository;

    public FreshnessTransactionViewModelFactory(final a<FreshnessRepository> freshnessRepository) {
        this.freshnessRepository = freshnessRepository;
    }

    @Override
    public r0 a(m0 handle) {
        return new FreshnessTransactionViewModel(
                freshnessRepository.get()
        );
    }
}
