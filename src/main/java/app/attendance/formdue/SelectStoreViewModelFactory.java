/*
 * Builds SelectStoreViewModel for Hilt's assisted view model lookup from five providers, including
 * the separate inventory database.
 */
package app.attendance.formdue;

import android.app.Application;

import app.attendance.contract.PageController;
import app.attendance.notify.WorkScheduleProvider;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.viewmodel.SelectStoreViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class SelectStoreViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<Application> application;

  public final Provider<PplusDb> db;

  public final Provider<InventoryModuleDatabase> inventoryDatabase;

  public final Provider<PageController> clock;

  public final Provider<WorkScheduleProvider> configRepository;

  public SelectStoreViewModelFactory(Provider<Application> application, Provider<PplusDb> db,
      Provider<InventoryModuleDatabase> inventoryDatabase, Provider<PageController> clock,
      Provider<WorkScheduleProvider> configRepository) {
    this.application = application;
    this.db = db;
    this.inventoryDatabase = inventoryDatabase;
    this.clock = clock;
    this.configRepository = configRepository;
  }

  @Override
  public ViewModel create(SavedStateHandle extras) {
    // Providers are resolved on each call and the saved state handle is dropped; the positional
    // order must match the view model constructor.
    return new SelectStoreViewModel(application.get(), db.get(), inventoryDatabase.get(), clock.get(), configRepository.get());
  }
}
