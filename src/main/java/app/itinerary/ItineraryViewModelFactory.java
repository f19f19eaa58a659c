/*
 * Builds an ItineraryViewModel from seven injected providers. The constructor only stores the
 * providers, so nothing is resolved until create runs. create calls get() on each provider and
 * passes the results to the view model's constructor in a fixed order. The SavedStateHandle given
 * to create is not used.
 */
package app.itinerary;

import android.app.Application;

import app.attendance.contract.PageController;
import app.attendance.notify.WorkScheduleProvider;
import app.attendance.usecase.GetDatesWithItineraryUseCase;
import app.attendance.usecase.GetItinerariesForDateUseCase;
import app.attendance.usecase.ItineraryTimedUseCase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.itinerary.ItineraryViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class ItineraryViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    /**
     * get() is called on every provider on each create call, so the factory keeps no view model
     * state of its own.
     */
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<PplusDb> dbProvider;
    public final javax.inject.Provider<PageController> pageControllerProvider;
    public final javax.inject.Provider<GetDatesWithItineraryUseCase> datesWithItineraryProvider;
    public final javax.inject.Provider<GetItinerariesForDateUseCase> itinerariesForDateProvider;
    public final javax.inject.Provider<ItineraryTimedUseCase> itineraryTimedProvider;
    public final javax.inject.Provider<WorkScheduleProvider> workScheduleProvider;

    /**
     * No null checks are made here. A null provider only fails later, when create calls get() on
     * it.
     */
    public ItineraryViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<PplusDb> dbProvider,
                                     javax.inject.Provider<PageController> pageControllerProvider,
                                     javax.inject.Provider<GetDatesWithItineraryUseCase> datesWithItineraryProvider,
                                     javax.inject.Provider<GetItinerariesForDateUseCase> itinerariesForDateProvider,
                                     javax.inject.Provider<ItineraryTimedUseCase> itineraryTimedProvider,
                                     javax.inject.Provider<WorkScheduleProvider> workScheduleProvider) {
        this.applicationProvider = applicationProvider;
        this.dbProvider = dbProvider;
        this.pageControllerProvider = pageControllerProvider;
        this.datesWithItineraryProvider = datesWithItineraryProvider;
        this.itinerariesForDateProvider = itinerariesForDateProvider;
        this.itineraryTimedProvider = itineraryTimedProvider;
        this.workScheduleProvider = workScheduleProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The get() calls run left to right in argument order, so an exception from one provider
        // means the providers after it are never asked.
        return new ItineraryViewModel(applicationProvider.get(), dbProvider.get(), pageControllerProvider.get(),
                datesWithItineraryProvider.get(), itinerariesForDateProvider.get(), itineraryTimedProvider.get(),
                workScheduleProvider.get());
    }
}
