package app.inventory.dashboard;

import com.peldato.pplus2.inventory.viewmodel.FreshnessTransactionViewModel;

import app.freshness.data.FreshnessRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new FreshnessTransactionViewModel on every create(...) call from the FreshnessRepository
 * source alone, read with get() each time.
 */
public final class FreshnessTransactionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<FreshnessRepository> freshnessRepository;

    public FreshnessTransactionViewModelFactory(final Provider<FreshnessRepository> freshnessRepository) {
        this.freshnessRepository = freshnessRepository;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new FreshnessTransactionViewModel(
                freshnessRepository.get()
        );
    }
}
