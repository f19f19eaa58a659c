/*
 * Builds AttendanceMainViewModel for Hilt's assisted view model lookup. The factory holds ten
 * providers, one per constructor argument, and resolves them only in create, so constructing the
 * factory does not build the database, clock or other dependencies.
 */
package app.attendance.formdue;

import android.app.Application;

import AppPreferences.PreferenceStore;
import app.attendance.contract.PageController;
import app.attendance.usecase.ObserveItineraryUseCase;
import app.face.recognition.FaceRecognizer;
import app.attendance.notify.AttendanceRecordSource;
import app.attendance.notify.SessionRepository;
import app.attendance.notify.TimeOutSessionSource;
import app.attendance.notify.WorkScheduleProvider;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.viewmodel.AttendanceMainViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class AttendanceMainViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<Application> application;

  public final Provider<PplusDb> db;

  public final Provider<PreferenceStore> breakRepository;

  public final Provider<PageController> clock;

  public final Provider<AttendanceRecordSource> sessionRepository;

  public final Provider<SessionRepository> attendanceRepository;

  public final Provider<TimeOutSessionSource> storeRepository;

  public final Provider<ObserveItineraryUseCase> locationRepository;

  public final Provider<WorkScheduleProvider> configRepository;

  public final Provider<FaceRecognizer> syncRepository;

  /**
   * Only stores the providers; field names differ from their types, so match fields by type when
   * changing the wiring.
   */
  public AttendanceMainViewModelFactory(Provider<Application> application, Provider<PplusDb> db,
      Provider<PreferenceStore> breakRepository, Provider<PageController> clock,
      Provider<AttendanceRecordSource> sessionRepository,
      Provider<SessionRepository> attendanceRepository,
      Provider<TimeOutSessionSource> storeRepository,
      Provider<ObserveItineraryUseCase> locationRepository,
      Provider<WorkScheduleProvider> configRepository, Provider<FaceRecognizer> syncRepository) {
    this.application = application;
    this.db = db;
    this.breakRepository = breakRepository;
    this.clock = clock;
    this.sessionRepository = sessionRepository;
    this.attendanceRepository = attendanceRepository;
    this.storeRepository = storeRepository;
    this.locationRepository = locationRepository;
    this.configRepository = configRepository;
    this.syncRepository = syncRepository;
  }

  @Override
  public ViewModel create(SavedStateHandle extras) {
    // Each provider is resolved on every call, so new or shared instances depend on each binding's
    // scope. The saved state handle is ignored. The arguments are positional and must match the
    // view model constructor's order, e.g. clock.get() stays fourth.
    return new AttendanceMainViewModel(application.get(), db.get(), breakRepository.get(), clock.get(), sessionRepository.get(), attendanceRepository.get(), storeRepository.get(), locationRepository.get(), configRepository.get(), syncRepository.get());
  }
}
