/*
 * Builds a SelectActivityViewModel from seven providers: the Application and six
 * attendance-related dependencies. The providers are stored at construction and all resolved
 * inside create, in the order the view model constructor takes them. The SavedStateHandle argument
 * is not used.
 */
package app.select.di;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.attendance.notify.SessionRepository;
import app.attendance.notify.WorkScheduleProvider;
import app.attendance.usecase.ActivityHasPropertiesUseCase;
import app.attendance.usecase.AreActivitiesFinalizedUseCase;
import app.attendance.usecase.GetAttendanceActivitiesToAddUseCase;
import app.attendance.usecase.StoreActivitiesToAddUseCase;

import com.peldato.pplus2.activities.select.SelectActivityViewModel;

public final class SelectActivityViewModelFactory implements ViewModelAssistedFactory {
    /**
     * The type of each field, not its name, tells what it supplies: sessionStore gives
     * GetAttendanceActivitiesToAddUseCase, syncManager StoreActivitiesToAddUseCase, dataRepository
     * AreActivitiesFinalizedUseCase, deviceRepository ActivityHasPropertiesUseCase, settingsStore
     * SessionRepository and logger WorkScheduleProvider.
     */
    public final Provider<Application> application;
    public final Provider<GetAttendanceActivitiesToAddUseCase> sessionStore;
    public final Provider<StoreActivitiesToAddUseCase> syncManager;
    public final Provider<AreActivitiesFinalizedUseCase> dataRepository;
    public final Provider<ActivityHasPropertiesUseCase> deviceRepository;
    public final Provider<SessionRepository> settingsStore;
    public final Provider<WorkScheduleProvider> logger;

    public SelectActivityViewModelFactory(
            Provider<Application> application,
            Provider<GetAttendanceActivitiesToAddUseCase> sessionStore,
            Provider<StoreActivitiesToAddUseCase> syncManager,
            Provider<AreActivitiesFinalizedUseCase> dataRepository,
            Provider<ActivityHasPropertiesUseCase> deviceRepository,
            Provider<SessionRepository> settingsStore,
            Provider<WorkScheduleProvider> logger
    ) {
        this.application = application;
        this.sessionStore = sessionStore;
        this.syncManager = syncManager;
        this.dataRepository = dataRepository;
        this.deviceRepository = deviceRepository;
        this.settingsStore = settingsStore;
        this.logger = logger;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {
        // Each get runs per create call. The positional order shown is what
        // SelectActivityViewModel receives, whatever the field names suggest.
        return new SelectActivityViewModel(
                application.get(),
                sessionStore.get(),
                syncManager.get(),
                dataRepository.get(),
                deviceRepository.get(),
                settingsStore.get(),
                logger.get()
        );
    }
}
