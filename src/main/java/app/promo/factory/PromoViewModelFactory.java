/*
 * Hilt assisted factory that builds a PromoViewModel from five injected providers: the
 * Application, the promo, pop and competitor-promo repositories, and a PageController.
 */
package app.promo.factory;

import android.app.Application;

import com.peldato.pplus2.promo.viewmodel.PromoViewModel;

import app.attendance.contract.PageController;
import app.promo.repository.CompetitorPromoRepository;
import app.promo.repository.PopRepository;
import app.promo.repository.PromoRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class PromoViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<PromoRepository> promoRepositoryProvider;
    /**
     * Supplies the PopRepository, whatever the field name suggests.
     */
    public final javax.inject.Provider<PopRepository> promoGatewayProvider;
    /**
     * Supplies the CompetitorPromoRepository.
     */
    public final javax.inject.Provider<CompetitorPromoRepository> promoConfigProvider;
    /**
     * Supplies the PageController.
     */
    public final javax.inject.Provider<PageController> settingsProvider;

    public PromoViewModelFactory(javax.inject.Provider<Application> applicationProvider,
                                 javax.inject.Provider<PromoRepository> promoRepositoryProvider,
                                 javax.inject.Provider<PopRepository> promoGatewayProvider,
                                 javax.inject.Provider<CompetitorPromoRepository> promoConfigProvider,
                                 javax.inject.Provider<PageController> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.promoRepositoryProvider = promoRepositoryProvider;
        this.promoGatewayProvider = promoGatewayProvider;
        this.promoConfigProvider = promoConfigProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {

        // Each of the five providers is resolved on every create call, and the results are passed
        // in the order application, promo repository, pop repository, competitor-promo repository,
        // page controller. The SavedStateHandle is not forwarded, so the view model gets no saved
        // state from this factory.
        return new PromoViewModel(applicationProvider.get(), promoRepositoryProvider.get(), promoGatewayProvider.get(), promoConfigProvider.get(), settingsProvider.get());

    }
}
