/*
 * Stateless handler for the confirmation dialog's negative button; it reads a constant and changes
 * nothing, so the click only closes the alert.
 */
package app.schedule.changetime;

import android.content.DialogInterface;

public final class CancelRequestClickListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough, because the listener holds no state.
     */
    public static final CancelRequestClickListener INSTANCE = new CancelRequestClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int unset = SchedulePermanentRequestDialog.UNSET;
    }
}
