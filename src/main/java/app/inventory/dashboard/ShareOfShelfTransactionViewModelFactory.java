/*
 * Builds ShareOfShelfTransactionViewModel for the Hilt ViewModel machinery; its four Provider
 * handles are resolved only inside create(...).
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfTransactionViewModel;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new ShareOfShelfTransactionViewModel on every create(...) call; it takes no inventory
 * database.
 */
public final class ShareOfShelfTransactionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<PageController> settings;
    public final Provider<PreferenceStore> transactionRepository;
    public final Provider<PplusDb> pplusDb;

    /**
     * Keeps the handles and calls no get(), so no dependency is created until a view model is
     * requested.
     */
    public ShareOfShelfTransactionViewModelFactory(final Provider<Application> application, final Provider<PageController> settings, final Provider<PreferenceStore> transactionRepository, final Provider<PplusDb> pplusDb) {
        this.application = application;
        this.settings = settings;
        this.transactionRepository = transactionRepository;
        this.pplusDb = pplusDb;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The order is Application, PageController, PreferenceStore, PplusDb. The four types
        // differ, so passing them in another order fails to compile. An exception from any get()
        // leaves the caller without a view model.
        return new ShareOfShelfTransactionViewModel(
                application.get(),
                settings.get(),
                transactionRepository.get(),
                pplusDb.get()
        );
    }
}
