/*
 * Declares one callback method that receives a ChangeTimeDialogFragment instance.
 */
package app.schedule.changetime;

public interface ChangeTimeListener2 {
    void onDialogShown(ChangeTimeDialogFragment dialog);
}
