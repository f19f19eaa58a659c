package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.PriceSurveyViewModel;

import app.attendance.contract.PageController;
import app.inventory.repository.PriceSurveyRepository;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new PriceSurveyViewModel on every a(...) call; unlike the transaction variant it also
 * takes the PageController held by settings.
 */
public final class PriceSurveyViewModelFactory implements b {
    public final a<Application> application;
    public final a<PriceSurveyRepository> priceSurveyRepository;
    public final a<PageController> settings;

    public PriceSurveyViewModelFactory(final a<Application> application, final a<PriceSurveyRepository> priceSurveyRepository, final a<PageController> settings) {
        this.application = application;
        this.priceSurveyRepository = priceSurveyRepository;
        this.settings = settings;
    }

    @Override
    public r0 a(m0 handle) {
        return new PriceSurveyViewModel(
                application.get(),
                priceSurveyRepository.get(),
                settings.get()
        );
    }
}
