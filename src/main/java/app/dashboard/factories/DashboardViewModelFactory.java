/*
 * Assembles a DashboardViewModel from nine providers: performance summaries, two count sources, an
 * activity count loader, the session repository, activity rules, the page controller, the work
 * schedule provider and the PplusDb database. The constructor only records the providers, and
 * create resolves all nine each time it is asked for a view model. The SavedStateHandle is not
 * forwarded, so the view model receives no saved state through this factory.
 */
package app.dashboard.factories;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.activity.rules.ActivityRules;
import app.attendance.contract.PageController;
import app.attendance.notify.SessionRepository;
import app.attendance.notify.WorkScheduleProvider;
import app.dashboard.data.ActivityCountLoader;
import app.dashboard.data.CountsProvider;
import app.dashboard.data.CountsSource;
import app.dashboard.data.PerformanceSummarySource;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel;

public final class DashboardViewModelFactory implements ViewModelAssistedFactory {

    /**
     * Every field is a Provider, so constructing the factory does not build or open any of these
     * dependencies, including the database.
     */
    public final Provider<PerformanceSummarySource> performanceSummarySource;
    public final Provider<CountsProvider> countsProvider;
    public final Provider<CountsSource> countsSource;
    public final Provider<ActivityCountLoader> activityCountLoader;
    public final Provider<SessionRepository> sessionRepository;
    public final Provider<ActivityRules> activityRules;
    public final Provider<PageController> pageController;
    public final Provider<WorkScheduleProvider> workScheduleProvider;
    public final Provider<PplusDb> database;

    /**
     * Parameter order here is independent of the view model's, but create must pass values in the
     * order DashboardViewModel expects.
     */
    public DashboardViewModelFactory(
            Provider<PerformanceSummarySource> performanceSummarySource,
            Provider<CountsProvider> countsProvider,
            Provider<CountsSource> countsSource,
            Provider<ActivityCountLoader> activityCountLoader,
            Provider<SessionRepository> sessionRepository,
            Provider<ActivityRules> activityRules,
            Provider<PageController> pageController,
            Provider<WorkScheduleProvider> workScheduleProvider,
            Provider<PplusDb> database
    ) {
        this.performanceSummarySource = performanceSummarySource;
        this.countsProvider = countsProvider;
        this.countsSource = countsSource;
        this.activityCountLoader = activityCountLoader;
        this.sessionRepository = sessionRepository;
        this.activityRules = activityRules;
        this.pageController = pageController;
        this.workScheduleProvider = workScheduleProvider;
        this.database = database;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {
        // Nine get calls run on every create, in the constructor's order. Since countsProvider and
        // countsSource are different types, swapping them would fail to compile, but two arguments
        // of the same type would not be caught this way.
        return new DashboardViewModel(
                this.performanceSummarySource.get(),
                this.countsProvider.get(),
                this.countsSource.get(),
                this.activityCountLoader.get(),
                this.sessionRepository.get(),
                this.activityRules.get(),
                this.pageController.get(),
                this.workScheduleProvider.get(),
                this.database.get()
        );
    }
}
