/*
 * Builds a DashboardDailyPerformanceViewModel from four injected providers. The providers are
 * stored at construction and resolved only when create is called, then passed in the view model's
 * constructor order. The SavedStateHandle argument is not used.
 */
package app.dashboard.factories;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.attendance.contract.PageController;
import app.attendance.notify.WorkScheduleProvider;
import app.cache.dao.MonthlyScheduleDao;
import app.cache.mapper.StoreVisitMapper;

import com.peldato.pplus2.dashboard.viewmodel.DashboardDailyPerformanceViewModel;

public final class DashboardDailyPerformanceViewModelFactory implements ViewModelAssistedFactory {

    /**
     * Providers are held instead of instances, so no dependency is built until a view model is
     * requested.
     */
    public final Provider<MonthlyScheduleDao> monthlyScheduleDao;
    public final Provider<PageController> pageController;
    public final Provider<StoreVisitMapper> storeVisitMapper;
    public final Provider<WorkScheduleProvider> workScheduleProvider;

    public DashboardDailyPerformanceViewModelFactory(
            Provider<MonthlyScheduleDao> monthlyScheduleDao,
            Provider<PageController> pageController,
            Provider<StoreVisitMapper> storeVisitMapper,
            Provider<WorkScheduleProvider> workScheduleProvider
    ) {
        this.monthlyScheduleDao = monthlyScheduleDao;
        this.pageController = pageController;
        this.storeVisitMapper = storeVisitMapper;
        this.workScheduleProvider = workScheduleProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {
        // Provider.get runs on each create call, so whether two view models share a dependency
        // depends on how each binding is scoped. The argument order must match the view model
        // constructor.
        return new DashboardDailyPerformanceViewModel(
                this.monthlyScheduleDao.get(),
                this.pageController.get(),
                this.storeVisitMapper.get(),
                this.workScheduleProvider.get()
        );
    }
}
