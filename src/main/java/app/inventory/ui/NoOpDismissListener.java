package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class NoOpDismissListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog; any button only dismisses.
     */
    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int flag = InventoryPsmActivity.DEFAULT_FLAG;
        dialogInterface.dismiss();
    }
}
