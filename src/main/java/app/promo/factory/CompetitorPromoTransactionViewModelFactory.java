/*
 * Hilt assisted factory that builds a CompetitorPromoTransactionViewModel from a provided
 * CompetitorPromoDataSource.
 */
package app.promo.factory;

import com.peldato.pplus2.promo.viewmodel.CompetitorPromoTransactionViewModel;

import app.promo.repository.CompetitorPromoDataSource;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class CompetitorPromoTransactionViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<CompetitorPromoDataSource> provider;

    public CompetitorPromoTransactionViewModelFactory(javax.inject.Provider<CompetitorPromoDataSource> provider) {
        this.provider = provider;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {

        // The SavedStateHandle is ignored; each create call takes a data source from the provider
        // at that moment and passes it to a new view model.
        return new CompetitorPromoTransactionViewModel(provider.get());
    }
}
