/*
 * Callback through which a caller is handed the day-off change dialog fragment.
 */
package app.schedule.changetime;

public interface DayoffDialogCallback {
    void attach(DayoffChangeDialogFragment dialog);
}
