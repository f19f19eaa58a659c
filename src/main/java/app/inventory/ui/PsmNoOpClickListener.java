package app.inventory.ui;

import android.content.DialogInterface;

/**
 * Shared stateless dialog handler. The click changes no state.
 */
public final class PsmNoOpClickListener implements DialogInterface.OnClickListener {
    public static final PsmNoOpClickListener INSTANCE = new PsmNoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
