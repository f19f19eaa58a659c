package app.promo.factory;

import android.app.Application;

import com.peldato.pplus2.promo.viewmodel.PromoViewModel;

import app.attendance.contract.PageController;
import app.promo.repository.CompetitorPromoRepository;
import app.promo.repository.PopRepository;
import app.promo.repository.PromoRepository;

import r1.v.m0;
import r1.v.r0;

/**
 * Field names follow no fixed pattern: promoGatewayProvider holds PopRepository and
 * promoConfigProvider holds CompetitorPromoRepository.
 */
public final class PromoViewModelFactory implements r1.s.a.b {
    public final x1.a.a<Application> applicationProvider;
    public final x1.a.a<PromoRepository> promoRepositoryProvider;
    public final x1.a.a<PopRepository> promoGatewayProvider;
    public final x1.a.a<CompetitorPromoRepository> promoConfigProvider;
    public final x1.a.a<PageController> settingsProvider;

    public PromoViewModelFactory(x1.a.a<Application> applicationProvider,
                                 x1.a.a<PromoRepository> promoRepositoryProvider,
                                 x1.a.a<PopRepository> promoGatewayProvider,
                                 x1.a.a<CompetitorPromoRepository> promoConfigProvider,
                                 x1.a.a<PageController> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.promoRepositoryProvider = promoRepositoryProvider;
        this.promoGatewayProvider = promoGatewayProvider;
        this.promoConfigProvider = promoConfigProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Ignores extras and pulls every dependency fresh on each call.
     */
    @Override
    public r0 a(m0 extras) {

        // Argument order must stay Application, PromoRepository, PopRepository,
        // CompetitorPromoRepository, PageController.
        return new PromoViewModel(applicationProvider.get(), promoRepositoryProvider.get(), promoGatewayProvider.get(), promoConfigProvider.get(), settingsProvider.get());

    }
}
