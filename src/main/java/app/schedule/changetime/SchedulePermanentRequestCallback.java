package app.schedule.changetime;

/**
 * Hands the permanent schedule request dialog to the receiver through attach.
 */
public interface SchedulePermanentRequestCallback {
    void attach(SchedulePermanentRequestDialog dialog);
}
