package app.client.ui.schedule.screen;

import android.content.DialogInterface;

import com.peldato.pplus2.schedule.fragment.ScheduleFragment;

/**
 * Restarts the schedule screen once its error dialog is gone: the selection is cleared and the
 * month reloaded.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ScheduleFragment fragment;

    public DialogDismissListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.restart();
    }
}
