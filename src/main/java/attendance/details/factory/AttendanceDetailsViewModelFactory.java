/*
 * Creates AttendanceDetailsViewModel instances for Hilt's assisted ViewModel creation, taking a
 * PplusDb from the injected provider on each create call.
 */
package attendance.details.factory;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.details.AttendanceDetailsViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class AttendanceDetailsViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<PplusDb> dbProvider;

    public AttendanceDetailsViewModelFactory(javax.inject.Provider<PplusDb> dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new AttendanceDetailsViewModel(dbProvider.get());
    }
}
