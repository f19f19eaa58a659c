/*
 * Builds TransactionDetailsViewModel for the Hilt ViewModel machinery from two Provider handles,
 * which are resolved only when create(...) runs.
 */
package app.inventory.dashboard;

import com.peldato.pplus2.inventory.viewmodel.TransactionDetailsViewModel;

import AppPreferences.PreferenceStore;
import app.inventory.repository.HeaderLiveSource;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new TransactionDetailsViewModel on every create(...) call; no Application is passed, only
 * the two sources below.
 */
public final class TransactionDetailsViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<HeaderLiveSource> transactionDetailRepository;
    public final Provider<PreferenceStore> transactionRepository;

    /**
     * Stores both handles without resolving them.
     */
    public TransactionDetailsViewModelFactory(final Provider<HeaderLiveSource> transactionDetailRepository, final Provider<PreferenceStore> transactionRepository) {
        this.transactionDetailRepository = transactionDetailRepository;
        this.transactionRepository = transactionRepository;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The HeaderLiveSource held by transactionDetailRepository goes first, then the
        // PreferenceStore. The types differ, so swapping them fails to compile. A get() that
        // throws propagates and no view model is returned.
        return new TransactionDetailsViewModel(
                transactionDetailRepository.get(),
                transactionRepository.get()
        );
    }
}
