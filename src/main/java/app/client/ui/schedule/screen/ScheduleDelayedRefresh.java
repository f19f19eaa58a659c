package app.client.ui.schedule.screen;

import com.peldato.pplus2.schedule.fragment.ScheduleFragment;

/**
 * Runs shortly after the schedule screen starts (again): reloads the month, so requests made on
 * other screens show, unless a load is still running (loadingPending).
 */
public final class ScheduleDelayedRefresh implements Runnable {
    public final ScheduleFragment fragment;

    public ScheduleDelayedRefresh(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.loadingPending && fragment.getView() != null) {
            fragment.loadSchedule();
        }
    }
}
