/*
 * Builds SurveyTransactionInputViewModel for the Hilt ViewModel machinery from four handles: the
 * Application, the SurveyDataSource, the CutOffChecker and the PageController held by settings.
 * All are resolved only when create(...) runs.
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.SurveyTransactionInputViewModel;

import app.attendance.contract.PageController;
import app.inventory.repository.CutOffChecker;
import app.inventory.repository.SurveyDataSource;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new SurveyTransactionInputViewModel on every create(...) call; unlike the other survey
 * factories it takes no inventory database.
 */
public final class SurveyTransactionInputViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<SurveyDataSource> surveyRepository;
    public final Provider<CutOffChecker> surveyTransactionRepository;
    public final Provider<PageController> settings;

    /**
     * Stores the four handles without calling get().
     */
    public SurveyTransactionInputViewModelFactory(final Provider<Application> application, final Provider<SurveyDataSource> surveyRepository, final Provider<CutOffChecker> surveyTransactionRepository, final Provider<PageController> settings) {
        this.application = application;
        this.surveyRepository = surveyRepository;
        this.surveyTransactionRepository = surveyTransactionRepository;
        this.settings = settings;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The order is Application, SurveyDataSource, CutOffChecker, PageController, matching the
        // view model constructor. The types differ, so a reordering is a compile error. Each call
        // resolves every handle again, and a get() that throws propagates with no view model
        // returned.
        return new SurveyTransactionInputViewModel(
                application.get(),
                surveyRepository.get(),
                surveyTransactionRepository.get(),
                settings.get()
        );
    }
}
