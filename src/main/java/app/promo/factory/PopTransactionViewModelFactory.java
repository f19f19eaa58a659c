package app.promo.factory;

import com.peldato.pplus2.promo.viewmodel.PopTransactionViewModel;

import app.promo.repository.PopDataSource;

import r1.v.m0;
import r1.v.r0;

public final class PopTransactionViewModelFactory implements r1.s.a.b {
    public final x1.a.a<PopDataSource> provider;

    public PopTransactionViewModelFactory(x1.a.a<PopDataSource> provider) {
        this.provider = provider;
    }

    /**
     * Ignores extras; provider.get() runs on every call, so the provider decides whether sources
     * are shared.
     */
    @Override
    public r0 a(m0 extras) {

        return new PopTransactionViewModel(provider.get());
    }
}
