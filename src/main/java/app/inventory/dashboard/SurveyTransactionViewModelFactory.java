/*
 * Builds SurveyTransactionViewModel for the Hilt ViewModel machinery from six Provider handles.
 * They are the list factory's five sources plus the PageController held by settings, and every
 * handle is resolved only inside create(...).
 */
package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.SurveyTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;
import app.inventory.repository.CutOffChecker;
import app.inventory.repository.SurveyDataSource;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new SurveyTransactionViewModel on every create(...) call; all six sources are read with
 * get() then.
 */
public final class SurveyTransactionViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<SurveyDataSource> surveyRepository;
    public final Provider<CutOffChecker> surveyInputRepository;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;
    public final Provider<PreferenceStore> transactionRepository;
    public final Provider<PageController> settings;

    /**
     * Stores the six handles; no get() runs while the factory is constructed.
     */
    public SurveyTransactionViewModelFactory(final Provider<Application> application, final Provider<SurveyDataSource> surveyRepository, final Provider<CutOffChecker> surveyInputRepository, final Provider<InventoryModuleDatabase> inventoryDatabase, final Provider<PreferenceStore> transactionRepository, final Provider<PageController> settings) {
        this.application = application;
        this.surveyRepository = surveyRepository;
        this.surveyInputRepository = surveyInputRepository;
        this.inventoryDatabase = inventoryDatabase;
        this.transactionRepository = transactionRepository;
        this.settings = settings;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The order is Application, SurveyDataSource, the CutOffChecker held by
        // surveyInputRepository, InventoryModuleDatabase, PreferenceStore, PageController,
        // matching the view model constructor. The six types differ, so a reordering fails to
        // compile. Handles are resolved left to right, so if one get() throws, the earlier ones
        // have already run and no view model is returned.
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
