package app.inventory.ui;

import android.content.DialogInterface;

/**
 * Shared stateless dialog handler. The click changes no state.
 */
public final class AreaListNoOpClickListener implements DialogInterface.OnClickListener {
    public static final AreaListNoOpClickListener INSTANCE = new AreaListNoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
