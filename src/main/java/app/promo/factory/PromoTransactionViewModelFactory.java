package app.promo.factory;

import com.peldato.pplus2.promo.viewmodel.PromoTransactionViewModel;

import app.promo.repository.PromoQueries;

import r1.v.m0;
import r1.v.r0;

public final class PromoTransactionViewModelFactory implements r1.s.a.b {
    public final x1.a.a<PromoQueries> provider;

    public PromoTransactionViewModelFactory(x1.a.a<PromoQueries> provider) {
        this.provider = provider;
    }

    /**
     * Ignores extras; provider.get() runs on every call, so the provider decides whether queries
     * are shared.
     */
    @Override
    public r0 a(m0 extras) {

        return new PromoTransactionViewModel(provider.get());
    }
}
