/*
 * The component is cast to this so the permanent-request dialog can be handed over on its first
 * attach.
 */
package app.schedule.changetime;

public interface ScheduleDialogCallback2 {
    void attach(SchedulePermanentRequestDialog dialog);
}
