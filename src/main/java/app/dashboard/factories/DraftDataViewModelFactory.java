/*
 * Builds a DraftDataViewModel from eleven providers. These cover a dashboard source, the PplusDb
 * database and the inventory module database, several attendance use cases (validating activities,
 * activity and activity-time handling, form validation, updating form timestamps, deleting forms),
 * the work schedule provider and the preference store. All providers are captured at construction
 * and resolved together only inside create. The SavedStateHandle argument is not used, so this
 * view model gets no saved state from here.
 */
package app.dashboard.factories;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import AppPreferences.PreferenceStore;
import app.attendance.notify.WorkScheduleProvider;
import app.attendance.usecase.ActivityTimeUseCase;
import app.attendance.usecase.ActivityUseCase;
import app.attendance.usecase.AttendanceFormsValidator;
import app.attendance.usecase.DeleteFormUseCase;
import app.attendance.usecase.UpdateFormTimestampUseCase;
import app.attendance.usecase.ValidateAttendanceActivitiesUseCase;
import app.dashboard.data.DashboardSource;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.dashboard.viewmodel.DraftDataViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public final class DraftDataViewModelFactory implements ViewModelAssistedFactory {

    /**
     * Like every field here, this holds a Provider, so the dependency is not built until create
     * runs.
     */
    public final Provider<DashboardSource> dashboardSource;
    /**
     * Two separate databases are supplied, the app's PplusDb and the inventory module's, and the
     * view model receives both.
     */
    public final Provider<PplusDb> database;
    public final Provider<InventoryModuleDatabase> inventoryDatabase;
    /**
     * The field declaration is split over two lines only because of the long generic type.
     */
    public final Provider<ValidateAttendanceActivitiesUseCase>
            validateAttendanceActivitiesUseCase;
    public final Provider<ActivityUseCase> activityUseCase;
    public final Provider<ActivityTimeUseCase> activityTimeUseCase;
    public final Provider<AttendanceFormsValidator> attendanceFormsValidator;
    public final Provider<UpdateFormTimestampUseCase> updateFormTimestampUseCase;
    public final Provider<DeleteFormUseCase> deleteFormUseCase;
    public final Provider<WorkScheduleProvider> workScheduleProvider;
    public final Provider<PreferenceStore> preferenceStore;

    /**
     * The constructor only stores the eleven providers; it performs no validation and resolves
     * nothing.
     */
    public DraftDataViewModelFactory(
            Provider<DashboardSource> dashboardSource,
            Provider<PplusDb> database,
            Provider<InventoryModuleDatabase> inventoryDatabase,
            Provider<ValidateAttendanceActivitiesUseCase>
                    validateAttendanceActivitiesUseCase,
            Provider<ActivityUseCase> activityUseCase,
            Provider<ActivityTimeUseCase> activityTimeUseCase,
            Provider<AttendanceFormsValidator> attendanceFormsValidator,
            Provider<UpdateFormTimestampUseCase> updateFormTimestampUseCase,
            Provider<DeleteFormUseCase> deleteFormUseCase,
            Provider<WorkScheduleProvider> workScheduleProvider,
            Provider<PreferenceStore> preferenceStore
    ) {
        this.dashboardSource = dashboardSource;
        this.database = database;
        this.inventoryDatabase = inventoryDatabase;
        this.validateAttendanceActivitiesUseCase = validateAttendanceActivitiesUseCase;
        this.activityUseCase = activityUseCase;
        this.activityTimeUseCase = activityTimeUseCase;
        this.attendanceFormsValidator = attendanceFormsValidator;
        this.updateFormTimestampUseCase = updateFormTimestampUseCase;
        this.deleteFormUseCase = deleteFormUseCase;
        this.workScheduleProvider = workScheduleProvider;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {
        // All eleven get calls run on every create, so each binding's scope decides whether a
        // dependency is shared between view models. The argument order must match
        // DraftDataViewModel's constructor.
        return new DraftDataViewModel(
                this.dashboardSource.get(),
                this.database.get(),
                this.inventoryDatabase.get(),
                this.validateAttendanceActivitiesUseCase.get(),
                this.activityUseCase.get(),
                this.activityTimeUseCase.get(),
                this.attendanceFormsValidator.get(),
                this.updateFormTimestampUseCase.get(),
                this.deleteFormUseCase.get(),
                this.workScheduleProvider.get(),
                this.preferenceStore.get()
        );
    }
}
