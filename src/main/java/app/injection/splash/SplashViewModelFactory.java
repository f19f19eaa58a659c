package app.injection.splash;

import android.app.Application;

import AppPreferences.PreferenceStore;

import app.attendance.contract.PageController;
import app.attendance.usecase.RepositoryUseCase;
import app.sync.inventory.promo.PromoRepository;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.main.splash.SplashViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import r1.v.m0;
import r1.v.r0;

/**
 * Builds a SplashViewModel from seven providers, which are read only when a() runs, not at
 * construction.
 */
public final class SplashViewModelFactory implements r1.s.a.b {
  public final x1.a.a<Application> application;

  public final x1.a.a<PreferenceStore> userPreferences;

  public final x1.a.a<PplusDb> pplusDb;

  public final x1.a.a<InventoryModuleDatabase> inventoryModuleDatabase;

  public final x1.a.a<PromoRepository> promoRepository;

  public final x1.a.a<PageController> syncRepository;

  public final x1.a.a<RepositoryUseCase> appConfig;

  /**
   * Stores the providers as given; nothing is resolved or null-checked here.
   */
  public SplashViewModelFactory(
      x1.a.a<Application> application,
      x1.a.a<PreferenceStore> userPreferences,
      x1.a.a<PplusDb> pplusDb,
      x1.a.a<InventoryModuleDatabase> inventoryModuleDatabase,
      x1.a.a<PromoRepository> promoRepository,
      x1.a.a<PageController> syncRepository,
      x1.a.a<RepositoryUseCase> appConfig) {
    this.application = application;
    this.userPreferences = userPreferences;
    this.pplusDb = pplusDb;
    this.inventoryModuleDatabase = inventoryModuleDatabase;
    this.promoRepository = promoRepository;
    this.syncRepository = syncRepository;
    this.appConfig = appConfig;
  }

  @Override
  public r0 a(m0 extras) {
    // Arguments must stay in SplashViewModel constructor order; extras is not used, so every call
    // builds the same way.
    return new SplashViewModel(application.get(), userPreferences.get(), pplusDb.get(), inventoryModuleDatabase.get(), promoRepository.get(), syncRepository.get(), appConfig.get());
  }
}
