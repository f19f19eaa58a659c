/*
 * Hilt assisted factory that builds a PopTransactionDetailViewModel from a provided
 * PopDetailDataSource.
 */
package app.promo.factory;

import com.peldato.pplus2.promo.viewmodel.PopTransactionDetailViewModel;

import app.promo.repository.PopDetailDataSource;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class PopTransactionDetailViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<PopDetailDataSource> provider;

    public PopTransactionDetailViewModelFactory(javax.inject.Provider<PopDetailDataSource> provider) {
        this.provider = provider;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {

        // The SavedStateHandle is unused; the provider is queried on every create call, and its
        // result goes straight into the new view model.
        return new PopTransactionDetailViewModel(provider.get());
    }
}
