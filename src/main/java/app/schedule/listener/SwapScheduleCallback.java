/*
 * Declares one callback, openSwapSchedule, taking a ViewSwapScheduleRequest activity.
 */
package app.schedule.listener;

import com.peldato.pplus2.schedule.activity.ViewSwapScheduleRequest;

public interface SwapScheduleCallback {
    void openSwapSchedule(ViewSwapScheduleRequest viewSwapScheduleRequest);
}
