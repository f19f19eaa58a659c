/*
 * Hilt assisted factory that builds a PromoTransactionDetailViewModel from a provided
 * PromoDetailDataSource.
 */
package app.promo.factory;

import com.peldato.pplus2.promo.viewmodel.PromoTransactionDetailViewModel;

import app.promo.repository.PromoDetailDataSource;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class PromoTransactionDetailViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<PromoDetailDataSource> provider;

    public PromoTransactionDetailViewModelFactory(javax.inject.Provider<PromoDetailDataSource> provider) {
        this.provider = provider;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {

        // Nothing from the SavedStateHandle is used; the provider is resolved on every create call
        // and its result is the view model's only argument.
        return new PromoTransactionDetailViewModel(provider.get());
    }
}
