package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

/**
 * Shared handler that dismisses its dialog. Used as the cancel button of the report period picker.
 */
public final class ReportsDismissListener implements DialogInterface.OnClickListener {
    public static final ReportsDismissListener INSTANCE = new ReportsDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int flag = InventoryReportsActivity.DEFAULT_FLAG;
        dialogInterface.dismiss();
    }
}
