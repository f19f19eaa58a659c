package app.promo.factory;

import com.peldato.pplus2.promo.viewmodel.PromoTransactionDetailViewModel;

import app.promo.repository.PromoDataSource2;

import r1.v.m0;
import r1.v.r0;

public final class PromoTransactionDetailViewModelFactory implements r1.s.a.b {
    public final x1.a.a<PromoDataSource2> provider;

    public PromoTransactionDetailViewModelFactory(x1.a.a<PromoDataSource2> provider) {
        this.provider = provider;
    }

    /**
     * Ignores extras and calls provider.get() on every call, so the provider decides whether the
     * data source is shared.
     */
    @Override
    public r0 a(m0 extras) {

        return new PromoTransactionDetailViewModel(provider.get());
    }
}
