/*
 * Builds VoidedTransactionViewModel for the Hilt ViewModel machinery from a single Provider
 * handle, resolved on each create(...) call.
 */
package app.inventory.dashboard;

import com.peldato.pplus2.inventory.viewmodel.VoidedTransactionViewModel;

import app.inventory.repository.TransactionItemStore;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new VoidedTransactionViewModel on every create(...) call from one source, the
 * TransactionItemStore held by voidedTransactionRepository.
 */
public final class VoidedTransactionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<TransactionItemStore> voidedTransactionRepository;

    /**
     * Stores the handle only; nothing is created until a view model is requested.
     */
    public VoidedTransactionViewModelFactory(final Provider<TransactionItemStore> voidedTransactionRepository) {
        this.voidedTransactionRepository = voidedTransactionRepository;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // If get() throws, the exception reaches the caller and no view model is made.
        return new VoidedTransactionViewModel(
                voidedTransactionRepository.get()
        );
    }
}
