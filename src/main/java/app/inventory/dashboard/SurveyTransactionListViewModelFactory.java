package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.SurveyTransactionListViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import AppPreferences.PreferenceStore;
import app.inventory.repository.CutOffChecker;
import app.inventory.repository.SurveyDataSource;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new SurveyTransactionListViewModel on every a(...) call, reading all five sources with
 * get() at that time.
 */
public final class SurveyTransactionListViewModelFactory implements b {
    public final a<Application> application;
    public final a<SurveyDataSource> surveyRepository;
    /**
     * Holds the CutOffChecker source; surveyRepository holds SurveyDataSource and
     * transactionRepository holds PreferenceStore.
     */
    public final a<CutOffChecker> surveyTransactionRepository;
    public final a<InventoryModuleDatabase> inventoryDatabase;
    public final a<PreferenceStore> transactionRepository;

    public SurveyTransactionListViewModelFactory(final a<Application> application, final a<SurveyDataSource> surveyRepository, final a<CutOffChecker> surveyTransactionRepository, final a<InventoryModuleDatabase> inventoryDatabase, final a<PreferenceStore> transactionRepository) {
        this.application = application;
        this.surveyRepository = surveyRepository;
        this.surveyTransactionRepository = surveyTransactionRepository;
        this.inventoryDatabase = inventoryDatabase;
        this.transactionRepository = transactionRepository;
    }

    @Override
    public r0 a(m0 handle) {
        // Order is SurveyDataSource, then CutOffChecker, then the database and PreferenceStore.
        return new SurveyTransactionListViewModel(
            application.get(), 
            surveyRepository.get(), 
            surveyTransactionRepository.get(), 
            inventoryDatabase.get(), 
            transactionRepository.get()
        );
    }
}
