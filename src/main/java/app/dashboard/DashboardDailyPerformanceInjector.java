/*
 * Declares one inject method that receives a DashboardDailyPerformanceActivity.
 */
package app.dashboard;

import com.peldato.pplus2.dashboard.activity.DashboardDailyPerformanceActivity;

public interface DashboardDailyPerformanceInjector {
    void inject(DashboardDailyPerformanceActivity activity);
}
