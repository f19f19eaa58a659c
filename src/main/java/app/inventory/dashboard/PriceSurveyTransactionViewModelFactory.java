package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.PriceSurveyTransactionViewModel;

import app.inventory.repository.PriceSurveyRepository;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new PriceSurveyTransactionViewModel on every a(...) call from the Application and
 * PriceSurveyRepository sources, both read with get() then.
 */
public final class PriceSurveyTransactionViewModelFactory implements b {
    public final a<Application> application;
    public final a<PriceSurveyRepository> priceSurveyRepository;

    public PriceSurveyTransactionViewModelFactory(final a<Application> application, final a<PriceSurveyRepository> priceSurveyRepository) {
        this.application = application;
        this.priceSurveyRepository = priceSurveyRepository;
    }

    @Override
    public r0 a(m0 handle) {
        return new PriceSurveyTransactionViewModel(
                application.get(),
                priceSurveyRepository.get()
        );
    }
}
