package app.itinerary;

import android.app.Application;

import app.attendance.contract.PageController;
import app.attendance.notify.WorkScheduleProvider;
import app.attendance.usecase.GetDatesWithItineraryUseCase;
import app.attendance.usecase.GetItinerariesForDateUseCase;
import app.attendance.usecase.ItineraryTimedUseCase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.itinerary.ItineraryViewModel;

import r1.v.m0;
import r1.v.r0;

/**
 * Holds providers rather than instances, so no dependency is resolved until a view model is built.
 */
public final class ItineraryViewModelFactory implements r1.s.a.b {
    public final x1.a.a<Application> applicationProvider;
    public final x1.a.a<PplusDb> dbProvider;
    public final x1.a.a<PageController> pageControllerProvider;
    public final x1.a.a<GetDatesWithItineraryUseCase> datesWithItineraryProvider;
    public final x1.a.a<GetItinerariesForDateUseCase> itinerariesForDateProvider;
    public final x1.a.a<ItineraryTimedUseCase> itineraryTimedProvider;
    public final x1.a.a<WorkScheduleProvider> workScheduleProvider;

    public ItineraryViewModelFactory(x1.a.a<Application> applicationProvider, x1.a.a<PplusDb> dbProvider,
                                     x1.a.a<PageController> pageControllerProvider,
                                     x1.a.a<GetDatesWithItineraryUseCase> datesWithItineraryProvider,
                                     x1.a.a<GetItinerariesForDateUseCase> itinerariesForDateProvider,
                                     x1.a.a<ItineraryTimedUseCase> itineraryTimedProvider,
                                     x1.a.a<WorkScheduleProvider> workScheduleProvider) {
        this.applicationProvider = applicationProvider;
        this.dbProvider = dbProvider;
        this.pageControllerProvider = pageControllerProvider;
        this.datesWithItineraryProvider = datesWithItineraryProvider;
        this.itinerariesForDateProvider = itinerariesForDateProvider;
        this.itineraryTimedProvider = itineraryTimedProvider;
        this.workScheduleProvider = workScheduleProvider;
    }

    @Override
    public r0 a(m0 handle) {
        return new ItineraryViewModel(applicationProvider.get(), dbProvider.get(), pageControllerProvider.get(),
                datesWithItineraryProvider.get(), itinerariesForDateProvider.get(), itineraryTimedProvider.get(),
                workScheduleProvider.get());
    }
}
