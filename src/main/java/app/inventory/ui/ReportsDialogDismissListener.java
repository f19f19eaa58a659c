package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

/**
 * Shared handler that dismisses its dialog on any button click.
 */
public final class ReportsDialogDismissListener implements DialogInterface.OnClickListener {
    public static final ReportsDialogDismissListener INSTANCE = new ReportsDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int flag = InventoryReportsActivity.DEFAULT_FLAG;
        dialogInterface.dismiss();
    }
}
