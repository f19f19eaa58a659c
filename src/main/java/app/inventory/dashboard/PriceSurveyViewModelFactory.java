/*
 * Builds PriceSurveyViewModel for the Hilt ViewModel machinery from three Provider handles, which
 * are resolved again on every create(...) call.
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.PriceSurveyViewModel;

import app.attendance.contract.PageController;
import app.inventory.repository.PriceSurveyRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new PriceSurveyViewModel on every create(...) call; unlike the transaction variant it also
 * takes the PageController held by settings.
 */
public final class PriceSurveyViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<PriceSurveyRepository> priceSurveyRepository;
    public final Provider<PageController> settings;

    /**
     * Only stores the handles; no get() runs while the factory is constructed.
     */
    public PriceSurveyViewModelFactory(final Provider<Application> application, final Provider<PriceSurveyRepository> priceSurveyRepository, final Provider<PageController> settings) {
        this.application = application;
        this.priceSurveyRepository = priceSurveyRepository;
        this.settings = settings;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The order is Application, PriceSurveyRepository, then PageController, as the view model
        // constructor takes them. The three types differ, so a misordering fails to compile. A
        // get() that throws ends the call with no view model.
        return new PriceSurveyViewModel(
                application.get(),
                priceSurveyRepository.get(),
                settings.get()
        );
    }
}
