/*
 * Hilt assisted factory that builds a PopTransactionViewModel from a provided PopDataSource.
 */
package app.promo.factory;

import com.peldato.pplus2.promo.viewmodel.PopTransactionViewModel;

import app.promo.repository.PopDataSource;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class PopTransactionViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<PopDataSource> provider;

    public PopTransactionViewModelFactory(javax.inject.Provider<PopDataSource> provider) {
        this.provider = provider;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {

        // Each create call ignores the SavedStateHandle and asks the provider for the data source
        // it hands to the new view model.
        return new PopTransactionViewModel(provider.get());
    }
}
