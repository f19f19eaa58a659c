/*
 * Builds SurveyTransactionListViewModel for the Hilt ViewModel machinery from five Provider
 * handles. They are the Application, the survey source, the cut-off checker, the inventory
 * database and the PreferenceStore held by transactionRepository. None is resolved before
 * create(...) runs.
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.SurveyTransactionListViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import AppPreferences.PreferenceStore;
import app.inventory.repository.CutOffChecker;
import app.inventory.repository.SurveyDataSource;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new SurveyTransactionListViewModel on every create(...) call, reading all five sources with
 * get() at that time.
 */
public final class SurveyTransactionListViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<SurveyDataSource> surveyRepository;
    public final Provider<CutOffChecker> surveyTransactionRepository;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;
    public final Provider<PreferenceStore> transactionRepository;

    /**
     * Assigns the five handles and resolves none, so building the factory creates no dependency.
     */
    public SurveyTransactionListViewModelFactory(final Provider<Application> application, final Provider<SurveyDataSource> surveyRepository, final Provider<CutOffChecker> surveyTransactionRepository, final Provider<InventoryModuleDatabase> inventoryDatabase, final Provider<PreferenceStore> transactionRepository) {
        this.application = application;
        this.surveyRepository = surveyRepository;
        this.surveyTransactionRepository = surveyTransactionRepository;
        this.inventoryDatabase = inventoryDatabase;
        this.transactionRepository = transactionRepository;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The order is Application, SurveyDataSource, CutOffChecker, InventoryModuleDatabase,
        // PreferenceStore. Unlike the input and full survey factories, no PageController is
        // passed. The five types differ, so a reordering fails to compile, and a get() that throws
        // propagates without a view model.
        return new SurveyTransactionListViewModel(
            application.get(), 
            surveyRepository.get(), 
            surveyTransactionRepository.get(), 
            inventoryDatabase.get(), 
            transactionRepository.get()
        );
    }
}
