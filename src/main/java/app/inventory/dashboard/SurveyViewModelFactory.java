package app.inventory.dashboard;

import android.app.Application;

import com.peldato.pplus2.inventory.viewmodel.SurveyViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Builds a new SurveyViewModel on every create(...) call from just the Application and the inventory
 * database, both read with get() then.
 */
public final class SurveyViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;

    public SurveyViewModelFactory(final Provider<Application> application, final Provider<InventoryModuleDatabase> inventoryDatabase) {
        this.application = application;
        this.inventoryDatabase = inventoryDatabase;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new SurveyViewModel(
                application.get(),
                inventoryDatabase.get()
        );
    }
}
