package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.SurveyTransactionInputViewModel;

import app.attendance.contract.PageController;
import app.inventory.repository.CutOffChecker;
import app.inventory.repository.SurveyDataSource;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new SurveyTransactionInputViewModel on every a(...) call; unlike the other survey
 * factories it takes no inventory database.
 */
public final class SurveyTransactionInputViewModelFactory implements b {
    public final a<Application> application;
    public final a<SurveyDataSource> surveyRepository;
    /**
     * Holds CutOffChecker; surveyRepository holds SurveyDataSource, settings holds PageController.
     */
    public final a<CutOffChecker> surveyTransactionRepository;
    public final a<PageController> settings;

    public SurveyTransactionInputViewModelFactory(final a<Application> application, final a<SurveyDataSource> surveyRepository, final a<CutOffChecker> surveyTransactionRepository, final a<PageController> settings) {
        this.application = application;
        this.surveyRepository = surveyRepository;
        this.surveyTransactionRepository = surveyTransactionRepository;
        this.settings = settings;
    }

    @Override
    public r0 a(m0 handle) {
        return new SurveyTransactionInputViewModel(
                application.get(),
                surveyRepository.get(),
                surveyTransactionRepository.get(),
                settings.get()
        );
    }
}
