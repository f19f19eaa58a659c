/*
 * Declares one callback, openChangeSchedule, taking a ViewChangeScheduleRequest.
 */
package app.schedule.listener;

import com.peldato.pplus2.schedule.activity.ViewChangeScheduleRequest;

public interface ChangeScheduleCallback {
    void openChangeSchedule(ViewChangeScheduleRequest viewChangeScheduleRequest);
}
