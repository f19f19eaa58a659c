package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.SurveyTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;
import app.inventory.repository.CutOffChecker;
import app.inventory.repository.SurveyDataSource;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new SurveyTransactionViewModel on every a(...) call; all six sources are read with
 * get() then.
 */
public final class SurveyTransactionViewModelFactory implements b {
    public final a<Application> application;
    public final a<SurveyDataSource> surveyRepository;
    /**
     * Holds the CutOffChecker source; SurveyTransactionListViewModelFactory names the same type
     * surveyTransactionRepository.
     */
    public final a<CutOffChecker> surveyInputRepository;
    public final a<InventoryModuleDatabase> inventoryDatabase;
    public final a<PreferenceStore> transactionRepository;
    /**
     * Holds PageController; transactionRepository holds PreferenceStore, surveyRepository holds
     * SurveyDataSource.
     */
    public final a<PageController> settings;

    public SurveyTransactionViewModelFactory(final a<Application> application, final a<SurveyDataSource> surveyRepository, final a<CutOffChecker> surveyInputRepository, final a<InventoryModuleDatabase> inventoryDatabase, final a<PreferenceStore> transactionRepository, final a<PageController> settings) {
        this.application = application;
        this.surveyRepository = surveyRepository;
        this.surveyInputRepository = surveyInputRepository;
        this.inventoryDatabase = inventoryDatabase;
        this.transactionRepository = transactionRepository;
        this.settings = settings;
    }

    @Override
    public r0 a(m0 handle) {
        return new SurveyTransactionViewModel(
            application.get(), 
            surveyRepository.get(), 
            surveyInputRepository.get(), 
            inventoryDatabase.get(), 
            transactionRepository.get(), 
            settings.get()
        );
    }
}
