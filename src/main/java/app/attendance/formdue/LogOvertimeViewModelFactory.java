/*
 * Builds LogOvertimeViewModel for Hilt's assisted view model lookup from seven providers, which
 * are resolved only when create is called.
 */
package app.attendance.formdue;

import android.app.Application;

import AppPreferences.PreferenceStore;
import app.attendance.contract.PageController;
import app.attendance.usecase.ObserveItineraryUseCase;
import app.attendance.notify.TimeOutSessionSource;
import app.attendance.notify.WorkScheduleProvider;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.viewmodel.LogOvertimeViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class LogOvertimeViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<Application> application;

  public final Provider<PplusDb> db;

  public final Provider<PreferenceStore> employeeRepository;

  public final Provider<TimeOutSessionSource> overtimeRepository;

  public final Provider<PageController> clock;

  public final Provider<ObserveItineraryUseCase> locationRepository;

  public final Provider<WorkScheduleProvider> configRepository;

  public LogOvertimeViewModelFactory(Provider<Application> application, Provider<PplusDb> db,
      Provider<PreferenceStore> employeeRepository,
      Provider<TimeOutSessionSource> overtimeRepository, Provider<PageController> clock,
      Provider<ObserveItineraryUseCase> locationRepository,
      Provider<WorkScheduleProvider> configRepository) {
    this.application = application;
    this.db = db;
    this.employeeRepository = employeeRepository;
    this.overtimeRepository = overtimeRepository;
    this.clock = clock;
    this.locationRepository = locationRepository;
    this.configRepository = configRepository;
  }

  @Override
  public ViewModel create(SavedStateHandle extras) {
    // Every call resolves each provider again; the binding's scope decides whether that yields a
    // fresh or shared instance. The SavedStateHandle is not used, and the argument order must
    // match the view model constructor, since the application and db come first.
    return new LogOvertimeViewModel(application.get(), db.get(), employeeRepository.get(), overtimeRepository.get(), clock.get(), locationRepository.get(), configRepository.get());
  }
}
