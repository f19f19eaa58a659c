/*
 * Declares one callback, openScheduleRequest, taking a ViewScheduleRequest activity.
 */
package app.schedule.listener;

import com.peldato.pplus2.schedule.activity.ViewScheduleRequest;

public interface ScheduleRequestCallback {
    void openScheduleRequest(ViewScheduleRequest viewScheduleRequest);
}
