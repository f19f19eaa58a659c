package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

/**
 * Shared stateless dialog handler. The click only reads DEFAULT_CODE and changes no state.
 */
public final class AreaListNoOpClickListener implements DialogInterface.OnClickListener {
    public static final AreaListNoOpClickListener INSTANCE = new AreaListNoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = InventoryAreaListActivity.DEFAULT_CODE;
    }
}
