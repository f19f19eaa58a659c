/*
 * Hilt assisted factory that builds a SelloutDailyTransactionViewModel from the Application and
 * the PplusDb database, each taken from its own provider.
 */
package app.sellout.factory;

import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.sellout.viewmodel.SelloutDailyTransactionViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SelloutDailyTransactionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> applicationProvider;
    public final Provider<PplusDb> databaseProvider;

    public SelloutDailyTransactionViewModelFactory(Provider<Application> applicationProvider, Provider<PplusDb> databaseProvider) {
        this.applicationProvider = applicationProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {

        // Both providers are resolved on every create call, application first and then database,
        // in the view model's argument order; the SavedStateHandle is not passed on.
        return new SelloutDailyTransactionViewModel(applicationProvider.get(), databaseProvider.get());
    }
}
