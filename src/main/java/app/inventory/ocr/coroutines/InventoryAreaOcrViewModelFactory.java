/*
 * Assisted factory that builds an InventoryAreaOcrViewModel from four providers, calling get on
 * each provider every time create runs.
 */
package app.inventory.ocr.coroutines;

import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

import android.app.Application;

import AppPreferences.PreferenceStore;
import com.peldato.pplus2.ocr.inventory.viewmodel.InventoryAreaOcrViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import inventory.ocr.OcrDataSource;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class InventoryAreaOcrViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<Application> application;
    public final Provider<InventoryModuleDatabase> database;
    /**
     * The field names do not match their types: inventoryRepository provides an OcrDataSource and
     * ocrRepository provides a PreferenceStore.
     */
    public final Provider<OcrDataSource> inventoryRepository;
    public final Provider<PreferenceStore> ocrRepository;

    /**
     * The parameter order differs from the field declaration order, and database comes last both
     * here and in the view model constructor.
     */
    public InventoryAreaOcrViewModelFactory(Provider<Application> application,
                                            Provider<OcrDataSource> inventoryRepository,
                                            Provider<PreferenceStore> ocrRepository,
                                            Provider<InventoryModuleDatabase> database) {
        this.application = application;
        this.inventoryRepository = inventoryRepository;
        this.ocrRepository = ocrRepository;
        this.database = database;
    }

	@Override
    public ViewModel create(SavedStateHandle extras) {
        return new InventoryAreaOcrViewModel(
			application.get(),
				inventoryRepository.get(),
                ocrRepository.get(),
				database.get());
    }
}
