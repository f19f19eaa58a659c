/*
 * Stateless DialogInterface listener; its one shared INSTANCE can be attached to any button that
 * needs no action.
 */
package app.forms.listener;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    public final void onClick(DialogInterface dialog, int which) {
        /* dialog dismisses without further action */
    }
}
