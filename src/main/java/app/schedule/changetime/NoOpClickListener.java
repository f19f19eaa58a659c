/*
 * A dialog button handler that does nothing, shared through one static instance.
 */
package app.schedule.changetime;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * It holds no state, so this one instance serves every caller.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // nothing to do on cancel
    }
}
