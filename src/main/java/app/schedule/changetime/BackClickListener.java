/*
 * Click handler that moves the owning schedule change dialog back to change type 1 whenever its
 * view is tapped.
 */
package app.schedule.changetime;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ScheduleChangeDialog dialog;

    public BackClickListener(ScheduleChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.setChangeType(1);
    }
}
