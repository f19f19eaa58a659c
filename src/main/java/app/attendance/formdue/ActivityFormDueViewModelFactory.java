/*
 * Builds ActivityFormDueViewModel for Hilt's assisted view model lookup, holding one provider per
 * constructor argument so that no dependency is resolved until a view model is requested.
 */
package app.attendance.formdue;

import app.attendance.usecase.AreThereFormFinalizedUseCase;
import app.activity.rules.ActivityDataSource;
import app.activity.rules.ActivityRules;
import app.core.main.attendance.notify.AttendancePreferenceStore;
import app.attendance.notify.SessionRepository;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.viewmodel.ActivityFormDueViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class ActivityFormDueViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<PplusDb> db;

  public final Provider<SessionRepository> dueRepository;

  public final Provider<ActivityDataSource> attendanceRepository;

  public final Provider<ActivityRules> userRepository;

  public final Provider<AreThereFormFinalizedUseCase> formRepository;

  public final Provider<AttendancePreferenceStore> dueFormRepository;

  public ActivityFormDueViewModelFactory(Provider<PplusDb> db,
      Provider<SessionRepository> dueRepository, Provider<ActivityDataSource> attendanceRepository,
      Provider<ActivityRules> userRepository, Provider<AreThereFormFinalizedUseCase> formRepository,
      Provider<AttendancePreferenceStore> dueFormRepository) {
    this.db = db;
    this.dueRepository = dueRepository;
    this.attendanceRepository = attendanceRepository;
    this.userRepository = userRepository;
    this.formRepository = formRepository;
    this.dueFormRepository = dueFormRepository;
  }

  @Override
  public ViewModel create(SavedStateHandle extras) {
    // Every call asks each provider for an instance, so whether view models share a dependency
    // depends on that binding's scope. The SavedStateHandle is not passed on, and the arguments
    // must stay in the view model constructor's order, since several are passed positionally.
    return new ActivityFormDueViewModel(db.get(), dueRepository.get(), attendanceRepository.get(), userRepository.get(), formRepository.get(), dueFormRepository.get());
  }
}
