package app.dayoff.change;

import android.content.DialogInterface;

/**
 * Stateless, so one shared instance serves as every dialog's cancel button.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes itself.
    }
}
