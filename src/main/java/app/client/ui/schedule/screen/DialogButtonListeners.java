package app.client.ui.schedule.screen;

import android.content.DialogInterface;

/**
 * Shared dialog button listeners. DISMISS closes the dialog it belongs to.
 */
public enum DialogButtonListeners implements DialogInterface.OnClickListener {
    DISMISS;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
