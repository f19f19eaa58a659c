/*
 * Hilt assisted factory that builds a PromoTransactionViewModel from a provided PromoQueries
 * instance.
 */
package app.promo.factory;

import com.peldato.pplus2.promo.viewmodel.PromoTransactionViewModel;

import app.promo.repository.PromoQueries;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class PromoTransactionViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<PromoQueries> provider;

    public PromoTransactionViewModelFactory(javax.inject.Provider<PromoQueries> provider) {
        this.provider = provider;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {

        // The SavedStateHandle is ignored; the provider is resolved on each create call and its
        // result is passed to the new view model.
        return new PromoTransactionViewModel(provider.get());
    }
}
