/*
 * Declares one inject method that receives a DashboardPerformanceActivity.
 */
package app.dashboard;

import com.peldato.pplus2.dashboard.activity.DashboardPerformanceActivity;

public interface DashboardPerformanceInjector {
    void inject(DashboardPerformanceActivity activity);
}
