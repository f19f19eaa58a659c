/*
 * Builds PriceSurveyTransactionViewModel for the Hilt ViewModel machinery, resolving its two
 * Provider handles only inside create(...).
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.PriceSurveyTransactionViewModel;

import app.inventory.repository.PriceSurveyRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new PriceSurveyTransactionViewModel on every create(...) call from the Application and
 * PriceSurveyRepository sources, both read with get() then.
 */
public final class PriceSurveyTransactionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<PriceSurveyRepository> priceSurveyRepository;

    /**
     * Stores both handles; nothing is resolved until a view model is requested.
     */
    public PriceSurveyTransactionViewModelFactory(final Provider<Application> application, final Provider<PriceSurveyRepository> priceSurveyRepository) {
        this.application = application;
        this.priceSurveyRepository = priceSurveyRepository;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Application comes first, then PriceSurveyRepository. The two types differ, so a swap
        // fails to compile. An exception from either get() propagates and no view model is
        // produced.
        return new PriceSurveyTransactionViewModel(
                application.get(),
                priceSurveyRepository.get()
        );
    }
}
