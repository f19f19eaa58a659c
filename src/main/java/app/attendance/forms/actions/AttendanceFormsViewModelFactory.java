/*
 * Builds AttendanceFormsViewModel for Hilt's assisted view model lookup. It holds eleven
 * providers, mostly use cases for loading, validating, finalizing, deleting and timestamping
 * forms. They are stored at construction and resolved only in create, so the dependency graph is
 * built lazily, once per view model request.
 */
package app.attendance.forms.actions;

import app.attendance.usecase.AreFormsEditableUseCase;
import app.attendance.usecase.AttendanceFormsValidator;
import app.attendance.usecase.CanFinalizeFormIndividually;
import app.attendance.usecase.DeleteFormUseCase;
import app.attendance.usecase.FormRepositoryUseCase;
import app.attendance.usecase.GetAttendanceFormsUseCase;
import app.attendance.usecase.IsFinalizeFormsAllowedUseCase;
import app.attendance.usecase.UpdateFormTimestampUseCase;
import app.attendance.usecase.UserMatrixHolder;
import app.attendance.usecase.UserMatrixUseCase;
import app.attendance.notify.WorkScheduleProvider;

import com.peldato.pplus2.attendance.forms.AttendanceFormsViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class AttendanceFormsViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<GetAttendanceFormsUseCase> attendanceRepository;

  public final Provider<AreFormsEditableUseCase> attendanceDataSource;

  public final Provider<IsFinalizeFormsAllowedUseCase> formRepository;

  public final Provider<AttendanceFormsValidator> leaveRepository;

  public final Provider<FormRepositoryUseCase> shiftRepository;

  public final Provider<UpdateFormTimestampUseCase> reasonRepository;

  public final Provider<DeleteFormUseCase> overtimeRepository;

  public final Provider<UserMatrixHolder> timesheetRepository;

  public final Provider<UserMatrixUseCase> storeRepository;

  public final Provider<CanFinalizeFormIndividually> syncRepository;

  public final Provider<WorkScheduleProvider> configRepository;

  /**
   * Only stores the providers. Field names do not follow their types, e.g. leaveRepository holds
   * the AttendanceFormsValidator provider, so wire by type when adding or reordering dependencies.
   */
  public AttendanceFormsViewModelFactory(Provider<GetAttendanceFormsUseCase> attendanceRepository,
      Provider<AreFormsEditableUseCase> attendanceDataSource,
      Provider<IsFinalizeFormsAllowedUseCase> formRepository,
      Provider<AttendanceFormsValidator> leaveRepository,
      Provider<FormRepositoryUseCase> shiftRepository,
      Provider<UpdateFormTimestampUseCase> reasonRepository,
      Provider<DeleteFormUseCase> overtimeRepository,
      Provider<UserMatrixHolder> timesheetRepository,
      Provider<UserMatrixUseCase> storeRepository,
      Provider<CanFinalizeFormIndividually> syncRepository,
      Provider<WorkScheduleProvider> configRepository) {
    this.attendanceRepository = attendanceRepository;
    this.attendanceDataSource = attendanceDataSource;
    this.formRepository = formRepository;
    this.leaveRepository = leaveRepository;
    this.shiftRepository = shiftRepository;
    this.reasonRepository = reasonRepository;
    this.overtimeRepository = overtimeRepository;
    this.timesheetRepository = timesheetRepository;
    this.storeRepository = storeRepository;
    this.syncRepository = syncRepository;
    this.configRepository = configRepository;
  }

  @Override
  public ViewModel create(SavedStateHandle extras) {
    // Each call resolves every provider; the bindings' scopes decide whether instances are shared
    // between view models. The SavedStateHandle is not passed on. The eleven arguments are
    // positional and must keep the view model constructor's order; the type checker catches a swap
    // only where the two types differ.
    return new AttendanceFormsViewModel(attendanceRepository.get(), attendanceDataSource.get(), formRepository.get(), leaveRepository.get(), shiftRepository.get(), reasonRepository.get(), overtimeRepository.get(), timesheetRepository.get(), storeRepository.get(), syncRepository.get(), configRepository.get());
  }
}
