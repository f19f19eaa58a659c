/*
 * A callback that receives the ScheduleChangeDialog that has closed.
 */
package app.schedule.changetime;

public interface ScheduleDialogCallback {
    void onChangeDialogClosed(ScheduleChangeDialog dialogContext);
}
