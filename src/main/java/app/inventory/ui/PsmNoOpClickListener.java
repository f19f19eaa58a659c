package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

/**
 * Shared stateless dialog handler. The click only reads DEFAULT_MODE and changes no state.
 */
public final class PsmNoOpClickListener implements DialogInterface.OnClickListener {
    public static final PsmNoOpClickListener INSTANCE = new PsmNoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = InventoryPsmActivity.DEFAULT_FLAG;
    }
}
