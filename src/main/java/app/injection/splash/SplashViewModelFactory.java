/*
 * Builds a SplashViewModel for Hilt's assisted ViewModel creation from seven stored providers. The
 * argument order is Application, PreferenceStore, PplusDb, InventoryModuleDatabase,
 * PromoRepository, PageController, RepositoryUseCase. The constructor keeps each provider in a
 * final field and does nothing else.
 */
package app.injection.splash;

import android.app.Application;

import AppPreferences.PreferenceStore;

import app.attendance.contract.PageController;
import app.attendance.usecase.RepositoryUseCase;
import app.promo.repository.PromoRepository;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.main.splash.SplashViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds a SplashViewModel from seven providers, which are read only when create() runs, not at
 * construction.
 */
public final class SplashViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
  public final javax.inject.Provider<Application> application;

  public final javax.inject.Provider<PreferenceStore> userPreferences;

  public final javax.inject.Provider<PplusDb> pplusDb;

  public final javax.inject.Provider<InventoryModuleDatabase> inventoryModuleDatabase;

  public final javax.inject.Provider<PromoRepository> promoRepository;

  public final javax.inject.Provider<PageController> syncRepository;

  public final javax.inject.Provider<RepositoryUseCase> appConfig;

  public SplashViewModelFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<PreferenceStore> userPreferences,
      javax.inject.Provider<PplusDb> pplusDb,
      javax.inject.Provider<InventoryModuleDatabase> inventoryModuleDatabase,
      javax.inject.Provider<PromoRepository> promoRepository,
      javax.inject.Provider<PageController> syncRepository,
      javax.inject.Provider<RepositoryUseCase> appConfig) {
    this.application = application;
    this.userPreferences = userPreferences;
    this.pplusDb = pplusDb;
    this.inventoryModuleDatabase = inventoryModuleDatabase;
    this.promoRepository = promoRepository;
    this.syncRepository = syncRepository;
    this.appConfig = appConfig;
  }

  @Override
  public ViewModel create(SavedStateHandle extras) {
    // Every call asks each provider again, so two SplashViewModels share a database or store only
    // where that binding is scoped to share it. The get() calls run in argument order, so a
    // provider that throws stops creation before the providers after it are asked.
    return new SplashViewModel(application.get(), userPreferences.get(), pplusDb.get(), inventoryModuleDatabase.get(), promoRepository.get(), syncRepository.get(), appConfig.get());
  }
}
