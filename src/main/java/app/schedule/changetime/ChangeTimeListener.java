/*
 * Callback contract that receives a ChangeTimeDialog instance.
 */
package app.schedule.changetime;

public interface ChangeTimeListener {
    void accept(ChangeTimeDialog dialog);
}
