/*
 * Stateless dialog listener, shared through INSTANCE, that dismisses the dialog whose button was
 * clicked.
 */
package app.attendance.handler;

import android.content.DialogInterface;

public final class NoLocationDismissListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance, because the listener holds no state.
     */
    public static final NoLocationDismissListener INSTANCE = new NoLocationDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
    }
}
