/*
 * Hilt assisted factory that builds an UpcomingPromoViewModel from a provided PromoFormSource.
 */
package app.promo.factory;

import app.promo.repository.PromoFormSource;

import com.peldato.pplus2.promo.viewmodel.UpcomingPromoViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class UpcomingPromoViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<PromoFormSource> provider;

    public UpcomingPromoViewModelFactory(javax.inject.Provider<PromoFormSource> provider) {
        this.provider = provider;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {

        // The SavedStateHandle goes unused; the provider is resolved on each create call and its
        // result is the view model's only argument.
        return new UpcomingPromoViewModel(provider.get());
    }

}
