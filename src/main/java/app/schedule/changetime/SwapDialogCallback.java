/*
 * Notifies an implementer once a SwapScheduleRequestDialog instance is available.
 */
package app.schedule.changetime;

public interface SwapDialogCallback {
    void onSwapDialogReady(SwapScheduleRequestDialog dialog);
}
