package app.promo.factory;

import app.promo.repository.PromoFormSource;

import com.peldato.pplus2.promo.viewmodel.UpcomingPromoViewModel;

import r1.v.m0;
import r1.v.r0;

public final class UpcomingPromoViewModelFactory implements r1.s.a.b {
    public final x1.a.a<PromoFormSource> provider;

    public UpcomingPromoViewModelFactory(x1.a.a<PromoFormSource> provider) {
        this.provider = provider;
    }

    /**
     * Ignores extras; provider.get() runs on every call, so the provider decides whether the form
     * source is shared.
     */
    @Override
    public r0 a(m0 extras) {

        return new UpcomingPromoViewModel(provider.get());
    }

}
