package app.inventory.ocr.coroutines;

import android.app.Application;

import AppPreferences.PreferenceStore;
import com.peldato.pplus2.ocr.inventory.viewmodel.InventoryAreaOcrViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import inventory.ocr.OcrDataSource;
import r1.v.m0;
import r1.v.r0;

/**
 * Builds InventoryAreaOcrViewModel on request. Each dependency is taken from its provider only
 * when a view model is created, not when the factory is built.
 */
public final class InventoryAreaOcrViewModelFactory implements r1.s.a.b {
    public final x1.a.a<Application> application;
    public final x1.a.a<InventoryModuleDatabase> database;
    public final x1.a.a<OcrDataSource> inventoryRepository;
    public final x1.a.a<PreferenceStore> ocrRepository;

    public InventoryAreaOcrViewModelFactory(x1.a.a<Application> application,
                                            x1.a.a<OcrDataSource> inventoryRepository,
                                            x1.a.a<PreferenceStore> ocrRepository,
                                            x1.a.a<InventoryModuleDatabase> database) {
        this.application = application;
        this.inventoryRepository = inventoryRepository;
        this.ocrRepository = ocrRepository;
        this.database = database;
    }

	@Override
    public r0 a(m0 extras) {
        // Arguments go in the view model constructor's order: application, OcrDataSource,
        // PreferenceStore, then database.
        return new InventoryAreaOcrViewModel(
			application.get(),
				inventoryRepository.get(),
                ocrRepository.get(),
				database.get());
    }
}
